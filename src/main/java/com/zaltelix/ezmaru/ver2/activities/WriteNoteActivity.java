/*
 * Builds and sends a note from several pieces of state that different callbacks fill in. The
 * receiver map (UUID to nickname) is seeded by initNote and replaced by the user picker. The image
 * path list is filled by camera and album results. The option flags live on the Note, and the
 * reservation time comes from the time dialog. doWrite validates these pieces, copies them into
 * the Note and starts one of two requests behind a progress dialog. The screen closes with
 * RESULT_OK either from writeHandler or from the upload-complete local broadcast, whose receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.EmoticonDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.ReserveTimeSelectDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.SelectUserDialogFragment;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonsGridAdapter;
import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteNoteBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.ProgressHUD;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.FileUploadHelper;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.write.ISelectUserListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.bson.types.ObjectId;
import org.json.JSONObject;

/**
 * Screen for writing a note. The "type" extra is write, reply, allreply or forward: write takes
 * the receivers from "selectUserList", the others take the original Note from "data" (reply goes
 * to its sender, allreply to its sender and receivers, forward opens the user picker and carries
 * the original text). Sending goes through InsertNoteTask, or, with images attached, through the
 * upload ticket and FileUploader with category "note".
 */
public class WriteNoteActivity extends NSBBasicActivity implements ISelectUserListener, EmoticonsGridAdapter.EmoticonKeyClickListener, ReserveTimeSelectDialogFragment.ReserveTimeSelectDialogListener {
    /**
     * Request codes that tell the camera result (0) from the album result (1) in onActivityResult.
     */
    public final int INTENT_CAMERA = 0;
    private final int INTENT_MULTI_ALBUM = 1;

    private ActivityWriteNoteBinding binding;

    /**
     * One of write, reply, allreply or forward, set from the "type" extra in initNote.
     */
    private String CURRENT_TYPE = "";

    private Note note;
    /**
     * Receiver UUID mapped to nickname. Because the key is the UUID, a user added twice is kept
     * once, and insertion order is preserved.
     */
    private LinkedHashMap<String, String> mSelectedUserHash;
    /**
     * Local file paths of the images to attach. A non-empty list sends the note through the upload
     * path instead of the plain insert.
     */
    private ArrayList<String> mSelectedImageList;

    /**
     * An empty string means no reservation. Otherwise it holds the 12-character time kept by
     * onReserveTimeSelected.
     */
    private String mReservedTime = "";

    private ProgressHUD mProgressHUD;

    private LocalBroadcastManager bManager;

