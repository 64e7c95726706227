/*
 * Shows a grid of chat background choices. Server lists are used for TYPE_BASIC and TYPE_PICTURE,
 * and the device media store for any other type. mDataList is shared by the loaders, the adapter
 * and the click handler; each loader fills it and then refreshes the adapter. On the first layout
 * with a usable width, the column count and a square cell size are derived from the thumbnail
 * dimensions. Data loads 500 ms after the view is created. Tapping a server item previews it in
 * the host activity, records its code and sends a change request; the request's success sets
 * RESULT_OK. Taps on local images do nothing.
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatChangeBackgroundActivity;
import com.zaltelix.ezmaru.ver2.beans.ChatBackground;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.CellImageGridBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.FileUploader;
import com.zaltelix.ezmaru.ver2.ui.RecyclingImageView;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.Utils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageGridFragment extends NSBBasicFragment implements AdapterView.OnItemClickListener {
    /**
     * These values are compared against the "type" argument to choose between server and local
     * sources.
     */
    public static final String TYPE_BASIC = "1";
    public static final String TYPE_PICTURE = "2";
    public static final String TYPE_LOCAL = "3";

    CellImageGridBinding binding;

    private ImageAdapter mAdapter;

    /**
     * Created in onCreate and read directly by ImageAdapter, so positions in the grid are indexes
     * into this list.
     */
    private ArrayList<ChatBackground> mDataList;

    /**
     * Pixel sizes from dimension resources, used in the column calculation on first layout.
     */
    private int mImageThumbSize;
    private int mImageThumbSpacing;
    private String mScode;


    public static ImageGridFragment newInstance(String type, String scode) {
        ImageGridFragment fragment = new ImageGridFragment();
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

        // Requires arguments set by newInstance; the "type" argument is read later on each load,
        // click and getView.
        mScode = getArguments().getString("scode");

        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);

        mDataList = new ArrayList<>();
        // The adapter exists before the view, so onViewCreated can attach it immediately.
        mAdapter = new ImageAdapter(mContext);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cell_image_grid, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.gridView.setAdapter(mAdapter);
        binding.gridView.setOnItemClickListener(this);
        // Runs on every layout pass until a positive column count is found. A zero-width pass
        // gives 0 columns and leaves the listener registered.
        binding.gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mAdapter.getNumColumns() == 0) {
                    // Example: width 1080, thumb 200, spacing 10 gives 1080 / 210 = 5 columns.
                    final int numColumns = (int) Math.floor(binding.gridView
                            .getWidth() / (mImageThumbSize + mImageThumbSpacing));
                    if (numColumns > 0) {
                        // Continuing the example, 1080 / 5 - 10 = 206, which is used as the cell
                        // height, so cells match column width.
                        final int columnWidth = (binding.gridView.getWidth() / numColumns) - mImageThumbSpacing;
                        mAdapter.setNumColumns(numColumns);
                        mAdapter.setItemHeight(columnWidth);
                        // Picks the listener removal method by API level, then unregisters so the
                        // sizes are computed only once.
                        if (Utils.hasJellyBean()) {
                            binding.gridView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            binding.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            }
        });

        final Handler handler = new Handler();
        // The Handler is bound to the thread running onViewCreated, so loadData runs there after
        // 500 ms.
        handler.postDelayed(() -> loadData(), 500);
    }

    private void loadData() {
        // Clearing first keeps repeated loads from appending duplicates.
        mDataList.clear();

        String type = getArguments().getString("type");

        // Types "1" and "2" go to the server task, whose result lands in getBgHandler; everything
        // else reads local images.
        if (type.equals(TYPE_BASIC) || type.equals(TYPE_PICTURE)) {
            this.app.taskManager.GetChatBackgoundListTask(mContext, getArguments().getString("type"), mScode, getBgHandler);
        } else {
            getGalleryPhotos();
        }

    }

    private void getGalleryPhotos() {
        try {
            String[] projection = new String[] {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID
            };
            // Queries external images for their file path and ID, sorted by ID ascending.
            Cursor imagecursor = this.getActivity().managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);

            if (imagecursor != null && imagecursor.getCount() > 0) {
                while (imagecursor.moveToNext()) {
                    int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);

                    ChatBackground background = new ChatBackground();
                    // Only the file path is set on the bean; the grid uses that field for both
                    // display and loading.
                    background.NMB_FILETHUMBURL = imagecursor.getString(dataColumnIndex);

                    mDataList.add(background);
                }
            }
        } catch (Exception ex) {
            // On failure, the list keeps whatever rows were added before the error, and it is
            // still reversed and shown.
            NSBLog.Exception(ex);
        }

        // Reverses the ascending ID order, so IDs 1, 2, 3 appear as 3, 2, 1: highest ID first.
        Collections.reverse(mDataList);
        updateAdapter();
    }

    private NSBAsyncHttpResponseHandler getBgHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String message) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            // Locks on this handler object while appending to the shared list.
            synchronized (this) {
                try {
                    // "LIST" is read as a string and parsed into an array. A missing key or bad
                    // JSON is logged, and the grid is not refreshed.
                    JSONArray LIST = new JSONArray(data.getString("LIST"));
                    for (int i = 0; i < LIST.length(); i++) {
                        mDataList.add(new ChatBackground(LIST.getJSONObject(i)));
                    }

                    updateAdapter();
                } catch (Exception e) {
                    NSBLog.Exception(e);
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
        public void onDataReceiveSuccess(JSONObject data) {
            synchronized (this) {
                try {
                    ArrayList<String> tempBundle = new ArrayList<>();
                    tempBundle.add((String)binding.gridView.getTag());

                    String scode = data.getString("BSON");
                    Intent intent = FileUploader.getIntent(mContext, scode, tempBundle, "chatbg", getArguments().getString("scode"));
                    intent.putExtra("object", "");
                    mContext.startService(intent);
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Same element as mDataList.get(position), since the adapter reads that list.
        ChatBackground item = mAdapter.getItem(position);

        String type = getArguments().getString("type");

        // Only server items react to taps; local images are displayed but ignored here.
        if (type.equals(TYPE_BASIC) || type.equals(TYPE_PICTURE)) {
            String imagePath = mDataList.get(position).NMB_FILETHUMBURL;

            // Shows the tapped thumbnail at once in the host activity's selected_image view,
            // before the server replies.
            ImageView imageView = ((ChatChangeBackgroundActivity) getActivity()).findViewById(R.id.selected_image);
            RxImageView.chatBackgroundImg(mContext, imageView).call(imagePath);

            // Sends the item's code and type for this chat; RESULT_OK is set only when
            // changeBgHandler receives success.
            this.app.taskManager.ChangeChatBackgroundTask(mContext, mScode, item.NMB_CODE, item.NMB_TYPE, changeBgHandler);

            ((ChatChangeBackgroundActivity) getActivity()).setBackgroundCode(item.NMB_CODE);

        }
    }

    private NSBAsyncHttpResponseHandler changeBgHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String message) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            synchronized (this) {
                // RESULT_OK is set only after the server accepts the change.
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
    };

    private void updateAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    private class ImageAdapter extends BaseAdapter {
        private final Context mContext;
        /**
         * Stays 0 until the first layout computes a size; until then cells use MATCH_PARENT
         * height.
         */
        private int mItemHeight = 0;
        private int mNumColumns = 0;
        private AbsListView.LayoutParams mImageViewLayoutParams;

        public ImageAdapter(Context context) {
            super();
            mContext = context;
            mImageViewLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public ChatBackground getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, and hasStableIds reports these IDs as stable.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ImageView imageView;
            // New cells are RecyclingImageView instances; recycled views are reused as they are.
            if (convertView == null) {
                imageView = new RecyclingImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(mImageViewLayoutParams);
            } else {
                imageView = (ImageView) convertView;
            }

            // A recycled cell built before setItemHeight still has the old height, so it gets the
            // current params.
            if (imageView.getLayoutParams().height != mItemHeight) {
                imageView.setLayoutParams(mImageViewLayoutParams);
            }

            String type = getArguments().getString("type");
            // Clears any image left from the cell's previous position before the new load starts.
            imageView.setImageDrawable(null);
            if (type.equals(TYPE_BASIC) || type.equals(TYPE_PICTURE)) {
                RxImageView.chatBackgroundImg(mContext, imageView).call(mDataList.get(position).NMB_FILETHUMBURL);
            } else {
                // Local entries hold a file path, loaded through the application's image manager.
                app.imageManager.loadLocalFileImage(imageView, mDataList.get(position).NMB_FILETHUMBURL);
            }

            return imageView;
        }


        public void setItemHeight(int height) {
            // Skips work when the height is unchanged; otherwise replaces the shared params and
            // redraws all cells.
            if (height == mItemHeight) {
                return;
            }

            mItemHeight = height;
            mImageViewLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight);
            notifyDataSetChanged();
        }

        /**
         * Zero means the grid has not been measured yet, which is what the layout listener checks.
         */
        public void setNumColumns(int numColumns) { mNumColumns = numColumns; }

        public int getNumColumns() { return mNumColumns; }
    }
}
