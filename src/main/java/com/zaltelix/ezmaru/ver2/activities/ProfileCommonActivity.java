/*
 * Shows one user's profile as a header view above a list of labelled fields. For the signed-in
 * user's own profile, it also lets that user edit fields, change or delete the picture, and open
 * the visibility dialog. loadData sends a request whose answer reaches getUserInfoHandler, which
 * fills the header and mDataList (the list ProfileAdapter displays) and then refreshes the list on
 * the UI thread. Comparing the shown NUR_UUID with the session's uuid decides the menu, which rows
 * are editable and whether call and mail buttons appear. A picture change runs the picker, a
 * confirm request, the upload service, and finally a local broadcast that calls loadData again.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.ChangePasswordDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.ChangeUserInfoDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.SetUserInfoOpenSettingDialogFragment;
import com.zaltelix.ezmaru.ver2.beans.ProfileInfoItem;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseAdapter;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityProfileBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellProfileInfoitemBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.FileUploader;
import com.zaltelix.ezmaru.ver2.ui.ProfileUserHeaderView;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.TelephonyUtil;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The two listener interfaces are the callbacks for the dialogs this activity shows: edited values
 * arrive in onProfileDataChanged, and the open-setting dialog's end arrives in
 * onSetUserInfoOpenSettingDialogFinished.
 */
