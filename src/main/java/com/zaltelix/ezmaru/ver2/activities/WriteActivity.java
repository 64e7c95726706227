/*
 * Composes a new memo or edits an existing one, with text and emoticons, recipients, and images
 * from the camera or a multi-pick album screen, then sends it through app.taskManager. onCreate
 * binds the layout and initViews wires the buttons. initMemo then fills the form from the intent:
 * an existing memo in edit mode, or a starting recipient list otherwise. Picked images arrive in
 * onActivityResult, which fills mSelectedImageList and the thumbnail strip. doWrite checks the
 * form and copies it into mContentMemo. With images it first asks for an upload confirmation, and
 * fileConfirmHandler hands the memo to the FileUploader service; without images, memoinsertHandler
 * closes the screen after a direct insert or update.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.EmoticonDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.SelectUserDialogFragment;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonsGridAdapter;
import com.zaltelix.ezmaru.ver2.beans.Memo;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.FileUploader;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.write.ISelectUserListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.bson.types.ObjectId;
import org.json.JSONObject;

/**
 * Recipient choices come back through onSelectUserListener and emoticon keys through
 * emoticonKeyClickedIndex; onCancel is an empty dialog callback.
 */
public class WriteActivity extends NSBBasicActivity implements ISelectUserListener, DialogInterface.OnCancelListener, EmoticonsGridAdapter.EmoticonKeyClickListener {
    /**
     * Request codes that onActivityResult uses to tell a camera result (0) from an album result
     * (1).
     */
    public final int INTENT_CAMERA = 0;
    private final int INTENT_MULTI_ALBUM = 1;

    /**
     * The memo being built; in edit mode initMemo replaces it with the intent's memo, so that
     * memo's CODE is kept.
     */
    private Memo mContentMemo;
    /**
     * Maps recipient NUR_UUID to NUR_NIC; a LinkedHashMap keeps the order in which users were
     * added.
     */
    private LinkedHashMap<String, String> mSelectedUserHash;
    /**
     * Local file paths of newly picked images only; an album result replaces the whole list, while
     * a camera result appends one path.
     */
    private ArrayList<String> mSelectedImageList;
    /**
     * Read once from the intent; it decides whether doWrite keeps the memo CODE and whether it
     * calls update or insert.
     */
    private boolean isEdit;
    private ActivityWriteBinding binding;
    private SwitchCompat mSwitchOpenType;

    /**
     * MediaStore entry the camera writes into; it is saved in the instance state because the
     * activity can be recreated while the camera app is in front.
     */
    private Uri mCapturedImageUri;

