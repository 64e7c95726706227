/*
 * Flattens a JSON object from several response shapes into one bean of string fields, two lists
 * and paging numbers. The no-argument constructor sets defaults: counts start as "0", most Y/N
 * flags start as "N", and OPENYN, REPLY_YN and REPLY_WRITE_YN start as "Y". The JSON constructor
 * then overwrites any field whose key is present. Several fields accept two alternative keys, and
 * the later check wins when both appear. Attached images and receivers are built element by
 * element into File and UserInfo objects.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllItems 
{
	public AllItems()
	{
		index = 0;
		UID = "";
		REGDATE = "";
		CONTENTS = "";
		CODE = "";
		CCODE = "";
		LCODE = "";
		PCODE = "";
		SCODE = "";
		TYPE = "";
		// FILECNT is kept as a string; its default "0" matches the string form the JSON values
		// take.
		FILECNT = "0";
		NIC = "";
		USER_PICTURE = "";
		REPLY_COUNT="0";
		SHARE_COUNT="0";
		OPENYN="Y";
		RECEIVE_USER = new ArrayList<UserInfo>();
		IMAGELIST = new ArrayList<File>();				
		PAGENO = 1;
		PAGESIZE = 10;
		BOOKMARK_LEVEL="";
		NOTI_FLAG="N";
		NOTI_NIC = "";
		NOTI_REGDATE = "";
		NEL_STATUS="";
		NMC_CTYPE="";
		CHAT_USER_COUNT="";
		CHAT_USER_PICTURE="";
		CHAT_TITLE="";
		NMS_TYPE="";
		NMS_JOIN_USERS ="";
		READ_YN = "";
		MODE="";
		RESERVEYN="N";
		RECEIVEYN="N";
		REJECTYN="N";
		NOTIYN="N";
		SECURITYYN="N";
		REPLY_YN = "Y";
		REPLY_WRITE_YN = "Y";
	}

	public AllItems(JSONObject json)
	{
			this();
			
			IMAGELIST = new ArrayList<File>();				
			RECEIVE_USER = new ArrayList<UserInfo>();
			
			try 
			{
				// Each pair of checks lets the second key override the first. For example, with
				// UID "a" and NUR_UUID "b", UID ends as "b". REGDATE, CONTENTS, CODE, FILECNT and
				// USER_PICTURE follow the same order.
				if(json.has("UID")==true)UID=json.getString("UID");
				if(json.has("NUR_UUID")==true)UID=json.getString("NUR_UUID");
				
				if(json.has("REGDATE")==true)REGDATE=json.getString("REGDATE");
				if(json.has("NTE_REGDATE")==true)REGDATE=json.getString("NTE_REGDATE");
				
				if(json.has("CONTENTS")==true)CONTENTS=json.getString("CONTENTS");
				if(json.has("NTE_CONTENT")==true)CONTENTS=json.getString("NTE_CONTENT");
				
				if(json.has("CODE")==true)CODE=json.getString("CODE");
				if(json.has("NTE_CODE")==true)CODE=json.getString("NTE_CODE");
				
				if(json.has("CCODE")==true)CCODE=json.getString("CCODE");
				
				// Unlike the pairs above, PCODE, SCODE and TYPE are read only from their prefixed
				// keys, while CCODE and LCODE are read only from their plain keys.
				if(json.has("NTE_PCODE")==true)PCODE=json.getString("NTE_PCODE");
				
				if(json.has("LCODE")==true)LCODE=json.getString("LCODE");
				if(json.has("NTE_SCODE")==true)SCODE=json.getString("NTE_SCODE");
				
				if(json.has("NRU_TYPE")==true)TYPE=json.getString("NRU_TYPE");
				if(json.has("FILECNT")==true)FILECNT=json.getString("FILECNT");
				if(json.has("FILE_CNT")==true)FILECNT=json.getString("FILE_CNT");
				
				// NIC is resolved twice, and the NUR_NIC block runs second, so it replaces any NIC
				// value when both are present. In each block the _ENG companion is used only
				// together with its base key.
				if(json.has("NIC")==true)
				{
					if(json.has("NIC_ENG")==true)
						NIC=NSBStringUtil.getUserNameLanguage(json.getString("NIC"), json.getString("NIC_ENG"));
					else
						NIC=json.getString("NIC");
				}
				if(json.has("NUR_NIC")==true)
				{
					if(json.has("NUR_NIC_ENG")==true)
						NIC=NSBStringUtil.getUserNameLanguage(json.getString("NUR_NIC"), json.getString("NUR_NIC_ENG"));
					else
						NIC=json.getString("NUR_NIC");
				}
				
				if(json.has("USER_PICTURE")==true)USER_PICTURE=json.getString("USER_PICTURE");
				if(json.has("NUR_THUMB_PIC")==true)USER_PICTURE=json.getString("NUR_THUMB_PIC");
				
				if(json.has("REPLY_COUNT")==true)REPLY_COUNT=json.getString("REPLY_COUNT");
				if(json.has("SHARE_COUNT")==true)SHARE_COUNT=json.getString("SHARE_COUNT");
				if(json.has("OPENYN")==true)OPENYN=json.getString("OPENYN");
				
				// Each array element must be a JSON object for getJSONObject. If one is not, the
				// exception ends the whole constructor, leaving RECEIVE_USER and every later field
				// at their defaults.
				if(json.has("ATTACH_IMAGE")==true)
				{
					JSONArray tmplist = json.getJSONArray("ATTACH_IMAGE");	// multiple 여러장
					for(int i=0;i<tmplist.length();i++)
						IMAGELIST.add(new File(tmplist.getJSONObject(i)));
				}
				
				// RECEIVE_USER and RECEIVE_USER_INFO append into the same list in that order,
				// without removing duplicates. Two entries plus three entries give a list of five
				// UserInfo objects.
				if(json.has("RECEIVE_USER")==true)
				{
					JSONArray tmplist = json.getJSONArray("RECEIVE_USER");
					for(int i=0;i<tmplist.length();i++)
						RECEIVE_USER.add(new UserInfo(tmplist.getJSONObject(i)));
				}
				
				if(json.has("RECEIVE_USER_INFO")==true)
				{
					JSONArray tmplist = json.getJSONArray("RECEIVE_USER_INFO");
					for(int i=0;i<tmplist.length();i++)
						RECEIVE_USER.add(new UserInfo(tmplist.getJSONObject(i)));
				}
				
				if(json.has("BOOKMARK_LEVEL")==true)BOOKMARK_LEVEL=json.getString("BOOKMARK_LEVEL");
				if(json.has("NOTI_FLAG")==true)NOTI_FLAG=json.getString("NOTI_FLAG");
				if(json.has("NOTI_NIC")==true)
				{
					if(json.has("NOTI_NIC_ENG")==true)
						NOTI_NIC = NSBStringUtil.getUserNameLanguage(json.getString("NOTI_NIC"), json.getString("NOTI_NIC_ENG"));
					else
						NOTI_NIC = json.getString("NOTI_NIC");
				}
				if(json.has("NOTI_REGDATE")==true)NOTI_REGDATE=json.getString("NOTI_REGDATE");
				if(json.has("NEL_STATUS")==true)NEL_STATUS=json.getString("NEL_STATUS");
				if(json.has("NMC_CTYPE")==true)NMC_CTYPE=json.getString("NMC_CTYPE");
				if(json.has("CHAT_USER_COUNT")==true)CHAT_USER_COUNT=json.getString("CHAT_USER_COUNT");
				if(json.has("CHAT_USER_PICTURE")==true)CHAT_USER_PICTURE=json.getString("CHAT_USER_PICTURE");
				if(json.has("CHAT_TITLE")==true)CHAT_TITLE=json.getString("CHAT_TITLE");
				if(json.has("NMS_TYPE")==true)NMS_TYPE=json.getString("NMS_TYPE");
				if(json.has("NMS_JOIN_USERS")==true)NMS_JOIN_USERS=json.getString("NMS_JOIN_USERS");
				// This key is lowercase, unlike the other keys read here.
				if(json.has("mode")==true)MODE=json.getString("mode");
				// The NTE_-prefixed flag keys fill fields without the prefix. Each keeps its "N"
				// default when its key is absent.
				if(json.has("NTE_RESERV_YN")==true)RESERVEYN=json.getString("NTE_RESERV_YN");
				if(json.has("NTE_RECEIVE_YN")==true)RECEIVEYN=json.getString("NTE_RECEIVE_YN");
				if(json.has("NTE_REJECT_YN")==true)REJECTYN=json.getString("NTE_REJECT_YN");
				if(json.has("NTE_NOTI_YN")==true)NOTIYN=json.getString("NTE_NOTI_YN");
				if(json.has("READ_YN")==true)READ_YN=json.getString("READ_YN");
				if(json.has("NTE_SECURITY_YN")==true)SECURITYYN=json.getString("NTE_SECURITY_YN");
				if(json.has("REPLY_YN")==true)REPLY_YN=json.getString("REPLY_YN");
				if(json.has("REPLY_WRITE_YN")==true)REPLY_WRITE_YN=json.getString("REPLY_WRITE_YN");
			} 
			catch (Exception e) 
			{
				// Parsing stops at the first failing key, so the bean may be partly filled. Fields
				// already assigned keep their JSON values.
				NSBLog.Exception(e);
			}
	}
	/**
	 * index, PAGENO and PAGESIZE are never read from JSON, so they hold the constructor values 0,
	 * 1 and 10 unless set by the caller.
	 */
	public int index;
	public String UID;
	public String REGDATE;
	public String CONTENTS;
	public String CODE;
	public String CCODE;
	public String LCODE;
	public String PCODE;
	public String SCODE;
	public String TYPE;
	public String FILECNT;
	public String NIC;
	public String USER_PICTURE;
	public String REPLY_COUNT;
	public String SHARE_COUNT;
	public String OPENYN;
	public ArrayList<UserInfo> RECEIVE_USER;
	public ArrayList<File> IMAGELIST;
	public int PAGENO;
	public int PAGESIZE;
	public String BOOKMARK_LEVEL;
	public String NOTI_FLAG;
	public String NOTI_NIC;
	public String NOTI_REGDATE;
	public String NEL_STATUS;
	public String NMC_CTYPE;
	public String CHAT_USER_COUNT;
	public String CHAT_USER_PICTURE;
	public String CHAT_TITLE;
	public String NMS_TYPE;
	public String NMS_JOIN_USERS;
	public String MODE;
	public String RESERVEYN;
	public String RECEIVEYN;
	public String REJECTYN;
	public String NOTIYN;
	public String READ_YN;
	public String SECURITYYN;
	public String REPLY_YN;
	public String REPLY_WRITE_YN;
}
