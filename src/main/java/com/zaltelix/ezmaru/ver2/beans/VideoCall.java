/*
 * Holds a video-call signalling message made of a type string, a Head (version and enctype) and a
 * Body of ten string fields, and converts it to and from org.json objects. The no-argument
 * constructors fill defaults: type "rtc", version "1.0.0", enctype "aes256sha256" and an empty
 * string for every body field. The JSONObject constructors copy only the keys that are present.
 * toJsonString rebuilds the nested {type, head, body} shape from the getters. Head and Body are
 * inner, non-static classes, so creating one needs an enclosing VideoCall instance.
 */
package com.zaltelix.ezmaru.ver2.beans;

import org.json.JSONObject;

public class VideoCall {
    private String type;
    private Head head;
    private Body body;

    public VideoCall() {
        this.type = "rtc";
        this.head = new Head();
        this.body = new Body();
    }

    /**
     * Each of type, head and body is set only when its key exists, so a message without "head"
     * leaves head null. An exception at one key is printed and stops reading, so fields set before
     * it stay and later ones stay null.
     */
    public VideoCall(JSONObject obj) {
        try {
            if (obj.has("type"))
            {
                this.type = obj.getString("type");
            }
            if (obj.has("head"))
            {
                this.head = new Head(obj.getJSONObject("head"));
            }
            if (obj.has("body"))
            {
                this.body = new Body(obj.getJSONObject("body"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public Head getHead()
    {
        return head;
    }

    public void setHead(Head head)
    {
        this.head = head;
    }

    public Body getBody()
    {
        return body;
    }

    public void setBody(Body body)
    {
        this.body = body;
    }

    /**
     * Returns a JSONObject, not text. If head or body is null, for example after parsing JSON that
     * lacked that key, the first getter call throws a NullPointerException, which is printed, and
     * the method returns null. Every body key is written under its Java field name, so the output
     * has the same keys that Body(JSONObject) reads back.
     */
    public JSONObject toJsonString() {
        try {
            JSONObject json = new JSONObject();
            JSONObject headObj = new JSONObject();
            headObj.put("version", this.head.getVersion());
            headObj.put("enctype", this.head.getEnctype());

            JSONObject bodyObj = new JSONObject();
            bodyObj.put("sid", this.body.getSid());
            bodyObj.put("caller", this.body.getCaller());
            bodyObj.put("callee", this.body.getCallee());
            bodyObj.put("callerNic", this.body.getCallerNic());
            bodyObj.put("action", this.body.getAction());

            bodyObj.put("fromUuid", this.body.getFromUuid());
            bodyObj.put("toUuid", this.body.getToUuid());
            bodyObj.put("fromDeviceId", this.body.getFromDeviceId());
            bodyObj.put("fromDeviceName", this.body.getFromDeviceName());
            bodyObj.put("suid", this.body.getSuid());

            json.put("type", this.type);
            json.put("body", bodyObj);
            json.put("head", headObj);
            return json;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inner class, so construction needs a VideoCall instance, for example outer.new Head().
     */
    public class Head {
        private String version;
        private String enctype;

        public Head() {
            this.version = "1.0.0";
            this.enctype = "aes256sha256";
        }

        /**
         * Unlike the no-argument constructor, an absent key leaves its field null rather than at
         * the default version or enctype.
         */
        public Head(JSONObject head) {
            try {
                if (head.has("version"))
                {
                    this.version = head.getString("version");
                }
                if (head.has("enctype"))
                {
                    this.enctype = head.getString("enctype");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getVersion() {
            return this.version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getEnctype() {
            return this.enctype;
        }

        public void setEnctype(String enctype) {
            this.enctype = enctype;
        }
    }

    /**
     * Ten string fields that are serialized one to one by toJsonString under the same key names.
     */
    public class Body {
        private String sid;
        private String caller;
        private String callee;
        private String callerNic;
        private String action;

        private String fromUuid;
        private String toUuid;
        private String fromDeviceId;
        private String fromDeviceName;
        private String suid;

        /**
         * Empty strings rather than nulls, so a freshly built message serializes every body key
         * with a value.
         */
        public Body() {
            this.sid = "";
            this.caller = "";
            this.callee = "";
            this.callerNic = "";
            this.action = "";

            this.fromUuid = "";
            this.toUuid = "";
            this.fromDeviceId = "";
            this.fromDeviceName = "";
            this.suid = "";
        }

        /**
         * Each key is read independently when present, and absent keys stay null. A failure at one
         * key ends the loop, so the keys after it are not read even if they are present.
         */
        public Body(JSONObject body) {
            try {
                if (body.has("sid")) {
                    this.sid = body.getString("sid");
                }
                if (body.has("caller")) {
                    this.caller = body.getString("caller");
                }
                if (body.has("callee")) {
                    this.callee = body.getString("callee");
                }
                if (body.has("callerNic")) {
                    this.callerNic = body.getString("callerNic");
                }
                if (body.has("action")) {
                    this.action = body.getString("action");
                }

                if (body.has("fromUuid")) {
                    this.fromUuid = body.getString("fromUuid");
                }
                if (body.has("toUuid")) {
                    this.toUuid = body.getString("toUuid");
                }
                if (body.has("fromDeviceId")) {
                    this.fromDeviceId = body.getString("fromDeviceId");
                }
                if (body.has("fromDeviceName")) {
                    this.fromDeviceName = body.getString("fromDeviceName");
                }
                if (body.has("suid")) {
                    this.suid = body.getString("suid");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getSid() {
            return this.sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getCaller() {
            return this.caller;
        }

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public String getCallee() {
            return this.callee;
        }

        public void setCallee(String callee) {
            this.callee = callee;
        }

        public String getCallerNic() {
            return this.callerNic;
        }

        public void setCallerNic(String callerNic) {
            this.callerNic = callerNic;
        }

        public String getAction() {
            return this.action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getFromUuid() {
            return this.fromUuid;
        }

        public void setFromUuid(String fromUuid) {
            this.fromUuid = fromUuid;
        }

        public String getToUuid() {
            return this.toUuid;
        }

        public void setToUuid(String toUuid) {
            this.toUuid = toUuid;
        }

        public String getFromDeviceId() {
            return this.fromDeviceId;
        }

        public void setFromDeviceId(String fromDeviceId) {
            this.fromDeviceId = fromDeviceId;
        }

        public String getFromDeviceName() {
            return this.fromDeviceName;
        }

        public void setFromDeviceName(String fromDeviceName) {
            this.fromDeviceName = fromDeviceName;
        }

        public String getSuid() {
            return this.suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }
    }
}
