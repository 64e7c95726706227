/*
 * Decodes one MQTT message payload into flat string fields plus one nested Memo, Reply or Note.
 * The JSON constructor first applies the no-arg defaults, copies each key that is present, then
 * uses ccode and action to choose which nested type to parse from the detailInfo string. That
 * category test works only because ccode is assigned earlier in the same constructor.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.Serializable;

import org.json.JSONObject;

public class MqttData implements Serializable{

    private static final long serialVersionUID = -989288480726496644L;

    /////////////////////////////////////////////////////////////////////////////////////
    //OBJECT 공통 필드
    public String objId;
    public String ccode;
    public String ruid;
    public String lcode;
    public String suid;
    public String snic;
    public String spic;
    public String rnic;
    public String regdate;

    public String rName;
    public String action;
    public String contents;

    /////////////////////////////////////////////////////////////////////////////////////
    //MESSAGE 필드
    public String contentsEnc;
    public String messagetype;

    /////////////////////////////////////////////////////////////////////////////////////
    //READ MESSAGE 필드
    public String type;
    public String receiverUserId;
    public String clientType;
    public String deviceId;
    public String deviceName;

    public String detailInfo;
    public Memo memo;
    public Reply reply;
    public Note note;
    public String clientIp;
    public int count;

    public MqttData(){
        this.objId = "";
        this.ccode = "";
        this.ruid = "";
        this.lcode = "";
        this.suid = "";
        this.snic = "";
        this.spic = "";
        this.rnic = "";
        this.regdate = "";

        this.detailInfo = "";
        this.rName = "";
        this.action = "";
        this.contents = "";

        this.contentsEnc = "";
        this.messagetype = "";

        this.type = "";
        this.receiverUserId = "";
        this.clientType = "";
        this.deviceId = "";
        this.deviceName = "";

        // The nested objects start as empty instances, so memo, reply and note are not null even
        // when the payload carries no detailInfo or belongs to another category.
        this.memo = new Memo();
        this.reply = new Reply();
        this.note = new Note();
        this.clientIp = "";
        this.count = 0;
    }
    
    public MqttData(JSONObject item){
        this();
        try{

            if(item.has("action"))this.action = item.getString("action");
            // objId and ccode each accept two key spellings, and the second check wins, so objId
            // overrides objectId and ccode overrides categoryCode.
            if(item.has("objectId"))this.objId = item.getString("objectId");
            if(item.has("objId"))this.objId = item.getString("objId");
            if(item.has("categoryCode"))this.ccode = item.getString("categoryCode");
            if(item.has("ccode"))this.ccode = item.getString("ccode");

            if(item.has("ruid"))this.ruid = item.getString("ruid");
            if(item.has("lcode"))this.lcode = item.getString("lcode");
            if(item.has("suid"))this.suid = item.getString("suid");
            if(item.has("snic"))this.snic = item.getString("snic");
            if(item.has("spic"))this.spic = item.getString("spic");
            if(item.has("rnic"))this.rnic = item.getString("rnic");

            if(item.has("regdate"))this.regdate = item.getString("regdate");

            if(item.has("rName"))this.rName = item.getString("rName");
            if(item.has("contents"))this.contents = item.getString("contents");

            if(item.has("contentsEnc"))this.contentsEnc = item.getString("contentsEnc");
            if(item.has("messagetype"))this.messagetype = item.getString("messagetype");

            if(item.has("type"))this.type = item.getString("type");
            // Upper-case TYPE is checked after type and overrides it when both keys are present.
            if(item.has("TYPE"))this.type = item.getString("TYPE");
            if(item.has("receiverUserId"))this.receiverUserId = item.getString("receiverUserId");
            if(item.has("clientType"))this.clientType = item.getString("clientType");
            if(item.has("deviceId"))this.deviceId = item.getString("deviceId");
            if(item.has("deviceName"))this.deviceName = item.getString("deviceName");

            // detailInfo is itself JSON text: with ccode EZ04 it becomes a Reply when action is
            // "R" and a Memo otherwise, with EZ10 it becomes a Note, and for any other category it
            // is kept only as the raw string.
            if(item.has("detailInfo")){
                this.detailInfo = item.getString("detailInfo");

                if(this.ccode.equals("EZ04")){
                    // action is read from item again rather than from this.action, so an EZ04
                    // payload without an action key throws here and the catch skips clientIp and
                    // count.
                    if(item.getString("action").equals("R")){
                        this.reply = new Reply(new JSONObject(this.detailInfo));
                    }else{
                        this.memo = new Memo(new JSONObject(this.detailInfo));
                    }
                }else if(this.ccode.equals("EZ10")){
                    this.note = new Note(new JSONObject(this.detailInfo));
                }
            }
            if(item.has("clientIp"))this.clientIp = item.getString("clientIp");
            // count is read with getInt, which accepts a JSON number or a numeric string; if the
            // key is absent or cannot be read, the field stays 0.
            if(item.has("count"))this.count = item.getInt("count");

        }
        catch(Exception e){
            // Exceptions are logged and swallowed; fields assigned before the failure keep their
            // values and later ones keep their defaults.
            NSBLog.Exception(e);
        }
    }
}
