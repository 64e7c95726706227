package com.zaltelix.ezmaru.ver2.activities.fragments;

/**
 * Answer envelope of the user list calls read by UserListFragment:
 * {"RESHEAD":{"RESULTMSG":...},"RESDATA":{...}}.
 */
public class RequestData {
    public RESHEAD RESHEAD;
    public RESDATA RESDATA;

    public static class RESHEAD {
        /** Message shown when RESDATA.REQUESTRESULT is not "0000". */
        public String RESULTMSG;
    }
}
