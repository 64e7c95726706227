/*
 * Maps a message JSON record onto public string fields plus lists of recipients and attached
 * files. The constructor accepts several alternative key names for many fields, and where more
 * than one maps to the same field, the check that runs later wins, so the order of the if blocks
 * sets the precedence. Some fields are reset to "" when their key is absent, while others keep
 * declared defaults such as "N" or the paging values.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dmail implements Serializable{
	private static final long serialVersionUID = -989288480726496644L;
	public int CELL_TYPE;
	/**
	 * Paging starts at page 1 with size 10; the constructor never sets these, nor SEARCHVALUE,
	 * SEARCHTYPE, RUIDS or JOBTYPE.
	 */
	public int PAGENO = 1;
	public int PAGESIZE = 10;
	public String SEARCHVALUE = "";
	public String SEARCHTYPE = "";
	public String CODE = "";
	public String CONTENTS = "";
	public String RUIDS = "";
	public String MODE = "";
	public String USER_PIC = "";
	public String GRADE = "";
	public String UID = "";
	public String PCODE = "";
	public String REGDATE = "";
	public String SCODE = "";
	public String TYPE = "";
	/**
	 * NIC has no initializer: the JSON constructor sets it, to "" when W_NIC is absent, but it
	 * stays null after Dmail() alone or if parsing throws before that point.
	 */
	public String NIC;
	//복수시 
	public ArrayList<UserInfo> RECEIVE_USER = new ArrayList<UserInfo>();
	/**
	 * Holds this package's File bean, not java.io.File.
	 */
	public ArrayList<File> ATTACH_IMAGE = new ArrayList<File>(); 
	public String BOOKMARK_LEVEL = "";
	public String BOOKMARK_YN = "N";
	public String RESERVEYN = "N";
	public String RECEIVEYN = "N";
	public String REJECTYN = "N";
	public String RESERVEDATE = "";
	public String SECURITYYN = "N";
	public String NOTIYN = "N";
	public String READ_YN = "";
	public String FILE_CNT = "";
	public String TITLE = "";
	public String DRAW_YN = "N";
	public String CHARFILTER = "";
	public String RGRADE = "";
	public String RNIC = "";
	public String RPIC = "";
	public String RUID = "";
	public String USER_COUNT = "";
	public String CONTENT_HTML = "";
	public String NOT_CONFIRM_SEND_YN = "";
	public String REPLY_NEED_YN = "'";
	public String EACH_YN = "";
	public String MY_RECEIVE_YN= "";
	public String RUIDS_REF = "";
	public String RUIDS_HIDDEN = "";
	public String JOBTYPE = "";
	public String DMAIL_MODE = "";
	public String D_DAY = "";
	public String ETC_CODE = "";

	public Dmail() {};

	public Dmail(JSONObject jo) {
		this();
		try{
			 // When both W_UID and UID are present, UID is read second and wins.
			 if (jo.has("W_UID"))
				 UID = jo.getString("W_UID");
			 if (jo.has("UID"))
				 UID = jo.getString("UID");
			 if (jo.has("CODE"))
				 CODE = jo.getString("CODE");
			 if (jo.has("NTE_CONTENT"))
				 CONTENTS = jo.getString("NTE_CONTENT");
			 if (jo.has("CONTENTS"))
				 CONTENTS = jo.getString("CONTENTS");
			 if (jo.has("TITLE"))
				 CONTENTS = jo.getString("TITLE");
			 if (jo.has("mode"))
				 MODE = jo.getString("mode");
			 // With W_NIC_ENG also present, the helper chooses between the two names.
			 if (jo.has("W_NIC")) {
				 if (jo.has("W_NIC_ENG")) {
					 NIC =  NSBStringUtil.getUserNameLanguage(jo.getString("W_NIC"),jo.getString("W_NIC_ENG"));
				 } else{
					 NIC = jo.getString("W_NIC");
				 }
			 } else {
				 NIC = "";
			 }
			 if (jo.has("PCODE"))
				 PCODE = jo.getString("PCODE");
			 if (jo.has("REGDATE"))
				 REGDATE = jo.getString("REGDATE");
			 if (jo.has("SCODE"))
				 SCODE = jo.getString("SCODE");
			 if (jo.has("TYPE"))
				 TYPE = jo.getString("TYPE");
			 if (jo.has("NUR_THUMB_PIC"))
				 USER_PIC = jo.getString("NUR_THUMB_PIC");
			 else
				 USER_PIC = "";
			 if (jo.has("RECEIVE_USER_INFO")) {
				 JSONArray ja = jo.getJSONArray("RECEIVE_USER_INFO");
				 for(int i  = 0 ; i < ja.length() ; i++)
					 RECEIVE_USER.add(new UserInfo(ja.getJSONObject(i)));
			 }
			 
			 // Both recipient keys append to the same list, so a record with both yields the first
			 // key's users followed by the second's; nothing removes duplicates.
			 if (jo.has("RECEIVE_USER")) {
				 JSONArray ja = jo.getJSONArray("RECEIVE_USER");
				 for(int i  = 0 ; i < ja.length() ; i++)
					 RECEIVE_USER.add(new UserInfo(ja.getJSONObject(i)));
			 }

			 // Each element must be a JSON object; one that is not throws and ends parsing for
			 // every later key.
			 if (jo.has("ATTACH_IMAGE")) {
				 JSONArray ja = jo.getJSONArray("ATTACH_IMAGE");
				 for(int i  = 0 ; i < ja.length() ; i++)
					 ATTACH_IMAGE.add(new File(ja.getJSONObject(i)));
			 }
			 if (jo.has("BOOKMARK_YN"))
				 BOOKMARK_LEVEL = jo.getString("BOOKMARK_YN");
			 else
				 BOOKMARK_LEVEL = "";
			 // An absent key resets these flags to "" instead of keeping the "N" default, so a
			 // check such as equals("N") is false when the key is missing.
			 if (jo.has("RESERV_YN"))
				 RESERVEYN = jo.getString("RESERV_YN");
			 else
				 RESERVEYN = "";
			 if (jo.has("NTE_RECEIVE_YN"))
				 RECEIVEYN = jo.getString("NTE_RECEIVE_YN");
			 else
				 RECEIVEYN = "";
			 if (jo.has("NTE_REJECT_YN"))
				 REJECTYN = jo.getString("NTE_REJECT_YN");
			 else
				 REJECTYN = "";
			 if (jo.has("NTE_SECURITY_YN"))
				 SECURITYYN = jo.getString("NTE_SECURITY_YN");
			 else
				 SECURITYYN = "";
			 // SECURITY_YN wins over NTE_SECURITY_YN when both are present.
			 if (jo.has("SECURITY_YN"))
				 SECURITYYN = jo.getString("SECURITY_YN");
			 if (jo.has("NTE_NOTI_YN"))
				 NOTIYN = jo.getString("NTE_NOTI_YN");
			 else
				 NOTIYN = "";
			 if (jo.has("READ_YN"))
				 READ_YN = jo.getString("READ_YN");
			 else
				 READ_YN = "";
			 // FILECNT is read after FILE_CNT, so it wins when both are present.
			 if (jo.has("FILE_CNT"))
				 FILE_CNT = jo.getString("FILE_CNT");
			 if (jo.has("FILECNT"))
				 FILE_CNT = jo.getString("FILECNT");
			 if (jo.has("BOOKMARK_YN"))
				 BOOKMARK_YN = jo.getString("BOOKMARK_YN");
			 else
				 BOOKMARK_YN = "";
			 if (jo.has("W_GRADE"))
				 GRADE = jo.getString("W_GRADE");
			 else
				 GRADE = "";
			 if (jo.has("NTE_WITHDRAW_YN"))
				 DRAW_YN = jo.getString("NTE_WITHDRAW_YN");
			 else
				 DRAW_YN = "";
			 // The last key present wins: WITHDRAW_YN for DRAW_YN, and below DML_CHAR_FILTER for
			 // CHARFILTER and R_PIC for RPIC.
			 if (jo.has("DRAW_YN"))
				 DRAW_YN = jo.getString("DRAW_YN");
			 if (jo.has("WITHDRAW_YN"))
				 DRAW_YN = jo.getString("WITHDRAW_YN");
			 if (jo.has("NTE_CHAR_FILTER"))
				 CHARFILTER = jo.getString("NTE_CHAR_FILTER");
			 else
				 CHARFILTER = "";
			 if (jo.has("DML_CHAR_FILTER"))
				 CHARFILTER = jo.getString("DML_CHAR_FILTER");
			 if (jo.has("R_GRADE"))
				 RGRADE = jo.getString("R_GRADE");
			 else
				 RGRADE = "";
			 // R_NIC_ENG is used only together with R_NIC; without R_NIC, RNIC is "" even if the
			 // English name is present.
			 if (jo.has("R_NIC")) {
				if (jo.has("R_NIC_ENG")) {
					RNIC = NSBStringUtil.getUserNameLanguage(jo.getString("R_NIC"), jo.getString("R_NIC_ENG"));
				} else {
					RNIC = jo.getString("R_NIC");
				}
			 } else {
				RNIC = "";
			 }
			 if (jo.has("RPIC"))
				 RPIC = jo.getString("RPIC");
			 else 
				 RPIC = "";
			 if (jo.has("R_PIC"))
				 RPIC = jo.getString("R_PIC");
			 if (jo.has("R_UID"))
				 RUID = jo.getString("R_UID");

				 if (jo.has("USER_COUNT"))
					 USER_COUNT = jo.getString("USER_COUNT");
				 // CONTENT_HTML is read after NTE_CONTENT_HTML, so it wins when both are present.
				 if (jo.has("NTE_CONTENT_HTML"))
					 CONTENT_HTML = jo.getString("NTE_CONTENT_HTML");
				 if (jo.has("CONTENT_HTML"))
					 CONTENT_HTML = jo.getString("CONTENT_HTML");
				if (jo.has("NOT_CONFIRM_SEND_YN"))
					NOT_CONFIRM_SEND_YN = jo.getString("NOT_CONFIRM_SEND_YN");
				else NOT_CONFIRM_SEND_YN = "";
				if (jo.has("REPLY_NEED_YN"))
					REPLY_NEED_YN = jo.getString("REPLY_NEED_YN");
				else REPLY_NEED_YN = "";
				if (jo.has("EACH_YN"))
					EACH_YN = jo.getString("EACH_YN");
				else EACH_YN = "";
				if (jo.has("MY_RECEIVE_YN"))
					MY_RECEIVE_YN = jo.getString("MY_RECEIVE_YN");
				else MY_RECEIVE_YN = "";
				if (jo.has("RUIDS_REF"))
					RUIDS_REF = jo.getString("RUIDS_REF");
				if (jo.has("RUIDS_HIDDEN"))
					RUIDS_HIDDEN = jo.getString("RUIDS_HIDDEN");
				if (jo.has("DMAIL_MODE"))
					DMAIL_MODE = jo.getString("DMAIL_MODE");
				else DMAIL_MODE = "";
				if (jo.has("DML_DDAY"))
					D_DAY = jo.getString("DML_DDAY");
				else D_DAY = "";
				if (jo.has("ETC_CODE"))
					ETC_CODE = jo.getString("ETC_CODE");
				if (jo.has("RESERV_DATE"))
					RESERVEDATE = jo.getString("RESERV_DATE");
		} catch(Exception e){
			// Parsing stops at the failing key, leaving later fields at their defaults and the two
			// lists holding whatever was added so far.
			NSBLog.Exception(e);
		}
	}
}
