/*
 * Represents one device entry parsed from JSON and can build a JSON packet string for removing
 * that device. Its JSON constructor starts from empty-string defaults and overwrites only the keys
 * present. The static packet builder reads the device's NDI_UID and NDI_DID.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

public class AuthDevice 
{
	/**
	 * CELL_TYPE is not set in either constructor, so as an int field it starts at 0, which equals
	 * CELL_TYPE_HEADER.
	 */
	public int CELL_TYPE;
	public static final int CELL_TYPE_HEADER  = 0;
	public static final int CELL_TYPE_NORMAL  = 1;

	public AuthDevice()
	{	
		index=0;
		NDI_UID ="";
		NDI_DID ="";
		NDI_NAME ="";
		NDI_REGDATE ="";
		NDI_UPDATE ="";
		NDI_TYPE ="";
		TYPE ="";
		ALARM_TYPE ="";
	}

	public AuthDevice(JSONObject json)
	{
		this();
		
		try 
		{
			if(json.has("NDI_UID")==true)NDI_UID=json.getString("NDI_UID");
			if(json.has("NDI_DID")==true)NDI_DID=json.getString("NDI_DID");
			if(json.has("NDI_NAME")==true)NDI_NAME=json.getString("NDI_NAME");
			if(json.has("NDI_REGDATE")==true)NDI_REGDATE=json.getString("NDI_REGDATE");
			if(json.has("NDI_UPDATE")==true)NDI_UPDATE=json.getString("NDI_UPDATE");
			if(json.has("NDI_TYPE")==true)NDI_TYPE=json.getString("NDI_TYPE");
			if(json.has("TYPE")==true)TYPE=json.getString("TYPE");
			if(json.has("ALARM_TYPE")==true)ALARM_TYPE=json.getString("ALARM_TYPE");
			
		} 
		catch (Exception e) 
		{
			NSBLog.Exception(e);
		}
	}
	
	/**
	 * The packet puts NDI_UID in RECEIVE_UID and in both the RECEIVE and SEND objects, each with
	 * an empty nic, and puts NDI_DID under deviceID. A null dev throws inside the try, so the
	 * method returns "{}".
	 */
	public static String removeDevicePacket(AuthDevice dev)
	{
		JSONObject res = new JSONObject();
		JSONObject o1 = new JSONObject();
		JSONObject o2 = new JSONObject();
		try 
		{
			res = new JSONObject();
			o1 = new JSONObject();
			o2 = new JSONObject();
			o1.put("uid", dev.NDI_UID);
			o1.put("nic", "");
			o2.put("uid", dev.NDI_UID);
			o2.put("nic", "");
			res.put("TYPE", "custom");
			res.put("ALARM_TYPE", "removeDevice");
			res.put("RECEIVE_UID", dev.NDI_UID);
			res.put("RECEIVE", o1);
			res.put("SEND", o2);
			res.put("deviceID", dev.NDI_DID);
		} 
		catch (Exception e) 
		{
			// On an exception, res still holds the keys put so far, and that partial object is
			// returned as a string.
			NSBLog.Exception(e);
		}
		return res.toString();
		
	}
	
	public int index;
	public String NDI_UID;
	public String NDI_DID;
	public String NDI_NAME;
	public String NDI_REGDATE;
	public String NDI_UPDATE;
	public String NDI_TYPE;
	public String TYPE;
	public String ALARM_TYPE;
}
