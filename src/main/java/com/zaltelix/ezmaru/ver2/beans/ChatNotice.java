/*
 * Holds one chat notice as string fields and turns notice JSON into a packet string. The JSON
 * constructor fills only the keys that are present and picks the nickname through the language
 * helper when an English variant exists. makeNoticePacket builds a separate flat map from a notice
 * JSON, encrypting the contents and nickname before serializing it.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class ChatNotice implements Serializable {
	private static final long serialVersionUID = -989288480726496644L;
	public String NOTICE_FOLD_YN;
	public String NOTICE_PIC;
	public String NOTICE_CONTENTS;
	public String NOTICE_NIC;
	public String NOTICE_CLOSE_YN;
	public String NOTICE_UID;
	public String NOTICE_REGDATE;

	/**
	 * Every field starts as an empty string, so a key missing from the JSON leaves "" rather than
	 * null.
	 */
	public ChatNotice() {
		NOTICE_FOLD_YN = "";
		NOTICE_PIC = "";
		NOTICE_CONTENTS = "";
		NOTICE_NIC = "";
		NOTICE_CLOSE_YN = "";
		NOTICE_UID = "";
		NOTICE_REGDATE = "";
	}

	public ChatNotice(JSONObject jo) {
		this();
		try {
			if (jo.has("NOTICE_FOLD_YN"))
				NOTICE_FOLD_YN = jo.getString("NOTICE_FOLD_YN");
			if (jo.has("NOTICE_PIC"))
				NOTICE_PIC = jo.getString("NOTICE_PIC");
			if (jo.has("NOTICE_CONTENTS"))
				NOTICE_CONTENTS = jo.getString("NOTICE_CONTENTS");
			if (jo.has("NOTICE_NIC")) {
				// With both name keys present, the helper chooses between them; without NOTICE_NIC
				// neither key is read.
				if (jo.has("NOTICE_NIC_ENG")) {
				NOTICE_NIC = NSBStringUtil.getUserNameLanguage(jo.getString("NOTICE_NIC"),jo.getString("NOTICE_NIC_ENG"));
				} else {
					NOTICE_NIC = jo.getString("NOTICE_NIC");
				}
			}
			if (jo.has("NOTICE_CLOSE_YN"))
				NOTICE_CLOSE_YN = jo.getString("NOTICE_CLOSE_YN");
			if (jo.has("NOTICE_UID"))
				NOTICE_UID = jo.getString("NOTICE_UID");
			if (jo.has("NOTICE_REGDATE"))
				NOTICE_REGDATE = jo.getString("NOTICE_REGDATE");
		} catch(Exception e) {
			// Any exception ends the fill at that key; fields read earlier keep their values and
			// the rest stay "".
			NSBLog.Exception(e);
		}
	}

	public static String makeNoticePacket(JSONObject jo) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			String RUIDS = "";
			AES256WithSHA256KeyUtil util = new AES256WithSHA256KeyUtil("ENCRYPTION_KEY_PLACEHOLDER");
			
			map.put("TYPE", "chatextra");
			map.put("NMC_CTYPE", "N");
			map.put("NMS_TYPE", jo.getString("NMS_TYPE"));
			map.put("NUR_UUID", jo.getString("NOTICE_UID"));
			// For type "C", RUIDS joins the NUR_UUID of each USER_LIST entry with commas, so users
			// a and b give "a,b"; any other type sends an empty RUIDS.
			if (jo.getString("NMS_TYPE").equals("C") == true) {
				for(int i = 0 ; i < jo.getJSONArray("USER_LIST").length() ; i++) {
					RUIDS += jo.getJSONArray("USER_LIST").getJSONObject(i).getString("NUR_UUID");
					if (i != jo.getJSONArray("USER_LIST").length() - 1)
						RUIDS += ",";
				}
				map.put("RUIDS", RUIDS); 
			} else {
				map.put("RUIDS", "");
			}
			map.put("NMC_SCODE", jo.getString("NMS_SCODE"));
			map.put("NOTICE_CONTENTS", util.encrypt(jo.getString("NOTICE_CONTENTS")));
			map.put("NOTICE_REGDATE", jo.getString("NOTICE_REGDATE"));
			map.put("NOTICE_PIC", jo.getString("NOTICE_PIC"));
			if (jo.has("NOTICE_NIC_ENG")) {
				map.put("NOTICE_NIC", util.encrypt(NSBStringUtil.getUserNameLanguage(jo.getString("NOTICE_NIC"),jo.getString("NOTICE_NIC_ENG"))));
			} else {
				map.put("NOTICE_NIC", util.encrypt(jo.getString("NOTICE_NIC")));
			}
		} catch(Exception e){
			NSBLog.Exception(e);
		} finally {
			// Replacing jo with the map here means a missing key still returns a packet, holding
			// only the entries put before the failure.
			jo = new JSONObject(map);
		}
		return jo.toString();
	}
}
