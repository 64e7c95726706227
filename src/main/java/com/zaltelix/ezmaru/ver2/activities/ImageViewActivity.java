/*
 * Shows one image full screen, chosen by the "type" extra: either a remote path handed to
 * RxImageView or a local file loaded by Glide. Remote images also get a toolbar download action,
 * which builds a Photo record and passes it to DownloadUtils.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityImageViewBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.service.DownloadUtils;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

/**
 * 이미지를 전체화면으로 출력하는 창
 */
public class ImageViewActivity extends NSBBasicActivity {

    /**
     * Values of the "type" extra; a missing extra reads as 0, which selects URL mode.
     */
    public static final int OPENTYPE_URL = 0;
    public static final int OPENTYPE_LOCAL = 1;
    private ActivityImageViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view);
        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            // The title is set but then hidden, so only the up arrow shows.
            getSupportActionBar().setTitle(R.string.string_cancel);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if (getIntent().getIntExtra("type", 0) == OPENTYPE_URL) {
            String fileUrl = getIntent().getStringExtra("url");
            RxImageView.attachImgDetail(mContext, binding.image)
                    .call(fileUrl);

        } else if (getIntent().getIntExtra("type", 0) == OPENTYPE_LOCAL) {
            String imgPath = "file://" + getIntent().getStringExtra("url");
            Glide.with(mContext).load(imgPath).into(binding.image);
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared on every prepare, so repeated calls do not stack duplicate items.
        menu.clear();
        if (getIntent().getIntExtra("type", 0) == OPENTYPE_URL) {
            MenuItem item1 = menu.add(R.string.string_download);
            item1.setOnMenuItemClickListener((item) -> {
                Photo mData = new Photo();


                // The extension is read from the server address plus the path, without the "/v2/"
                // segment added below.
                mData.EXT = DownloadUtils.getFileExtention(app.getNodeFileGetServerAddr() + getIntent().getStringExtra("url"));
                mData.ORI_NAME = getIntent().getStringExtra("name");
                String objid2 = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
                // With OBJECTID2 set to "abc" and url "/f/1.jpg", FILEURL becomes server +
                // "/v2/abc/f/1.jpg"; when OBJECTID2 is empty it is server + "/f/1.jpg".
                if (!objid2.equals("")) {
                    mData.FILEURL = app.getNodeFileGetServerAddr() + "/v2/" + objid2 + getIntent().getStringExtra("url");
                } else {
                    mData.FILEURL = app.getNodeFileGetServerAddr() + getIntent().getStringExtra("url");
                }

                DownloadUtils mDown = new DownloadUtils(mContext);
                mDown.doDownload(mData);
                // Returning false leaves the click unconsumed, so default menu handling still
                // runs.
                return false;
            });

            item1.setIcon(R.drawable.ic_download);
            item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
