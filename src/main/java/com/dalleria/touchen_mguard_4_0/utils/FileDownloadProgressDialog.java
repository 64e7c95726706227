package com.dalleria.touchen_mguard_4_0.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * 파일 다운로드 진행률 다이얼로그
 * DownloadProcessor 로 파일을 받는 동안 진행률을 보여주고, 다운로드가 끝나면 다이얼로그를 닫은 뒤
 * 호출한 쪽 핸들러의 sendFinished / sendError / sendAborted 중 하나를 메인 스레드에서 한 번 호출한다.
 * DownloadProcessor 는 파일 에러 뒤에도 종료(finished)를 보내므로, 에러가 있었으면 종료 대신 에러를 전달한다.
 */
public class FileDownloadProgressDialog {
    private static final String TAG = "FileDownloadProgressDialog";

    private Activity mActivity;
    private DownloadProcessor.DownloadHandler mResultHandler;
    private ProgressDialog mProgressDialog = null;
    private DownloadProcessor mDownloadProcessor = null;
    private boolean mFailed = false;
    private String mErrorMessage = "";

    /**
     * 생성자
     *
     * @param activity 다이얼로그를 띄울 액티비티
     * @param handler 다운로드 결과를 받을 핸들러
     */
    public FileDownloadProgressDialog(Activity activity, DownloadProcessor.DownloadHandler handler) {
        mActivity = activity;
        mResultHandler = handler;
    }

    /**
     * 다운로드 시작
     *
     * @param downloadType 다운로드 타입(skip, overwrite, append)
     * @param urls 다운로드 URL 목록
     * @param localPaths 저장할 파일 경로 목록 (urls 와 같은 순서)
     * @param cancelable true 면 다이얼로그 취소(back) 시 다운로드 중지
     */
    public void download(int downloadType, String[] urls, String[] localPaths, boolean cancelable) {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("파일을 다운로드 중입니다.");
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "download canceled");
                if (mDownloadProcessor != null) {
                    mDownloadProcessor.abort();
                }
            }
        });
        if (!mActivity.isFinishing()) {
            mProgressDialog.show();
        }

        mDownloadProcessor = DownloadProcessor.startDownload(mActivity, mProgressHandler, downloadType, urls, localPaths);
        if (mDownloadProcessor == null) {
            dismiss();
            mResultHandler.sendError("download not started");
        }
    }

    private void dismiss() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.w(TAG, "dismiss: " + e);
        }
    }

    // DownloadProcessor 의 메시지를 메인 스레드에서 받는 핸들러
    private final DownloadProcessor.DownloadHandler mProgressHandler = new DownloadProcessor.DownloadHandler(Looper.getMainLooper()) {
        private long mTotalLength = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadProcessor.DownloadHandler.MSG_SET_LENGTH:
                    mTotalLength = (Long) msg.obj;
                    break;
                case DownloadProcessor.DownloadHandler.MSG_ON_RECV:
                    if (mTotalLength > 0 && mProgressDialog != null) {
                        mProgressDialog.setProgress((int) ((Long) msg.obj * 100 / mTotalLength));
                    }
                    break;
                case DownloadProcessor.DownloadHandler.MSG_DOWNLOADED:
                    Log.d(TAG, "downloaded");
                    break;
                case DownloadProcessor.DownloadHandler.MSG_ERROR:
                    mFailed = true;
                    mErrorMessage = String.valueOf(msg.obj);
                    Log.d(TAG, "error: " + mErrorMessage);
                    break;
                case DownloadProcessor.DownloadHandler.MSG_FINISHED:
                    dismiss();
                    if (mFailed) {
                        mResultHandler.sendError(mErrorMessage);
                    } else {
                        mResultHandler.sendFinished();
                    }
                    break;
                case DownloadProcessor.DownloadHandler.MSG_ABORTED:
                    dismiss();
                    mResultHandler.sendAborted();
                    break;
                default:
                    break;
            }
        }
    };
}
