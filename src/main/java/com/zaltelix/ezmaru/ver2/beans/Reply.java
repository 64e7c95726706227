/*
 * Holds one reply record from a server JSON object, mapping REPLY_-prefixed keys and LCODE to
 * shorter field names and copying each only when present. Attached images are collected through
 * the File constructor. Exceptions go to NSBLog and leave later fields at their defaults.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reply implements Serializable {

	private static final long serialVersionUID = -989288480726496644L;
	
	public Reply() {
		
	}
	
	public Reply(JSONObject obj) {
		this();
		try {
			if(obj.has("REPLY_REGDATE"))
				this.REGDATE = obj.getString("REPLY_REGDATE");
			if(obj.has("REPLY_CONTENTS"))
				this.CONTENTS = obj.getString("REPLY_CONTENTS");
			if(obj.has("REPLY_UID"))
				this.UID = obj.getString("REPLY_UID");
			if(obj.has("REPLY_NIC")) {
				if(obj.has("REPLY_NIC_ENG")) {
					this.NIC = NSBStringUtil.getUserNameLanguage(obj.getString("REPLY_NIC"),obj.getString("REPLY_NIC_ENG"));
				} else {
					this.NIC = obj.getString("REPLY_NIC");
				}
			}
			if(obj.has("REPLY_THUMB_PIC"))
				this.USER_PIC = obj.getString("REPLY_THUMB_PIC");
			// The reply's own code comes from LCODE, not from a REPLY_ key.
			if(obj.has("LCODE"))
				this.CODE = obj.getString("LCODE");
			if(obj.has("REPLY_PCODE"))
				this.PCODE = obj.getString("REPLY_PCODE");
			if(obj.has("REPLY_ATTACH_IMAGE")){
				JSONArray ar = obj.getJSONArray("REPLY_ATTACH_IMAGE");
				// Set from the array length before parsing, so if an element fails, imageSize can
				// exceed ATTACH_IMAGE.size(), for example 3 against 1.
				imageSize = ar.length();
				for(int i=0; i<ar.length(); i++){
					this.ATTACH_IMAGE.add(new File(ar.getJSONObject(i)));
				}
			}
			if(obj.has("HEADER_YN"))
				this.HEADER_YN = obj.getString("HEADER_YN");
			
		} catch (Exception e) {
			NSBLog.Exception(e);				
		}
	}
	
	
	public String REGDATE = "";
	public String CONTENTS = "";
	public String UID = "";
	public String NIC = "";
	public String USER_PIC = "";
	public String PCODE = "";
	public String CODE = "";
	public ArrayList<File> ATTACH_IMAGE = new ArrayList<File>();
	public int imageSize = 0;
	public String HEADER_YN = "N";
	/**
	 * Not read from JSON, so it stays "N" until assigned.
	 */
	public String EMPTYVIEW_YN = "N";
	
}