public class ProfileCommonActivity extends NSBBasicActivity implements ChangeUserInfoDialogFragment.ChangeUserInfoDialogFragmentListener
        , SetUserInfoOpenSettingDialogFragment.SetUserInfoOpenSettingDialogListener {
    /**
     * onActivityResult checks request code 0 against this; the image picker in ChangeUserPicture
     * returns its selection through its own listener instead.
     */
    private final int ACTION_PICK_IMAGE = 0x00;

    private ActivityProfileBinding binding;

    /**
     * The user whose profile is shown, read from the launching intent in onCreate; afterwards only
     * its NUR_UUID and NUR_NIC are used, because the full record is fetched from the server.
     */
    private UserInfo mIntent_UserInfo;
    /**
     * The same list object becomes ProfileAdapter's dataList in its constructor, so clearing or
     * adding here changes what the list shows once notifyDataSetChanged runs.
     */
    private ArrayList<ProfileInfoItem> mDataList;

    private ProfileAdapter mAdapter;
    private ProfileUserHeaderView mHeaderView;
    /**
     * Holds the local path of the picked image from selectedImageUpload until fileConfirmHandler
     * succeeds; it is cleared before each add, so it holds at most one path.
     */
    private ArrayList<String> tempBundle;
    protected LocalBroadcastManager broadcastManager;
    private SubMenu subMenu;
    /**
     * The loaded user's BATCH_TYPE, "N" until the first response; "Y" blocks editing of nickname,
     * email, phone, birthday and address and hides their arrows.
     */
    private String userBatchType = "N";

    /**
     * 브로드케스트 수신
     */
    private BroadcastReceiver mMassageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // The broadcast must carry ACTION_BROADCAST_FILEUPLOAD_COMPLETE both as its action, to
            // pass the filter registered in onResume, and as the "type" extra checked here; only
            // then is the profile reloaded.
            String action = intent.getStringExtra("type");
            if (action.equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"))
                loadData();
        }
    };

    AES256WithSHA256KeyUtil messageCryptoUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);

        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.string_profile));
        }

        tempBundle = new ArrayList<>();

        // The intent must carry extras with a UserInfo under "userInfo"; if getExtras() returns
        // null, this line throws.
        mIntent_UserInfo = (UserInfo) getIntent().getExtras().getSerializable("userInfo");
        mDataList = new ArrayList<ProfileInfoItem>();
        mHeaderView = new ProfileUserHeaderView(mContext);
        // The header is added here, before loadData sets the adapter, so the list puts the header
        // row above every data row.
        binding.listview.addHeaderView(mHeaderView);
        mAdapter = new ProfileAdapter(mContext);

        binding.listview.setOnItemClickListener((parent, view, position, id) -> {
            // The id is used rather than position because position counts the header row; the
            // header row reports a negative id and is ignored. The id is then used directly as the
            // index into mDataList.
            int index = (int) id;

            if (index < 0)
                return;

            // Clicks edit fields only on the session user's own profile; on other profiles they do
            // nothing.
            if (mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                String type = mDataList.get(index).TYPE;
                if (type.equals("NUR_NIC") || type.equals("NUR_EMAIL") || type.equals("NUR_PHONE") || type.equals("NUR_BIRTHDAY") || type.equals("NUR_ADDRESS")) {
                    // Contact fields open the edit dialog only when userBatchType is not "Y",
                    // while intro and status below are always editable. The dialog receives the
                    // ProfileInfoItem itself as "data".
                    if(!userBatchType.equals("Y")){
                        ChangeUserInfoDialogFragment dialog = new ChangeUserInfoDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", mDataList.get(index));
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "ChangeUserInfoDialogFragment");
                    }
                } else if (type.equals("NUR_INTRO") || type.equals("NUR_STATUS")) {
                    ChangeUserInfoDialogFragment dialog = new ChangeUserInfoDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mDataList.get(index));
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "ChangeUserInfoDialogFragment");
                }
            }
        });

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here pairs with unregistering in onPause, so upload-complete broadcasts are
        // handled only while the activity is resumed.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(mMassageReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        broadcastManager.unregisterReceiver(mMassageReceiver);
    }

    @Override
    protected void onDestroy() {
        // The null check on mAdapter makes this cleanup run once; recycle() goes through the weak
        // references getView collected in mRecycleList.
        if(mAdapter != null) {
            mAdapter.recycle();
            mAdapter = null;
            mDataList = null;
            mIntent_UserInfo = null;
            mHeaderView = null;
            tempBundle = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The numeric ids are those passed to subMenu.add: 10 and 20 in onPrepareOptionsMenu, and
        // 40 in getUserInfoHandler. super is still called after any branch, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == 10) {
            // The picture change starts only when CommonUtil.checkPermission returns true for type
            // 1; otherwise this item does nothing.
            if (CommonUtil.checkPermission(ProfileCommonActivity.this, 1)) {
                ChangeUserPicture();
            }
        } else if (item.getItemId() == 20) {
            DeleteUserPicture();
        } else if (item.getItemId() == 30) {
            ChangeUserInfoPublishing();
        } else if (item.getItemId() == 40) {
            ChangeUserPassword();
        } else if (item.getItemId() == 50) {
            goVideoCall();
        } else if (item.getItemId() == 60) {
            //TODO 테스트 코드 입니다. 지울라면 아랫줄과 테스트 액티비티 지우세요
            startActivity(new Intent(mContext, TestActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt from scratch on every prepare. The overflow submenu exists only on
        // one's own profile, so for other users subMenu stays null and getUserInfoHandler skips
        // the password item.
        menu.clear();

        if (mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
            subMenu            = menu.addSubMenu(getResources().getString(R.string.string_x_menu));
            subMenu.add(0, 10, 0, getResources().getString(R.string.string_profilemenu_picchange));
            subMenu.add(0, 20, 0, getResources().getString(R.string.string_profilemenu_piccdelete));
            // getItem() is the submenu's own action-bar entry; it gets the overflow icon and is
            // always shown.
            MenuItem subMenuItem = subMenu.getItem();
            subMenuItem.setIcon(R.drawable.ic_action_overflow_white);
            subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public void loadData() {
        // Setting the adapter again and clearing mDataList before the request means a reload shows
        // an empty list until getUserInfoHandler appends fresh rows.
        binding.listview.setAdapter(mAdapter);
        mDataList.clear();
        app.taskManager.GetUserInfo(mContext, mIntent_UserInfo.NUR_UUID, getUserInfoHandler);
    }

    @Override
    public void onProfileDataChanged(String type, String value) {
        // Only the first row whose TYPE matches is updated in place, with no server reload; an
        // unknown type leaves the data as is but still refreshes the list.
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            if (mDataList.get(i).TYPE.equals(type)) {
                mDataList.get(i).VALUE = value;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void ChangeUserPicture(){
        // The camera tile is offered only when CAMERA permission is already granted. Selection is
        // capped at one image, and the over-limit tip is formatted with 1.
        boolean hasPermission_read = (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        TedImagePicker.with(this)
                .showCameraTile(hasPermission_read)
                .max(1, String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), 1))
                .startMultiImage(new OnMultiSelectedListener() {
                    @Override
                    public void onSelected(List<? extends Uri> uriList) {
                        selectedImageUpload(uriList);
                    }
                });
    }

    private void selectedImageUpload(List<? extends Uri> uriList) {
        mHeaderView.showLodingProgress();
        // Only the first URI is used, matching the cap of one set in ChangeUserPicture. Its string
        // form is reparsed and resolved to a file path via ImageFilePath.
        String filePth = ImageFilePath.getPath(mContext, Uri.parse(uriList.get(0).toString()));
        tempBundle.clear();
        tempBundle.add(filePth);
        // The confirm request carries no file data; fileConfirmHandler reads the stored path when
        // the server answers.
        app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
    }

    private void DeleteUserPicture() {
        app.taskManager.DeleteUserPicture(mContext, deleteUserPictureHandler);
    }

    private void ChangeUserInfoPublishing(){
        SetUserInfoOpenSettingDialogFragment dialogFragment = new SetUserInfoOpenSettingDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "SetUserInfoOpenSettingDialogFragment");
    }

    private void ChangeUserPassword(){
        ChangePasswordDialogFragment dialog = new ChangePasswordDialogFragment();
        dialog.show(getSupportFragmentManager(), "ChangePasswordDialogFragment");
    }

    private void goVideoCall(){
        // Opens the call screen as the calling side ("start" = "offer"), passing the shown user's
        // uuid and nickname as the callee.
        Intent intent = new Intent(mContext, VideoCallActivity.class);
        intent.putExtra("start","offer");
        intent.putExtra("uuid", mIntent_UserInfo.NUR_UUID);
        intent.putExtra("calleeNic", mIntent_UserInfo.NUR_NIC);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // A successful result with request code 0 shows the header's loading spinner; super still
        // receives every result.
        if (requestCode == ACTION_PICK_IMAGE) {
            if (responseCode == RESULT_OK) {
                mHeaderView.showLodingProgress();
            }
        }
        super.onActivityResult(requestCode, responseCode, data);
    }


    @Override
    public void onSetUserInfoOpenSettingDialogFinished() {
        // The changed settings are not passed back here, so the whole profile is fetched again.
        loadData();
    }

    // ==================================================================================
    //
    //  Reponse Handler
    //
    // ==================================================================================

    //자신의 사진변경 확인 보내기 하고 받기 한뒤 파일 업로드
    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String resultMessage) {
            // Each handler's server error shows the same generic error toast; resultMessage is not
            // displayed.
            RxToast.toastError(mContext).call();
            return;
        }

        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            try {
                // A fresh list copies tempBundle, so the intent's file list is separate from the
                // field the next pick clears. The server's "BSON" value and the category "profile"
                // are passed to FileUploader, which runs as a started service.
                ArrayList<String> files = new ArrayList<String>();
                files.addAll(tempBundle);
                Intent intent = FileUploader.getIntent(mContext, data.getString("BSON"), files, "profile", "");
                intent.putExtra("object", "");
                mContext.startService(intent);
            } catch (Exception ignore) {
                // Any failure, such as a missing "BSON" key, is logged and no upload service
                // starts.
                NSBLog.Exception(ignore);
            }
        }
    };

    //사진 삭제 요청 후 기본 이미지로 변경
    private NSBAsyncHttpResponseHandler deleteUserPictureHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String resultMessage) {
            RxToast.toastError(mContext).call();
            return;
        }

        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            // The default image is set locally at once instead of reloading the profile;
            // SessionModifidTask is then sent.
            mHeaderView.mUserImageView.setImageResource(R.drawable.thm_general_default_profile_image_1);
            app.taskManager.SessionModifidTask(mContext, doNotingHandler);
        }
    };

    //사용자 정보 로드하기
    private NSBAsyncHttpResponseHandler getUserInfoHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String resultMessage) {
            RxToast.toastError(mContext).call();
            return;
        }

        @Override
        public void onDataReceiveSuccess(JSONObject json) {
            // Locking on the handler object keeps overlapping responses from appending to
            // mDataList at the same time; the adapter refresh is posted to the UI thread because
            // this callback is not assumed to run there.
            synchronized (this) {
                try {
                    // "LIST" feeds both the header and userBatchType. userBatchType is set before
                    // the rows are refreshed, so getView and click handling see the new value.
                    UserInfo userInfo = new UserInfo(json.getJSONObject("LIST"));

                    mHeaderView.loadData(userInfo);
                    userBatchType = userInfo.BATCH_TYPE;

                    // The password item is added only when NUR_CHANGE_PW_TYPE is "Y" and the
                    // submenu exists. Removing id 40 first keeps repeated loads from adding it
                    // twice.
                    if (subMenu != null && userInfo.NUR_CHANGE_PW_TYPE.equals("Y")) {
                        subMenu.removeItem(40);
                        subMenu.add(0, 40, 0, "비밀번호 변경");
                    }

                    // DEPART_INFO and ARRAY_LIST arrive as strings holding JSON arrays, so each is
                    // parsed again into a JSONArray.
                    JSONArray departInfoList = new JSONArray(json.getJSONObject("LIST").getString("DEPART_INFO"));

                    ProfileInfoItem info;
                    JSONArray jsonArray = new JSONArray(json.getString("ARRAY_LIST"));
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        info = new ProfileInfoItem(jsonArray.getJSONObject(i));
                        // Office extension rows are forced visible regardless of the server's
                        // OPENYN.
                        if ("EXT_OFFICEPHONE".equals(info.TYPE)) {
                            info.OPENYN = "Y";
                        } else if ("NCG_NAME".equals(info.TYPE)) {
                            //그룹명만 따로 배열 돌면서 넣어주기
                            String newName = "";
                            // The group row takes all DEPART_INFO names joined by newlines and is
                            // retyped NGP_NAME for getView; entries "Sales" and "Support" give
                            // "Sales\nSupport", and an empty array gives "".
                            for (int j = 0; j < departInfoList.length(); j++) {
                                JSONObject departInfo = (JSONObject) departInfoList.get(j);
                                if ("".equals(newName)) {
                                    newName = departInfo.getString("NGP_NAME");
                                } else {
                                    newName += "\n" + departInfo.getString("NGP_NAME");
                                }
                            }
                            info.VALUE = newName;
                            info.TYPE = "NGP_NAME";
                            info.OPENYN = "Y";
                        }
                        mDataList.add(info);
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception ignore) {
                    // A parse failure is logged and skips the refresh; rows appended before the
                    // failure stay in mDataList.
                    NSBLog.Exception(ignore);
                }
            }
        }
    };

    /**
     * As an inner class, the adapter reads mIntent_UserInfo, userBatchType and the session
     * directly while binding each row.
     */
    public class ProfileAdapter extends NSBBaseAdapter {
        /**
         * Holds the binding of the row bound most recently; getView reassigns it on every call.
         */
        private CellProfileInfoitemBinding binding;

        public ProfileAdapter(Context context) {
            super(context);
            dataList = mDataList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;

            // Recycled rows are rebound rather than inflated again. The visibility and tag
            // settings below are reapplied per row type so that state left by a reused row is
            // overwritten.
            if(convertView == null){
                binding = CellProfileInfoitemBinding.inflate(LayoutInflater.from(mContext));
                view = binding.getRoot();
            }
            else{
                binding = CellProfileInfoitemBinding.bind(convertView);
                view = convertView;
            }

            TextView title = binding.title;
            TextView contents = binding.contents;
            TextView imagePrivate = binding.imagePrivate;
            ImageButton actionBtn = binding.actionBtn;
            ImageView btnArrow = binding.btnArrow;

            ProfileInfoItem item = (ProfileInfoItem) dataList.get(position);

            // When viewing another user, arrows are hidden, and phone, email and extension rows
            // get an action button whose tag is the action name, "%", then the value.
            if (!mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                btnArrow.setVisibility(View.GONE);
                if (item.TYPE.equals("NUR_PHONE")) {
                    // The button shows only when a value exists and OPENYN is not "N"; VALUE
                    // "12345" with OPENYN "Y" gives a visible phone button tagged
                    // "ACTION_PHONE%12345".
                    if (!item.VALUE.isEmpty() && !item.OPENYN.equals("N")) {
                        actionBtn.setVisibility(View.VISIBLE);
                    } else {
                        actionBtn.setVisibility(View.GONE);
                    }

                    actionBtn.setBackgroundResource(R.drawable.icon_phone);
                    actionBtn.setTag("ACTION_PHONE%" + item.VALUE);
                } else if (item.TYPE.equals("NUR_EMAIL")) {
                    if (!item.VALUE.isEmpty() && !item.OPENYN.equals("N")) {
                        actionBtn.setVisibility(View.VISIBLE);
                    } else {
                        actionBtn.setVisibility(View.GONE);
                    }

                    actionBtn.setBackgroundResource(R.drawable.icon_mail);
                    actionBtn.setTag("ACTION_SENDMAIL%" + item.VALUE);
                } else if (item.TYPE.equals("EXT_OFFICEPHONE")) {
                    // Extension rows always show the button; an empty value gets an empty tag,
                    // which the click listener ignores.
                    actionBtn.setVisibility(View.VISIBLE);
                    actionBtn.setBackgroundResource(R.drawable.icon_phone);

                    if (!item.VALUE.isEmpty()) {
                        actionBtn.setTag("ACTION_PHONE%" + item.VALUE);
                    } else {
                        actionBtn.setTag("");
                    }
                } else {
                    actionBtn.setVisibility(View.GONE);
                }
            } else {
                // 자신의 프로파일이면 텍스트 바꾸도록
                if (item.TYPE.equals("NUR_NIC") || item.TYPE.equals("NUR_PHONE") || item.TYPE.equals("NUR_EMAIL") || item.TYPE.equals("NUR_BIRTHDAY") || item.TYPE.equals("NUR_ADDRESS")) {
                    // On one's own profile, the arrows follow the same rules as the click listener
                    // in onCreate: contact fields depend on userBatchType, while status and intro
                    // always show one.
                    if(userBatchType.equals("Y"))
                        btnArrow.setVisibility(View.GONE);
                    else
                        btnArrow.setVisibility(View.VISIBLE);
                } else if (item.TYPE.equals("NUR_STATUS") || item.TYPE.equals("NUR_INTRO")) {
                    btnArrow.setVisibility(View.VISIBLE);
                } else {
                    btnArrow.setVisibility(View.GONE);
                }
            }

            // Maps each TYPE to its localized title; NGP_NAME is the group row retyped in
            // getUserInfoHandler.
            if (item.TYPE.equals("NGP_NAME")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_groupname));
            } else if (item.TYPE.equals("NUR_PHONE")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_phone));
            } else if (item.TYPE.equals("NUR_STATUS")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_status));
            } else if (item.TYPE.equals("NUR_INTRO")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_intro));
            } else if (item.TYPE.equals("NUR_EMAIL")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_email));
            } else if (item.TYPE.equals("NUR_ADDRESS")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_address));
            } else if (item.TYPE.equals("NUR_BIRTHDAY")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_birthday));
            } else if (item.TYPE.equals("CGG_NAME")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_grade));
            } else if (item.TYPE.equals("NUR_NIC")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_nic));
            } else if (item.TYPE.equals("EXT_OFFICEPHONE")) {
                title.setText(NSBStringUtil.getStringResource(mContext, R.string.string_profile_a_extofficephoneid));
            }

            // The tag is read at click time, so the action uses whatever row this view was last
            // bound to. Splitting on "%" yields two parts only when a value follows:
            // "ACTION_PHONE%" gives one part and does nothing, and a "%" inside the value cuts it
            // short.
            actionBtn.setOnClickListener(v -> {
                String tag = (String) v.getTag();
                if (!"".equals(tag) && tag != null) {
                    String[] temp = tag.split("%");
                    if (temp.length > 1) {
                        if ("ACTION_PHONE".equals(temp[0])) {
                            if (!temp[1].isEmpty()) {
                                TelephonyUtil.callPhone(mContext, temp[1], mIntent_UserInfo.NUR_NIC, null);
                            }
                        } else if ("ACTION_ZOOMPHONE".equals(temp[0])) {
                            // If a specific external app's package is installed, its custom-scheme
                            // call is launched after a confirmation; otherwise the app's store
                            // page opens.
                            if (CommonUtil.isInstallApp(mContext, "us.zoom.videomeetings")) {
                                if (!temp[1].isEmpty()) {
                                    String zoomNumber = "";
                                    String works = "";
                                    try {
                                        // The dial id is "3" plus the third dash-separated part,
                                        // so "02-555-1234" gives "31234"; with fewer than three
                                        // parts both strings stay empty.
                                        String[] arrWorks = temp[1].split("-");
                                        zoomNumber = "3" + arrWorks[2];
                                        works = arrWorks[2];
                                    } catch (Exception ignored) {
                                    }

                                    final String zoomPhoneId = zoomNumber;
                                    EZMaruApplication.getInstance().getConfirmDialog(mContext, mIntent_UserInfo.NUR_NIC + "\n" + works + "\n\n전화를 연결하시겠습니까?", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String zoomPhone = "zoomphonecall";
                                            String scheme = "://";
                                            zoomPhone += scheme + zoomPhoneId;
                                            Intent callIntent = new Intent(Intent.ACTION_VIEW);
                                            callIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                            callIntent.setData(Uri.parse(zoomPhone));
                                            mContext.startActivity(callIntent);
                                        }
                                    }).show();
                                }
                            } else {
                                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                                callIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                callIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=us.zoom.videomeetings"));
                                mContext.startActivity(callIntent);
                            }
                        } else if ("ACTION_SENDMAIL".equals(temp[0])) {
                            if (!temp[1].isEmpty()) {
                                // The address is used only after the user confirms; a share
                                // chooser then opens with the address as the only EXTRA_EMAIL
                                // entry.
                                DialogInterface.OnClickListener positiveLis = (dialog, which) -> {
                                    Intent it = new Intent(Intent.ACTION_SEND);
                                    it.putExtra(Intent.EXTRA_EMAIL, new String[]{temp[1]});
                                    it.setType("text/plain");
                                    startActivity(Intent.createChooser(it, ""));
                                };

                                app.getConfirmDialog(mContext, String.format(mContext.getResources().getString(R.string.string_profile_a_make_confirm_sendmail), mIntent_UserInfo.NUR_NIC), positiveLis).show();
                            }
                        }
                    }
                }
            });

            // Group, status, intro and nickname rows never show the private marker. Other rows
            // show the value only when OPENYN is "Y", except on one's own profile, where the value
            // always shows and the action button is hidden.
            if (item.TYPE.equals("NGP_NAME") || item.TYPE.equals("NUR_STATUS") || item.TYPE.equals("NUR_INTRO") || item.TYPE.equals("NUR_NIC")) {
                imagePrivate.setVisibility(View.GONE);
            } else {
                if (item.OPENYN.equals("Y")) {
                    imagePrivate.setVisibility(View.GONE);
                    contents.setVisibility(View.VISIBLE);
                } else {
                    imagePrivate.setVisibility(View.VISIBLE);
                    contents.setVisibility(View.GONE);
                }

                if (mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid())) {
                    contents.setVisibility(View.VISIBLE);
                    actionBtn.setVisibility(View.GONE);
                }
            }

            // An empty value shows a fixed Korean placeholder instead.
            if (!item.VALUE.equals("")) {
                contents.setText(item.VALUE);
            } else {
                contents.setText("없음");
            }

            // Each call appends four weak references to the base adapter's mRecycleList, repeating
            // entries for reused views; recycle() in onDestroy goes through them.
            mRecycleList.add(new WeakReference<View>(title));
            mRecycleList.add(new WeakReference<View>(contents));
            mRecycleList.add(new WeakReference<View>(imagePrivate));
            mRecycleList.add(new WeakReference<View>(actionBtn));

            return view;
        }
    }
}
