/*
 * Holds one chat message or chat room record as public, mutable fields, filled either by hand or
 * by the JSON constructor from a server object, and turns them back into outgoing JSON text
 * through static packet builders. The JSON constructor reads each key only when it is present, so
 * missing keys keep their defaults; several keys write the same field, and the key read last wins.
 * Each make...Packet method copies a chosen set of fields into a map of strings with a fixed TYPE,
 * and sometimes a fixed ACTION, and returns its JSON text, so callers fill those fields before
 * calling. The nested File, ChatOffset, UserInfo, ChatNotice and ChatBackground objects are built
 * by their own JSON constructors.
 */
package com.zaltelix.ezmaru.ver2.beans;

import android.util.Log;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Chat implements Serializable
{	
	private static final long serialVersionUID = -989288480726496644L;
	public String 	msgType 			= "";
	public String 	SEARCH_CONTENT 		= "";
	public String 	MORE_TYPE 			= "";
	public String 	SEARCHTYPE = "contents";
	public String 	SEARCHVALUE = "";
	public String 	INDEX 	= "";
	public boolean 	isSended = false;
	public String 	READ_YN = "N";
	public boolean 	selectedCode = false;
	public String 	FILE = "";
	public ArrayList<String> TEMP_FILE_LIST = new ArrayList<String>();
	public String UID = "";					// user UUID
	public String CONTENTS = "";
	public String RUIDS = "";
	public String ACTION = "";
	public String SCODE = "";
	public String NIC = "";
	public String THUMB_PIC = "";
	public String CODE = "";
	public String READ_COUNT = "";
	public String CHAT_TITLE = "";
	public String NMS_TYPE = "";
	public String NEL_STATUS = "";
	public String NMC_CTYPE = "";
	public String BOOKMARK_LEVEL = "";
	public String BOOKMARK_YN = "N";
	public String CHAT_TITLE_CHANGE = "N";
	
	/**
	 * Set by the JSON constructor to the length of the FILE_LIST array; it stays 0 when that key
	 * is absent.
	 */
	public int imageSize = 0;
	
	
	public int PAGENO = 1;
	public int PAGESIZE = 10;
	
	public ArrayList<File> FILE_LIST = new ArrayList<File>();
	public String TITLE = "";
	public String USER_PICTURE_LIST = "";
	public String INVITE_RUIDS = "";
	public String CHAT_USER_COUNT = "";
	public String CHAT_USER_PICTURE = "";
	public String REGDATE = "";
	public String NMS_JOIN_USERS = "";
	
	/**
	 * The JSON constructor fills this from two keys, USER_OFFSET_LIST and CHAT_USER_INFO, in that
	 * order.
	 */
	public ArrayList<ChatOffset> USER_OFFSET_LIST = new ArrayList<ChatOffset>();
	
	public String CHAT_MAX_OFFSET = "";
	/**
	 * The JSON constructor copies NMC_NO here as well as into NMC_NO, and makeReadMessagePacket
	 * sends this value as IS_OFFSET.
	 */
	public String CHAT_OFFSET = "";
	public String CHAT_IS_OFFSET = "";
	
	public String FILE_UPLOAD_LOCAL_URI = "";
	public String USER_EXIT_FLAG = "";
	public String CREATE_DATE = "";
	public ChatBackground USER_CHAT_BG = new ChatBackground();
	public String GRADE = "";
	public String NMC_NO = "";
	public String NMU_OFFSET = "";
	/**
	 * makeDrawChatPakcet joins these users' NUR_UUID values into RUIDS when NMS_TYPE is "C".
	 */
	public ArrayList<UserInfo> DRAW_USER_LIST = new ArrayList<UserInfo>();
	public String NMC_WITHDRAW_FLAG = ""; //탈퇴여부 관리
	public ChatNotice CHAT_NOTICE = new ChatNotice();
	//채팅글 폰트 정보
	public String FONTSIZE = "";
	public String FONTCOLOR = "";
	
	//채팅문자 필터링
	public String CHAR_FILTER = "";
	public String CHAR_FILTER_TYPE = "";
	public String NMS_TITLE = "";
	public String TITLE_TYPE = "";
	//공유 사이트 정보
	public String SITE_URL = "";
	public String SITE_TITLE = "";
	public String SITE_DESCRIPTION = "";
	public String SITE_IMAGE = "";
	public String SITE_VIEW = "";
	
	/**
	 * Starts as "Y" and is overwritten only from the NMU_ALARM_WEB key by the JSON constructor.
	 */
	public String ALARM_MOBILE = "Y";
	public String LONGTEXT_YN = "";
	public int contentsLength = 0;
	public String NMC_EXTENSION = "";
	public String NMC_EXTENSION_ENC = "";
	public String DEPART = "";
	
	public String MORE_LIST_TYPE = "";
	public String minRegdate = "";
	public String maxRegdate = "";
	
	public Chat() {
		msgType = "";
		SEARCH_CONTENT = "";
		MORE_TYPE = "";
		LONGTEXT_YN = "";
		contentsLength = 0;
		NMC_EXTENSION = "";
		NMC_EXTENSION_ENC = "";
		DEPART = "";
		MORE_LIST_TYPE = "";
		minRegdate = "";
		maxRegdate = "";
	}
	
	public Chat(JSONObject obj) {
		// Runs the no-arg constructor first, so fields the JSON lacks keep the same defaults as a
		// Chat built by hand.
		this();
		
		// The whole parse sits in one try, so a thrown JSONException ends it at that key. An
		// example is a present key whose value is not an array or object where getJSONArray or
		// getJSONObject expects one. Fields read before the failure keep their parsed values,
		// later fields keep their defaults, and the exception is only logged, never rethrown.
		try {
			if ( obj.has("FILE") ) {
				FILE = obj.getString("FILE");
			}
			if ( obj.has("UID") ) {
				UID = obj.getString("UID");
			}
			if ( obj.has("CONTENTS") ) {
				CONTENTS = obj.getString("CONTENTS");
			}
			if ( obj.has("RUIDS") ) {
				RUIDS = obj.getString("RUIDS");
			}
			if ( obj.has("SCODE") ) {
				SCODE = obj.getString("SCODE");
			}	
			if ( obj.has("NIC") ) {
				// When an English name is also sent, NIC is whatever
				// NSBStringUtil.getUserNameLanguage returns for the two names; otherwise it is the
				// raw NIC.
				if(obj.has("NIC_ENG")) {
					NIC = NSBStringUtil.getUserNameLanguage(obj.getString("NIC"), obj.getString("NIC_ENG")); 
				} else {
					NIC = obj.getString("NIC");
				}
			}	
			// Read after UID, so NUR_UUID wins when both keys are present; NUR_NIC likewise
			// overrides NIC below.
			if ( obj.has("NUR_UUID") ) {
				UID = obj.getString("NUR_UUID");
			}			
			if ( obj.has("NUR_NIC") ) {
				if(obj.has("NUR_NIC_ENG")) {
					NIC = NSBStringUtil.getUserNameLanguage(obj.getString("NUR_NIC"), obj.getString("NUR_NIC_ENG")); 
				} else {
					NIC = obj.getString("NUR_NIC");
				}
			}			
			if ( obj.has("NMC_REGDATE") ) {
				REGDATE = obj.getString("NMC_REGDATE");
			}
			// Later keys overwrite earlier ones, so CONTENTS ends up with NMC_CONTENT_ENC if
			// present, else NMC_CONTENT, else the CONTENTS key.
			if ( obj.has("NMC_CONTENT") ) {
				CONTENTS = obj.getString("NMC_CONTENT");
			}
			if ( obj.has("NMC_CONTENT_ENC") ) {
				CONTENTS = obj.getString("NMC_CONTENT_ENC");
			}
			// SCODE is written by SCODE, NMC_SCODE, NMS_SCODE and, further down, LCODE, and the
			// last one present wins. For example, an object with both NMC_SCODE and LCODE leaves
			// the LCODE value.
			if ( obj.has("NMC_SCODE") ) {
				SCODE = obj.getString("NMC_SCODE");
			}
			if ( obj.has("NMS_SCODE") ) {
				SCODE = obj.getString("NMS_SCODE");
			}
			if ( obj.has("NUR_THUMB_PIC") ) {
				THUMB_PIC = obj.getString("NUR_THUMB_PIC");
			}
			if ( obj.has("NMC_CTYPE") ) {
				NMC_CTYPE = obj.getString("NMC_CTYPE");
			}
			if ( obj.has("NMS_TYPE") ) {
				NMS_TYPE = obj.getString("NMS_TYPE");
			}
			if ( obj.has("NMC_CODE") ) {
				CODE = obj.getString("NMC_CODE");
			}
			// NMS_CODE, when present, replaces the NMC_CODE value read just above.
			if ( obj.has("NMS_CODE") ) {
				CODE = obj.getString("NMS_CODE");
			}
			if ( obj.has("BOOKMARK_LEVEL") ) {
				BOOKMARK_LEVEL = obj.getString("BOOKMARK_LEVEL");
			}
			if ( obj.has("USER_PICTURE_LIST") ) {
				USER_PICTURE_LIST = obj.getString("USER_PICTURE_LIST");
			}
						
			
			
			
			// The list is replaced even when the key is absent, so a parsed Chat never keeps files
			// from before; imageSize records the incoming count.
			FILE_LIST = new ArrayList<File>();
			if ( obj.has("FILE_LIST") ) {
				JSONArray folderArray = obj.getJSONArray("FILE_LIST");
				imageSize = folderArray.length();
				for( int i = 0; i < folderArray.length(); i++ ) {
					File f = new File(folderArray.getJSONObject(i));
					FILE_LIST.add(f);
				}
			}		
			
			
			if ( obj.has("INVITE_RUIDS") ) {
				INVITE_RUIDS = obj.getString("INVITE_RUIDS");
			}
			if ( obj.has("CHAT_USER_COUNT") ) {
				CHAT_USER_COUNT = obj.getString("CHAT_USER_COUNT");
			}
			if ( obj.has("CHAT_USER_PICTURE") ) {
				CHAT_USER_PICTURE = obj.getString("CHAT_USER_PICTURE");
			}
			// A REGDATE key overrides the NMC_REGDATE value read earlier.
			if ( obj.has("REGDATE") ) {
				REGDATE = obj.getString("REGDATE");
			}
			if ( obj.has("LCODE") ) {
				SCODE = obj.getString("LCODE");
			}
			if ( obj.has("NMS_JOIN_USERS") ) {
				NMS_JOIN_USERS = obj.getString("NMS_JOIN_USERS");
			}
			if ( obj.has("READ_COUNT") ) {
				READ_COUNT = obj.getString("READ_COUNT");
			}
			if ( obj.has("CHAT_MAX_OFFSET") ) { 
				CHAT_MAX_OFFSET = obj.getString("CHAT_MAX_OFFSET");
			}	
			if ( obj.has("CHAT_IS_OFFSET") ) {
				CHAT_IS_OFFSET = obj.getString("CHAT_IS_OFFSET");
			}
			
			// Both arrays are appended to this one list, USER_OFFSET_LIST entries first. For
			// example, 2 entries plus 3 CHAT_USER_INFO entries give 5 ChatOffset objects.
			USER_OFFSET_LIST = new ArrayList<ChatOffset>();
			if ( obj.has("USER_OFFSET_LIST") ) {
				JSONArray canvasArray = obj.getJSONArray("USER_OFFSET_LIST");
				for( int i = 0; i < canvasArray.length(); i++ ) {
					ChatOffset offset = new ChatOffset(canvasArray.getJSONObject(i));
					USER_OFFSET_LIST.add(offset);
				}
			}
			
			if ( obj.has("CHAT_USER_INFO") ) {
				JSONArray canvasArray = obj.getJSONArray("CHAT_USER_INFO");
				for( int i = 0; i < canvasArray.length(); i++ ) {
					ChatOffset offset = new ChatOffset(canvasArray.getJSONObject(i));
					USER_OFFSET_LIST.add(offset);
				}
			}
			
			// NMC_NO is stored twice: here as CHAT_OFFSET, and again as NMC_NO further down.
			if ( obj.has("NMC_NO") ) {
				CHAT_OFFSET = obj.getString("NMC_NO");
			}
			if ( obj.has("USER_EXIT_FLAG") ) {
				USER_EXIT_FLAG = obj.getString("USER_EXIT_FLAG");
			}
			if ( obj.has("CHAT_TITLE") ) {
				CHAT_TITLE = obj.getString("CHAT_TITLE");
			}
			if ( obj.has("CREATE_DATE") ) {
				CREATE_DATE = obj.getString("CREATE_DATE");
			}
			if ( obj.has("USER_CHAT_BG") ) {
				USER_CHAT_BG = new ChatBackground(obj.getJSONObject("USER_CHAT_BG"));
			}
			if ( obj.has("BOOKMARK_YN") ) {
				BOOKMARK_YN = obj.getString("BOOKMARK_YN");
			}
			if ( obj.has("GRADE") ) {
				GRADE = obj.getString("GRADE");
			}
			if ( obj.has("NMC_NO") ) {
				NMC_NO = obj.getString("NMC_NO");
			}
			if ( obj.has("NMU_OFFSET") ) {
				NMU_OFFSET = obj.getString("NMU_OFFSET");
			}
			if ( obj.has("CHAT_TITLE_CHANGE") ) {
				CHAT_TITLE_CHANGE = obj.getString("CHAT_TITLE_CHANGE");
			}
			// DRAW_USER_LIST is not reset here; entries are added to the list created by the field
			// initializer, which is still empty at this point.
			if ( obj.has("USER_LIST") ) {
				JSONArray myArray = obj.getJSONArray("USER_LIST");
				for( int i = 0; i < myArray.length(); i++ ) {
					UserInfo userInfo = new UserInfo(myArray.getJSONObject(i));
					DRAW_USER_LIST.add(userInfo);
				}
			}
			if ( obj.has("NMC_WITHDRAW_FLAG") ) {
				NMC_WITHDRAW_FLAG = obj.getString("NMC_WITHDRAW_FLAG");
			}
			if ( obj.has("NOTICE") ) {
				CHAT_NOTICE = new ChatNotice(obj.getJSONObject("NOTICE"));
			}
			if ( obj.has("NMC_FONTSIZE") ) {
				FONTSIZE = obj.getString("NMC_FONTSIZE");
			}
			if ( obj.has("NMC_FONTCOLOR") ) {
				// A JSON null read through Android's getString comes back as the text "null", so
				// that text is turned into an empty colour.
				if(obj.getString("NMC_FONTCOLOR").equals("null")) {
					FONTCOLOR = "";
				} else {
					FONTCOLOR = obj.getString("NMC_FONTCOLOR");
				}
			}
			if ( obj.has("NMC_CHAR_FILTER") ) {
				CHAR_FILTER = obj.getString("NMC_CHAR_FILTER");
			}
			if ( obj.has("NMC_CHAR_FILTER_TYPE") ) {
				CHAR_FILTER_TYPE = obj.getString("NMC_CHAR_FILTER_TYPE");
			}
			// for site info
			if ( obj.has("MCO_SITE_URL") ) {
				SITE_URL = obj.getString("MCO_SITE_URL");
			}
			if ( obj.has("MCO_TITLE") ) {
				SITE_TITLE = obj.getString("MCO_TITLE");
			}
			if ( obj.has("MCO_DESCRIPTION") ) {
				SITE_DESCRIPTION = obj.getString("MCO_DESCRIPTION");
			}
			if ( obj.has("MCO_SITE_IMAGE") ) {
				SITE_IMAGE = obj.getString("MCO_SITE_IMAGE");
			}
			if ( obj.has("MCO_VIEW") ) {
				SITE_VIEW = obj.getString("MCO_VIEW");
			}
			
			// The web alarm key feeds ALARM_MOBILE; when it is absent, the "Y" default stays.
			if ( obj.has("NMU_ALARM_WEB") ) {
				ALARM_MOBILE = obj.getString("NMU_ALARM_WEB");
			}
			
			if ( obj.has("LONGTEXT_YN") ) {
				LONGTEXT_YN = obj.getString("LONGTEXT_YN");
			}	
			
			if ( obj.has("NMC_EXTENSION") ) {
				NMC_EXTENSION = obj.getString("NMC_EXTENSION");
			}
			
			if ( obj.has("NMC_EXTENSION_ENC") ) {
				NMC_EXTENSION_ENC = obj.getString("NMC_EXTENSION_ENC");
			}	
			if ( obj.has("DEPART") ) {
				DEPART = obj.getString("DEPART");
			}	
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}

	// message send
	public static String makeSendChatPacket(Chat mChatData) {
		// A HashMap backs the packet, so key order in the JSON text is not fixed. ACTION and
		// CONTENTS are dereferenced, so they must not be null; they start as "".
		HashMap<String, String> chatMap = new HashMap<String, String>();
		chatMap.put("TYPE", "chat");
		// Only the send packet upper-cases ACTION; the exit and change-room packets send it as
		// stored.
		chatMap.put("ACTION", mChatData.ACTION.toUpperCase());
		chatMap.put("RUIDS", mChatData.RUIDS);
		chatMap.put("NMC_SCODE", mChatData.SCODE);
		chatMap.put("NMC_CODE", mChatData.CODE);
		// The content is trimmed of surrounding whitespace and always sent under NMC_CONTENT_ENC,
		// whichever key it was parsed from.
		chatMap.put("NMC_CONTENT_ENC", mChatData.CONTENTS.trim());
		chatMap.put("NMC_CTYPE", mChatData.NMC_CTYPE);
		chatMap.put("NMS_TYPE", mChatData.NMS_TYPE);
		chatMap.put("NUR_NIC", mChatData.NIC);
		chatMap.put("NUR_UUID", mChatData.UID);
		chatMap.put("NUR_THUMB_PIC", mChatData.THUMB_PIC);	
		
		chatMap.put("NMC_REGDATE", mChatData.REGDATE);
		// The file URL keys are always sent empty from this builder.
		chatMap.put("MAF_FILEURL", "");
		chatMap.put("MAF_FILETHUMBURL", "");
		chatMap.put("NMC_CHAR_FILTER_TYPE", mChatData.CHAR_FILTER_TYPE);
		
		chatMap.put("NMS_TITLE", mChatData.NMS_TITLE);
		chatMap.put("TITLE_TYPE", mChatData.TITLE_TYPE);		
		chatMap.put("NMC_EXTENSION", mChatData.NMC_EXTENSION);
		chatMap.put("NMC_EXTENSION_ENC", mChatData.NMC_EXTENSION_ENC);
		return new JSONObject(chatMap).toString();
	}
		
	// message exit
	public static String makeExitChatPacket(Chat mChatData) {		
		HashMap<String, String> chatMap = new HashMap<String, String>();
		chatMap.put("TYPE", "chat");	// comm type (chat)
		chatMap.put("ACTION", mChatData.ACTION);	// comm cmd (exit room)
		chatMap.put("NMC_SCODE", mChatData.SCODE);	// now connect chat room code
		chatMap.put("NMC_CTYPE", mChatData.NMC_CTYPE);
		chatMap.put("NMS_TYPE", mChatData.NMS_TYPE);
		chatMap.put("NUR_NIC", mChatData.NIC);
		chatMap.put("NUR_UUID", mChatData.UID);
		chatMap.put("RUIDS" , mChatData.RUIDS);
		chatMap.put("NMC_CODE", mChatData.CODE);
		chatMap.put("NMC_CONTENT_ENC", mChatData.CONTENTS.trim());
		// Logs the packet at verbose level under tag TEMP, then builds the JSON a second time for
		// the return value.
		Log.v("TEMP", new JSONObject(chatMap).toString());
		return new JSONObject(chatMap).toString();
	}
	
	// message change room
	public static String makeChangeRoomPacket(Chat mChatData) {		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TYPE", "chat");	// comm type (chat)
		map.put("ACTION", mChatData.ACTION);
		map.put("NMC_SCODE", mChatData.SCODE);	// now connect chat room code
		map.put("NMC_CTYPE", mChatData.NMC_CTYPE);
		map.put("NMS_TYPE", mChatData.NMS_TYPE);
		map.put("NUR_NIC", mChatData.NIC);
		map.put("NUR_UUID", mChatData.UID);
		map.put("RUIDS" , mChatData.RUIDS);
		map.put("NMC_CODE", mChatData.CODE);
		map.put("NMC_CONTENT_ENC", mChatData.CONTENTS.trim());
		map.put("NMS_TITLE", mChatData.NMS_TITLE);
		map.put("TITLE_TYPE", mChatData.TITLE_TYPE);		
		Log.v("TEMP", new JSONObject(map).toString());
		return new JSONObject(map).toString();
	}
	
	// mobile message delete
	public static String makeDeleteMessagePacket(Chat msg) {
		HashMap<String, String> chatMap = new HashMap<String, String>();
		chatMap.put("TYPE", "chat");	// comm type (chat)
		// ACTION is fixed to "SEND" whatever msg.ACTION holds, and no content or nickname goes
		// into this packet.
		chatMap.put("ACTION", "SEND");
		chatMap.put("NMC_SCODE", msg.SCODE);	// now connect chat room code
		chatMap.put("NMC_CODE", msg.CODE);
		chatMap.put("NMC_CTYPE", msg.NMC_CTYPE);
		chatMap.put("NMS_TYPE", msg.NMS_TYPE);
		chatMap.put("NUR_UUID", msg.UID);
		return new JSONObject(chatMap).toString();
	}
	
	
	// 대화방 생성 / 초대 공용으로 사용
	public static String makeInviteMessagePacket(Chat msg) {
		HashMap<String, String> chatMap = new HashMap<String, String>();
		chatMap.put("TYPE", "chat");	// comm type (chat)
		// ACTION is fixed to "CREATE"; INVITE_RUIDS is carried alongside RUIDS.
		chatMap.put("ACTION", "CREATE");
		chatMap.put("NMC_SCODE", msg.SCODE);	// now connect chat room code
		chatMap.put("NMC_CODE", msg.CODE);
		chatMap.put("NMS_TYPE", msg.NMS_TYPE);
		chatMap.put("NMC_CTYPE", msg.NMC_CTYPE);
		chatMap.put("NUR_NIC", msg.NIC);
		chatMap.put("RUIDS", msg.RUIDS);
		chatMap.put("NMC_CONTENT_ENC", msg.CONTENTS.trim());
		chatMap.put("NUR_UUID", msg.UID);
		chatMap.put("MAF_FILEURL", "");
		chatMap.put("MAF_FILETHUMBURL", "");
		chatMap.put("INVITE_RUIDS", msg.INVITE_RUIDS);
		
		chatMap.put("NMS_TITLE", msg.NMS_TITLE);
		chatMap.put("TITLE_TYPE", msg.TITLE_TYPE);		
		chatMap.put("NMC_EXTENSION", msg.NMC_EXTENSION);
		chatMap.put("NMC_EXTENSION_ENC", msg.NMC_EXTENSION_ENC);
		return new JSONObject(chatMap).toString();
	}
	
	// mobile message 읽음처리
	public static String makeReadMessagePacket(Chat msg) {
		HashMap<String, String> chatMap = new HashMap<String, String>();
		// Uses TYPE "chatextra" rather than "chat", and IS_OFFSET takes CHAT_OFFSET, which the
		// JSON constructor fills from NMC_NO.
		chatMap.put("TYPE", "chatextra");	// comm type
		chatMap.put("NMC_CTYPE", msg.NMC_CTYPE);
		chatMap.put("NMS_TYPE", msg.NMS_TYPE);
		chatMap.put("NUR_UUID", msg.UID);
		chatMap.put("RUIDS", msg.RUIDS);
		chatMap.put("NMC_SCODE", msg.SCODE);	// now connect chat room code
		chatMap.put("IS_OFFSET", msg.CHAT_OFFSET);
		return new JSONObject(chatMap).toString();
	}
	
	// original drawchat send msg
	public static String makeDrawChatPakcet(Chat chat) {
		HashMap<String, String> chatMap = new HashMap<String, String>();
		chatMap.put("TYPE", "chatextra");	// comm type
		
		// NMC_CTYPE is fixed to "B", ignoring chat.NMC_CTYPE.
		chatMap.put("NMC_CTYPE", "B");
		chatMap.put("NMS_TYPE", chat.NMS_TYPE);
		
		chatMap.put("NUR_UUID", chat.UID);
		if(chat.NMS_TYPE.equals("C")) {
			// receivers are the comma-joined UUIDs of the draw users
			String uuid = "";
			// For users with UUIDs a and b the loop yields "a,b", with no trailing comma; an empty
			// list yields "".
			for(int i=0; i<chat.DRAW_USER_LIST.size(); i++) {
				uuid += chat.DRAW_USER_LIST.get(i).NUR_UUID;
				if(i != chat.DRAW_USER_LIST.size()-1) {
					uuid += ",";
				}
			}
			
			chatMap.put("RUIDS", uuid);
		} else {
			chatMap.put("RUIDS", chat.RUIDS);
		}
		
		chatMap.put("NMC_SCODE", chat.SCODE);	// now connect chat room code
		chatMap.put("NMC_CODE", chat.CODE);
		// This sends the NMC_NO field, not CHAT_OFFSET, although both hold the same key's value
		// after JSON parsing.
		chatMap.put("NMC_NO", chat.NMC_NO);
		return new JSONObject(chatMap).toString();
	}
	
	/**
	 * Resolves a nickname from NUR_NIC and, when present, NUR_NIC_ENG. Any exception is swallowed
	 * and "" is returned, for example when NUR_NIC is missing, even if NUR_NIC_ENG is present.
	 */
	public static String getNicFromObject(JSONObject myJson) {
		String nic = ""; 
		try {
			if(myJson.has("NUR_NIC_ENG")) {
				nic = NSBStringUtil.getUserNameLanguage(myJson.getString("NUR_NIC"), myJson.getString("NUR_NIC_ENG"));
			} else {
				nic = myJson.getString("NUR_NIC");
			}
		} catch (Exception e) { }			
		
		return nic;
	}
	

	//CELL Type
	public int CELL_TYPE = 0;
	public static final int CELL_TYPE_MINE_NORMAL = 0;
	public static final int CELL_TYPE_YOUR_NORMAL = 1;
	public static final int CELL_TYPE_MINE_FILE = 2;
	public static final int CELL_TYPE_YOUR_FILE = 3;
}
