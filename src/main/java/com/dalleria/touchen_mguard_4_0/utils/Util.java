package com.dalleria.touchen_mguard_4_0.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 라이브러리 공통 유틸
 */
public class Util {
    private static final String TAG = Util.class.getSimpleName();

    /**
     * 입력 파라미터 체크
     *
     * @param params 체크할 파라미터 목록
     * @return 모두 null 이 아니면 true, 하나라도 null 이면 false
     */
    public static boolean checkParams(Object... params) {
        if (params == null) {
            Log.e(TAG, "checkParams:: params is null");
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) {
                Log.e(TAG, "checkParams:: param[" + i + "] is null");
                return false;
            }
        }
        return true;
    }

    /**
     * 앱 설치 유무 확인
     *
     * @param context 컨텍스트
     * @param packageName 확인할 패키지명
     * @return 설치되어 있으면 true
     */
    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "isInstalledApp:: not installed: " + packageName);
            return false;
        }
    }

    /**
     * 앱 전용 캐시 디렉토리(getCacheDir)에 받은 apk 의 설치 화면 호출
     *
     * @param activity 설치 화면을 호출할 액티비티
     * @param fileName apk 파일명(확장자 제외) ex) "mGuard" => 캐시 디렉토리/mGuard.apk
     * @param authority 캐시 디렉토리와 연결된 fileProvider 의 authority (없으면 file uri 사용)
     */
    public static void installAPK(Activity activity, String fileName, String authority) {
        File apkFile = new File(activity.getCacheDir().getAbsolutePath() + File.separator + fileName + ".apk");
        Log.d(TAG, "installAPK:: " + apkFile.getAbsolutePath());

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri;
            if (authority != null && authority.length() > 0) {
                apkUri = FileProvider.getUriForFile(activity, authority, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // fileProvider 설정 오류, 설치 화면 없음
            Log.e(TAG, "installAPK:: " + e);
        }
    }

    /**
     * 파일 복사 (dst 가 있으면 덮어씀)
     *
     * @param src 원본 파일
     * @param dst 대상 파일
     */
    public static void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[2048];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
