/*
 * Holds a user's profile fields parsed from a JSON object. Each string field defaults to empty and
 * is overwritten only when its key is present.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.Serializable;

import org.json.JSONObject;

public class SocketProfileData implements Serializable {
    private static final long serialVersionUID = -989288480726496644L;
    public String PICTURE = "";
    public String REGDATE = "";
    public String STATUS = "";
    public String GRADE = "";
    public String NIC = "";
    public String UID = "";

    public SocketProfileData() {
    }

    /**
     * Reads the six keys in order with getString. A null item or an unreadable value is logged
     * through NSBLog.Exception and ends the parse, leaving the remaining fields empty.
     */
    public SocketProfileData(JSONObject item) {
        this();
        try {
            if (item.has("PICTURE")) {
                this.PICTURE = item.getString("PICTURE");
            }
            if (item.has("REGDATE")) {
                this.REGDATE = item.getString("REGDATE");
            }
            if (item.has("STATUS")) {
                this.STATUS = item.getString("STATUS");
            }
            if (item.has("GRADE")) {
                this.GRADE = item.getString("GRADE");
            }
            if (item.has("NIC")) {
                this.NIC = item.getString("NIC");
            }
            if (item.has("UID")) {
                this.UID = item.getString("UID");
            }

        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

}
