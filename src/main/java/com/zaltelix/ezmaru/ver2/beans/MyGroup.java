/*
 * Holds a group's name, code, order and registration date as strings, copied from the matching
 * JSONObject keys.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

public class MyGroup {
	
	public String MYG_NAME;
	public String MYG_CODE;
	public String MYG_ORDER;
	public String MYG_REGDATE;
	
	public MyGroup() {
		this.MYG_NAME = "";
		this.MYG_CODE = "";
		this.MYG_ORDER = "";
		this.MYG_REGDATE = "";
	}

	/**
	 * Unlike the no-arg constructor, this one does not call this(), so any key missing from item
	 * leaves its field null rather than empty.
	 */
	public MyGroup(JSONObject item) {
		
		try{
			if(item.has("MYG_NAME"))this.MYG_NAME = item.getString("MYG_NAME");	
			if(item.has("MYG_CODE"))this.MYG_CODE = item.getString("MYG_CODE");	
			if(item.has("MYG_ORDER"))this.MYG_ORDER = item.getString("MYG_ORDER");	
			if(item.has("MYG_REGDATE"))this.MYG_REGDATE = item.getString("MYG_REGDATE");			
		}
		catch(Exception e){
			NSBLog.Exception(e);
		}
	}
}
