package com.zaltelix.ezmaru.ver2.activities.fragments;

/**
 * The same answer read for its RESDATA only (see RequestData).
 */
public class RESPONSEDATA {
    public RESDATA RESDATA;
}
