/*
 * Maps one JSON object onto public string fields plus two paging numbers. The no-argument
 * constructor gives each string field an empty-string default and sets paging to page 1 with 10
 * per page. The JSON constructor runs it first and then overwrites only the fields whose keys are
 * present. As a result, keys missing from the JSON leave "" rather than null.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONObject;

public class Alarm 
{
	public Alarm()
	{		
		NTA_SUB_CCODE="";
		NAF_FILETHUMBURL="";
		NTA_SPICTURE="";
		NTA_CCODE="";
		CONTENTS_ALARM_POPUP="";
		NTA_UID="";
		NTA_PCODE="";
		NTA_SNIC="";
		NAF_EXT="";
		NAF_FILEURL="";
		NTA_SUID="";
		NTA_CODE="";
		NTA_REGDATE="";
		ATTACH_IMAGE_YN="";
		NTA_PICTURE="";
		NTA_NIC="";
		NTA_CONTENTS="";
		pageNo = 1;		//1 페이지부터 시작
		pageSize = 10;	//페이지당 10개
	}

	public Alarm(JSONObject json)
	{
		// Defaults must be set before parsing, so that any key absent from the JSON, or skipped
		// after an exception, still reads as "".
		this();
		
		try
		{
			if(json.has("NTA_SUB_CCODE")==true)NTA_SUB_CCODE=json.getString("NTA_SUB_CCODE");
			if(json.has("NAF_FILETHUMBURL")==true)NAF_FILETHUMBURL=json.getString("NAF_FILETHUMBURL");
			if(json.has("NTA_SPICTURE")==true)NTA_SPICTURE=json.getString("NTA_SPICTURE");
			if(json.has("NTA_CCODE")==true)NTA_CCODE=json.getString("NTA_CCODE");
			if(json.has("CONTENTS_ALARM_POPUP")==true)CONTENTS_ALARM_POPUP=json.getString("CONTENTS_ALARM_POPUP");
			if(json.has("NTA_UID")==true)NTA_UID=json.getString("NTA_UID");
			if(json.has("NTA_PCODE")==true)NTA_PCODE=json.getString("NTA_PCODE");
			if(json.has("NTA_SNIC")==true)NTA_SNIC=json.getString("NTA_SNIC");
			if(json.has("NAF_EXT")==true)NAF_EXT=json.getString("NAF_EXT");
			if(json.has("NAF_FILEURL")==true)NAF_FILEURL=json.getString("NAF_FILEURL");
			if(json.has("NTA_SUID")==true)NTA_SUID=json.getString("NTA_SUID");
			if(json.has("NTA_CODE")==true)NTA_CODE=json.getString("NTA_CODE");
			if(json.has("NTA_REGDATE")==true)NTA_REGDATE=json.getString("NTA_REGDATE");
			if(json.has("ATTACH_IMAGE_YN")==true)ATTACH_IMAGE_YN=json.getString("ATTACH_IMAGE_YN");
			if(json.has("NTA_PICTURE")==true)NTA_PICTURE=json.getString("NTA_PICTURE");
			// The nickname is picked from two keys: when NTA_NIC_ENG is also present, both values
			// go to NSBStringUtil.getUserNameLanguage. An NTA_NIC_ENG without NTA_NIC is ignored.
			if(json.has("NTA_NIC")==true)
			{
				if(json.has("NTA_NIC_ENG")==true)
					NTA_NIC=NSBStringUtil.getUserNameLanguage(json.getString("NTA_NIC"), json.getString("NTA_NIC_ENG"));
				else
					NTA_NIC=json.getString("NTA_NIC");
			}
			if(json.has("NTA_CONTENTS")==true)NTA_CONTENTS=json.getString("NTA_CONTENTS");
			
		} 
		catch (Exception e) 
		{
			// Any exception ends parsing at that key. Fields assigned before it keep their JSON
			// values, and fields after it keep their defaults.
			NSBLog.Exception(e);
		}
	}
	
	public String NTA_SUB_CCODE;
	public String NAF_FILETHUMBURL;
	public String NTA_SPICTURE;
	public String NTA_CCODE;
	public String CONTENTS_ALARM_POPUP;
	public String NTA_UID;
	public String NTA_PCODE;
	public String NTA_SNIC;
	public String NAF_EXT;
	public String NAF_FILEURL;
	public String NTA_SUID;
	public String NTA_CODE;
	public String NTA_REGDATE;
	public String ATTACH_IMAGE_YN;
	public String NTA_PICTURE;
	public String NTA_NIC;
	public String NTA_CONTENTS;
	/**
	 * pageNo and pageSize are never read from JSON, so a parsed Alarm always carries the
	 * constructor values 1 and 10.
	 */
	public int pageNo;
	public int pageSize;
}
