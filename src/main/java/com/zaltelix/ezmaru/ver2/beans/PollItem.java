/*
 * Holds one poll answer choice. The JSON constructor copies MY_POLL_YN and the NPC_ keys only when
 * present and, unlike the no-argument constructor, assigns no empty strings, so missing keys stay
 * null.
 */
package com.zaltelix.ezmaru.ver2.beans;

import org.json.JSONObject;

public class PollItem {
	
	public String MY_POLL_YN;
	public String NPC_ADD_FLAG;
	public String NPC_CCODE;
	public String NPC_CODE;
	public String NPC_CONTENTS;
	public String NPC_COUNT;
	public String NPC_SCODE;

	public PollItem(){
		MY_POLL_YN = "";
		NPC_ADD_FLAG = "";
		NPC_CCODE = "";
		NPC_CODE = "";
		NPC_CONTENTS = "";
		NPC_COUNT = "";
		NPC_SCODE = "";
	}
	
	public PollItem(JSONObject obj){
		try {
			if(obj.has("MY_POLL_YN"))
				this.MY_POLL_YN = obj.getString("MY_POLL_YN");
			if(obj.has("NPC_ADD_FLAG"))
				this.NPC_ADD_FLAG = obj.getString("NPC_ADD_FLAG");
			if(obj.has("NPC_CCODE"))
				this.NPC_CCODE = obj.getString("NPC_CCODE");
			if(obj.has("NPC_CODE"))
				this.NPC_CODE = obj.getString("NPC_CODE");
			if(obj.has("NPC_CONTENTS"))
				this.NPC_CONTENTS = obj.getString("NPC_CONTENTS");
			if(obj.has("NPC_COUNT"))
				this.NPC_COUNT = obj.getString("NPC_COUNT");
			if(obj.has("NPC_SCODE"))
				this.NPC_SCODE = obj.getString("NPC_SCODE");
			
		} catch (Exception e) {
			// An exception prints its trace and leaves the later fields null.
			e.printStackTrace();
		}
	}
}
