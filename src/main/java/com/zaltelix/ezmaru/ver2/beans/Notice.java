/*
 * Holds one notice record built from a server JSON object: each NTN_ key is copied into the
 * like-named field only when present, and any exception is logged through NSBLog, abandoning the
 * keys not yet copied.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONObject;

public class Notice {

	public Notice() {

	}
	public Notice(JSONObject obj) {
		this();
		try {
			if(obj.has("NTN_CODE"))
				this.NTN_CODE = obj.getString("NTN_CODE");
			if(obj.has("NTN_TITLE"))
				this.NTN_TITLE = obj.getString("NTN_TITLE");
			if(obj.has("NTN_CONTENT"))
				this.NTN_CONTENT = obj.getString("NTN_CONTENT");
			if(obj.has("NTN_UID"))
				this.NTN_UID = obj.getString("NTN_UID");
			if(obj.has("NTN_UNAME")) {
				if(obj.has("NTN_UNAME_ENG")) {
					this.NTN_UNAME = NSBStringUtil.getUserNameLanguage(obj.getString("NTN_UNAME"),obj.getString("NTN_UNAME_ENG"));
				} else {
					this.NTN_UNAME = obj.getString("NTN_UNAME");
				}
			}
			if(obj.has("NTN_USEYN"))
				this.NTN_USEYN = obj.getString("NTN_USEYN");
			if(obj.has("NTN_FILEYN"))
				this.NTN_FILEYN = obj.getString("NTN_FILEYN");
			if(obj.has("NTN_REGDATE"))
				this.NTN_REGDATE = obj.getString("NTN_REGDATE");
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}
	
	/**
	 * These fields are declared after the constructors but are initialised before the constructor
	 * bodies run, so absent keys leave them as empty strings.
	 */
	public String NTN_CODE = "";
	public String NTN_TITLE = "";
	public String NTN_CONTENT = "";
	public String NTN_UID = "";
	public String NTN_UNAME = "";
	public String NTN_USEYN = "";
	public String NTN_FILEYN = "";
	public String NTN_REGDATE = "";
}
