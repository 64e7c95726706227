package com.zaltelix.ezmaru.ver2.util;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.R;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 요청 파라미터 암호화, 응답 복호화, 로그인 결과 확인
 */
public class AuthUtil {

    private static final String AES_KEY = "YOUR_AES_KEY";

    /**
     * All parameters as one JSON object, encrypted into the single parameter "paramData".
     * An empty or null map gives an empty map.
     */
    public static HashMap<String, String> paramDataEnc(HashMap<String, String> params) {
        HashMap<String, String> encParams = new HashMap<String, String>();
        if (params == null || params.isEmpty()) {
            return encParams;
        }

        try {
            AES256WithSHA256KeyUtil cryptoUtil = new AES256WithSHA256KeyUtil(AES_KEY);
            encParams.put("paramData", cryptoUtil.encrypt(new JSONObject(params).toString()));
        } catch (Exception e) {
            // The server also takes the parameters as given.
            NSBLog.Exception(e);
            encParams.putAll(params);
        }
        return encParams;
    }

    /**
     * An answer carrying an encrypted "resData" string comes back as that string decrypted and
     * parsed; any other answer comes back as it is.
     */
    public static JSONObject resDataDec(JSONObject res) {
        if (res != null && res.opt("resData") instanceof String) {
            try {
                AES256WithSHA256KeyUtil cryptoUtil = new AES256WithSHA256KeyUtil(AES_KEY);
                return new JSONObject(cryptoUtil.decrypt(res.getString("resData")));
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
        return res;
    }

    /**
     * 로그인 결과 확인
     * "result" is "SUCCESS" or "FAIL"; on "FAIL", "resultMsg" is the message to show. A SUCCESS
     * answer still fails when the account's NGP_USE_ENDDATE lies before today.
     */
    public static HashMap<String, String> checkAuth(Context context, JSONObject response) {
        HashMap<String, String> map = new HashMap<String, String>();
        String result = "FAIL";
        String resultMsg = "";

        try {
            String code = response.getString("RESULT");
            if (code.equals("SUCCESS")) {
                // 사용 기간 만료 확인
                JSONObject user = response.getJSONObject("USER_INFO");
                long useEndDate = Long.valueOf(user.getString("NGP_USE_ENDDATE"));
                long today = Long.valueOf(NSBStringUtil.getTodayString());

                if (useEndDate < today) {
                    resultMsg = NSBStringUtil.getStringResource(context, R.string.string_login_a_warning_accuntexpired);
                } else {
                    result = "SUCCESS";
                }
            } else if (code.equals("INVALID_IP")) {
                resultMsg = NSBStringUtil.getStringResource(context, R.string.string_invalid_ip);
            } else if (code.equals("FAIL_DEVICE")) {
                resultMsg = NSBStringUtil.getStringResource(context, R.string.string_permission_auth_fail);
            } else if (code.equals("PERMISSION_FAIL")) {
                resultMsg = NSBStringUtil.getStringResource(context, R.string.string_permission_mobile);
            } else if (code.equals("FORCE_LOGOUT")) {
                resultMsg = NSBStringUtil.getStringResource(context, R.string.string_force_out);
            } else if (code.equals("DEVICE_AUTH_FAIL")) {
                resultMsg = "인증되지 않은 기기입니다. 기기 인증 후 다시 로그인해 주세요.";
            } else if (response.optString("DETAIL").length() > 0) {
                // 서버가 보낸 실패 사유
                resultMsg = response.getString("DETAIL");
            } else if (code.equals("FAIL")) {
                resultMsg = "아이디 또는 비밀번호가 일치하지 않습니다.";
            } else {
                resultMsg = NSBStringUtil.getStringResource(context, R.string.string_error);
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
            resultMsg = NSBStringUtil.getStringResource(context, R.string.string_error);
        }

        map.put("result", result);
        map.put("resultMsg", resultMsg);
        return map;
    }
}
