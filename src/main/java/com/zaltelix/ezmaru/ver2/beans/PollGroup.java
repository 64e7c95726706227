/*
 * Holds a poll question group read from JSON and gathers its answer items afterwards. The
 * constructor copies the group's NPI_ keys, then addItemList keeps only the items from a shared
 * array whose NPC_CCODE matches this group's NPI_CCODE, so the constructor must run first.
 */
package com.zaltelix.ezmaru.ver2.beans;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollGroup {

	public PollGroup() {

	}

	public PollGroup(JSONObject obj) {
		this();
		try {

			if(obj.has("NPI_CCODE"))
				this.NPI_CCODE = obj.getString("NPI_CCODE");
			if(obj.has("NPI_DUPLICATION_FLAG"))
				this.NPI_DUPLICATION_FLAG = obj.getString("NPI_DUPLICATION_FLAG");
			if(obj.has("NPI_LIST_ADD_FLAG"))
				this.NPI_LIST_ADD_FLAG = obj.getString("NPI_LIST_ADD_FLAG");
			if(obj.has("NPI_SCODE"))
				this.NPI_SCODE = obj.getString("NPI_SCODE");
			if(obj.has("NPI_TITLE"))
				this.NPI_TITLE = obj.getString("NPI_TITLE");
			if(obj.has("NPI_UNSIGNED_FLAG"))
				this.NPI_UNSIGNED_FLAG = obj.getString("NPI_UNSIGNED_FLAG");
			if(obj.has("POLL_COUNT"))
				this.POLL_COUNT = obj.getString("POLL_COUNT");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Expects a non-null array. Each element is parsed in its own try, so an element lacking
	 * NPC_CCODE is skipped without stopping the rest, and calling again appends the matches again.
	 * Example: with NPI_CCODE "3" and elements "3", "5", "3", two items are added.
	 */
	public void addItemList(JSONArray ar){
		
		for(int i=0; i<ar.length(); i++){
			try {
				JSONObject obj =  ar.getJSONObject(i);
				String itemCcode = obj.getString("NPC_CCODE");
				if(this.NPI_CCODE.equals(itemCcode)){
					this.ITEM_LIST.add(new PollItem(obj));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String NPI_CCODE = "";
	public String NPI_DUPLICATION_FLAG = "";
	public String NPI_LIST_ADD_FLAG = "";
	public String NPI_SCODE = "";
	public String NPI_TITLE = "";
	public String NPI_UNSIGNED_FLAG = "";
	public String POLL_COUNT = "";
	public ArrayList<PollItem> ITEM_LIST = new ArrayList<PollItem>();
	public String POLL_USER_TOTAL_COUNT = "";
	public String POLL_END_YN = "";
}
