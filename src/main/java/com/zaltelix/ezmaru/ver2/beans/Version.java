/*
 * Holds an app version record with NVN_VERSION defaulting to "1.0.0" and NVN_REGDATE to empty. The
 * JSON constructor overwrites either field when its key is present and logs any failure through
 * NSBLog.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

public class Version {

    public String NVN_REGDATE = "";
    public String NVN_VERSION = "1.0.0";

    public Version()
    {

    }

    public Version(JSONObject object)
    {
        this();
        try
        {
            if(object.has("NVN_REGDATE"))
            {
                this.NVN_REGDATE = object.getString("NVN_REGDATE");
            }
            if(object.has("NVN_VERSION"))
            {
                this.NVN_VERSION = object.getString("NVN_VERSION");
            }
        }catch (Exception e)
        {
            NSBLog.Exception(e);
        }
    }
}