    /**
     * Runs after FileUploadConfirm succeeds, so the list of image paths must not change between
     * doWrite and this callback.
     */
    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String result) {
            RxToast.toastError(WriteActivity.this.mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject jsonObject) {
            synchronized (this) {
                try {
                    for (int i = 0; i < mSelectedImageList.size(); ++i) {
                        long len = new File(mSelectedImageList.get(i)).length();
                    }

                    // The server's "BSON" string, the image paths, the type "memo" and the memo
                    // CODE go to FileUploader; if the key is missing, getString throws and the
                    // catch shows an error toast and keeps the screen open.
                    Intent fileuploadIntent = FileUploader.getIntent(mContext, jsonObject.getString("BSON"), mSelectedImageList, "memo", mContentMemo.CODE);
                    fileuploadIntent.putExtra("object", mContentMemo);
                    startService(fileuploadIntent);
                    // The activity closes as soon as the service starts, so the upload finishes in
                    // the service and no result code is set on this path.
                    finish();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                    RxToast.toastError(WriteActivity.this.mContext).call();
                }
            }
        }
    };

    /**
     * Used only when there are no new images; both insert and update report RESULT_OK to the
     * caller before closing.
     */
    private NSBAsyncHttpResponseHandler memoinsertHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String result) {
            RxToast.toastError(WriteActivity.this.mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject jsonObject) {
            synchronized (this) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_write);
        this.initViews();
        // Restores the pending capture URI so a camera result that arrives after recreation still
        // finds its MediaStore entry.
        if (savedInstanceState != null) {
            mCapturedImageUri = savedInstanceState.getParcelable("capturedImageUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capturedImageUri", mCapturedImageUri);
    }

    private void initViews() {
        // The up arrow acts as a cancel button, labelled with the cancel string;
        // onOptionsItemSelected handles it.
        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_cancel));
        }

        // Both collections are created here, before initMemo fills them.
        this.mSelectedUserHash = new LinkedHashMap<String, String>();
        this.mSelectedImageList = new ArrayList<String>();
        // The public/recipient switch is looked up by id; doWrite reads it to set OPENYN.
        mSwitchOpenType = (SwitchCompat) findViewById(R.id.sw_type);

        binding.btnSelectMember.setOnClickListener(btnView -> {
            SelectUserDialogFragment dialog = new SelectUserDialogFragment();

            Bundle sendbundle = new Bundle();
            // The current selection goes into the dialog arguments, so the dialog can start from
            // the users already chosen.
            sendbundle.putSerializable("selectedUserHash", mSelectedUserHash);
            dialog.setArguments(sendbundle);

            dialog.show(getSupportFragmentManager(), "SelectUserDialogFragment");
        });

        binding.btnAlbum.setOnClickListener(v -> {
            // Images can be attached only when PermissionUtil allows it; otherwise a failure toast
            // is shown and no picker opens.
            if (PermissionUtil.getCanUploadAttachfile(mContext)) {
                String[] items = {
                        NSBStringUtil.getStringResource(mContext, R.string.string_album_type_camera),
                        NSBStringUtil.getStringResource(mContext, R.string.string_album_type_album),

                };

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // `which` follows the order of items: 0 opens the camera and 1 opens the album
                // picker.
                builder.setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            Intent cameraIntent = new Intent();
                            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Inserting empty ContentValues creates a new image entry whose URI is
                            // given to the camera as EXTRA_OUTPUT, so the full-size photo is
                            // written there.
                            mCapturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri);
                            startActivityForResult(cameraIntent, INTENT_CAMERA);
                            break;
                        case 1:
                            // The multi-pick screen returns the whole selection in "dataList",
                            // which onActivityResult reads.
                            Intent multiAlbumIntent = new Intent(mContext, NSBMultipleAlbumActivity.class);
                            multiAlbumIntent.putExtra("action", "ezmaru.ACTION_MULTIPLE_PICK");
                            startActivityForResult(multiAlbumIntent, INTENT_MULTI_ALBUM);
                            break;
                    }
                });
                builder.show();
            } else {
                RxToast.toastResId(mContext).call(R.string.string_write_a_file_permission_fail);
            }
        });


        // The emoticon dialog is opened through an RxView click subscription, not a plain
        // listener.
        RxView.clicks(binding.btnPlus).subscribe(v -> {
            EmoticonDialogFragment dialog = new EmoticonDialogFragment();
            dialog.show(getSupportFragmentManager(), "EmoticonDialogFragment");
        });
        this.initMemo();
    }

    private void initMemo() {
        // A new memo is created first; edit mode overwrites it with the intent's memo.
        mContentMemo = new Memo();

        Intent intent = getIntent();

        isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            // In edit mode the "object" extra must hold a Memo, because its fields are read
            // straight away.
            mContentMemo = (Memo) getIntent().getSerializableExtra("object");
            binding.etContent.setText(mContentMemo.CONTENTS);

            // Recipients are restored only for a memo whose OPENYN is "Y"; other memos start with
            // an empty selection.
            if ("Y".equals(mContentMemo.OPENYN)) {
                for (int i = 0; i < mContentMemo.RECEIVE_USER.size(); i++) {
                    mSelectedUserHash.put(mContentMemo.RECEIVE_USER.get(i).NUR_UUID, mContentMemo.RECEIVE_USER.get(i).NUR_NIC);
                }
            }

            // Existing attachments are shown at half alpha, and each view's tag is its index into
            // ATTACH_IMAGE. They are not added to mSelectedImageList, so they do not count in
            // FILECNT or in isOnWritting.
            binding.imageLinear.removeAllViews();
            for (int i = 0; i < mContentMemo.ATTACH_IMAGE.size(); i++) {
                ImageView imageView = new ImageView(this.getApplicationContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(app.convertDip2Pixels(100), app.convertDip2Pixels(100)));
                imageView.setPadding(3, 0, 3, 0);
                imageView.setAlpha((float) 0.5);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setTag(i);

                imageView.setOnClickListener(clickView -> {
                    int tagIndex = (int) clickView.getTag();
                    // A click opens the full FILEURL, while the thumbnail below loads
                    // FILETHUMBURL.
                    FileViewHelper.openLocalFileView(mContext, mContentMemo.ATTACH_IMAGE.get(tagIndex).FILEURL);
                });
                RxImageView.attachImg(mContext, imageView).call(mContentMemo.ATTACH_IMAGE.get(i).FILETHUMBURL);
                binding.imageLinear.addView(imageView);
            }
        } else {
            // A new memo needs a "selectUserList" extra, because its size is read without a null
            // check; an empty list leaves no recipients.
            ArrayList<UserInfo> selectUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("selectUserList");
            for (int i = 0; i < selectUserList.size(); i++) {
                mSelectedUserHash.put(selectUserList.get(i).NUR_UUID, selectUserList.get(i).NUR_NIC);
            }
        }
        showReceiveUser();
    }

    private void showReceiveUser() {
        // 대상자
        if (this.mSelectedUserHash.size() > 0) {
            // Shows the recipient line only when at least one user is selected; otherwise the view
            // is removed from the layout with GONE.
            binding.receiveUserStr.setText(NSBStringUtil.showRecieveUserInfo(mSelectedUserHash));
            binding.receiveUserStr.setVisibility(View.VISIBLE);
        } else {
            binding.receiveUserStr.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // When nothing is written, the screen closes at once; otherwise a confirm dialog asks
            // first, and its click listener closes it.
            if (!isOnWritting()) {
                finish();
                return true;
            }

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WriteActivity.this.finish();
                }
            };

            AlertDialog confirmDialog = app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_write_a_confirm_cancel), onClickListener);
            confirmDialog.show();
        } else if (item.getItemId() == R.id.cb_allowreply) {
            // The menu item does not toggle by itself, so its checked state is flipped here.
            if (item.isChecked()) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }
        } else if (item.getItemId() == R.id.menu_send) {
            doWrite();
        }
        // Every item, handled or not, returns true, so none is passed to super.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);

        // Allow-reply starts checked each time the menu is inflated.
        menu.findItem(R.id.cb_allowreply).setChecked(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INTENT_MULTI_ALBUM) {
            if (resultCode == RESULT_OK) {
                // 전체 넘어오는것임.
                @SuppressWarnings("unchecked")
                ArrayList<String> list = (ArrayList<String>) data.getExtras().getSerializable("dataList");

                // A null list leaves both the earlier selection and the strip unchanged.
                if (list != null) {
                    mSelectedImageList.clear();
                    mSelectedImageList.addAll(list);

                    binding.imageLinear.removeAllViews();
                    for (int i = 0; i < mSelectedImageList.size(); i++) {
                        ImageView imageView = new ImageView(mContext);

                        imageView.setLayoutParams(new ViewGroup.LayoutParams(app.convertDip2Pixels(100), app.convertDip2Pixels(100)));
                        imageView.setPadding(3, 0, 3, 0);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The tag holds the file path, which the click listener reads back to open
                        // the file.
                        imageView.setTag(mSelectedImageList.get(i));
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String erv = (String) v.getTag();

                                FileViewHelper.openLocalFileView(mContext, erv);
                            }
                        });
                        app.imageManager.loadLocalFileImage(imageView, mSelectedImageList.get(i));
                        binding.imageLinear.addView(imageView);
                    }
                }
            }
        } else if (requestCode == INTENT_CAMERA) {
            if (resultCode == RESULT_OK) {
                // Uses the saved capture URI, and falls back to the returned data's URI only when
                // none was saved.
                Uri resultImgUri = mCapturedImageUri != null ? mCapturedImageUri : data.getData();
                // The path returned by DeviceHelper.getRotateImage is the one stored and later
                // uploaded.
                String filePath = DeviceHelper.getRotateImage(mContext, resultImgUri);

                mSelectedImageList.add(filePath);

                // Decodes the file at full size for the thumbnail; the ImageView scales it to
                // 100dp with FIT_XY.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                ImageView tempImageView = new ImageView(mContext);

                tempImageView.setLayoutParams(new ViewGroup.LayoutParams(app.convertDip2Pixels(100), app.convertDip2Pixels(100)));
                tempImageView.setPadding(3, 0, 3, 0);

                tempImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                tempImageView.setImageBitmap(bitmap);
                tempImageView.setTag(filePath);
                tempImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String erv = (String) v.getTag();

                        FileViewHelper.openLocalFileView(mContext, erv);
                    }
                });
                binding.imageLinear.addView(tempImageView);

            } else if (mCapturedImageUri != null) {
                getContentResolver().delete(mCapturedImageUri, null, null);
            }
            // Cleared after every camera result, so a later result cannot reuse an old URI.
            mCapturedImageUri = null;
        }

        // After any result, the keyboard is requested for the content field 100 ms later instead
        // of right away.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);


        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    private void doWrite() {
        // Text made only of whitespace is rejected even when images are attached.
        if (binding.etContent.getEditableText().toString().trim().isEmpty()) {
            RxToast.toastResId(mContext).call(R.string.string_write_a_warning_nocontent);
            return;
        }

        // Each send of a new memo makes a fresh ObjectId hex string as its CODE; an edited memo
        // keeps its existing CODE.
        if (!isEdit) {
            String tempUuidStr = ObjectId.get().toString();
            mContentMemo.CODE = tempUuidStr;
        }

        // The text is stored untrimmed, even though the emptiness check above trims it.
        mContentMemo.CONTENTS = binding.etContent.getEditableText().toString();
        // FILECNT is the count of newly picked images as a string, for example "3" for three
        // paths.
        mContentMemo.FILECNT = String.valueOf(mSelectedImageList.size());

        // OPENYN is set to "Y" before the recipient check, so an early return leaves it on the
        // memo. RUIDS is rebuilt from the current selection on every send.
        if (mSwitchOpenType.isChecked()) {
            mContentMemo.OPENYN = "Y";

            if (this.mSelectedUserHash.isEmpty()) {
                RxToast.toastResId(mContext).call(R.string.string_write_a_warning_nouser);
                return;
            }

            mContentMemo.RUIDS = "";
            if (!mContentMemo.RUIDS.isEmpty()) {
                mContentMemo.RUIDS += ":‡:";
            }
            // The recipient IDs are built from the current selection by NSBStringUtil.makeRUIDS.
            mContentMemo.RUIDS += NSBStringUtil.makeRUIDS(mSelectedUserHash);
        } else {
            // A memo that is not open clears RUIDS even if users are still selected.
            mContentMemo.OPENYN = "N";
            mContentMemo.RUIDS = "";
        }

        // With images, the memo is not written here; fileConfirmHandler passes it to FileUploader
        // with the server's reply.
        if (!mSelectedImageList.isEmpty()) {
            app.taskManager.FileUploadConfirm(getApplicationContext(), fileConfirmHandler);
        } else {
            if (isEdit) {
                app.taskManager.UpdateMemoTask(getApplicationContext(), mContentMemo, memoinsertHandler);
            } else {
                app.taskManager.InsertMemoTask(getApplicationContext(), mContentMemo, memoinsertHandler);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onSelectUserListener(LinkedHashMap<String, String> userList) {
        // Replaces the map with the one from the listener; later dialogs are given this new map.
        mSelectedUserHash = userList;
        showReceiveUser();
    }

    @Override
    protected void onDestroy() {
        // Recycles the drawables in the view tree before the activity is destroyed.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    @Override
    public void emoticonKeyClickedIndex(String index) {
        // Splits the text at the cursor start, puts the key string between the two parts, and
        // rebuilds the emoticon spans over the whole text. For example, text "ab" with the cursor
        // at 1 and key "[k]" becomes "a[k]b", with the cursor moved to 1+3=4. Any selected text is
        // kept, not replaced.
        String str = binding.etContent.getEditableText().toString();
        String pre = str.substring(0, binding.etContent.getSelectionStart());
        String post = str.substring(binding.etContent.getSelectionStart(), str.length());
        SpannableString spanstring = new SpannableString(pre + index + post);
        binding.etContent.setText(EmoticonUtils.replaceEmoticon(mContext, spanstring));

        binding.etContent.setSelection(pre.length() + index.length());
    }

    @Override
    public void onBackPressed() {
        // Same confirm-before-leaving rule as the up arrow; an empty form falls through to the
        // default back behaviour.
        if (isOnWritting()) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WriteActivity.this.finish();
                }
            };

            AlertDialog confirmDialog = app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_write_a_confirm_cancel), onClickListener);
            confirmDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isOnWritting() {
        // Counts as unsaved work when the trimmed text is non-empty or at least one new image is
        // picked; attachments of an edited memo alone do not count.
        return (binding.etContent.getEditableText().toString().trim().length() > 0) || (mSelectedImageList.size() > 0);
    }
}
