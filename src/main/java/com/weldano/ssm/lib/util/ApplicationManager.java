/*
 * Downloads a package into the activity's cache directory on a worker thread and checks its
 * SHA-256. It skips the package when the installed version is the same or newer, and otherwise
 * streams it into a PackageInstaller session. The worker sends one result code to the handler. A
 * final install failure, reported later by InstallStatusReceiver, arrives as a second message, -1.
 */
package com.weldano.ssm.lib.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads an application package and hands it to the system package installer. The outcome
 * goes to the handler as the message's what: 0 the installer has the package, -1 the download or
 * the hand-over failed, -2 the file's SHA-256 (hex) is not appHash, -3 the same or a newer version
 * of that package is already installed, so there is nothing to install. The end of the install
 * itself is the system's PACKAGE_ADDED broadcast.
 */
public class ApplicationManager {
	private static final String TAG = "ApplicationManager";
	private static final String ACTION_INSTALL_STATUS = "com.weldano.ssm.action.INSTALL_STATUS";

	private Activity mActivity;
	private Handler mHandler;
	/**
	 * Set by each startDownloadAndInstall call. After results 0 and -3 the file stays in the cache
	 * until removeDownloadedFile runs.
	 */
	private File mDownloadedFile;

	public ApplicationManager(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	/**
	 * @Function Name : startDownloadAndInstall
	 * @param apkUrl      : 다운로드 URL
	 * @param appHash     : 파일의 SHA-256 (hex)
	 * @param apkFileName : 저장할 파일명
	 */
	public void startDownloadAndInstall(final String apkUrl, final String appHash, final String apkFileName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int result;
				try {
					mDownloadedFile = new File(mActivity.getCacheDir(), apkFileName);
					download(apkUrl, mDownloadedFile);

					// A null appHash counts as a mismatch, and case is ignored because sha256
					// writes lower case. The hash is checked before the package is parsed or
					// installed.
					if(appHash == null || !appHash.equalsIgnoreCase(sha256(mDownloadedFile))) {
						removeDownloadedFile();
						result = -2;
					} else if(isSameOrNewerInstalled(mDownloadedFile)) {
						result = -3;
					} else {
						install(mDownloadedFile);
						result = 0;
					}
				} catch(Exception e) {
					Log.d(TAG, "startDownloadAndInstall : " + e);
					result = -1;
				}
				mHandler.sendEmptyMessage(result);
			}
		}).start();
	}

	/**
	 * @Function Name : removeDownloadedFile
	 * @Comment       : 다운로드한 파일 삭제
	 */
	public void removeDownloadedFile() {
		if(mDownloadedFile != null && mDownloadedFile.exists()) {
			mDownloadedFile.delete();
		}
	}

	private void download(String apkUrl, File target) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
		// The read timeout applies to each blocking read, not to the whole download.
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		try {
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " : " + apkUrl);
			}
			InputStream in = conn.getInputStream();
			try {
				OutputStream out = new FileOutputStream(target);
				try {
					copy(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private String sha256(File file) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[8192];
			int len;
			while((len = in.read(buf)) > 0) {
				digest.update(buf, 0, len);
			}
		} finally {
			in.close();
		}
		StringBuilder hex = new StringBuilder();
		for(byte b : digest.digest()) {
			// Each byte becomes two lower-case hex digits, for example 0x0a gives "0a" and -1
			// gives "ff", so the result has 64 characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private boolean isSameOrNewerInstalled(File apk) {
		PackageManager pm = mActivity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
		// A file the package manager cannot parse counts as not installed, so the install session
		// decides what happens to it.
		if(archive == null) {
			return false;
		}
		try {
			return pm.getPackageInfo(archive.packageName, 0).versionCode >= archive.versionCode;
		} catch(PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void install(File apk) throws IOException {
		PackageInstaller installer = mActivity.getPackageManager().getPackageInstaller();
		int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
		PackageInstaller.Session session = installer.openSession(sessionId);
		try {
			// The file goes in as one entry of its full length, and fsync flushes it to the
			// session before commit.
			OutputStream out = session.openWrite(apk.getName(), 0, apk.length());
			InputStream in = new FileInputStream(apk);
			try {
				copy(in, out);
				session.fsync(out);
			} finally {
				in.close();
				out.close();
			}

			// 사용자 확인이 필요하면 설치 화면을 띄운다
			IntentFilter filter = new IntentFilter(ACTION_INSTALL_STATUS);
			// The receiver is registered before commit, so the installer's first status broadcast
			// finds a listener.
			Context appContext = mActivity.getApplicationContext();
			if(Build.VERSION.SDK_INT >= 33) {
				appContext.registerReceiver(new InstallStatusReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				appContext.registerReceiver(new InstallStatusReceiver(), filter);
			}
			Intent status = new Intent(ACTION_INSTALL_STATUS).setPackage(mActivity.getPackageName());
			// sessionId as the request code gives each session its own PendingIntent, and
			// FLAG_MUTABLE lets the installer fill in the status extras the receiver reads.
			PendingIntent sender = PendingIntent.getBroadcast(mActivity, sessionId, status,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
			session.commit(sender.getIntentSender());
		} finally {
			session.close();
		}
	}

	/**
	 * One receiver is registered per install, and it unregisters itself on the first final status.
	 */
	private class InstallStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
			Log.d(TAG, "install status : " + status);
			// Pending user action is not final. The confirmation screen is started in a new task,
			// since the context here is not an activity, and the receiver stays registered for the
			// status that follows.
			if(status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
				Intent confirm = (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
				if(confirm != null) {
					confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(confirm);
				}
				return;
			}
			context.unregisterReceiver(this);
			// Success sends nothing more because 0 already went out at commit. Any other final
			// status, a missing one included, sends -1.
			if(status != PackageInstaller.STATUS_SUCCESS) {
				mHandler.sendEmptyMessage(-1);
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int len;
		while((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
	}
}
