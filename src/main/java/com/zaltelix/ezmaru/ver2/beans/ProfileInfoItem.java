/*
 * Holds one profile row: a title and value, its open setting, a type, and flags for what the user
 * may change, built either from explicit arguments or from JSON.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.Serializable;

import org.json.JSONObject;

/*
 * 프로필정보
 */
public class ProfileInfoItem implements Serializable {

	private static final long serialVersionUID = -989288480726496644L;

	public ProfileInfoItem() {}
	public ProfileInfoItem(String title, String value, boolean isCOY, boolean isCVL, boolean isHA, String ocd, String type) {
		this();
		this.TITLE = title;
		this.VALUE = value;
		this.isChangeableOpenYn = isCOY;
		this.isChangeableValue = isCVL;
		this.isHasActionButton = isHA;
		// The ocd argument becomes the OPENYN value.
		this.OPENYN = ocd;
		this.TYPE = type;
	}
	public ProfileInfoItem (JSONObject obj) {
		this();
		try {
			
			// Only VALUE, TYPE and OPENYN come from JSON, so TITLE stays empty and the three flags
			// stay false.
			if(obj.has("VALUE"))
				this.VALUE = obj.getString("VALUE");
			if(obj.has("TYPE"))
				this.TYPE = obj.getString("TYPE");
			if(obj.has("OPENYN"))
				this.OPENYN = obj.getString("OPENYN");
			
		} catch (Exception e) {
			NSBLog.Exception(e);				
		}
	}
	
	
	public String TITLE = "";
	public String VALUE = "";
	public String OPENYN = "N";
	public String TYPE = "";
	
	public boolean isChangeableOpenYn = false;	// 공개설정 변경 가능?
	public boolean isChangeableValue = false;		// 값 string 수정가능?
	public boolean isHasActionButton = false;

}
