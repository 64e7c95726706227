/*
 * Carries one user's profile, group and list-display data, built empty, as a bare row of a given
 * CELL_TYPE, or from a JSON object. The JSON constructor copies each present key into a field,
 * mostly one of the same name. It encrypts non-empty phone and e-mail values with an
 * AES256WithSHA256KeyUtil before storing them. Fields used by list screens and paging (CELL_TYPE,
 * isSelected, PAGESIZE, PAGENO, SearchType, SearchValue) are never touched by the JSON
 * constructor. Instances are Serializable and no field is transient, so all instance fields are
 * part of the serialized form.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo implements Serializable {
    /**
     * Row kinds stored in CELL_TYPE; the values skip 4, so they cannot be treated as a contiguous
     * range.
     */
    public static final int CELL_TYPE_HEADER = 0;
    public static final int CELL_TYPE_NORMAL = 1;
    public static final int CELL_TYPE_HAS_CKB = 2;
    public static final int CELL_TYPE_SEARCH = 3;
    public static final int CELL_TYPE_RECEIVE = 5;
    public static final int CELL_TYPE_RECEIVE_HAS_TIMECHECK = 6;
    public static final int CELL_TYPE_SEARCH_HAS_CKB = 7;
    public static final int CELL_TYPE_MYGROUP = 8;
    public static final int CELL_TYPE_ORG = 9;

    private static final long serialVersionUID = -989288480726496644L;
    /**
     * Paging defaults are 15 rows per page, starting at page 1; no constructor changes them.
     */
    public int PAGESIZE = 15;
    public int PAGENO = 1;
    public int CELL_TYPE = CELL_TYPE_NORMAL;

    /**
     * Search defaults to the "nic" type with an empty value; neither is read from JSON.
     */
    public String SearchType  = "nic";
    public String SearchValue  = "";

    /**
     * Selection flag for list rows; it starts false and no constructor sets it.
     */
    public boolean isSelected;

    public String NUR_UUID = "";
    public String NUR_USERID = "";
    public String NUR_NAME = "";
    public String NUR_NIC = "";
    public String NUR_PWD = "";
    public String NUR_PIC = "";
    public String NUR_THUMB_PIC = "";
    public String NUR_DEVICE_TYPE = "";
    public String NUR_DEVICE_ID = "";
    public String NUR_DEVICE_NAME = "";
    /**
     * Filled from NRL_VIEWDATE, or from NRU_READ_DATE when that key is present, because that key
     * is read later and wins.
     */
    public String NRL_VIEWDATE = "";
    public String NUR_STATUS = "";

    public String NUR_CODE = "";
    /**
     * When the JSON value was non-empty, this holds util.encrypt's output rather than the plain
     * number; NUR_EMAIL below follows the same rule.
     */
    public String NUR_PHONE = "";
    public String NUR_INTRO = "";
    public String NUR_EMAIL = "";
    public String NUR_GRADE = "";
    public String NUR_BIRTHDAY = "";
    public String NUR_ADDRESS = "";
    public String NUR_GCODE = "";
    public String NUR_REGDATE = "";
    /**
     * These visibility flags default to "N" and keep that value whenever the JSON lacks the
     * matching key.
     */
    public String NUR_ADDRESS_OPENYN = "N";
    public String NUR_BIRTHDAY_OPENYN = "N";
    public String NUR_EMAIL_OPENYN = "N";
    public String NUR_GRADE_OPENYN = "N";
    public String NUR_PHONE_OPENYN = "N";

    public String FAVORITE_YN = "N";

    public String NGP_CODE = "";
    public String NGP_NAME = "";

    public String HEADER_YN = "N";
    public String TITLE = "";

    public String GROUP_FLAG = "";

    public boolean isSelcted = false;
    public String SHAREYN = "";

    public String NUR_NEW_PWD = "";
    public String NGP_USE_ENDDATE = "";
    public String NRU_TYPE = "";


    public String CGG_NAME = "";
    public String NUP_NAME = "";
    public String NUG_NAME = "";

    public String VALUE = "";
    public String TYPE = "";
    public String OPENYN = "";

    public String GROUP_FULL_NAME = "";
    /**
     * The JSON constructor never sets this field; the English group name only feeds into
     * GROUP_FULL_NAME.
     */
    public String GROUP_FULL_NAME_ENG = "";

    public String EXT_OFFICEPHONE = "";

    public String MYG_CODE = "";
    public String MYG_NAME = "";
    public String MYG_ORDER = "";
    public String MYG_REGDATE = "";


    public String USER_COUNT = "";

    public String INSA_YN = "";
    public String NUR_CHANGE_PIC_TYPE = "";



    /**
     * Starts false; nothing in this class sets it.
     */
    public boolean chatRoomUser = false;
    public String BATCH_TYPE = "N";
    public String FRIEND_YN = "N";
    public String HASHTAG_LIST = "";
    public String NUR_JOB = "";
    public String NMB_BPHONE = "";
    public String EXT_JOB = "";
    public String NUR_CHANGE_PW_TYPE = "N";

    public String NUR_WITH_GROUP = "";
    public String CHECK_NO = "";

    public UserInfo() {

    }

    /** A list row of the given CELL_TYPE that carries no user (e.g. UserListAdapter.VIEW_TYPE_NOUSER). */
    public UserInfo(int cellType) {
        this();
        this.CELL_TYPE = cellType;
    }

    /**
     * Builds a user from a JSON object in which each present key overwrites its field. Keys are
     * read in source order, so where two keys feed one field, the later one wins. Any exception is
     * logged through NSBLog.Exception and stops the parse: a null object, a value getString cannot
     * read, or a failure creating the cipher or encrypting. Fields set before the failure keep
     * their values, and the rest keep their defaults.
     */
    public UserInfo(JSONObject object) {
        this();
        try {
            // Created before any key is read, so if construction throws, nothing is parsed and
            // every field keeps its default.
            AES256WithSHA256KeyUtil util = new AES256WithSHA256KeyUtil("AES256_KEY_PLACEHOLDER");

            if (object.has("NUR_UUID")) {
                this.NUR_UUID = object.getString("NUR_UUID");
            }

            // NMU_UID is checked after NUR_UUID, so when both keys are present, NUR_UUID ends up
            // holding the NMU_UID value.
            if (object.has("NMU_UID")) {
                this.NUR_UUID = object.getString("NMU_UID");
            }

            if (object.has("NUR_USERID")) {
                this.NUR_USERID = object.getString("NUR_USERID");
            }
            if (object.has("NUR_NAME")) {
                this.NUR_NAME = object.getString("NUR_NAME");
            }
            // NUR_NIC_ENG is consulted only when NUR_NIC exists; both strings go to
            // NSBStringUtil.getUserNameLanguage, and its return value becomes NUR_NIC. An object
            // with only NUR_NIC_ENG leaves NUR_NIC empty.
            if (object.has("NUR_NIC")) {

                if (object.has("NUR_NIC_ENG")) {
                    NUR_NIC = NSBStringUtil.getUserNameLanguage(object.getString("NUR_NIC"), object.getString("NUR_NIC_ENG"));
                } else {
                    NUR_NIC = object.getString("NUR_NIC");
                }

            }
            if (object.has("NUR_PWD")) {
                this.NUR_PWD = object.getString("NUR_PWD");
            }
            if (object.has("NUR_PIC")) {
                this.NUR_PIC = object.getString("NUR_PIC");
            }
            if (object.has("NUR_THUMB_PIC")) {
                this.NUR_THUMB_PIC = object.getString("NUR_THUMB_PIC");
            }
            if (object.has("NUR_DEVICE_TYPE")) {
                this.NUR_DEVICE_TYPE = object.getString("NUR_DEVICE_TYPE");
            }
            if (object.has("NUR_DEVICE_ID")) {
                this.NUR_DEVICE_ID = object.getString("NUR_DEVICE_ID");
            }
            if (object.has("NUR_DEVICE_NAME")) {
                this.NUR_DEVICE_NAME = object.getString("NUR_DEVICE_NAME");
            }
            if (object.has("NRL_VIEWDATE")) {
                this.NRL_VIEWDATE = object.getString("NRL_VIEWDATE");
            }
            // Read after NRL_VIEWDATE, so NRU_READ_DATE overrides it when both exist.
            if (object.has("NRU_READ_DATE")) {
                this.NRL_VIEWDATE = object.getString("NRU_READ_DATE");
            }
            if (object.has("NUR_STATUS")) {
                this.NUR_STATUS = object.getString("NUR_STATUS");
            }

            if (object.has("NUR_CODE")) {
                this.NUR_CODE = object.getString("NUR_CODE");
            }

            if (object.has("NGP_CODE")) {
                this.NGP_CODE = object.getString("NGP_CODE");
            }

            if (object.has("NGP_NAME")) {
                this.NGP_NAME = object.getString("NGP_NAME");
            }

            // Non-empty phone and e-mail values are kept encrypted
            if (object.has("NUR_PHONE")) {
                // An empty value is stored as-is: "" stays "" instead of becoming the cipher of an
                // empty string. Any other value is replaced by util.encrypt's output, and the
                // plain number is not kept anywhere in the object.
                if (!object.getString("NUR_PHONE").equals("")) {
                    this.NUR_PHONE = util.encrypt(object.getString("NUR_PHONE"));

                } else {
                    this.NUR_PHONE = object.getString("NUR_PHONE");
                }
            }

            if (object.has("FAVORITE_YN")) {
                this.FAVORITE_YN = object.getString("FAVORITE_YN");
            }

            if (object.has("HEADER_YN")) {
                this.HEADER_YN = object.getString("HEADER_YN");
            }

            if (object.has("TITLE")) {
                this.TITLE = object.getString("TITLE");
            }
            if (object.has("NUR_INTRO")) {
                this.NUR_INTRO = object.getString("NUR_INTRO");
            }

            if (object.has("NUR_EMAIL")) {
                // Same rule as NUR_PHONE: a non-empty address is stored only in encrypted form,
                // and an empty one stays "".
                if (!object.getString("NUR_EMAIL").equals("")) {
                    this.NUR_EMAIL = util.encrypt(object.getString("NUR_EMAIL"));
                } else {
                    this.NUR_EMAIL = object.getString("NUR_EMAIL");
                }

            }
            if (object.has("NUR_GRADE")) {
                this.NUR_GRADE = object.getString("NUR_GRADE");
            }
            if (object.has("NUR_BIRTHDAY")) {
                this.NUR_BIRTHDAY = object.getString("NUR_BIRTHDAY");
            }
            if (object.has("NUR_ADDRESS")) {
                this.NUR_ADDRESS = object.getString("NUR_ADDRESS");
            }
            if (object.has("GROUP_FLAG")) {
                this.GROUP_FLAG = object.getString("GROUP_FLAG");
            }
            if (object.has("SHAREYN")) {
                this.SHAREYN = object.getString("SHAREYN");
            }

            if (object.has("NUR_GCODE")) {
                this.NUR_GCODE = object.getString("NUR_GCODE");
            }

            if (object.has("NGP_USE_ENDDATE")) {
                this.NGP_USE_ENDDATE = object.getString("NGP_USE_ENDDATE");
            }

            if (object.has("NRU_TYPE")) {
                this.NRU_TYPE = object.getString("NRU_TYPE");
            }

            if (object.has("NUR_ADDRESS_OPENYN")) {
                this.NUR_ADDRESS_OPENYN = object.getString("NUR_ADDRESS_OPENYN");
            }
            if (object.has("NUR_BIRTHDAY_OPENYN")) {
                this.NUR_BIRTHDAY_OPENYN = object.getString("NUR_BIRTHDAY_OPENYN");
            }
            if (object.has("NUR_EMAIL_OPENYN")) {
                this.NUR_EMAIL_OPENYN = object.getString("NUR_EMAIL_OPENYN");
            }
            if (object.has("NUR_GRADE_OPENYN")) {
                this.NUR_GRADE_OPENYN = object.getString("NUR_GRADE_OPENYN");
            }
            if (object.has("NUR_PHONE_OPENYN")) {
                this.NUR_PHONE_OPENYN = object.getString("NUR_PHONE_OPENYN");
            }

            if (object.has("CGG_NAME")) {
                this.CGG_NAME = object.getString("CGG_NAME");
            }
            if (object.has("NUP_NAME")) {
                this.NUP_NAME = object.getString("NUP_NAME");
            }

            if (object.has("NUG_NAME")) {
                this.NUG_NAME = object.getString("NUG_NAME");
            }
            if (object.has("VALUE")) {
                this.VALUE = object.getString("VALUE");
            }
            if (object.has("TYPE")) {
                this.TYPE = object.getString("TYPE");
            }
            if (object.has("OPENYN")) {
                this.OPENYN = object.getString("OPENYN");
            }

            // Same pattern as NUR_NIC: the English name is combined through getUserNameLanguage
            // only when the base name exists, and the result goes into GROUP_FULL_NAME.
            if (object.has("GROUP_FULL_NAME")) {

                if (object.has("GROUP_FULL_NAME_ENG")) {
                    GROUP_FULL_NAME = NSBStringUtil.getUserNameLanguage(object.getString("GROUP_FULL_NAME"), object.getString("GROUP_FULL_NAME_ENG"));
                } else {
                    GROUP_FULL_NAME = object.getString("GROUP_FULL_NAME");
                }

            }


            if (object.has("EXT_OFFICEPHONE")) {
                this.EXT_OFFICEPHONE = object.getString("EXT_OFFICEPHONE");
            }

            if (object.has("MYG_CODE")) {
                this.MYG_CODE = object.getString("MYG_CODE");
            }
            if (object.has("MYG_NAME")) {
                this.MYG_NAME = object.getString("MYG_NAME");
            }
            if (object.has("MYG_ORDER")) {
                this.MYG_ORDER = object.getString("MYG_ORDER");
            }
            if (object.has("MYG_REGDATE")) {
                this.MYG_REGDATE = object.getString("MYG_REGDATE");
            }


            if (object.has("USER_COUNT")) {
                this.USER_COUNT = object.getString("USER_COUNT");
            }

            if (object.has("INSA_YN")) {
                this.INSA_YN = object.getString("INSA_YN");
            }

            if (object.has("NUR_CHANGE_PIC_TYPE")) {
                this.NUR_CHANGE_PIC_TYPE = object.getString("NUR_CHANGE_PIC_TYPE");
            }

            // The JSON key NUR_BATCH_TYPE maps to the field BATCH_TYPE, which otherwise stays "N".
            if (object.has("NUR_BATCH_TYPE")) {
                this.BATCH_TYPE = object.getString("NUR_BATCH_TYPE");
            }

            if (object.has("FRIEND_YN")) {
                this.FRIEND_YN = object.getString("FRIEND_YN");
            }

            if (object.has("HASHTAG_LIST")) {
                this.HASHTAG_LIST = object.getString("HASHTAG_LIST");
            }

            if (object.has("NUR_JOB")) {
                this.NUR_JOB = object.getString("NUR_JOB");
            }

            if (object.has("NMB_BPHONE")) {
                this.NMB_BPHONE = object.getString("NMB_BPHONE");
            }

            if (object.has("EXT_JOB")) {
                this.EXT_JOB = object.getString("EXT_JOB");
            }


            if (object.has("NUR_CHANGE_PW_TYPE")) {
                this.NUR_CHANGE_PW_TYPE = object.getString("NUR_CHANGE_PW_TYPE");
            }


            if (object.has("NUR_WITH_GROUP")) {
                this.NUR_WITH_GROUP = object.getString("NUR_WITH_GROUP");
            }


        } catch (Exception e) {
            // The exception is logged, not rethrown, so the caller receives a possibly partial
            // UserInfo with no sign that parsing stopped.
            NSBLog.Exception(e);
        }
    }
}
