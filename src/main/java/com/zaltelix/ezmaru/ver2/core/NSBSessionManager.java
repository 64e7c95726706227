/*
 * Keeps the signed-in user's record as one JSON string under the USERINFO key of the private
 * "EZMARU" preferences. setUserObject stores the whole object, and each getter reparses it on
 * every call and reads a field of its nested USER_INFO object. After logout overwrites the string
 * with "", getUserObject returns null and the string getters return "". No getter throws:
 * exceptions are caught, logged, and give the empty default.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

/**
 *  사용자 정보 관리
 */
public class NSBSessionManager
{
	// Shared Preferences
	private SharedPreferences prefs;

	// Constructor
	public NSBSessionManager(Context context)
	{
		prefs = context.getSharedPreferences("EZMARU", Context.MODE_PRIVATE);
	}
	
	/**
	 * Create login session
	 * */
	public void setUserObject(JSONObject objData)
	{
		// Editor for Shared preferences
		SharedPreferences.Editor editor = prefs.edit();

		// toString serializes the whole object, including the outer wrapper that holds USER_INFO.
		// apply updates memory at once and writes to disk in the background.
		editor.putString("USERINFO", objData.toString());
		editor.apply();
	}

	/**
	 * get user info
	 * @return JSONObject
	 */
	public JSONObject getUserObject()
	{
		try {
			String strUserInfo = prefs.getString("USERINFO", "");

			// The length check treats "" (the logged-out value) as no session and returns null
			// without an exception. Any other text must parse and contain USER_INFO; otherwise
			// null is returned after logging.
			if (strUserInfo.length() > 1) {
				JSONObject objUserInfo = new JSONObject(strUserInfo);

				return objUserInfo.getJSONObject("USER_INFO");
			}
		}
		catch (Exception e)
		{
			NSBLog.Exception(e);
		}

		return null;
	}

	/**
	 * logout
	 */
	public void logout()
	{
		try {
			// Editor for Shared preferences
			SharedPreferences.Editor editor = prefs.edit();

			// Writes "" instead of removing the key. getUserObject's length check recognizes this
			// value, while the string getters hit a parse exception, log it and return "".
			editor.putString("USERINFO", "");
			editor.apply();
		}
		catch(Exception e)
		{
			NSBLog.Exception(e);
		}
	}

	/**
	 * get userId
	 * @return String
	 */
	public String getUserId()
	{
		String strUserId = "";

		try
		{
			String strUserInfo = prefs.getString("USERINFO", "");
			JSONObject objUserInfo = new JSONObject(strUserInfo);

			objUserInfo = objUserInfo.getJSONObject("USER_INFO");

			// A missing NUR_USERID yields "" silently; for example, {"USER_INFO":{}} gives "" with
			// nothing logged.
			if(objUserInfo.has("NUR_USERID"))
				strUserId = objUserInfo.getString("NUR_USERID");
		}
		catch (Exception e)
		{
			NSBLog.Exception(e);
		}

		return strUserId;
	}

	/**
	 * get uuid
	 * @return String
	 */
	public String getUserUuid()
	{
		String strUuId = "";

		try
		{
			String strUserInfo = prefs.getString("USERINFO", "");
			JSONObject objUserInfo = new JSONObject(strUserInfo);

			objUserInfo = objUserInfo.getJSONObject("USER_INFO");

			if(objUserInfo.has("NUR_UUID"))
				strUuId = objUserInfo.getString("NUR_UUID");
		}
		catch (Exception e)
		{
			NSBLog.Exception(e);
		}

		return strUuId;
	}


	/**
	 * get NIC
	 * @return String
     */
	public String getNic()
	{
		String strNic = "";

		try
		{
			String strUserInfo = prefs.getString("USERINFO", "");
			JSONObject objUserInfo = new JSONObject(strUserInfo);

			objUserInfo = objUserInfo.getJSONObject("USER_INFO");
			// Unlike getUserId, there is no has() check: a missing NUR_NIC throws JSONException,
			// which is logged before "" is returned.
			strNic = objUserInfo.getString("NUR_NIC");
		}
		catch(Exception e)
		{
			NSBLog.Exception(e);
		}

		return strNic;
	}

	/**
	 * get CompanyCode
	 * @return String
	 */
	public String getCompanyCode()
	{
		String nCompanyCode = "";

		try
		{
			String strUserInfo = prefs.getString("USERINFO", "");
			JSONObject objUserInfo = new JSONObject(strUserInfo);

			objUserInfo = objUserInfo.getJSONObject("USER_INFO");


			// Also read without has(), so a missing NUR_GCODE is logged and "" is returned.
			// getString turns a numeric value into its string form.
			nCompanyCode = objUserInfo.getString("NUR_GCODE");
		}
		catch (Exception e)
		{
			NSBLog.Exception(e);
		}

		return nCompanyCode;
	}

	/**
	 * get company SCode
	 * @return String
	 */
	public String getCompanySCode()
	{
		String nCompanySCode = "";

		try
		{
			String strUserInfo = prefs.getString("USERINFO", "");
			JSONObject objUserInfo = new JSONObject(strUserInfo);

			objUserInfo = objUserInfo.getJSONObject("USER_INFO");

			nCompanySCode = objUserInfo.getString("SCODE");
		}
		catch (Exception e)
		{
			NSBLog.Exception(e);
		}

		return nCompanySCode;
	}

	/**
	 * withmaru 가입 여부
	 * @return String
     */
	public String getUserWithGroup()
	{
		String strUserGroup = "";

		try
		{
			String strUserInfo = prefs.getString("USERINFO", "");
			JSONObject objUserInfo = new JSONObject(strUserInfo);

			objUserInfo = objUserInfo.getJSONObject("USER_INFO");

			if(objUserInfo.has("NUR_WITH_GROUP"))
				strUserGroup = objUserInfo.getString("NUR_WITH_GROUP");
		}
		catch (Exception e)
		{
			NSBLog.Exception(e);
		}

		return strUserGroup;
	}
}
