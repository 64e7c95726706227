/*
 * Holds one calendar cell's schedule data, filled from a JSON object whose keys match the field
 * names exactly. Every field starts at a default (0, false or the empty string). The JSON
 * constructor overwrites only the fields whose key is present, so a partial object yields a partly
 * filled bean. Instances are Serializable, so every field is part of the serialized form.
 */
package com.zaltelix.ezmaru.ver2.beans;

import java.io.Serializable;

import org.json.JSONObject;

public class Schedule implements Serializable {
    private static final long serialVersionUID = -989288480726496644L;
    public int DAY = 0;
    public boolean WEEKEND = false;
    public boolean THISMONTH = false;
    public String STRDAYOFWEEK = "";
    public String DATE = "";
    /**
     * Unlike the Y/N-style string fields below, DATA_YN is a real boolean and is read with
     * getBoolean, so the JSON value must be a boolean or the text true/false.
     */
    public boolean DATA_YN = false;
    public String UID = "";
    public String NTS_START_YEAR = "";
    public String NTS_START_MONTH = "";
    public String NTS_START_DAY = "";
    public String NTS_END_YEAR = "";
    public String NTS_END_MONTH = "";
    public String NTS_END_DAY = "";
    public String NTS_CURRENT_YEAR = "";
    public String NTS_CURRENT_MONTH = "";
    public String NTS_CURRENT_DAY = "";
    public String VIEW_TYPE = "";
    public String NTS_CODE = "";
    public String NTS_UUID = "";
    public String NTS_LABEL = "";
    public String NTS_ALLDAY = "";
    public String NTS_TITLE = "";
    public String NTS_OPENYN = "";
    public String START_TIME = "";
    public String END_TIME = "";
    public String TODAY = "";
    public String COUNT = "";

    public Schedule() {

    }

    /**
     * Copies each key present in jObj into the field of the same name, in declaration order. DAY
     * is read with getInt; WEEKEND, THISMONTH and DATA_YN are read with getBoolean; all the rest
     * use getString. A null jObj or a value of the wrong type throws inside the try, which ends
     * the parse: fields already set keep their values and later ones keep their defaults. Example:
     * {"DAY":5,"WEEKEND":"yes"} sets DAY to 5, then getBoolean fails on "yes", leaving THISMONTH
     * through COUNT at their defaults.
     */
    public Schedule(JSONObject jObj) {
        this();
        try {
            if (jObj.has("DAY")) {
                this.DAY = jObj.getInt("DAY");
            }
            if (jObj.has("WEEKEND")) {
                this.WEEKEND = jObj.getBoolean("WEEKEND");
            }
            if (jObj.has("THISMONTH")) {
                this.THISMONTH = jObj.getBoolean("THISMONTH");
            }
            if (jObj.has("STRDAYOFWEEK")) {
                this.STRDAYOFWEEK = jObj.getString("STRDAYOFWEEK");
            }
            if (jObj.has("DATE")) {
                this.DATE = jObj.getString("DATE");
            }
            if (jObj.has("DATA_YN")) {
                this.DATA_YN = jObj.getBoolean("DATA_YN");
            }
            if (jObj.has("UID")) {
                this.UID = jObj.getString("UID");
            }
            if (jObj.has("NTS_START_YEAR")) {
                this.NTS_START_YEAR = jObj.getString("NTS_START_YEAR");
            }
            if (jObj.has("NTS_START_MONTH")) {
                this.NTS_START_MONTH = jObj.getString("NTS_START_MONTH");
            }
            if (jObj.has("NTS_START_DAY")) {
                this.NTS_START_DAY = jObj.getString("NTS_START_DAY");
            }
            if (jObj.has("NTS_END_YEAR")) {
                this.NTS_END_YEAR = jObj.getString("NTS_END_YEAR");
            }
            if (jObj.has("NTS_END_MONTH")) {
                this.NTS_END_MONTH = jObj.getString("NTS_END_MONTH");
            }
            if (jObj.has("NTS_END_DAY")) {
                this.NTS_END_DAY = jObj.getString("NTS_END_DAY");
            }
            if (jObj.has("NTS_CURRENT_YEAR")) {
                this.NTS_CURRENT_YEAR = jObj.getString("NTS_CURRENT_YEAR");
            }
            if (jObj.has("NTS_CURRENT_MONTH")) {
                this.NTS_CURRENT_MONTH = jObj.getString("NTS_CURRENT_MONTH");
            }
            if (jObj.has("NTS_CURRENT_DAY")) {
                this.NTS_CURRENT_DAY = jObj.getString("NTS_CURRENT_DAY");
            }
            if (jObj.has("VIEW_TYPE")) {
                this.VIEW_TYPE = jObj.getString("VIEW_TYPE");
            }
            if (jObj.has("NTS_CODE")) {
                this.NTS_CODE = jObj.getString("NTS_CODE");
            }
            if (jObj.has("NTS_UUID")) {
                this.NTS_UUID = jObj.getString("NTS_UUID");
            }
            if (jObj.has("NTS_LABEL")) {
                this.NTS_LABEL = jObj.getString("NTS_LABEL");
            }
            if (jObj.has("NTS_ALLDAY")) {
                this.NTS_ALLDAY = jObj.getString("NTS_ALLDAY");
            }
            if (jObj.has("NTS_TITLE")) {
                this.NTS_TITLE = jObj.getString("NTS_TITLE");
            }
            if (jObj.has("NTS_OPENYN")) {
                this.NTS_OPENYN = jObj.getString("NTS_OPENYN");
            }
            if (jObj.has("START_TIME")) {
                this.START_TIME = jObj.getString("START_TIME");
            }
            if (jObj.has("END_TIME")) {
                this.END_TIME = jObj.getString("END_TIME");
            }
            if (jObj.has("TODAY")) {
                this.TODAY = jObj.getString("TODAY");
            }
            if (jObj.has("COUNT")) {
                this.COUNT = jObj.getString("COUNT");
            }
        } catch (Exception e) {
            // The exception is only printed, not rethrown, so callers get an instance even after a
            // failed read and cannot tell a partial parse from a full one.
            e.printStackTrace();
        }
    }
}
