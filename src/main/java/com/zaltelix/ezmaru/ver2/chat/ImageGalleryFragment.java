/*
 * Lets the user pick images from the device and applies the first one as the chat background.
 * Tapping the album button checks storage and camera permissions. When both are granted it opens a
 * TedImagePicker limited to PermissionUtil.getAttachFileCnt images; otherwise it requests them.
 * The picked path is kept in tempBundle while a FileUploadConfirm request runs. Its success
 * handler passes the returned BSON code to the host ChatChangeBackgroundActivity, starts
 * FileUploader with the path, previews the image with Glide and sets RESULT_OK. The host activity
 * must be a ChatChangeBackgroundActivity, because the handler casts to it.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatChangeBackgroundActivity;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.CellImageGalleryBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.FileUploader;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageGalleryFragment extends NSBBasicFragment {
    CellImageGalleryBinding binding;

    /**
     * Comes from the "scode" argument and is passed to FileUploader as its last argument.
     */
    private String mScode;

    /**
     * Holds the picked file path between selectedImageUpload and the confirm callback. It is
     * created in onViewCreated, so it exists before any pick can finish.
     */
    private ArrayList<String> tempBundle;

    /**
     * Both values go into the arguments bundle, but this fragment reads only "scode".
     */
    public static ImageGalleryFragment newInstance(String type, String scode){
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("scode", scode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getArguments() is non-null only when the fragment was built with newInstance.
        mScode = getArguments().getString("scode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cell_image_gallery, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tempBundle = new ArrayList<>();
        binding.selectAlbum.setOnClickListener(selectAlbumClickListener);

    }

    private View.OnClickListener selectAlbumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if(id == R.id.selectAlbum) {
                getAlum();
            }

        }
    };

    private void getAlum() {
        // The picker opens only if both permissions are granted. If either is missing, both are
        // requested with request code 1, and this call does not open the picker.
        int permissionCheck = mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck2 = mContext.checkSelfPermission(Manifest.permission.CAMERA);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
            selectImage();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    private void selectImage() {
        try {
            // The count fills the picker's over-limit tip through String.format; with a count of
            // 5, the tip is formatted with 5.
            int uploadMaxCnt = PermissionUtil.getAttachFileCnt(mContext);
            // The camera tile is shown only when camera permission is currently granted.
            boolean isShowCameraTile = (mContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
            TedImagePicker.with(mContext)
                    .showCameraTile(isShowCameraTile)
                    .max(uploadMaxCnt, String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), uploadMaxCnt))
                    .startMultiImage(new OnMultiSelectedListener() {
                        @Override
                        public void onSelected(List<? extends Uri> uriList) {
                            selectedImageUpload(uriList);
                        }
                    });
        } catch (Exception e) {
            // Any failure while building or starting the picker is printed and its message is
            // shown as a toast.
            e.printStackTrace();
            RxToast.toast(mContext).call(e.getMessage());
        }
    }

    private void selectedImageUpload(List<? extends Uri> uriList) {
        // Only the first selected URI is used. Its string form is parsed back into a Uri and
        // resolved to a file path by ImageFilePath.
        final String filePath = ImageFilePath.getPath(mContext, Uri.parse(uriList.get(0).toString()));

        // Clearing first keeps exactly one path, the latest pick, for the confirm handler.
        tempBundle.clear();
        tempBundle.add(filePath);

        // The result arrives asynchronously in fileConfirmHandler, which reads tempBundle.
        app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);

    }

    private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String message) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            try {

                ArrayList<String> tempImage = new ArrayList<>();
                // The service receives its own list, so a later clear of tempBundle does not
                // change what it was given.
                tempImage.addAll(tempBundle);

                String scode = data.getString("BSON");
                ((ChatChangeBackgroundActivity)getActivity()).setBackgroundCode(scode);
                // The upload is tagged "chatbg" and carries this fragment's scode.
                Intent intent = FileUploader.getIntent(mContext, scode, tempImage, "chatbg", mScode);
                intent.putExtra("object", "");
                mContext.startService(intent);

                // The local file path itself is used as the Glide source for the preview.
                String imageUrl = tempBundle.get(0);

                ImageView imageView = ((ChatChangeBackgroundActivity)getActivity()).findViewById(R.id.selected_image);
                // Loads a 10% size thumbnail first, center-crops into selected_image, and shows
                // ic_error if loading fails, with a cross-fade on success.
                Glide.with((Context) mContext)
                        .load(imageUrl)
                        .thumbnail(0.1f)
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.drawable.ic_error))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);

                // Tells the caller of the host activity that the background was changed.
                getActivity().setResult(Activity.RESULT_OK);

            } catch (Exception e) {
                // A missing key or a failed cast is logged and reported to the user.
                NSBLog.Exception(e);
                RxToast.toastError(mContext).call();
            }
        }
    };
}
