/*
 * Lets the user rotate one image in 90-degree steps and hands back the path of a JPEG copy written
 * to a temp file. In "basic" mode the caller passes a file path, which is decoded when the window
 * gains focus. In "profile" mode onCreate opens a system image picker, and onActivityResult
 * decodes the chosen image. Two bitmaps are kept, a reduced one for the screen and one for saving,
 * and every rotation is applied to both so they stay aligned. Pressing OK writes the saving bitmap
 * to disk and returns its path in a shape that depends on the mode.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityImageProcessingBinding;
import com.zaltelix.ezmaru.ver2.ui.ScaleImageView;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 이미지 회전, 리스트 추가 가능 액티비티
 */
public class ImageProcessingActivity extends NSBBasicActivity implements View.OnClickListener {
    /**
     * Request code for the picker; onActivityResult matches replies against it.
     */
    private final int ACTION_PICK_IMAGE = 0;
    private ActivityImageProcessingBinding binding;
    /**
     * Collects result paths for profile mode; exactly one path is added before the activity
     * finishes.
     */
    private ArrayList<String> mResultDataList;
    /**
     * Copied from the "type" extra in onWindowFocusChanged, so the OK branch in onClick depends on
     * that callback having run first.
     */
    private String mode;
    private int position;
    private ScaleImageView mImageView;
    private Uri mImageCaptureUri;
    /**
     * Display bitmap and the bitmap written to disk; they can differ in sample size, or be the
     * same object after picking.
     */
    private Bitmap mImageViewBitmap, mFileBitmap;
    private EZMaruApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_processing);
        mResultDataList = new ArrayList<>();

        app = EZMaruApplication.getInstance();
        mImageView = (ScaleImageView) findViewById(R.id.imageView);

        binding.btnBack.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.btnRotate.setOnClickListener(this);

        // Profile mode starts without an image and at once asks any app serving image content to
        // supply one; the reply arrives in onActivityResult.
        if (getIntent().getStringExtra("type").equals("profile")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, ACTION_PICK_IMAGE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Decoding happens on focus change rather than in onCreate, and only while no display
        // bitmap has been decoded yet.
        mode = getIntent().getStringExtra("type");
        if (mode.equals("basic") && mImageViewBitmap == null) {
            position = getIntent().getIntExtra("position", 0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each side, so a 4000x3000 photo is shown as 2000x1500, a
            // quarter of the pixels.
            options.inSampleSize = 2;
            BitmapFactory.Options optionsFile = new BitmapFactory.Options();
            optionsFile.inSampleSize = 1;
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("data"), options);
                mImageViewBitmap = bitmap;
                mImageView.setImageBitmap(bitmap);
            } catch (Exception | OutOfMemoryError e) {
                // If the first decode fails, for example for lack of memory, the display copy is
                // retried at a quarter of each side, e.g. 1000x750.
                options.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("data"), options);
                mImageViewBitmap = bitmap;
                mImageView.setImageBitmap(bitmap);
            }
            // When the "SETTING_FILE_ORIGIN" preference is off, the saved copy is halved as well;
            // when it is on, the saved copy keeps full size.
            if (!PreferenceUtil.getPrefBoolean(mContext, "SETTING_FILE_ORIGIN", false)) {
                optionsFile.inSampleSize *= 2;
            }
            try {
                mFileBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("data"), optionsFile);
            } catch (Exception | OutOfMemoryError e) {
                // A failed decode is retried at double the sample size, so 1 becomes 2 and 2
                // becomes 4.
                optionsFile.inSampleSize = optionsFile.inSampleSize * 2;
                mFileBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("data"), optionsFile);
            }
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTION_PICK_IMAGE: {
                if (resultCode == Activity.RESULT_OK) {
                    mImageCaptureUri = data.getData();
                    Bitmap bitmap;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the half-size decode is made here, and the same object serves as both
                    // display and saved bitmap, so the saved result is half size whatever the
                    // preference says.
                    options.inSampleSize = 2;
                    bitmap = BitmapFactory.decodeFile(app.getFilePathFromUri(mContext, mImageCaptureUri), options);
                    mImageViewBitmap = bitmap;
                    mFileBitmap = bitmap;
                    mImageView.setImageBitmap(bitmap);
                } else {
                    // Backing out of the picker also closes this screen and reports cancellation
                    // to the caller.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.btn_ok) {
            if (mode.equals("basic")) {
                Intent intent = new Intent();
                // Basic mode returns the saved path together with the position it arrived with, so
                // the caller can replace the item at that index.
                intent.putExtra("image", saveEditImageToFile());
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            } else if (mode.equals("profile")) {
                // Profile mode wraps the single path in a list sent under "dataList".
                mResultDataList.add(saveEditImageToFile());
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", mResultDataList);
                intent1.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent1);
                finish();
            }
        } else if (id == R.id.btn_rotate) {
            // Each tap turns the image a quarter clockwise; four taps bring it back to the start.
            rotateBitmap(90f);
        }
    }

    /**
     * 화면 이미지와 저장용 이미지를 회전
     *
     * @param rotateRate 회전 각도
     */
    private void rotateBitmap(float rotateRate) {
        // Nothing to rotate until an image has been decoded.
        if (mImageViewBitmap == null)
            return;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRate);
        // createBitmap with the rotation matrix returns a new bitmap whose width and height are
        // swapped for 90 degrees, e.g. 2000x1500 becomes 1500x2000; filtering is on for smooth
        // edges.
        mImageViewBitmap = Bitmap.createBitmap(mImageViewBitmap, 0, 0, mImageViewBitmap.getWidth(), mImageViewBitmap.getHeight(), matrix, true);
        mImageView.setImageBitmap(mImageViewBitmap);


        // The same matrix is applied to the saving bitmap so the file matches what the user sees.
        mFileBitmap = Bitmap.createBitmap(mFileBitmap, 0, 0, mFileBitmap.getWidth(), mFileBitmap.getHeight(), matrix, true);
    }

    /**
     * 수정된 이미지를 로컬 임시 파일에 저장하는 메소드
     *
     * @return 작업이 완료된 이미지의 경로
     */
    private String saveEditImageToFile() {
        byte[] saveBytes = bitmapToByteArray(mFileBitmap);

        // A temp file name is taken from DeviceHelper on each call.
        File file = new File(DeviceHelper.getTempFileName());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(saveBytes);

            fos.flush();
            fos.close();
        } catch (Exception e) {
            NSBLog.Exception(e);
        }

        return file.getAbsolutePath();
    }

    /**
     * 비트맵을 바이트어레이로 생성
     *
     * @param bitmap 바이트 배열로 만들 비트맵
     * @return 만들어진 바이트 배열
     */
    public byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 keeps compression loss to a minimum; the output is JPEG whatever the source
        // format, and JPEG holds no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        return byteArray;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap behind the view's drawable is recycled first, then both fields.
        Drawable drawable = mImageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmapDrawable.getBitmap().recycle();
        }
        // Exceptions from recycling, such as a field still null because no image was decoded, are
        // absorbed so that destruction carries on.
        try {
            mImageViewBitmap.recycle();
            mFileBitmap.recycle();
        } catch (Exception e) {

        }
    }

}
