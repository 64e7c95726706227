/*
 * Builds a group tree node from a JSONObject, renaming ncgCode, ncgName and ncgLevel to id, text
 * and level; every field starts as an empty string, so missing keys never leave nulls.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

public class Group {

    public String userCount;
    public String id;			//ncgCode
    public String parent;
    public String children;
    public String text;			//ncgName
    public String level;			//ncgLevel

    public Group() {

        this.userCount = "";
        this.id = "";
        this.parent = "";
        this.children = "";
        this.text = "";
        this.level = "";
    }

    public Group(JSONObject item) {

        this();

        // If a read throws, the exception is only logged: fields read before it keep their values
        // and the rest stay empty.
        try {

            if (item.has("userCount")) this.userCount = item.getString("userCount");
            if (item.has("ncgCode")) this.id = item.getString("ncgCode");
            if (item.has("parent")) this.parent = item.getString("parent");
            if (item.has("children")) this.children = item.getString("children");
            if (item.has("ncgName")) this.text = item.getString("ncgName");
            if (item.has("ncgLevel")) this.level = item.getString("ncgLevel");

        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }
}
