/*
 * Holds one note record, filled either field by field or from a server JSON object whose keys
 * differ from the field names. The JSON constructor copies each key only when it is present, so
 * absent keys leave the declared defaults, and when two keys feed one field the later check wins.
 * Receiver lists and attached images are built by handing each array element to the UserInfo and
 * File constructors. Any exception stops the copying at that point and is passed to NSBLog,
 * leaving a partly filled object rather than failing.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Note implements Serializable {

	private static final long serialVersionUID = -989288480726496644L;
	/**
	 * The JSON constructor never touches the paging and search fields, so they keep these defaults
	 * (page 1, 10 per page) unless assigned directly.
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
	/**
	 * Unlike the other string fields, NIC has no default, so it stays null unless the JSON carries
	 * NUR_NIC.
	 */
	public String NIC;
	public String PCODE = "";
	
	public String REGDATE = "";
	public String SCODE = "";
	public String TYPE = "";
	/**
	 * Both RECEIVE_USER_INFO and RECEIVE_USER append to this one list, so a JSON object with 2
	 * entries under the first key and 3 under the second yields 5 receivers.
	 */
	public ArrayList<UserInfo> RECEIVE_USER = new ArrayList<UserInfo>();
	public ArrayList<File> ATTACH_IMAGE = new ArrayList<File>();
	public String BOOKMARK_LEVEL = "";
	/**
	 * The yes/no flags default to "N", so a note without the matching key reads as not set.
	 */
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
	public String CONTENT_HTML = "";	//html 데이터.
	
	/**
	 * Has no initialiser and is not set in this class, so it holds 0 until assigned.
	 */
	public int CELL_TYPE;

	public Note() {
		
	}
	
	public Note(JSONObject obj) {
		// By the time this call returns, the field initialisers have run, so every field starts at
		// its declared default before any key is copied.
		this();
		try {

			if(obj.has("NUR_UUID"))
				this.UID = obj.getString("NUR_UUID");
			if(obj.has("NTE_CODE"))
				this.CODE = obj.getString("NTE_CODE");
			if(obj.has("NTE_CONTENT"))
				this.CONTENTS = obj.getString("NTE_CONTENT");
			// This key is checked after NTE_CONTENT, so CONTENTS takes precedence when both keys
			// exist.
			if(obj.has("CONTENTS"))
				this.CONTENTS = obj.getString("CONTENTS");
			if(obj.has("mode"))
				this.MODE = obj.getString("mode");
			if(obj.has("NUR_NIC")) {
				// When an English nickname exists, both forms go to
				// NSBStringUtil.getUserNameLanguage to pick the name; with only NUR_NIC, that
				// value is used as is.
				if(obj.has("NUR_NIC_ENG")) {
					this.NIC = NSBStringUtil.getUserNameLanguage(obj.getString("NUR_NIC"),obj.getString("NUR_NIC_ENG"));
				} else {
					this.NIC = obj.getString("NUR_NIC");
				}
			}
			if(obj.has("NTE_PCODE"))
				this.PCODE = obj.getString("NTE_PCODE");
			if(obj.has("NTE_REGDATE"))
				this.REGDATE = obj.getString("NTE_REGDATE");
			if(obj.has("NTE_SCODE"))
				this.SCODE = obj.getString("NTE_SCODE");
			if(obj.has("NRU_TYPE"))
				this.TYPE = obj.getString("NRU_TYPE");
			if(obj.has("NUR_THUMB_PIC"))
				this.USER_PIC = obj.getString("NUR_THUMB_PIC");
			if(obj.has("RECEIVE_USER_INFO")){
				JSONArray ar = obj.getJSONArray("RECEIVE_USER_INFO");
				for(int i=0; i<ar.length(); i++){
					this.RECEIVE_USER.add(new UserInfo(ar.getJSONObject(i)));
				}
			}
			if(obj.has("RECEIVE_USER")){
				JSONArray ar = obj.getJSONArray("RECEIVE_USER");
				for(int i=0; i<ar.length(); i++){
					this.RECEIVE_USER.add(new UserInfo(ar.getJSONObject(i)));
				}
			}
			if(obj.has("ATTACH_IMAGE")){
				JSONArray ar = obj.getJSONArray("ATTACH_IMAGE");
				for(int i=0; i<ar.length(); i++){
					this.ATTACH_IMAGE.add(new File(ar.getJSONObject(i)));
				}
			}
			if(obj.has("BOOKMARK_LEVEL"))
				this.BOOKMARK_LEVEL = obj.getString("BOOKMARK_LEVEL");
			if(obj.has("NTE_RESERV_YN"))
				this.RESERVEYN = obj.getString("NTE_RESERV_YN");
			if(obj.has("NTE_RECEIVE_YN"))
				this.RECEIVEYN = obj.getString("NTE_RECEIVE_YN");
			if(obj.has("NTE_REJECT_YN"))
				this.REJECTYN = obj.getString("NTE_REJECT_YN");
			if(obj.has("NTE_SECURITY_YN"))
				this.SECURITYYN = obj.getString("NTE_SECURITY_YN");
			if(obj.has("NTE_NOTI_YN"))
				this.NOTIYN = obj.getString("NTE_NOTI_YN");
			if(obj.has("READ_YN"))
				this.READ_YN = obj.getString("READ_YN");
			if(obj.has("FILE_CNT"))
				this.FILE_CNT = obj.getString("FILE_CNT");
			// FILECNT is read after FILE_CNT, so it wins when both appear.
			if(obj.has("FILECNT"))
				this.FILE_CNT = obj.getString("FILECNT");
			if(obj.has("BOOKMARK_YN"))
				this.BOOKMARK_YN = obj.getString("BOOKMARK_YN");
			if(obj.has("GRADE"))
				this.GRADE = obj.getString("GRADE");
			if(obj.has("NTE_WITHDRAW_YN"))
				this.DRAW_YN = obj.getString("NTE_WITHDRAW_YN");
			if(obj.has("NTE_CHAR_FILTER"))
				this.CHARFILTER = obj.getString("NTE_CHAR_FILTER");
			if(obj.has("RGRADE"))
				this.RGRADE = obj.getString("RGRADE");
			if(obj.has("RNIC"))
				this.RNIC = obj.getString("RNIC");
			if(obj.has("RPIC"))
				this.RPIC = obj.getString("RPIC");
			if(obj.has("RUID"))
				this.RUID = obj.getString("RUID");
			if(obj.has("USER_COUNT"))
				this.USER_COUNT = obj.getString("USER_COUNT");
			if(obj.has("NTE_CONTENT_HTML"))
				this.CONTENT_HTML = obj.getString("NTE_CONTENT_HTML");
		} catch (Exception e) {
			// An exception, for instance from a malformed array element, abandons the remaining
			// keys, while fields and list entries already set stay in place.
			NSBLog.Exception(e);				
		}
	}
}
