/*
 * Holds one memo with its receivers, attached images and replies, built either empty with defaults
 * or from a server JSONObject. The no-arg constructor sets paging defaults and non-null values,
 * including empty lists, and the JSON constructor calls it first, then overwrites only the fields
 * whose keys are present. Nested arrays are turned into UserInfo, File and Reply objects by their
 * own JSONObject constructors. Because the class implements Serializable, every object held in its
 * lists must also be serializable for Java serialization to succeed.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Memo implements Serializable{

    private static final long serialVersionUID = -989288480726496644L;

    /////////////////////////////////////////////////////////////////////////////////////
    //REST UP 필드
    public int PAGENO;
    public int PAGESIZE;
    public String SEARCHVALUE;
    public String SEARCHTYPE;

    /////////////////////////////////////////////////////////////////////////////////////
    //메모공용
    public String CODE;
    public String CONTENTS;
    public String OPENYN;
    public String RUIDS;
    public String FILECNT;
    public String BOOKMARK_LEVEL;
    public String REPLY_COUNT;
    public String SHARE_COUNT;
    public String REPLY_YN;

    public String UID;
    public String NIC;
    public String REGDATE;
    public String USER_PIC;

    public String TYPE;
    public ArrayList<UserInfo> RECEIVE_USER;
    public ArrayList<File> ATTACH_IMAGE;
    public ArrayList<Reply> REPLY;
    public String REPLY_WRITE_YN;

    public String NOTI_FLAG;
    public String NOTI_NIC;
    public String NOTI_REGDATE;

    public String READ_YN;
    public String CREATE_DATE;


    public Memo(){

        // Paging starts at page 1 with 10 rows, and searches default to the contents type with an
        // empty value.
        this.PAGENO = 1;
        this.PAGESIZE = 10;
        this.SEARCHVALUE = "";
        this.SEARCHTYPE = "contents";

        this.CODE = "";
        this.CONTENTS = "";
        // Counts are numeric text starting at "0", and flags default to "N" for OPENYN and
        // NOTI_FLAG and to "Y" for REPLY_YN and REPLY_WRITE_YN.
        this.OPENYN = "N";
        this.RUIDS = "";
        this.FILECNT = "0";
        this.BOOKMARK_LEVEL = "0";
        this.REPLY_COUNT = "0";
        this.SHARE_COUNT = "0";
        this.REPLY_YN = "Y";

        this.UID = "";
        this.NIC = "";
        this.REGDATE = "";
        this.USER_PIC = "";

        this.TYPE = "";
        // The three lists start empty rather than null, so callers can iterate or add without a
        // null check; the JSON constructor appends to these same lists.
        this.RECEIVE_USER = new ArrayList<UserInfo>();
        this.ATTACH_IMAGE = new ArrayList<File>();
        this.REPLY = new ArrayList<Reply>();
        this.REPLY_WRITE_YN = "Y";

        this.NOTI_FLAG = "N";
        this.NOTI_NIC = "";
        this.NOTI_REGDATE = "";

        this.READ_YN = "";
        this.CREATE_DATE = "";
    }

    public Memo(JSONObject item){
        this();
        try{

            // Some fields can come under two keys, and the later check wins, so when both NEL_CODE
            // and LCODE are present CODE ends up holding the LCODE value.
            if(item.has("NEL_CODE"))this.CODE = item.getString("NEL_CODE");
            if(item.has("LCODE"))this.CODE = item.getString("LCODE");

            if(item.has("NMO_CONTENTS"))this.CONTENTS = item.getString("NMO_CONTENTS");
            if(item.has("CONTENTS"))this.CONTENTS = item.getString("CONTENTS");

            if(item.has("OPENYN"))this.OPENYN = item.getString("OPENYN");
            if(item.has("NRL_RUID"))this.RUIDS = item.getString("NRL_RUID");
            if(item.has("NEL_FILECNT"))this.FILECNT = item.getString("NEL_FILECNT");
            if(item.has("BOOKMARK_LEVEL"))this.BOOKMARK_LEVEL = item.getString("BOOKMARK_LEVEL");
            if(item.has("REPLY_COUNT"))this.REPLY_COUNT = item.getString("REPLY_COUNT");
            if(item.has("SHARE_COUNT"))this.SHARE_COUNT = item.getString("SHARE_COUNT");
            if(item.has("REPLY_YN"))this.REPLY_YN = item.getString("REPLY_YN");

            if(item.has("NEL_SUID"))this.UID = item.getString("NEL_SUID");
            if(item.has("UID"))this.UID = item.getString("UID");

            // Here NUR_NIC is checked second, so it overrides NIC when both keys exist.
            if(item.has("NIC"))this.NIC = item.getString("NIC");
            if(item.has("NUR_NIC"))this.NIC = item.getString("NUR_NIC");

            if(item.has("USER_PICTURE"))this.USER_PIC = item.getString("USER_PICTURE");
            if(item.has("REGDATE"))this.REGDATE = item.getString("REGDATE");

            if(item.has("REPLY_WRITE_YN"))this.REPLY_WRITE_YN = item.getString("REPLY_WRITE_YN");

            // Each element of RECEIVE_USER must be a JSON object; a non-object element throws and
            // ends parsing, leaving any users already added in the list.
            if(item.has("RECEIVE_USER")){
                JSONArray item_array = item.getJSONArray("RECEIVE_USER");
                int count = item_array.length();
                for (int i = 0; i < count; i++) {
                    this.RECEIVE_USER.add(new UserInfo(item_array.getJSONObject(i)));
                }
            }

            if(item.has("ATTACH_IMAGE")){
                JSONArray item_array = item.getJSONArray("ATTACH_IMAGE");
                int count = item_array.length();
                for (int i = 0; i < count; i++) {
                    this.ATTACH_IMAGE.add(new File(item_array.getJSONObject(i)));
                }
            }

            if(item.has("REPLY")){
                JSONArray item_array = item.getJSONArray("REPLY");
                int count = item_array.length();
                for (int i = 0; i < count; i++) {
                    this.REPLY.add(new Reply(item_array.getJSONObject(i)));
                }
            }

            // Notification fields are read after the nested arrays, so a failure inside an array
            // leaves them at their defaults.
            if(item.has("NOTI_FLAG"))this.NOTI_FLAG = item.getString("NOTI_FLAG");
            if(item.has("NOTI_NIC"))this.NOTI_NIC = item.getString("NOTI_NIC");
            if(item.has("NOTI_REGDATE"))this.NOTI_REGDATE = item.getString("NOTI_REGDATE");

            if(item.has("READ_YN"))this.READ_YN = item.getString("READ_YN");
            if(item.has("CREATE_DATE"))this.CREATE_DATE = item.getString("CREATE_DATE");

        }
        catch(Exception e){
            // Any exception is logged and swallowed, so a malformed item still yields a Memo,
            // holding defaults for every field after the failing step.
            NSBLog.Exception(e);
        }
    }
}
