package com.dalleria.touchen_mguard_4_0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.dalleria.touchen_mguard_4_0.utils.DownloadProcessor;
import com.dalleria.touchen_mguard_4_0.utils.FileDownloadProgressDialog;
import com.dalleria.touchen_mguard_4_0.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MDMAPI {
    public static final String API_VER = "1.1.17";
    private static String MGUARD_PACKAGE_NAME = "com.dalleria.touchen_mguard_4_0";

    private static final String TAG = MDMAPI.class.getSimpleName();
    private static volatile MDMAPI sharedInstance = null;


    // Service호출을 위한 변수
    private String callerPackageName = null;
    private RemoteMDMServiceConn _MDMLibService;
    private String SERVER_URL = null; // service url
    private String AGENT_DOWNLOAD_API = "/all/files/androidDownloadAgent.do";    // agent 다운로드 api
    private String authoritiesFileProvider = null;
    private final String API_GET_PARAM = "packageName";	// 컴플리트 데이터 전송 파라미터
    private final String ACTION_REMOTE_SERVICE = "com.dalleria.touchen_mguard_4_0.RemoteMDMService";
    private int patternCode = -1;
    private String officeCode = "0000";

    // Deprecated
    @Deprecated
    private Context _mContext;
    @Deprecated
    private Activity _mActivity;


    /**
     * WIFI 인터페이스 차단(1)
     */
    public static final int FLAG_POLICY_BLOCK_WIFI = 0x0001;
    /**
     * Data 인터페이스 차단(3G/4G)(2)
     */
    public static final int FLAG_POLICY_BLOCK_3GDATA = 0x0002;
    /**
     * BLUETOOTH 차단(4).
     */
    public static final int FLAG_POLICY_BLOCK_BLUETOOTH = 0x0004;
    /**
     * CALL 차단(8).
     */
    public static final int FLAG_POLICY_BLOCK_OUTBOUND_CALL = 0x0008;
    /**
     * tethering 차단(16).
     */
    public static final int FLAG_POLICY_BLOCK_TETHERING = 0x0010;
    /**
     * 브라우저 차단(32).
     */
    public static final int FLAG_POLICY_BLOCK_BROWSER = 0x0020;
    /**
     * 카메라 차단(64).
     */
    public static final int FLAG_POLICY_BLOCK_CAMERA = 0x0040;
    /**
     * USB 디버그 탐지(128).
     */
    public static final int FLAG_POLICY_BLOCK_DETECT_USB = 0x0080;
    /**
     *  삭제 방지 모듈 적용(256).
     */
    public static final int FLAG_POLICY_DELETE_PREVENTION = 0x0100;
    /**
     *  녹음 차단(512).
     */
    public static final int FLAG_POLICY_BLOCK_RECORD = 0x0200;
    /**
     * 캡쳐 차단(1024).
     */
    public static final int FLAG_POLICY_BLOCK_CAPTURE = 0x0400;
    /**
     * App 설치 차단(2048).
     */
    public static final int FLAG_POLICY_BLOCK_APP_STORE = 0x0800;
    /**
     * 모바일 AP 차단(4096)
     */
    public static final int FLAG_POLICY_BLOCK_MOBILE_AP = 0x1000;

    // 서버 콜백 리스너 목록
    // 로그인 라이브러리 초기화 콜백 리스너
    public interface MGuardConnectionListener {    // mGuard Connection 콜백 리스너
        void onComplete(int code);  // Service Remote Connection 결과값
    }

    // 라이브러리 콜백 리스너
    public interface MGuardCallbackListener {
        void onCompleted(int code, String message);
    }

    // mGuard Agent 파일 다운로드 콜백 리스너
    public interface FileDownloadProgressListener {
        void onCompleted();
        void onFailed();
    }


    /**
     * 싱글톤 객체 형태만 사용
     */
    private MDMAPI() {
        Log.i(TAG, "mGuardSDK version : " + RS_MDM_getVersion());
    }

    /**
     * @deprecated getInstance() 를 사용하시길 바랍니다.
     */
    @Deprecated
    public static MDMAPI getInstance(Context context, Activity activity) {
        if (sharedInstance == null) {
            synchronized (MDMAPI.class) {
                if (sharedInstance == null) {
                    sharedInstance = new MDMAPI();
                }
            }
        }
        sharedInstance._mContext = context;
        sharedInstance._mActivity = activity;
        return sharedInstance;
    }

    /**
     * @return
     */
    public static MDMAPI getInstance() {
        if (sharedInstance == null) {
            synchronized (MDMAPI.class) {
                if (sharedInstance == null) {
                    sharedInstance = new MDMAPI();
                    sharedInstance.setPatternCode(-1);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * MDM LIB 서비스 초기화
     * @param serverUrl
     * @param mGuardConnectionListener
     * @deprecated RS_MDM_Init(Context context, ...) 사용하시길 바랍니다.
     */
    @Deprecated
    public void RS_MDM_Init(String serverUrl, final MGuardConnectionListener mGuardConnectionListener) {
        RS_MDM_Init(_mContext, serverUrl, mGuardConnectionListener);
    }

    /**
     * MDM LIB 서비스 초기화(targetPackage 없을 때)
     * @param context
     * @param serverUrl mGuard와 SDK를 사용하는 App가 통신하는 서버 주소
     * @param mGuardConnectionListener 기업정보와 사용자 인증 후 초기 콜백
     *
     */
    public void RS_MDM_Init(Context context, String serverUrl, final MGuardConnectionListener mGuardConnectionListener) {
        RS_MDM_Init(context, serverUrl, mGuardConnectionListener, null);
    }

    /**
     * MDM LIB 서비스 초기화 (targetPackage 파라미터 있을 때)
     * @param context
     * @param serverUrl mGuard와 SDK를 사용하는 App가 통신하는 서버 주소
     * @param mGuardConnectionListener 기업정보와 사용자 인증 후 초기 콜백
     * @param targetPackageName 바인딩할 mGuard 패키지명
     */
    public void RS_MDM_Init(Context context, String serverUrl, final MGuardConnectionListener mGuardConnectionListener, String targetPackageName) {
        if (Util.checkParams(context, serverUrl, mGuardConnectionListener) == false) {
            return;
        }

        if(targetPackageName != null && targetPackageName.length() > 0){
            MGUARD_PACKAGE_NAME = targetPackageName;
        }

        callerPackageName = context.getPackageName();

        if (_MDMLibService != null) {
            RS_MDM_Release(context);
        }

        // RemoteMDMService 서비스 연결 리스너 객체 생성
        _MDMLibService = new RemoteMDMServiceConn(mGuardConnectionListener);
        Log.d(TAG, "MDMAPI init alloc RemoteMDMServiceConn");
        SERVER_URL = serverUrl;
        Log.d(TAG, "MDMAPI RS_MDM_Init:: serverUrl: " + SERVER_URL);

        if (Util.isInstalledApp(context, MGUARD_PACKAGE_NAME) == false) {
            mGuardConnectionListener.onComplete(MDMResultCode.ERR_MDM_NOT_INSTALLED);
        } else {
            try {
                // RemoteMDMService 서버서비스 호출 모듈 생성
                Intent i = new Intent().setAction(ACTION_REMOTE_SERVICE);
                i.setPackage(MGUARD_PACKAGE_NAME);
                context.bindService(i, _MDMLibService, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                // RemoteMDMService 호출중 에러 발생
                e.printStackTrace();
                mGuardConnectionListener.onComplete(MDMResultCode.ERR_MDM_FAILED);
            }
        }
    }

    /**
     * MDM LIB 서비스 초기화
     * @param serverUrl
     * @param authority file provider 의 authority
     * @param mGuardConnectionListener
     * @deprecated RS_MDM_Init(Context context, ...) 사용하시길 바랍니다.
     */
    @Deprecated
    public void RS_MDM_Init(String serverUrl, String authority, final MGuardConnectionListener mGuardConnectionListener) {
        RS_MDM_Init(_mContext, serverUrl, authority, mGuardConnectionListener);
    }

    /**
     * MDM LIB 서비스 초기화
     * @param context 서비스 콜을 보내는 context ex) getApplicationContext()
     * @param serverUrl mguard 서버 주소
     * @param authority 다운로드 디렉토리와 연결된 fileProvider 의 authority
     * @param mGuardConnectionListener
     *
     */
    public void RS_MDM_Init(Context context, String serverUrl, String authority, final MGuardConnectionListener mGuardConnectionListener) {
        RS_MDM_Init(context, serverUrl, mGuardConnectionListener);
        this.authoritiesFileProvider = authority;
    }

    /**
     * MDM LIB 서비스 초기화
     * @param context
     * @param serverUrl mGuard와 SDK를 사용하는 App가 통신하는 서버 주소
     * @param authority 다운로드 디렉토리와 연결된 fileProvider 의 authority
     * @param mGuardConnectionListener
     * @param targetPackage 바인딩할 mGuard 패키지명
     *
     */
    public void RS_MDM_Init(Context context, String serverUrl, String authority, final MGuardConnectionListener mGuardConnectionListener, String targetPackage) {
        RS_MDM_Init(context, serverUrl, mGuardConnectionListener, targetPackage);
        this.authoritiesFileProvider = authority;
    }

    /**
     * MDM LIB 서비스 회수
     * @param context
     */
    public void RS_MDM_Release(Context context) {
        if (Util.checkParams(context) == false) {
            return;
        }

        if (_MDMLibService != null) {
            try {
                context.unbindService(_MDMLibService);
            } catch (Exception e) {
                Log.w(TAG, e.getMessage());
            }
            _MDMLibService = null;
        }
    }

    /**
     * Agent 설치 유무 확인
     * @param mGuardPolicyCallbackListener
     * @deprecated RS_MDM_CheckAgent(Context context, ...) 사용하시길 바랍니다.
     */
    @Deprecated
    public void RS_MDM_CheckAgent(final MGuardCallbackListener mGuardPolicyCallbackListener) {
        RS_MDM_CheckAgent(_mContext, mGuardPolicyCallbackListener);
    }

    /**
     * Agent 설치 유무 확인
     * 1. 단말 MDM 설치 유무 확인
     * 2. MDM 로그인 유무 확인 => -101 리턴
     * 3. 단말 Rooting/위변조 여부 확인
     *
     * @param context 서비스 콜을 보내는 context ex) getApplicationContext()
     * @param mGuardPolicyCallbackListener
     *
     */
    public void RS_MDM_CheckAgent(Context context, final MGuardCallbackListener mGuardPolicyCallbackListener) {
        if (Util.checkParams(context, mGuardPolicyCallbackListener) == false) {
            return;
        }

        if (_MDMLibService != null) {
            // Agent 설치 유무 확인
            boolean isInstall = Util.isInstalledApp(context, MGUARD_PACKAGE_NAME);
            Log.d(TAG, "RS_MDM_CheckList:: MDM 설치유무 체크: " + isInstall);
            if (isInstall == false){
                mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_NOT_INSTALLED, "");
                return;
            }

            // Agent 로그인 유무 확인
            int loginStat = _MDMLibService.getLoginStat();
            Log.d(TAG, "RS_MDM_CheckList:: 로그인 유무 체크: " + loginStat);
            if(loginStat != 0){
                mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_NOT_LOGIN, "");
                return;
            }

            // Rooting 여부 확인
            int isRooting = _MDMLibService.isRooting();
            Log.d(TAG, "RS_MDM_CheckList:: MDM 루팅유무 체크: " + isRooting);
            if(isRooting == MDMResultCode.ERR_MDM_DEVICE_ROOTING){
                // 루팅/위변조 탐지
                mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_DEVICE_ROOTING, "");
                return;
            }

            _MDMLibService.checkAgent(mGuardPolicyCallbackListener);
        } else {
            mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }

    }

    /**
     * MDM에 등록된 사용자 정보
     * @param mGuardPolicyCallbackListener
     *
     */
    public void RS_MDM_GetDeviceUserInfo(final MGuardCallbackListener mGuardPolicyCallbackListener) {
        if (Util.checkParams(mGuardPolicyCallbackListener) == false) {
            return;
        }

        if (_MDMLibService != null) {
            _MDMLibService.getDeviceUserInfo(mGuardPolicyCallbackListener);
        } else {
            mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }
    }

    /**
     * Mobile AP 설치유무 및 사용자 로그인 유무 확인
     * @param params officeCode: 서버에서 관리 중인 mobileAP Package 코드
     * @param mGuardPolicyCallbackListener
     *
     */
    public void RS_MDM_LoginOfficeCheck(Map<String, String> params, final MGuardCallbackListener mGuardPolicyCallbackListener) {
        // step1. 입력 파라미터 체크
        if (Util.checkParams(params, mGuardPolicyCallbackListener) == false) {
            return;
        }

        if (_MDMLibService != null) {

            // step2. Map 형태를 list Array 로 변환
            List list = new ArrayList<String>();
            for (Map.Entry entry : params.entrySet()) {
                list.add(entry.getKey() + "|" + entry.getValue());
            }
            list.add(API_GET_PARAM + "|" + callerPackageName); // 현 App 의 패키지명 포함
            _MDMLibService.officeLoginCheck(list, mGuardPolicyCallbackListener);
        } else {
            mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }
    }

    /**
     * Mobile AP 오픈
     * @see RS_MDM_LoginOfficeCheck 를 미리 호출하고 나서 오픈 해야 안전함
     * @param mGuardPolicyCallbackListener
     *
     */
    public void RS_MDM_LoginOffice(final MGuardCallbackListener mGuardPolicyCallbackListener) {
        if (Util.checkParams(mGuardPolicyCallbackListener) == false) {
            return;
        }

        if (_MDMLibService != null) {
            _MDMLibService.officeLogin(callerPackageName, mGuardPolicyCallbackListener);
        } else {
            mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }
    }

    /**
     * Mobile AP 종료
     * @param mGuardPolicyCallbackListener
     *
     */
    public void RS_MDM_LogoutOffice(final MGuardCallbackListener mGuardPolicyCallbackListener) {
        if (Util.checkParams(mGuardPolicyCallbackListener) == false) {
            return;
        }

        if (_MDMLibService != null) {
            _MDMLibService.officeLogout(callerPackageName, mGuardPolicyCallbackListener);
        } else {
            mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }
    }

    /**
     * 에이전트 다운로드
     * @param fileDownloadCallbackListener 다운로드 성공 여부 아답터
     * @deprecated RS_MDM_InstallAgent(Activity activity, ...) 사용하시길 바랍니다.
     */
    @Deprecated
    public void RS_MDM_InstallAgent(final FileDownloadProgressListener fileDownloadCallbackListener) {
        RS_MDM_InstallAgent(_mActivity, fileDownloadCallbackListener);
    }

    /**
     * 에이전트 다운로드
     * @param activity 메인 액티비티
     * @param fileDownloadCallbackListener 다운로드 성공 여부 아답터
     */
    public void RS_MDM_InstallAgent(final Activity activity, final FileDownloadProgressListener fileDownloadCallbackListener) {
        if (Util.checkParams(activity, fileDownloadCallbackListener) == false) {
            return;
        }

        if (_MDMLibService != null) {
            downloadAgent(activity, fileDownloadCallbackListener);
        } else {
            fileDownloadCallbackListener.onFailed();
        }
    }

    /**
     * 네트워크 접속 제한, 카메라 잠금 및 USB 디버깅 차단 적용
     * @param flag 네트워크 전체 접속 제한 및 선택적 차단을 위한 flag , USB 디버깅 차단
     * @param mGuardPolicyCallbackListener
     *
     */
    public void RS_MDM_HwContrl(int flag, final MGuardCallbackListener mGuardPolicyCallbackListener) {
        // 입력 파라미터 체크
        if (Util.checkParams(flag, mGuardPolicyCallbackListener) == false) {
            return;
        }

        // 라이브러리 초기화가 완료 되는지 체크
        if (_MDMLibService != null) {
            _MDMLibService.officeBlock(callerPackageName, flag, mGuardPolicyCallbackListener);
        } else {
            mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }
    }

    /**
     * MDM에 사용자 계정 정상 등록 유무 및 사용자 인증하는 매서드
     * @param id
     * @param pwd
     * @param mGuardPolicyCallbackListener
     *
     */
    public int RS_MDM_LoginDirectly(String id, String pwd, final MGuardCallbackListener mGuardPolicyCallbackListener) {
        // 인자값 체크
        if (Util.checkParams(id, pwd, mGuardPolicyCallbackListener) == false) {
            return -1;
        }

        // service 호출 객체등이 생성되어 있는지 체크
        if (_MDMLibService != null) {
            return _MDMLibService.loginDirectly(id, pwd, mGuardPolicyCallbackListener);
        }

        return MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT;
    }

    /**
     * mGuard 앱 실행
     * @deprecated RS_MDM_GOMDMLogin(Context context) 사용하시길 바랍니다.
     */
    @Deprecated
    public int RS_MDM_GOMDMLogin() {
        return RS_MDM_GOMDMLogin(_mContext);
    }

    /**
     * mGuard 앱 실행
     * @param context 서비스 콜을 보내는 context ex) getApplicationContext()
     */
    public int RS_MDM_GOMDMLogin(Context context) {
        // 인자값 체크
        if (Util.checkParams(context) == false) {
            return -1;
        }

        // service 호출 객체등이 생성되어 있는지 체크
        if (_MDMLibService != null) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(MGUARD_PACKAGE_NAME);
            if (launchIntent == null) {
                return MDMResultCode.ERR_MDM_NOT_INSTALLED;
            }
            context.startActivity(launchIntent);
            return MDMResultCode.ERR_MDM_SUCCESS;
        }

        return MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT;
    }

    /**
     * Mguard에 접속 중인 Mobile Office 로그, 통계정보, 이벤트, 원격알림 등 추가 정보를 MDM에 전송
     *
     * @param appName      : Mobile AP 앱이름
     * @param appVerCode   : Mobile AP 현재 버전 코드
     * @param appVerName   : Mobile AP 현재 버전 명
     * @param sendData     : Mobile AP사용자 정보 로그 xml(사용자에 대한 정보를 xml형태로 String으로 반환)
     * @param mGuardLibCallbackListener : 정보전달 확정에 대한 콜백
     *
     */
    public int RS_MDM_SendDataOffice(String appName, String appVerCode, String appVerName, String sendData, final MGuardCallbackListener mGuardLibCallbackListener) {

        if (_MDMLibService != null) {
            return _MDMLibService.officeSendData(appName, appVerCode, appVerName, sendData, mGuardLibCallbackListener);
        }

        return MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT;
    }

    /**
     * LIB온 로그인이 잘되어 있는지 확인함
     *
     */
    public int RS_MDM_CheckPermission() {
        if (_MDMLibService != null){
            return _MDMLibService.getLoginStat();
        }
        else {
            return MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT;
        }
    }

    // get pattern code
    int getPatternCode() {
        return patternCode;
    }

    // set pattern code
    void setPatternCode(int pCode) {
        this.patternCode = pCode;
    }

    // get office code
    String getOfficeCode() {
        return this.officeCode;
    }

    // set office code
    void setOfficeCode(String s) {
        this.officeCode = s;
    }

    //agent 다운로드 처리 핸들러
    private void downloadAgent(final Activity activity, final FileDownloadProgressListener fileDownloadCallbackListener) {
        Log.i(TAG, "downloadWebLink");

        String[] httpURLs = new String[1];
        String[] localPaths = new String[1];

        httpURLs[0] = SERVER_URL + AGENT_DOWNLOAD_API;
        localPaths[0] = activity.getCacheDir().getAbsolutePath() + File.separator + "mGuard.apk";
        DownloadProcessor.DownloadHandler downloadHandler = new DownloadProcessor.DownloadHandler(Looper.getMainLooper()) {
            @Override
            public void sendFinished() {
                Log.i(TAG, "sendFinished");
                try { Thread.sleep(100); } catch (Exception e){e.toString();}
                Util.installAPK(activity, "mGuard", authoritiesFileProvider);
                if(fileDownloadCallbackListener != null){
                    fileDownloadCallbackListener.onCompleted();
                }
            }

            @Override
            public void sendError(String errMessage) {
                Log.i(TAG, "sendError");
                if(fileDownloadCallbackListener != null){
                    fileDownloadCallbackListener.onFailed();
                }
            }

            @Override
            public void sendAborted() {
                Log.i(TAG, "sendAborted");
                if(fileDownloadCallbackListener != null){
                    fileDownloadCallbackListener.onFailed();
                }
            }
        };

        FileDownloadProgressDialog downloadProgressdialog = new FileDownloadProgressDialog(activity, downloadHandler);
        downloadProgressdialog.download(1, httpURLs, localPaths, true);

    }

    /**
     * Fido 인증을 위한 pattern index 조회 API
     * @param userid
     * @param mGuardPolicyCallbackListener
     */
    public void RS_MDM_GetFidoPattern(String userid, final MGuardCallbackListener mGuardPolicyCallbackListener) {
        int result = 0;

        if (_MDMLibService == null && mGuardPolicyCallbackListener != null) {
            mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
            return;
        }

        if(Util.checkParams(callerPackageName, mGuardPolicyCallbackListener) == false){
            return;
        }

        if (_MDMLibService != null) {
            result = _MDMLibService.getFidoPattern(userid, callerPackageName, mGuardPolicyCallbackListener);
        }

        Log.d(TAG, "Fido Init Result : " + result);
    }

    /**
     * Fido 사용자 인증을 위한 API
     * @param userid
     * @param pattern_index
     * @param mGuardPolicyCallbackListener
     */
    public void RS_MDM_FidoAuth(String userid, String pattern_index, final MGuardCallbackListener mGuardPolicyCallbackListener) {
        userid = (userid != null) ? userid : "";

        int result = -1;
        if (_MDMLibService == null && mGuardPolicyCallbackListener != null) {
            mGuardPolicyCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
            return;
        }

        if(Util.checkParams(userid, callerPackageName, mGuardPolicyCallbackListener) == false){
            return;
        }

        if (_MDMLibService != null) {
            result = _MDMLibService.getFidoAuthResult(userid, pattern_index, callerPackageName, mGuardPolicyCallbackListener);
        }

        Log.d(TAG, "Fido Auth Result : " + result);
    }

    /**
     * @deprecated  SED SSO 운영을 위한 LOGIN/LOGOUT 진행중 눈동자 매칭 및 핀번호 입력을 위한 MGuard App으로 이동시켜주는 API
     * @param mGuardLibCallbackListener
     */
    @Deprecated
    public void RS_MDM_FidoGoRegister(final MGuardCallbackListener mGuardLibCallbackListener) {
        if(Util.checkParams(mGuardLibCallbackListener) == false){
            return;
        }

        if (_MDMLibService != null) {

            int loginStatResult = _MDMLibService.getLoginStat();
            Log.d(TAG, "RS_MDM_FidoGoRegister:: 로그인 유무 체크: " + loginStatResult);
            if(loginStatResult != 0){
                mGuardLibCallbackListener.onCompleted(MDMResultCode.ERR_MDM_NOT_LOGIN, "로그인 되어 있지 않음");
                return;
            }

            _MDMLibService.goFidoRegister(mGuardLibCallbackListener);
        } else {
            mGuardLibCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }
    }

    /**
     * 서비스 Version
     * @return
     */
    public String RS_MDM_getVersion() {
        return API_VER;
    }

    /**
     * 사용자 OTP DB에 접속정보 저장 및 Agent OTP Config 업데이트
     * @param mGuardLibCallbackListener
     */
    public void RS_MDM_GetOtpValue(final MGuardCallbackListener mGuardLibCallbackListener) {
        if(Util.checkParams(mGuardLibCallbackListener) == false){
            return;
        }

        if (_MDMLibService != null) {
            _MDMLibService.getOtpConfig(mGuardLibCallbackListener);
        } else {
            mGuardLibCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }
    }

    /**
     * OTP 인증 번호에 따른 App 오픈 API
     * @param officeCode
     * @param userId
     * @param otpAuthNumber
     * @param seed
     * @param mGuardLibCallbackListener
     */
    public void RS_MDM_AuthOffice(String officeCode, String userId, String otpAuthNumber, String seed, final MGuardCallbackListener mGuardLibCallbackListener)
    {
        if (_MDMLibService != null) {
            _MDMLibService.officeAuth(officeCode, userId, otpAuthNumber, seed, mGuardLibCallbackListener);
        } else {
            mGuardLibCallbackListener.onCompleted(MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT, "");
        }
    }

    // SGVPN 이용 상태 확인
    public int RS_MDM_GetVPNStatus(final MGuardCallbackListener mGuardLibCallbackListener) {
        if(Util.checkParams(mGuardLibCallbackListener) == false){
            return -1;
        }

        if (_MDMLibService != null) {
            return _MDMLibService.getSGVPNStatus(mGuardLibCallbackListener);
        }
        else {
            return MDMResultCode.ERR_MDM_INTERNAL_NOT_INIT;
        }
    }



    /***************************************************************************************************
     ***************************************지원 되지 않는 서비스*****************************************
     ***************************************************************************************************/

    public int RS_MDM_CheckMobileOffice(String serverCode) {
        return -10000;
    }

    public int RS_MDM_CheckVaccine() {
        return -10000;
    }

    public int RS_MDM_DeleteAgent() {
        return  -10000;
    }

    public int RS_MDM_DirectlyLogin(String UserSession) {
        return -10000;
    }

}
