/*
 * Holds one chat background image record as six public strings, built either empty or from a JSON
 * object.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.Serializable;

import org.json.JSONObject;

public class ChatBackground implements Serializable {
	private static final long serialVersionUID = -989288480726496644L;
	public String 			NMB_FILEURL;
	public String 			NMB_ORI_NAME;
	public String 			NMB_CODE;
	public String 			NMB_REGDATE;
	public String 			NMB_FILETHUMBURL;
	public String 			NMB_TYPE;
	
	public ChatBackground() {
		NMB_FILEURL = "";
		NMB_ORI_NAME = "";
		NMB_CODE = "";
		NMB_REGDATE = "";
		NMB_FILETHUMBURL = "";
		NMB_TYPE = "";
	}
	
	/**
	 * Unlike the no-arg constructor, this one sets no defaults, so any absent key leaves its field
	 * null rather than "". A thrown exception is logged and stops the reading of later keys.
	 */
	public ChatBackground(JSONObject obj) {
		try {
			if ( obj.has("NMB_FILEURL")) {					NMB_FILEURL 		= obj.getString("NMB_FILEURL");	}
			if ( obj.has("NMB_ORI_NAME")) {					NMB_ORI_NAME 	= obj.getString("NMB_ORI_NAME");	}
			if ( obj.has("NMB_CODE")) {					NMB_CODE 		= obj.getString("NMB_CODE");	}
			if ( obj.has("NMB_REGDATE")) {					NMB_REGDATE 		= obj.getString("NMB_REGDATE");	}
			if ( obj.has("NMB_FILETHUMBURL")) {				NMB_FILETHUMBURL 	= obj.getString("NMB_FILETHUMBURL");	}
			if ( obj.has("NMB_TYPE")) {					NMB_TYPE 		= obj.getString("NMB_TYPE");	}
			
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
		
		
	}
}
