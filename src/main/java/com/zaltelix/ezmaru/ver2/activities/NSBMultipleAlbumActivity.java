/*
 * Lets the user pick device images from the media store, either one at a time or several, and
 * returns their file paths to the caller. The "action" extra chooses the mode. In single pick, a
 * tap returns a "dataList" string at once. In multiple pick, taps toggle entries in
 * selectedDataList, and the OK menu item returns them as a "dataList" string list. The adapter and
 * gallery load are created on the first onResume, and the adapter is recycled in onDestroy.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.GalleryAdapter;
import com.zaltelix.ezmaru.ver2.beans.CustomGallery;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityNsbmultipleAlbumBinding;

import java.util.ArrayList;
import java.util.Collections;

public class NSBMultipleAlbumActivity extends NSBBasicActivity {

    private GalleryAdapter adapter;
    private Handler handler;
    /**
     * Paths chosen in multiple pick, in tap order; created in the constructor so it exists before
     * any click or result arrives.
     */
    private ArrayList<String> selectedDataList;
    /**
     * Request code whose result adds an edited image path to the selection.
     */
    public static final int INTENT_IMAGEPROCESSING = 1;
    private ActivityNsbmultipleAlbumBinding binding;

    private String action;

    public NSBMultipleAlbumActivity() {
        selectedDataList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_nsbmultiple_album);

        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(R.string.string_cancel);
        }

        action = getIntent().getStringExtra("action");
        // init calls equalsIgnoreCase on action, so a missing action closes the screen instead.
        if (action == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume only, so the adapter and its selection survive when the
        // screen returns.
        if (adapter == null)
            init();
    }

    @Override
    protected void onDestroy() {
        // adapter is still null if the screen closes before its first resume.
        if (adapter != null)
            adapter.recycle();

        super.onDestroy();
    }

    private void init() {
        // init runs from onResume on the main thread, so this handler posts to the main looper.
        handler = new Handler();
        binding.gridGallery.setFastScrollEnabled(true);
        adapter = new GalleryAdapter(mContext);

        // An action other than the two below sets no item click listener, so taps do nothing.
        if (action.equalsIgnoreCase("ezmaru.ACTION_MULTIPLE_PICK")) {
            binding.gridGallery.setOnItemClickListener(mItemMulClickListener);
            adapter.setMultiplePick(true);

        } else if (action.equalsIgnoreCase("ezmaru.ACTION_PICK")) {
            binding.gridGallery.setOnItemClickListener(mItemSingleClickListener);
            adapter.setMultiplePick(false);
        }

        binding.gridGallery.setAdapter(adapter);

        // The worker thread only posts r to the main-thread handler, so the media query, the
        // adapter fill and checkImageStatus run there in that order.
        new Thread() {
            Runnable r = () -> {
                adapter.addAll(getGalleryPhotos());
                checkImageStatus();
            };

            @Override
            public void run() {
                Looper.prepare();
                handler.post(r);
                Looper.myLooper().quit();
                Looper.loop();
            }
        }.start();

    }

    private void checkImageStatus() {

        // The no-media image shows when the query returned no rows or failed.
        if (adapter.isEmpty()) {
            binding.imgNoMedia.setVisibility(View.VISIBLE);
        } else {
            binding.imgNoMedia.setVisibility(View.GONE);
        }

    }

    AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {

            // Tapping a selected item removes its path and toggles the adapter, but the toggle is
            // skipped if the path is not in the list. Tapping an unselected item appends its path,
            // so the list keeps tap order.
            if (adapter.getItem(position).isSeleted) {
                for (int i = 0; i < selectedDataList.size(); i++) {
                    if (adapter.getItem(position).orisdcardPath.equals(selectedDataList.get(i))) {
                        selectedDataList.remove(i);
                        adapter.changeSelection(position);
                        break;
                    }
                }
            } else {
                selectedDataList.add(adapter.getItem(position).orisdcardPath);
                adapter.changeSelection(position);
            }
        }
    };

    AdapterView.OnItemClickListener mItemSingleClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Single pick returns one path under "dataList" as a plain string, not a list.
            CustomGallery item = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("dataList", item.orisdcardPath);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }

    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // OK returns the selection as a string list under the same "dataList" key; the list is
        // empty if nothing was tapped.
        menu.add(R.string.string_ok).setOnMenuItemClickListener(item -> {
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", selectedDataList);
            i.putExtras(bundle);
            setResult(RESULT_OK, i);
            finish();
            return false;
        }).setIcon(R.drawable.ic_action_accept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    private ArrayList<CustomGallery> getGalleryPhotos() {
        ArrayList<CustomGallery> galleryList = new ArrayList<>();

        try {
            // Only the file path column is read. _ID is the sort key, so ascending ids give oldest
            // first before the reversal below.
            final String[] columns = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID};
            final String orderBy = MediaStore.Images.Media._ID;
            // managedQuery ties the cursor's lifecycle to this activity.
            Cursor imagecursor = managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                    null, orderBy);


            if (imagecursor != null && imagecursor.getCount() > 0) {

                while (imagecursor.moveToNext()) {
                    CustomGallery item = new CustomGallery();

                    item.orisdcardPath = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    galleryList.add(item);
                }
            }
        } catch (Exception e) {
            // A failed query is only printed, and the method returns whatever rows were collected,
            // possibly none.
            e.printStackTrace();
        }

        // show newest photo at beginning of the list
        Collections.reverse(galleryList);

        return galleryList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An editing screen's result gives the item at "position" (default 0) its new path,
        // toggles it, and appends that path to the selection.
        if (resultCode == RESULT_OK && requestCode == INTENT_IMAGEPROCESSING) {
            adapter.getItem(data.getIntExtra("position", 0)).sdcardPath = data.getStringExtra("image");
            adapter.changeSelection(data.getIntExtra("position", 0));
            selectedDataList.add(data.getStringExtra("image"));
        }
    }
}
