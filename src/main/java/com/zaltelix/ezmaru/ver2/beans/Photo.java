/*
 * Holds one photo or file entry, filled from a server JSON object in which the key for a field can
 * vary. Each key is copied only when present, and where several keys feed one field, later checks
 * override earlier ones. Exceptions are logged through NSBLog and stop the remaining copies.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.Serializable;

import org.json.JSONObject;

public class Photo implements Serializable {

	private static final long serialVersionUID = -989288480726496644L;
	
	public String UID = "";
	
	public int PAGENO = 1;
	/**
	 * The paging and search fields, MODE and UID are not read from JSON; the page size here
	 * defaults to 30, against Note's 10.
	 */
	public int PAGESIZE = 30;
	public String SEARCHTYPE = "";
	public String SEARCHVALUE = "";
	public String FILEURL = "";
	public String FILETHUMBURL = "";
	public String REGDATE = "";
	public String CODE = "";
	public String FILESIZE = "";
	public String MODE = "total";
	public String EXT = "";
	public String ORI_NAME = "";
	public String EXT_FLAG = "";
	public String DELETE_YN = "N";
	public String VALID_DATE = "";
	public String FILE_MD5SUM = "";
	public String VALID_YN = "Y";
	
	public Photo() {
		
	}
	
	public Photo(JSONObject obj) {
		this();
		try {
			if(obj.has("FILEURL"))
				this.FILEURL = obj.getString("FILEURL");
			if(obj.has("FILETHUMBURL"))
				this.FILETHUMBURL = obj.getString("FILETHUMBURL");
			if(obj.has("REGDATE"))
				this.REGDATE = obj.getString("REGDATE");
			if(obj.has("CODE"))
				this.CODE = obj.getString("CODE");
			if(obj.has("EXT"))
				this.EXT = obj.getString("EXT");
			if(obj.has("ORI_NAME"))
				this.ORI_NAME = obj.getString("ORI_NAME");
			// NAF_ORI_NAME overrides ORI_NAME when both exist.
			if(obj.has("NAF_ORI_NAME")){
				this.ORI_NAME = obj.getString("NAF_ORI_NAME");
			}
			if(obj.has("EXT_FLAG"))
				this.EXT_FLAG = obj.getString("EXT_FLAG");
			if(obj.has("FILE_SIZE"))
				this.FILESIZE = obj.getString("FILE_SIZE");
			if(obj.has("DELETE_YN"))
				this.DELETE_YN = obj.getString("DELETE_YN");
			if(obj.has("VALID_DATE"))
				this.VALID_DATE = obj.getString("VALID_DATE");
			if(obj.has("FILE_MD5SUM"))
				this.FILE_MD5SUM = obj.getString("FILE_MD5SUM");
			if(obj.has("NAF_FILE_MD5SUM")){
				this.FILE_MD5SUM = obj.getString("NAF_FILE_MD5SUM");
			}
			if(obj.has("MAF_FILE_MD5SUM")){
				this.FILE_MD5SUM = obj.getString("MAF_FILE_MD5SUM");
			}
			// Order sets the checksum precedence: NNF_ beats MAF_, which beats NAF_, which beats
			// plain FILE_MD5SUM. For example, an object with both NAF_ and NNF_ keys ends with the
			// NNF_ value.
			if(obj.has("NNF_FILE_MD5SUM")){
				this.FILE_MD5SUM = obj.getString("NNF_FILE_MD5SUM");
			}
			if(obj.has("VALID_YN"))
				this.VALID_YN = obj.getString("VALID_YN");
		} catch (Exception e) {
			NSBLog.Exception(e);				
		}
	}
}
