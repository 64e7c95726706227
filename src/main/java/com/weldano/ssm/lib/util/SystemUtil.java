package com.weldano.ssm.lib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.weldano.ssm.lib.constants.Commons;
import com.weldano.ssm.lib.constants.SSMProtocolParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SystemUtil {
	private static final String TAG = "SystemUtil";

	/**
	 * @Function Name : isInstalled
	 * @Comment       : 패키지 설치 여부
	 */
	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * @Function Name : isInstalledSSM4
	 * @Comment       : com.weldano.ssm 이 4.x 이상 버전으로 설치되어 있는지 확인 (versionName 의 첫 번호)
	 */
	public static boolean isInstalledSSM4(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(Commons.SSM_PACKAGENAME, 0);
			String versionName = info.versionName;
			if(versionName == null) {
				return false;
			}
			String major = versionName.split("\\.")[0].trim();
			return Integer.parseInt(major) >= 4;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * @Function Name : checkInstalledSSM
	 * @Comment       : 설치되어 있는 구버전 SSM 의 패키지명 (없으면 "")
	 */
	public static String checkInstalledSSM(Context context) {
		if(isInstalled(context, Commons.SSM_OLD_PACKAGENAME)) {
			return Commons.SSM_OLD_PACKAGENAME;
		}
		if(isInstalled(context, Commons.SSM_PACKAGENAME) && !isInstalledSSM4(context)) {
			return Commons.SSM_PACKAGENAME;
		}
		return "";
	}

	/**
	 * @Function Name : forwardUninstaller
	 * @Comment       : 시스템 삭제 화면으로 패키지 삭제 요청
	 */
	public static void forwardUninstaller(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * @Function Name : selfStop
	 * @Comment       : 자기 프로세스 종료
	 */
	public static void selfStop() {
		Process.killProcess(Process.myPid());
	}

	/**
	 * @Function Name : getManufacturersType
	 * @Comment       : 제조사 구분 (SAMSUNG, LG, PANTECH, OTHER)
	 */
	public static int getManufacturersType() {
		String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
		if("samsung".equalsIgnoreCase(manufacturer)) {
			return SSMProtocolParam.SAMSUNG;
		} else if("lge".equalsIgnoreCase(manufacturer) || "lg".equalsIgnoreCase(manufacturer)) {
			return SSMProtocolParam.LG;
		} else if("pantech".equalsIgnoreCase(manufacturer)) {
			return SSMProtocolParam.PANTECH;
		}
		return SSMProtocolParam.OTHER;
	}

	/**
	 * @Function Name : copy
	 * @Comment       : 파일 복사
	 */
	public static void copy(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buf = new byte[8192];
				int len;
				while((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * @Function Name : deleteDir
	 * @Comment       : 디렉토리와 그 안의 모든 파일 삭제
	 */
	public static boolean deleteDir(String path) {
		File dir = new File(path);
		File[] children = isSymlink(dir) ? null : dir.listFiles();		// 링크는 따라가지 않고 링크만 삭제
		if(children != null) {
			for(File child : children) {
				if(child.isDirectory()) {
					deleteDir(child.getAbsolutePath());
				} else if(!child.delete()) {
					Log.d(TAG, "deleteDir - not deleted : " + child);
				}
			}
		}
		return dir.delete();
	}

	private static boolean isSymlink(File file) {
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			File unresolved = new File(parent == null ? null : parent.getCanonicalFile(), file.getName());
			return !unresolved.getCanonicalFile().equals(unresolved);
		} catch (IOException e) {
			return false;
		}
	}
}
