/*
 * Composes a reply to the item whose code arrives in the "code" intent extra, with optional image
 * attachments from the camera or a multi-pick album screen. onCreate wires the toolbar, the
 * attachment button and the emoticon button. Camera and album results come back through
 * onActivityResult, which replaces mSelectedImageList and rebuilds the thumbnail strip. The write
 * menu item calls doWrite, which fills the shared reply object. Without images the reply is posted
 * directly through the task manager; with images an upload confirm runs first, and its handler
 * passes the reply and the files to the FileUploader service. Back and up navigation ask for
 * confirmation while text or images are pending.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.EmoticonDialogFragment;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonsGridAdapter;
import com.zaltelix.ezmaru.ver2.beans.Reply;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBCameraManager;
import com.zaltelix.ezmaru.ver2.databinding.ActivityWriteReplyBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.FileUploader;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.util.ArrayList;

import org.bson.types.ObjectId;
import org.json.JSONObject;

public class WriteReplyActivity extends NSBBasicActivity implements EmoticonsGridAdapter.EmoticonKeyClickListener {

    private ActivityWriteReplyBinding binding;

    /**
     * Request code for the album picker, told apart in onActivityResult from the camera's own
     * request code.
     */
    private final int INTENT_MULTI_ALBUM = 1;
    private String LCODE;
    /**
     * Single Reply filled in by doWrite and read later by fileConfirmHandler, which sends it to
     * the upload service, so its CODE is already set when the upload confirm returns.
     */
    private Reply reply;
    /**
     * Local file paths of the attachments; each album or camera result replaces the contents
     * rather than appending to them.
     */
    private ArrayList<String> mSelectedImageList;
    /**
     * Uri returned when the camera is launched; it is kept here and in the saved state because the
     * result arrives in a later callback, possibly after the activity has been recreated.
     */
    private Uri mCapturedImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_write_reply);
        if(binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            // The toolbar title shows the cancel string next to the up arrow, which
            // onOptionsItemSelected treats as leaving the screen.
            setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_cancel));
        }
        LCODE = getIntent().getStringExtra("code");
        reply = new Reply();
        binding.btnAlbum.setOnClickListener(v -> {
            if(PermissionUtil.getCanUploadAttachfile(mContext)) {
                // Item order matters: index 0 is the camera and index 1 the album, matching the
                // cases of the switch below.
                String[] actionItems = {NSBStringUtil.getStringResource(mContext, R.string.string_album_type_camera), NSBStringUtil.getStringResource(mContext, R.string.string_album_type_album)};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(actionItems, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // Only the Uri is stored now; the file path is derived from it when
                            // the camera result comes back.
                            mCapturedImageUri = app.cameraManager.takePicture(mContext);
                            break;
                        case 1:
                            Intent intent = new Intent(mContext, NSBMultipleAlbumActivity.class);
                            intent.putExtra("action", "ezmaru.ACTION_MULTIPLE_PICK");
                            startActivityForResult(intent, INTENT_MULTI_ALBUM);
                            break;
                    }
                }).show();
            } else {
                RxToast.toastResId(mContext).call(R.string.string_write_a_file_permission_fail);
            }
        });
        binding.btnPlus.setOnClickListener(v-> {
            EmoticonDialogFragment dlg = new EmoticonDialogFragment();
            dlg.show(getSupportFragmentManager(), "EmoticonDialogFragment");
        });
        mSelectedImageList = new ArrayList<>();
        // Restores the camera Uri so that a capture which outlives activity recreation can still
        // be resolved in onActivityResult.
        if (savedInstanceState != null) {
            mCapturedImageUri = savedInstanceState.getParcelable("capturedImageUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capturedImageUri", mCapturedImageUri);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled, but the method returns true for every item, so every
        // selection is reported as consumed.
        if(item.getItemId() == android.R.id.home) {
            if (isOnWritting()) {
                DialogInterface.OnClickListener dlgYes = (dialog, which) -> finish();
                app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_write_a_confirm_cancel), dlgYes).show();
            } else {
                finish();
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.string_write_a_write)
                .setOnMenuItemClickListener(item1 -> {
                    doWrite();
                    return false;
                }).setIcon(R.drawable.btn_write_memo).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        if (isOnWritting()) {
            DialogInterface.OnClickListener dlgYes = (dialog, which) -> finish();
            app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_write_a_confirm_cancel), dlgYes).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Writing counts as in progress when the trimmed text is non-empty or any attachment is
     * selected; whitespace-only text with no images lets the user leave without a prompt.
     */
    private boolean isOnWritting() {
        return binding.etContent.getEditableText().toString().trim().length() > 0 || mSelectedImageList.size() > 0;
    }

    private void doWrite() {
        // Whitespace-only text is rejected even when images are attached, while the stored
        // CONTENTS keeps the untrimmed text.
        if(binding.etContent.getEditableText().toString().trim().length() < 1) {
            RxToast.toastResId(mContext).call(com.zaltelix.ezmaru.ver2.R.string.string_write_a_warning_nocontent);
            return;
        }
        reply.PCODE = LCODE;
        reply.CONTENTS = binding.etContent.getEditableText().toString();
        // A fresh identifier is generated on each call, and fileConfirmHandler passes the same
        // value as the upload key, tying the files to this reply.
        reply.CODE = ObjectId.get().toString();

        // With attachments the reply is not inserted here; the upload confirm response decides the
        // next step.
        if(mSelectedImageList.size() > 0) {
            app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
        } else {
            app.taskManager.InsertMemoReplyTask(mContext, reply, finishHandler);
        }
    }

    protected NSBAsyncHttpResponseHandler finishHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String message) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized (this) {
                try {
                    // RESULT_OK tells the launching screen that the reply was stored.
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception ex) {
                    NSBLog.Exception(ex);
                }
            }
        }
    };

    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String message) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized (this) {
                try {
                    // The uploader receives the BSON string from the confirm response, the
                    // selected paths, the memo_reply type and the reply code; the reply itself
                    // travels as the object extra so the service can finish the post after this
                    // screen closes.
                    Intent intent = FileUploader.getIntent(mContext, response.getString("BSON"), mSelectedImageList, "memo_reply", reply.CODE);
                    intent.putExtra("object", reply);
                    startService(intent);
                    finish();
                } catch (Exception ex) {
                    NSBLog.Exception(ex);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if(requestCode == INTENT_MULTI_ALBUM) {
            if(resultCode == RESULT_OK) {
                // The picker returns its paths as a serializable list under dataList; a null list
                // leaves the current selection and thumbnails untouched.
                ArrayList<String> list = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if(list != null) {
                    mSelectedImageList.clear();
                    mSelectedImageList.addAll(list);
                    binding.imageLinear.removeAllViews();
                    for (int i = 0; i < mSelectedImageList.size(); i++) {
                        ImageView iv = new ImageView(mContext);
                        // Each thumbnail is 100dp square, converted to pixels, with 3 pixels of
                        // horizontal padding.
                        iv.setLayoutParams(new ViewGroup.LayoutParams(app.convertDip2Pixels(100), app.convertDip2Pixels(100)));
                        iv.setPadding(3, 0, 3, 0);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The path is kept in the tag so that the shared click listener opens the
                        // image that was tapped rather than one captured by the loop.
                        iv.setTag(mSelectedImageList.get(i));
                        binding.imageLinear.addView(iv);
                        iv.setOnClickListener(v -> {
                            FileViewHelper.openLocalFileView(mContext, (String) v.getTag());
                        });
                        app.imageManager.loadLocalFileImage(iv, mSelectedImageList.get(i));
                    }
                }
            }
        } else if (requestCode == NSBCameraManager.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                mSelectedImageList.clear();
                // A camera result replaces any album selection with a single file: the last
                // segment of the captured Uri resolved under external storage.
                mSelectedImageList.add(new java.io.File(android.os.Environment.getExternalStorageDirectory(), mCapturedImageUri.getLastPathSegment()).getPath());
                binding.imageLinear.removeAllViews();
                for (int i = 0; i < mSelectedImageList.size(); i++) {
                    ImageView iv = new ImageView(mContext);
                    iv.setLayoutParams(new ViewGroup.LayoutParams(app.convertDip2Pixels(100), app.convertDip2Pixels(100)));
                    iv.setPadding(3, 0, 3, 0);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setTag(mSelectedImageList.get(i));
                    iv.setOnClickListener(v -> {
                        FileViewHelper.openLocalFileView(mContext, (String) v.getTag());
                    });
                    binding.imageLinear.addView(iv);
                    app.imageManager.loadLocalFileImage(iv, mSelectedImageList.get(i));
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void emoticonKeyClickedIndex(String Key) {
        // Inserts the key at the cursor and rebuilds the whole text through EmoticonUtils; for the
        // text ab with the cursor at 1 and the key :) the result is a:)b, and the cursor moves to
        // 3, just after the key.
        String prevString = binding.etContent.getEditableText().toString();
        String first = prevString.substring(0, binding.etContent.getSelectionStart());
        String second = prevString.substring(binding.etContent.getSelectionStart(), prevString.length());
        String Bubble = first + Key + second;
        SpannableString spannable = new SpannableString(Bubble);
        binding.etContent.setText(EmoticonUtils.replaceEmoticon(mContext, spannable));
        binding.etContent.setSelection(first.length() + Key.length());
    }
}
