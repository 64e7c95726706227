/*
 * Holds one file record mapped by Gson, where most annotated fields accept their plain key or a
 * MAF_- or NNF_-prefixed alternate key, so differently prefixed server responses fill the same
 * object. Every value, sizes and counts included, is kept as a String, and the class only stores
 * and returns values through its getters and setters.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.google.gson.annotations.SerializedName;

public class GFile{

    /**
     * When reading JSON, Gson fills CODE from whichever of CODE, MAF_MCODE or NNF_CODE appears,
     * and if several appear the one read last wins; when writing JSON, only the name CODE is used.
     */
    @SerializedName(value = "CODE", alternate = {"MAF_MCODE", "NNF_CODE"})
    private String CODE;
    private String UID;
    private String NIC;
    @SerializedName(value = "ORI_NAME", alternate = {"MAF_ORI_NAME", "NNF_ORI_NAME"})
    private String ORI_NAME;
    @SerializedName(value = "REGDATE", alternate = {"MAF_REGDATE", "NNF_REGDATE"})
    private String REGDATE;
    /**
     * File size is held as text; Gson reads a JSON number here as its string form, so callers must
     * parse it themselves before doing arithmetic.
     */
    @SerializedName(value = "FILE_SIZE", alternate = {"MAF_FILE_SIZE", "NNF_FILE_SIZE"})
    private String FILE_SIZE;
    /**
     * Unlike the other annotated fields, FILE_MD5SUM has no NNF_ alternate, so an NNF_FILE_MD5SUM
     * key is not read into it.
     */
    @SerializedName(value = "FILE_MD5SUM", alternate = {"MAF_FILE_MD5SUM"})
    private String FILE_MD5SUM;
    private String CCODE;
    @SerializedName(value = "EXT", alternate = {"MAF_EXT", "NNF_EXT"})
    private String EXT;
    @SerializedName(value = "FILEURL", alternate = {"MAF_FILEURL", "NNF_FILEURL"})
    private String FILEURL;
    @SerializedName(value = "FILETHUMBURL", alternate = {"MAF_FILETHUMBURL", "NNF_FILETHUMBURL"})
    private String FILETHUMBURL;
    private String DELETE_YN;
    private String VALID_YN;
    private String EXT_FLAG;
    private String NIC_LIST;
    private String VALID_DATE;
    private String USER_CNT;

    /**
     * Getters and setters pass values through unchanged, and a field absent from the JSON stays
     * null.
     */
    public String getFILEURL() {
        return FILEURL;
    }

    public void setFILEURL(String FILEURL) {
        this.FILEURL = FILEURL;
    }

    public String getUSER_CNT() {
        return USER_CNT;
    }

    public void setUSER_CNT(String USER_CNT) {
        this.USER_CNT = USER_CNT;
    }

    public String getREGDATE() {
        return REGDATE;
    }

    public void setREGDATE(String REGDATE) {
        this.REGDATE = REGDATE;
    }

    public String getEXT_FLAG() {
        return EXT_FLAG;
    }

    public void setEXT_FLAG(String EXT_FLAG) {
        this.EXT_FLAG = EXT_FLAG;
    }

    public String getEXT() {
        return EXT;
    }

    public void setEXT(String EXT) {
        this.EXT = EXT;
    }

    public String getNIC_LIST() {
        return NIC_LIST;
    }

    public void setNIC_LIST(String NIC_LIST) {
        this.NIC_LIST = NIC_LIST;
    }

    public String getVALID_YN() {
        return VALID_YN;
    }

    public void setVALID_YN(String VALID_YN) {
        this.VALID_YN = VALID_YN;
    }

    public String getFILETHUMBURL() {
        return FILETHUMBURL;
    }

    public void setFILETHUMBURL(String FILETHUMBURL) {
        this.FILETHUMBURL = FILETHUMBURL;
    }

    public String getFILE_MD5SUM() {
        return FILE_MD5SUM;
    }

    public void setFILE_MD5SUM(String FILE_MD5SUM) {
        this.FILE_MD5SUM = FILE_MD5SUM;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getDELETE_YN() {
        return DELETE_YN;
    }

    public void setDELETE_YN(String DELETE_YN) {
        this.DELETE_YN = DELETE_YN;
    }

    public String getVALID_DATE() {
        return VALID_DATE;
    }

    public void setVALID_DATE(String VALID_DATE) {
        this.VALID_DATE = VALID_DATE;
    }

    public String getCCODE() {
        return CCODE;
    }

    public void setCCODE(String CCODE) {
        this.CCODE = CCODE;
    }

    public String getFILE_SIZE() {
        return FILE_SIZE;
    }

    public void setFILE_SIZE(String FILE_SIZE) {
        this.FILE_SIZE = FILE_SIZE;
    }

    public String getNIC() {
        return NIC;
    }

    public void setNIC(String NIC) {
        this.NIC = NIC;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getORI_NAME() {
        return ORI_NAME;
    }

    public void setORI_NAME(String ORI_NAME) {
        this.ORI_NAME = ORI_NAME;
    }
}