    /**
     * Upload path, first step. The "BSON" value of the confirm response is passed with the image
     * paths and the filled Note to uploadNoteFile. Completion is reported later by
     * mFileUploadReceiver, not by this handler.
     */
    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String msg) {
            RxToast.toastError(mContext).call();
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.hide();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            try {
                FileUploadHelper.uploadNoteFile(mContext, response.getString("BSON"), mSelectedImageList, note);
            } catch (Exception ex) {
                NSBLog.Exception(ex);
            }
        }
    };

    private BroadcastReceiver mFileUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver checks the "type" extra rather than the intent action, so a sender must
            // also put the action name in that extra for the screen to close.
            String action = intent.getStringExtra("type");
            if (action.equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")) {
                try {
                    RxToast.toastResId(mContext).call(R.string.string_nsbbase_a_complete_note);
                    WriteNoteActivity.this.setResult(RESULT_OK);
                    WriteNoteActivity.this.finish();
                } catch (Exception ex) {
                    NSBLog.Exception(ex);
                }
            }
        }
    };

    /**
     * Only NOT_RECEIVE_USER_FAIL gets a dialog. Other server errors only show a toast, and the
     * screen stays open with its input intact so the user can send again.
     */
    private NSBAsyncHttpResponseHandler writeHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String msg) {
            if (msg.equals("NOT_RECEIVE_USER_FAIL")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setPositiveButton(R.string.string_ok, (dialog, which) -> dialog.dismiss());
                builder.setMessage(getResources().getString(R.string.string_no_selected_user));
                builder.setCancelable(false);
                builder.show();
            } else {
                RxToast.toastError(mContext).call();
            }
            // The progress dialog is hidden on every error, so the user can tap send again.
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.hide();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            try {
                RxToast.toastResId(mContext).call(R.string.string_nsbbase_a_complete_note);
                setResult(RESULT_OK);
                finish();
            } catch (Exception ex) {
                NSBLog.Exception(ex);
            } finally {
                // Runs even if finish throws, so the progress dialog never outlives the attempt.
                if (mProgressHUD != null && mProgressHUD.isShowing())
                    mProgressHUD.hide();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_write_note);

        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            // The up arrow is titled with the cancel string. Tapping it goes through the same
            // unsaved-input check as back.
            getSupportActionBar().setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_cancel));
        }

        bManager = LocalBroadcastManager.getInstance(this);
        // Registered before any send can start. It stays registered until onDestroy, so an upload
        // finishing while this screen is alive closes it.
        bManager.registerReceiver(mFileUploadReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));

        // Both collections must exist before initNote fills them and before any click handler or
        // result callback touches them.
        mSelectedUserHash = new LinkedHashMap<String, String>();
        mSelectedImageList = new ArrayList<String>();

        binding.btnSelectMember.setOnClickListener(v -> {
            SelectUserDialogFragment dialog = new SelectUserDialogFragment();
            Bundle sendbundle = new Bundle();
            // The picker starts from the current map. Its choice comes back through
            // onSelectUserListener.
            sendbundle.putSerializable("selectedUserHash", mSelectedUserHash);
            dialog.setArguments(sendbundle);
            dialog.show(getSupportFragmentManager(), "SelectUserDialogFragment");
        });

        binding.btnAlbum.setOnClickListener(v -> {
            if (PermissionUtil.getCanUploadAttachfile(mContext)) {
                String[] items = {
                        NSBStringUtil.getStringResource(mContext, R.string.string_album_type_camera),
                        NSBStringUtil.getStringResource(mContext, R.string.string_album_type_album),
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Index 0 is the camera and index 1 the album, matching the order of items above.
                builder.setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        Intent cameraIntent = new Intent();
                        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        // No output location is passed. onActivityResult takes the image Uri from
                        // the returned intent's data.
                        startActivityForResult(cameraIntent, INTENT_CAMERA);
                    } else if (which == 1) {
                        Intent multiAlbumIntent = new Intent(mContext, NSBMultipleAlbumActivity.class);
                        multiAlbumIntent.putExtra("action", "ezmaru.ACTION_MULTIPLE_PICK");
                        startActivityForResult(multiAlbumIntent, INTENT_MULTI_ALBUM);
                    }
                });
                builder.show();
            } else {
                RxToast.toastResId(mContext).call(R.string.string_write_a_file_permission_fail);
            }
        });

        binding.btnPlus.setOnClickListener(v -> {
            EmoticonDialogFragment dialog = new EmoticonDialogFragment();
            // Picked emoticons come back through emoticonKeyClickedIndex.
            dialog.show(getSupportFragmentManager(), "EmoticonDialogFragment");
        });

        // Each option row toggles its flag on the note; the row shows the state as selected.
        binding.strReceive.setOnClickListener(v -> {
            // Flags are stored as "Y"/"N". Any value other than "Y" counts as off and toggles to
            // "Y".
            note.RECEIVEYN = "Y".equals(note.RECEIVEYN) ? "N" : "Y";
            showOptions();
        });
        binding.strReject.setOnClickListener(v -> {
            note.REJECTYN = "Y".equals(note.REJECTYN) ? "N" : "Y";
            showOptions();
        });
        binding.strSecurity.setOnClickListener(v -> {
            note.SECURITYYN = "Y".equals(note.SECURITYYN) ? "N" : "Y";
            showOptions();
        });
        // A reservation is chosen in the time dialog, whose choice returns through
        // onReserveTimeSelected. Tapping again drops it.
        binding.strReserve.setOnClickListener(v -> {
            if ("".equals(mReservedTime)) {
                ReserveTimeSelectDialogFragment dialog = new ReserveTimeSelectDialogFragment();
                dialog.show(getSupportFragmentManager(), "ReserveTimeSelectDialogFragment");
            } else {
                mReservedTime = "";
                showOptions();
            }
        });

        // Runs last because it needs the binding and the collections created above.
        initNote();
    }

    /**
     * Requires a "type" extra; a missing one throws at the first equals. The reply types keep the
     * original Note object and only replace what a new note needs when it is sent.
     */
    private void initNote() {
        CURRENT_TYPE = getIntent().getExtras().getString("type");

        if (CURRENT_TYPE.equals("write")) {
            this.note = new Note();

            // In write mode the receivers come only from the passed list; a UUID that appears
            // twice ends up as one entry.
            ArrayList<UserInfo> selectedUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("selectUserList");
            for (int i = 0; i < selectedUserList.size(); i++) {
                this.mSelectedUserHash.put(selectedUserList.get(i).NUR_UUID, selectedUserList.get(i).NUR_NIC);
            }
        } else if (CURRENT_TYPE.equals("reply")) {
            this.note = (Note) getIntent().getSerializableExtra("data");
            // A reply goes only to the sender of the original note.
            this.mSelectedUserHash.put(this.note.UID, this.note.NIC);
        } else if (CURRENT_TYPE.equals("allreply")) {
            this.note = (Note) getIntent().getSerializableExtra("data");
            // The sender and every receiver, without the current user.
            String myUuid = app.sessionManager.getUserUuid();
            // For example, in an allreply to a note the user sent, the sender entry is skipped, so
            // only the other receivers are filled in.
            if (!myUuid.equals(this.note.UID)) {
                this.mSelectedUserHash.put(this.note.UID, this.note.NIC);
            }
            for (int i = 0; i < this.note.RECEIVE_USER.size(); i++) {
                if (!myUuid.equals(this.note.RECEIVE_USER.get(i).NUR_UUID)) {
                    this.mSelectedUserHash.put(this.note.RECEIVE_USER.get(i).NUR_UUID, this.note.RECEIVE_USER.get(i).NUR_NIC);
                }
            }
        } else if (CURRENT_TYPE.equals("forward")) {
            this.note = (Note) getIntent().getSerializableExtra("data");
            // The original text is shown with its emoticon codes rendered by replaceEmoticon.
            binding.etContent.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(this.note.CONTENTS)));
            // The forward mode opens the user picker immediately with the still-empty receive map.
            SelectUserDialogFragment selectUserDialogFragment = new SelectUserDialogFragment();
            Bundle bl = new Bundle();
            bl.putSerializable("selectedUserHash", this.mSelectedUserHash);
            selectUserDialogFragment.setArguments(bl);
            selectUserDialogFragment.show(getSupportFragmentManager(), "SelectUserDialogFragment");
        }

        // The options of the original do not carry over to the new note.
        note.RECEIVEYN = "N";
        note.REJECTYN = "N";
        note.SECURITYYN = "N";

        showReceiveUser();
        showOptions();
    }

    private void showReceiveUser() {
        // 대상자
        if (this.mSelectedUserHash.size() > 0) {
            binding.receiveUserStr.setText(NSBStringUtil.showRecieveUserInfo(mSelectedUserHash));
            binding.receiveUserStr.setVisibility(View.VISIBLE);
        } else {
            binding.receiveUserStr.setVisibility(View.GONE);
        }
    }

    private void showOptions() {
        binding.strReceive.setSelected("Y".equals(note.RECEIVEYN));
        binding.strReject.setSelected("Y".equals(note.REJECTYN));
        binding.strSecurity.setSelected("Y".equals(note.SECURITYYN));
        // The reservation row counts as selected whenever a time is stored.
        binding.strReserve.setSelected(!"".equals(mReservedTime));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write_note, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With no non-blank text and no images, the screen closes without asking. Otherwise a
            // confirm dialog must be accepted first.
            if (!isOnWritting()) {
                finish();
                return true;
            }

            DialogInterface.OnClickListener onClickListener = (dialog, which) -> WriteNoteActivity.this.finish();
            app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_write_a_confirm_cancel), onClickListener).show();
        } else if (item.getItemId() == R.id.menu_send) {
            doWrite();
        }
        return true;
    }

    private void doWrite() {
        // The checks run in this order: note permission, text, receivers, receiver limit. The
        // first one that fails returns before the Note is touched or any request is sent.
        if (!PermissionUtil.getUseNote(mContext)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("확인", (dialog, id) -> dialog.dismiss());
            builder.setMessage("페널티 대상으로 쪽지 발신 기능이 제한됩니다.");
            builder.show();
            return;
        }

        if (binding.etContent.getEditableText().toString().trim().isEmpty()) {
            RxToast.toastResId(mContext).call(R.string.string_write_a_warning_nocontent);
            return;
        }

        if (this.mSelectedUserHash.isEmpty()) {
            RxToast.toastResId(mContext).call(R.string.string_write_a_warning_nouser);
            return;
        }

        // The warning is formatted with the allowed maximum from PermissionUtil.
        if (!PermissionUtil.checkMaxNoteUserCount(mContext, mSelectedUserHash.size())) {
            Toast.makeText(mContext,
                    String.format(getResources().getString(R.string.string_orgalluser_d_f_warning_maxnoteuserover), PermissionUtil.getMaxNoteUserCount(mContext)), Toast.LENGTH_SHORT).show();
            return;
        }

        // Each send gets a fresh ObjectId as its CODE, and FileUploader receives this CODE.
        note.CODE = ObjectId.get().toString();
        // The stored text is the untrimmed editor text, though only the trimmed text was checked
        // for emptiness above.
        note.CONTENTS = binding.etContent.getEditableText().toString();
        note.RUIDS = NSBStringUtil.makeRUIDS(mSelectedUserHash);
        note.MODE = CURRENT_TYPE;
        // For example, an empty mReservedTime gives RESERVEYN "N" and RESERVEDATE "", while
        // "202405011430" gives "Y" with that date.
        note.RESERVEYN = "".equals(mReservedTime) ? "N" : "Y";
        note.RESERVEDATE = mReservedTime;
        note.CHARFILTER = PermissionUtil.getUseCharFilter(mContext);

        // Shown before either request starts. Each error path hides it, and on the plain path
        // writeHandler's success also hides it.
        mProgressHUD = ProgressHUD.show(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_sending), true, true, null);

        // With images, the note is saved through the upload-confirm path and FileUploader, and
        // completion arrives through mFileUploadReceiver. Without them it goes straight to the
        // insert task.
        if (!mSelectedImageList.isEmpty()) {
            app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
        } else {
            app.taskManager.InsertNoteTask(mContext, note, writeHandler);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful album pick replaces the path list and every thumbnail.
        if (requestCode == INTENT_MULTI_ALBUM) {
            if (resultCode == RESULT_OK) {
                // A null list leaves the current images and thumbnails untouched.
                ArrayList<String> list = (ArrayList<String>) data.getExtras().getSerializable("dataList");

                if (list != null) {
                    mSelectedImageList.clear();
                    mSelectedImageList.addAll(list);

                    binding.imageLinear.removeAllViews();
                    for (int i = 0; i < mSelectedImageList.size(); i++) {
                        ImageView imageView = new ImageView(mContext);

                        // Each thumbnail is a 100dp square. The tag carries the file path, so a
                        // tap opens that exact file.
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(app.convertDip2Pixels(100), app.convertDip2Pixels(100)));
                        imageView.setPadding(3, 0, 3, 0);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setTag(mSelectedImageList.get(i));
                        imageView.setOnClickListener(v -> FileViewHelper.openLocalFileView(mContext, (String) v.getTag()));
                        app.imageManager.loadLocalFileImage(imageView, mSelectedImageList.get(i));
                        binding.imageLinear.addView(imageView);
                    }
                }
            }
        } else if (requestCode == INTENT_CAMERA) {
            if (resultCode == RESULT_OK) {
                // A camera result is appended to the list, whereas an album pick replaces it.
                Uri resultImgUri = data != null ? data.getData() : null;
                // This early return calls super itself, because it skips the call at the end of
                // the method.
                if (resultImgUri == null) {
                    RxToast.toastError(mContext).call();
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                // The path stored and sent is the one returned by getRotateImage, not the original
                // Uri.
                String filePath = DeviceHelper.getRotateImage(mContext, resultImgUri);

                mSelectedImageList.add(filePath);

                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                ImageView tempImageView = new ImageView(mContext);

                tempImageView.setLayoutParams(new ViewGroup.LayoutParams(app.convertDip2Pixels(100), app.convertDip2Pixels(100)));
                tempImageView.setPadding(3, 0, 3, 0);
                tempImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                tempImageView.setImageBitmap(bitmap);
                tempImageView.setTag(filePath);
                tempImageView.setOnClickListener(v -> FileViewHelper.openLocalFileView(mContext, (String) v.getTag()));
                binding.imageLinear.addView(tempImageView);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectUserListener(LinkedHashMap<String, String> userList) {
        // The picker's map replaces the current one rather than being merged into it.
        mSelectedUserHash = userList;
        showReceiveUser();
    }

    @Override
    public void onReserveTimeSelected(String reservedtime) {
        // "not selected" leaves a time chosen earlier as it is. An empty string is ignored.
        if (reservedtime.equals("not selected")) {
            return;
        }
        if (!reservedtime.isEmpty()) {
            // Keeps the first 12 characters, so "20240501143000000" becomes "202405011430".
            this.mReservedTime = reservedtime.substring(0, 12);
            showOptions();
        }
    }

    @Override
    public void emoticonKeyClickedIndex(String index) {
        String str = binding.etContent.getEditableText().toString();
        // The key text is inserted at the selection start, and the cursor moves past it.
        String pre = str.substring(0, binding.etContent.getSelectionStart());
        String post = str.substring(binding.etContent.getSelectionStart(), str.length());
        SpannableString spanstring = new SpannableString(pre + index + post);
        // Rebuilding the whole text re-renders every emoticon code, including ones that were
        // already there.
        binding.etContent.setText(EmoticonUtils.replaceEmoticon(mContext, spanstring));

        binding.etContent.setSelection(pre.length() + index.length());
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation under the same rule as the up arrow.
        if (isOnWritting()) {
            DialogInterface.OnClickListener onClickListener = (dialog, which) -> WriteNoteActivity.this.finish();
            app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_write_a_confirm_cancel), onClickListener).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True when there is non-blank text or a picked image.
     */
    private boolean isOnWritting() {
        return (binding.etContent.getEditableText().toString().trim().length() > 0) || (mSelectedImageList.size() > 0);
    }

    @Override
    protected void onDestroy() {
        // Views are recycled first, then the upload receiver is removed, so no completion
        // broadcast reaches a destroyed screen.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        bManager.unregisterReceiver(mFileUploadReceiver);
        super.onDestroy();
    }
}
