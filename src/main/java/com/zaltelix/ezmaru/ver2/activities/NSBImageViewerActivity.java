package com.zaltelix.ezmaru.ver2.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityNsbimageViewerBinding;
import com.zaltelix.ezmaru.ver2.service.DownloadUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

public class NSBImageViewerActivity extends NSBBasicActivity {

    /**
     * Accepted values of the "type" extra; any other value leaves imageUrls empty, so the pager
     * has no pages.
     */
    public final static String OPENTYPE_URL = "url";
    public final static String OPENTYPE_LOCAL = "local";

    private ArrayList<String> imageUrls;
    /**
     * Built once in onCreate and shared by every page load.
     */
    private DisplayImageOptions options;
    private String type;
    private String url;
    private String oriFileName;
    /**
     * Maps each loadable address to the original filename, so a download click can recover the
     * name from the button's tag.
     */
    private HashMap<String, String> fileNameHash;
    private ActivityNsbimageViewerBinding binding;
    /**
     * When true, hides the download button even for remote images.
     */
    private boolean isHiddenDownloadButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_nsbimage_viewer);

        // The toolbar is treated as optional; the up arrow and the cancel title are set only when
        // it exists.
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(R.string.string_cancel);
        }

        // Empty or failed loads show placeholder drawables. Images are cached in memory and on
        // disk, stretched exactly to the view, decoded as RGB_565 (2 bytes a pixel instead of 4
        // for ARGB_8888) and faded in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        oriFileName = getIntent().getStringExtra("filename");
        isHiddenDownloadButton = getIntent().getBooleanExtra("isHiddenDownloadBtn", false);
        imageUrls = new ArrayList<>();
        fileNameHash = new HashMap<>();

        if (type.equals(OPENTYPE_LOCAL)) {
            imageUrls.add("file://" + url);
            fileNameHash.put("file://" + url, oriFileName);
        } else if (type.equals(OPENTYPE_URL)) {
            // Remote urls get the file server address prefixed, and the same full string becomes
            // the map key.
            imageUrls.add(app.getNodeFileGetServerAddr() + url);
            fileNameHash.put(app.getNodeFileGetServerAddr() + url, oriFileName);
        }

        binding.pager.setAdapter(new ImagePagerAdapter(imageUrls));
    }

    /**
     * Image Pager Adapter
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(ArrayList<String> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned, which is also the key object
            // checked by isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {

            View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
                    false);
            String imageUrl = images.get(position);
            final ProgressBar spinner = imageLayout
                    .findViewById(R.id.loading);
            ImageButton downloadButton = imageLayout.findViewById(R.id.btn_download);

            // Local images get no download button. Remote ones store their address in the tag,
            // from which the click derives the extension and looks up the original name.
            if (type.equals(OPENTYPE_LOCAL)) {
                downloadButton.setVisibility(View.GONE);
            } else {
                downloadButton.setTag(imageUrl);
                downloadButton.setOnClickListener(view1 -> {
                    Photo photo = new Photo();
                    photo.EXT = DownloadUtils.getFileExtention((String) view1.getTag());
                    photo.ORI_NAME = fileNameHash.get(view1.getTag());   //원래 파일 이름
                    // The captured address equals the tag value, so the URL and the map lookup
                    // stay consistent.
                    photo.FILEURL = imageUrl;

                    new DownloadUtils(mContext).doDownload(photo);});
                downloadButton.setVisibility(View.VISIBLE);
            }

            // Applied last, so the flag overrides the visibility set above.
            if (isHiddenDownloadButton)
                downloadButton.setVisibility(View.GONE);

            PhotoView imageView = imageLayout.findViewById(R.id.image);

            // The page is added to the container before it is returned, as PagerAdapter expects.
            view.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Loading is asynchronous: the spinner shows when loading starts and hides on either
            // failure or completion.
            ImageLoader.getInstance().displayImage(imageUrl, imageView, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            spinner.setVisibility(View.GONE);
                        }
                    });

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by its view, which is the same object instantiateItem returned.
            return view == object;
        }

    }
}
