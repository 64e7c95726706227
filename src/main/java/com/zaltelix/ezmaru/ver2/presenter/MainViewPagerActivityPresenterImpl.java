/*
 * Refreshes the main screen's badges, version notice and stored permissions from the server,
 * calling actions that the View supplies. getMenuBadgeCount parses the unread counts and turns the
 * message and dmail badges on or off. It then sets the launcher badge to their sum and calls
 * getAppVersion, which chains the version check after the badges. getAppVersion only ever turns
 * the alarm badge on, when the server version differs from the installed one. getMyPermission
 * copies the permission values in the response into PermissionUtil, calling a setter for each key
 * that is present.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.HomeBadgeUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import javax.inject.Inject;

import org.json.JSONObject;

public class MainViewPagerActivityPresenterImpl implements MainViewPagerActivityPresenter {

    private Context context;
    private View view;

    @Inject
    public MainViewPagerActivityPresenterImpl(
            Context context, View view
    ) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getMenuBadgeCount(String status) {
        new NSBTaskManager().GetMenuBadegeCount(context, status,
                new NSBAsyncHttpResponseHandler() {

                    @Override
                    public void onServerErrorDetected(String arg0) {
                        // Only the badge request reports server errors to the view; the version
                        // and permission requests below ignore them.
                        view.showError().call();
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {
                        try {
                            // Counts arrive as strings. A missing key or a non-numeric value
                            // throws, which skips every badge update and the version check below.
                            int msgCnt = Integer.valueOf(response.getString("alarmMessageCount"));
                            int intCountAlarm = Integer.valueOf(response.getString("alarmNoticeCount"));
                            int intCountNote = Integer.valueOf(response.getString("alarmNoteCount"));
                            int intCountDmail = Integer.valueOf(response.getString("alarmDmailCount"));
                            if (response.has("alarmBoardCount"))
                                Integer.valueOf(response.getString("alarmBoardCount"));

                            //쪽지
                            view.showBadgeDmail().call(intCountDmail > 0);

                            //메시지
                            view.showBadgeMessage().call(msgCnt > 0);
                            // The launcher badge is the sum of the message and dmail counts, so 3
                            // unread messages and 2 dmails give 5; a sum of 0 is passed on
                            // unchanged.
                            HomeBadgeUtil.setHomeBadge(context, msgCnt + intCountDmail);

                            // Called here so the version check runs only after the badge counts
                            // have been applied without error.
                            getAppVersion();
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                });
    }

    /**
     * 버전체크
     */
    @Override
    public void getAppVersion() {
        new NSBTaskManager().GetAppVersionTask(context,
                new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String arg0) {}

                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {
                        try {
                            String currentVersion = DeviceHelper.getAppVersionNumber(context);
                            // The local comparison applies only when USESTORE is missing or false;
                            // when USESTORE is true the alarm badge is left unchanged.
                            if(!response.has("USESTORE") || !response.getBoolean("USESTORE")) {
                                if (response.has("VERSION")) {
                                    // The server value is trimmed first, so "2.1.0 " matches an
                                    // installed "2.1.0". A match leaves the badge unchanged, since
                                    // nothing here calls it with false.
                                    if (!currentVersion.equals(response.getString("VERSION").trim())) {
                                        view.showBadgeAlarm().call(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void getMyPermission(String status) {
        // Sends the status together with the user id kept by the session manager and this device's
        // id.
        new NSBTaskManager().GetMyPermissionTask(context, status
                , EZMaruApplication.getInstance().sessionManager.getUserId()
                , DeviceHelper.getDeviceId(context)
                , new NSBAsyncHttpResponseHandler() {

                    @Override
                    public void onServerErrorDetected(String arg0) {}

                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {
                        try {
                            //사용자 기기권한
                            JSONObject jobj = response.getJSONObject("PERMISSION").getJSONObject("MOBILE");
                            // Reading PERMISSION.MOBILE throws when either object is missing, so
                            // then no permission is updated and the COM section is skipped. Each
                            // key below is applied only if it is present.
                            if (jobj.has("M04"))
                                PermissionUtil.setCanUploadAttachfile(context, jobj.getString("M04"));//파일업로드권한
                            if (jobj.has("M08"))
                                PermissionUtil.setCanViewAttachfile(context, jobj.getString("M08"));//본문내첨부파일보기

                            // P keys are applied after the matching M keys, so when both are
                            // present the P value is the last one passed to the setter.
                            if (jobj.has("P04"))
                                PermissionUtil.setCanUploadAttachfile(context, jobj.getString("P04"));//파일업로드권한
                            if (jobj.has("P08"))
                                PermissionUtil.setCanViewAttachfile(context, jobj.getString("P08"));//본문내첨부파일보기

                            //사용자 권한
                            if (jobj.has("M02"))
                                PermissionUtil.setUseDeviceAuth(context, jobj.getString("M02"));
                            if (jobj.has("P02"))
                                PermissionUtil.setUseDeviceAuth(context, jobj.getString("P02"));

                            if (jobj.has("M08"))
                                PermissionUtil.setCanViewAttachfile(context, jobj.getString("M08"));
                            if (jobj.has("P08"))
                                PermissionUtil.setCanViewAttachfile(context, jobj.getString("P08"));

                            if (jobj.has("M07"))
                                PermissionUtil.setCanDownloadAttachfile(context, jobj.getString("M07"));
                            if (jobj.has("P07"))
                                PermissionUtil.setCanDownloadAttachfile(context, jobj.getString("P07"));

                            if (jobj.has("P01"))
                                PermissionUtil.setUseApp(context, jobj.getString("P01"));
                            if (jobj.has("P13"))
                                PermissionUtil.setUseMsg(context, jobj.getString("P13"));
                            if (jobj.has("P14"))
                                PermissionUtil.setUseNote(context, jobj.getString("P14"));

                            //회사권한
                            JSONObject jobj2 = response.getJSONObject("PERMISSION").getJSONObject("COM");
                            // COM is read only after the mobile keys. A missing COM object
                            // therefore throws after the mobile values have already been passed
                            // on, and the company values are skipped.
                            if (jobj2.has("C02"))
                                PermissionUtil.setCanChangeUserPicture(context, jobj2.getString("C02"));//프로필사진 변경권한
                            // C04 and C05 must be numeric strings; a non-number throws, and a
                            // failure on C04 also skips C05.
                            if (jobj2.has("C04"))
                                PermissionUtil.setMaxChatUserCount(context, Integer.valueOf(jobj2.getString("C04")));//채팅방 인원제한
                            if (jobj2.has("C05"))
                                PermissionUtil.setMaxNoteUserCount(context, Integer.valueOf(jobj2.getString("C05")));

                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                });
    }
}
