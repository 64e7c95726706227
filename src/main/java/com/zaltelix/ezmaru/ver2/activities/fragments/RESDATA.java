package com.zaltelix.ezmaru.ver2.activities.fragments;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;

import java.util.ArrayList;

/**
 * Body of a user list answer: REQUESTRESULT "0000" on success, the users of this page, the number
 * of users in this page (PAGESIZE) and the total number of users (TOTALCNT).
 */
public class RESDATA {
    public String REQUESTRESULT;
    public ArrayList<UserInfo> USERLIST;
    public int PAGESIZE;
    public int TOTALCNT;
}
