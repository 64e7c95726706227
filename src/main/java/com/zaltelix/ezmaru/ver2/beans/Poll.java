/*
 * Holds one poll summary row, built either empty or from a server JSON object. The two
 * constructors differ: the no-argument one sets every string field to an empty string, while the
 * JSON one does not call it, so any key missing from the JSON leaves its field null. Keys are
 * copied only when present, and an exception prints its stack trace and leaves the later fields
 * unset.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONObject;

public class Poll {
	
	public String NUR_NIC;
	public String NPU_POLL_TYPE;
	public String NPS_SCODE;
	public String NPU_POLL_FLAG;
	public String NPS_TITLE;
	public String NPS_DUPLICATION_FLAG;
	public String NPS_UID;
	public String NPS_START_REGDATE;
	public String POLL_COUNT;
	public String NUP_NAME;
	public String NPU_POLL_READ_DATE;
	public String USER_COUNT;
	public String CCODE;
	public String NPS_END_REGDATE;
	public String NPS_UNSIGNED_FLAG;
	public String NPS_LIST_ADD_FLAG;
	public String NUR_THUMB_PIC;
	public String NPS_CONTENTS;
	public String POLL_END_YN;
	public String RECEIVE_USER_COUNT;
	/**
	 * TITLE is never read from JSON, so a poll built from JSON has it null unless it is assigned.
	 */
	public String TITLE;
	
	/**
	 * Has no initialiser, so it is 0 until assigned.
	 */
	public int CELL_TYPE;
	
	/**
	 * This is the only constructor here that assigns empty strings, so use it when callers need
	 * non-null fields.
	 */
	public Poll(){
		NUR_NIC = "";
		NPU_POLL_TYPE="";
		NPS_SCODE="";
		NPU_POLL_FLAG="";
		NPS_TITLE="";
		NPS_DUPLICATION_FLAG="";
		NPS_UID="";
		NPS_START_REGDATE="";
		POLL_COUNT="";
		NUP_NAME="";
		NPU_POLL_READ_DATE="";
		USER_COUNT="";
		CCODE="";
		NPS_END_REGDATE="";
		NPS_UNSIGNED_FLAG="";
		NPS_LIST_ADD_FLAG="";
		NUR_THUMB_PIC="";
		NPS_CONTENTS="";
		POLL_END_YN="";
		RECEIVE_USER_COUNT="";
		TITLE = "";
	}
	public Poll(JSONObject obj){
		try {
			if(obj.has("NUR_NIC")) {
				// With an English nickname present, both forms go to
				// NSBStringUtil.getUserNameLanguage to choose the shown name; otherwise NUR_NIC is
				// used directly.
				if(obj.has("NUR_NIC_ENG")) {
					this.NUR_NIC = NSBStringUtil.getUserNameLanguage(obj.getString("NUR_NIC"),obj.getString("NUR_NIC_ENG"));
				} else {
					this.NUR_NIC = obj.getString("NUR_NIC");
				}
			}
			
			if(obj.has("NPU_POLL_TYPE"))
				this.NPU_POLL_TYPE = obj.getString("NPU_POLL_TYPE");
			if(obj.has("NPS_SCODE"))
				this.NPS_SCODE = obj.getString("NPS_SCODE");
			if(obj.has("NPU_POLL_FLAG"))
				this.NPU_POLL_FLAG = obj.getString("NPU_POLL_FLAG");
			if(obj.has("NPS_TITLE"))
				this.NPS_TITLE = obj.getString("NPS_TITLE");
			if(obj.has("NPS_DUPLICATION_FLAG"))
				this.NPS_DUPLICATION_FLAG = obj.getString("NPS_DUPLICATION_FLAG");
			if(obj.has("NPS_UID"))
				this.NPS_UID = obj.getString("NPS_UID");
			if(obj.has("NPS_START_REGDATE"))
				this.NPS_START_REGDATE = obj.getString("NPS_START_REGDATE");
			if(obj.has("POLL_COUNT"))
				this.POLL_COUNT = obj.getString("POLL_COUNT");
			if(obj.has("NUP_NAME"))
				this.NUP_NAME = obj.getString("NUP_NAME");
			if(obj.has("NPU_POLL_READ_DATE"))
				this.NPU_POLL_READ_DATE = obj.getString("NPU_POLL_READ_DATE");
			if(obj.has("USER_COUNT"))
				this.USER_COUNT = obj.getString("USER_COUNT");
			if(obj.has("CCODE"))
				this.CCODE = obj.getString("CCODE");
			if(obj.has("NPS_END_REGDATE"))
				this.NPS_END_REGDATE = obj.getString("NPS_END_REGDATE");
			if(obj.has("NPS_UNSIGNED_FLAG"))
				this.NPS_UNSIGNED_FLAG = obj.getString("NPS_UNSIGNED_FLAG");
			if(obj.has("NPS_LIST_ADD_FLAG"))
				this.NPS_LIST_ADD_FLAG = obj.getString("NPS_LIST_ADD_FLAG");
			if(obj.has("NUR_THUMB_PIC"))
				this.NUR_THUMB_PIC = obj.getString("NUR_THUMB_PIC");
			if(obj.has("NPS_CONTENTS"))
				this.NPS_CONTENTS = obj.getString("NPS_CONTENTS");
			if(obj.has("POLL_END_YN"))
				this.POLL_END_YN = obj.getString("POLL_END_YN");
			if(obj.has("RECEIVE_USER_COUNT"))
				this.RECEIVE_USER_COUNT = obj.getString("RECEIVE_USER_COUNT");
			
		} catch (Exception e) {
			// The trace is printed rather than sent to NSBLog, and fields after the failing key
			// remain null.
			e.printStackTrace();
		}
	}
}
