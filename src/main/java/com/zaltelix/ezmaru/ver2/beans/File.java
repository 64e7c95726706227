/*
 * Describes one attached file with strings read from JSON whose keys come with the prefixes NAF_,
 * NNF_ or MAF_, or with none. The constructor checks these keys in a fixed order, so a later key
 * overwrites an earlier one for the same field. A static helper looks in the Download folder on
 * external storage for a file whose MD5 checksum equals a given value.
 */
package com.zaltelix.ezmaru.ver2.beans;

import android.os.Environment;

import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class File implements Serializable {
	private static final long serialVersionUID = -989288480726496644L;
	public String FILE;
	public String NAF_LCODE;
	public String NAF_UID;
	public String NUR_UUID;
	public String FILEURL;
	public String FILETHUMBURL;
	/**
	 * EXT and ORI_NAME have no initializer and are not set in File(), so they stay null unless a
	 * matching key appears.
	 */
	public String EXT;
	public String ORI_NAME;
	public String editType = "";
	public String NIC;
	public String REGDATE;
	public String FILESIZE;
	public String DELETE_YN = "N";
	public String VALID_DATE = "";
	public String VALID_YN = "N";
	public String FILE_MD5SUM = "";

	/**
	 * Reassigns the same values the field initializers give; DELETE_YN and VALID_YN start as "N",
	 * all others listed as "".
	 */
	public File() {
		FILE = "";
		NAF_LCODE = "";
		NAF_UID = "";
		NUR_UUID = "";
		FILEURL = "";
		FILETHUMBURL = "";
		editType = "";
		NIC = "";
		REGDATE = "";
		FILESIZE = "";
		DELETE_YN = "N";
		VALID_DATE = "";
		VALID_YN = "N";
		FILE_MD5SUM = "";
	}

	public File(JSONObject jo) {
		this();
		try{
			if (jo.has("editType"))
				editType = jo.getString("editType");
			if (jo.has("FILE"))
				FILE = jo.getString("FILE");
			if (jo.has("NAF_LCODE"))
				NAF_LCODE = jo.getString("NAF_LCODE");
			if (jo.has("NAF_UID"))
				NAF_UID = jo.getString("NAF_UID");
			if (jo.has("NUR_UUID"))
				NUR_UUID = jo.getString("NUR_UUID");
			if (jo.has("NAF_FILETHUMBURL"))
				FILETHUMBURL = jo.getString("NAF_FILETHUMBURL");
			if (jo.has("NNF_FILETHUMBURL"))
				FILETHUMBURL = jo.getString("NNF_FILETHUMBURL");
			// For FILEURL, and likewise FILETHUMBURL and EXT, the order is NAF_, NNF_, plain, then
			// MAF_; a record with both FILEURL and MAF_FILEURL ends with the MAF_FILEURL value.
			if (jo.has("NAF_FILEURL"))
				FILEURL = jo.getString("NAF_FILEURL");
			if (jo.has("NNF_FILEURL"))
				FILEURL = jo.getString("NNF_FILEURL");
			if (jo.has("FILEURL"))
				FILEURL = jo.getString("FILEURL");
			if (jo.has("FILETHUMBURL"))
				FILETHUMBURL = jo.getString("FILETHUMBURL");
			if (jo.has("NAF_EXT"))
				EXT = jo.getString("NAF_EXT");
			if (jo.has("NNF_EXT"))
				EXT = jo.getString("NNF_EXT");
			if (jo.has("EXT"))
				EXT= jo.getString("EXT");
			if (jo.has("NAF_ORI_NAME"))
				ORI_NAME = jo.getString("NAF_ORI_NAME");
			if (jo.has("NNF_ORI_NAME"))
				ORI_NAME = jo.getString("NNF_ORI_NAME");
			if (jo.has("MAF_FILEURL"))
				FILEURL = jo.getString("MAF_FILEURL");
			if (jo.has("MAF_FILETHUMBURL"))
				FILETHUMBURL = jo.getString("MAF_FILETHUMBURL");
			if (jo.has("MAF_EXT"))
				EXT = jo.getString("MAF_EXT");
			if (jo.has("MAF_ORI_NAME"))
				ORI_NAME = jo.getString("MAF_ORI_NAME");
			// The plain ORI_NAME is read after MAF_ORI_NAME, so here the unprefixed key wins,
			// unlike the URLs and EXT.
			if (jo.has("ORI_NAME"))
				ORI_NAME = jo.getString("ORI_NAME");
			if (jo.has("NIC"))
				NIC = jo.getString("NIC");
			if (jo.has("REGDATE"))
				REGDATE = jo.getString("REGDATE");

			// The size order is NAF_, MAF_, NNF_, then the plain FILESIZE key last, so FILESIZE
			// wins over any prefixed size.
			if (jo.has("NAF_FILE_SIZE")) {
				FILESIZE = jo.getString("NAF_FILE_SIZE");
			}
			if (jo.has("MAF_FILE_SIZE")) {
				FILESIZE = jo.getString("MAF_FILE_SIZE");
			}

			if (jo.has("NNF_FILE_SIZE")) {
				FILESIZE = jo.getString("NNF_FILE_SIZE");
			}

			if (jo.has("FILESIZE")) {
				FILESIZE = jo.getString("FILESIZE");
			}

			if (jo.has("DELETE_YN")) {
				DELETE_YN = jo.getString("DELETE_YN");
			}
			if (jo.has("VALID_DATE")) {
				VALID_DATE = jo.getString("VALID_DATE");
			}
			if (jo.has("VALID_YN")) {
				VALID_YN = jo.getString("VALID_YN");
			}
			// The plain checksum key is read first here, so any prefixed key overrides it; of
			// those, the last present of NAF_, MAF_ and NNF_ wins.
			if (jo.has("FILE_MD5SUM")) {
				FILE_MD5SUM = jo.getString("FILE_MD5SUM");
			}
			if (jo.has("NAF_FILE_MD5SUM")) {
				FILE_MD5SUM = jo.getString("NAF_FILE_MD5SUM");
			}
			if (jo.has("MAF_FILE_MD5SUM")) {
				FILE_MD5SUM = jo.getString("MAF_FILE_MD5SUM");
			}
			if (jo.has("NNF_FILE_MD5SUM")) {
				FILE_MD5SUM = jo.getString("NNF_FILE_MD5SUM");
			}
		} catch(Exception e){
			// Parsing stops at the failing key; later fields keep their constructor defaults.
			NSBLog.Exception(e);
		}
	}
	
	/**
	 * Lists the Download folder, hashes each entry by rebuilding its path from the entry name, and
	 * returns true at the first checksum equal to md5sum. Because the match uses equals, a null
	 * md5sum matches nothing and the method returns false.
	 */
	public static boolean isExistFileByCheckMD5InDownloadFolder(String md5sum) {
		try {
			java.io.File dlFolder = new java.io.File(Environment.getExternalStorageDirectory() + java.io.File.separator + "Download"); 
			java.io.File[] list = dlFolder.listFiles();
			for(int i  = 0 ; i < list.length ; i ++) {
				try {
					if (NSBStringUtil.getMD5Checksum((Environment.getExternalStorageDirectory()+java.io.File.separator + "Download" + java.io.File.separator + list[i].getName())).equals(md5sum)) {
						return true;
					}
				} catch(Exception e) {
					// An entry that cannot be hashed, such as a subfolder, is skipped.
				}
			}
		}catch(Throwable e) {
			// listFiles returns null when the folder is missing or unreadable, and the loop then
			// throws. That failure gives false, as no file there can match.
			return false;
		}
		// Reached when the folder is empty or no checksum matched.
		return false;
	}
}
