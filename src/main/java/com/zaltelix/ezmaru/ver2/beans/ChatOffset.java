/*
 * Holds an offset and a user id read from NMU_OFFSET and NMU_UID; a key that fails to read leaves
 * its field, and any field after it, empty.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

public class ChatOffset  {
	public String OFFSET;
	public String UID;
	
	public ChatOffset() {
		OFFSET = "";
		UID = "";
	}
	
	public ChatOffset(JSONObject jo) {
		this();
		try{
			OFFSET = jo.getString("NMU_OFFSET");
			UID= jo.getString("NMU_UID");
		}catch(Exception e){
			NSBLog.Exception(e);
		}
	}
}
