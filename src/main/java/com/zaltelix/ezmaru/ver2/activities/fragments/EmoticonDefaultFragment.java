/*
 * Shows a grid of the built-in "type1" emoticons and passes the tapped one to the host activity.
 * onCreate creates an empty list and its adapter. onViewCreated attaches the adapter to the grid
 * and calls loadData, which fills the list with image resource ids from EmoticonUtils and notifies
 * the adapter. getView reads the list by position. A tap turns the same position into the emoticon
 * string from EmoticonUtils and hands it to the host.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteDmailActivity;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.EmoticonsGridNoaniBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;

import java.io.Serializable;
import java.util.ArrayList;

public class EmoticonDefaultFragment extends NSBBasicFragment implements AdapterView.OnItemClickListener {
    private ArrayList<EmoticonInfo> mDataList;
    private ImageAdapter mAdapter;
    /**
     * Static, so each newInstance call overwrites it for every instance of this fragment, not just
     * the one being returned.
     */
    private static String emoticonType = "chat";

    public static EmoticonDefaultFragment newInstance(String type){
        emoticonType = type;
        return new EmoticonDefaultFragment();
    }

    /**
     * Assigned in onCreateView and first used in onViewCreated, so it is null before the view
     * exists.
     */
    EmoticonsGridNoaniBinding binding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataList = new ArrayList<EmoticonInfo>();
        // The adapter is built before any view exists and starts empty; it reads mDataList
        // directly, so filling the list and notifying it is enough to update the grid.
        mAdapter = new ImageAdapter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.emoticons_grid_noani,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.emoticonsGrid.setAdapter(mAdapter);
        binding.emoticonsGrid.setOnItemClickListener(this);
        // Runs after the adapter is attached, so the notify call at the end of loadData reaches a
        // grid that is already showing this adapter.
        loadData();
    }

    /**
     * Clears the list first, so a second view creation, for example after returning from the back
     * stack, does not append duplicates. With a count of 3, mDataList ends with the resource ids
     * for indexes 0, 1 and 2, in order.
     */
    private void loadData() {
        mDataList.clear();
        ArrayList<Integer> arr = new ArrayList<Integer>();
        for (short i = 0; i < EmoticonUtils.getEmoticonCount("type1"); i++) {
            arr.add(EmoticonUtils.getEmoticonResourceAtIndex(i,"type1"));
            mDataList.add(new EmoticonInfo(EmoticonUtils.getEmoticonResourceAtIndex(i, "type1")));
        }
        updateAdapter();


    }

    /**
     * Grid position equals the index used in loadData, so position 1 shows resource 1 and sends
     * string 1. Any host that is not WriteDmailActivity is cast to ChatActivity, and the cast
     * throws ClassCastException for any other activity type.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The host activity decides where the emoticon goes: the mail screen or, otherwise, the
        // chat screen.
        if(getActivity() instanceof WriteDmailActivity){
            ((WriteDmailActivity)getActivity()).emoticonKeyClickedIndex(EmoticonUtils.getEmoticonStringAtIndex(position, "type1"));
        }else{
            ((ChatActivity)getActivity()).emoticonKeyClickedIndex(EmoticonUtils.getEmoticonStringAtIndex(position, "type1"));
        }

    }

    private void updateAdapter() {
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Inner class, so it reads the fragment's mDataList directly; getCount always matches the
     * current list size.
     */
    private class ImageAdapter extends BaseAdapter {
        private final Context mContext;
        private int mItemHeight = 0;

        private int mNumColumns = 0;
        private android.widget.AbsListView.LayoutParams mImageViewLayoutParams;

        public ImageAdapter(Context context) {
            super();
            mContext = context;
            mImageViewLayoutParams = new android.widget.AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }


        @Override
        public EmoticonInfo getItem(int position) {
            return mDataList.get(position);

        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, so the stable-ids promise below holds only while list
            // entries are not reordered or removed in the middle.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Reuses a recycled cell when the grid offers one and inflates a new one only when
            // convertView is null.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.emoticons_item_noani, container, false);
            }
            ImageView imgView = (ImageView)convertView.findViewById(R.id.item);

            EmoticonInfo emoticon = mDataList.get(position);
            // Set on every call, because a recycled cell still shows the image of its previous
            // position.
            imgView.setImageResource(emoticon.emoticon);
            RxImageView.imgResId(imgView);


            return convertView;
        }

    }

    /**
     * Holds one image resource id for a grid cell.
     */
    private class EmoticonInfo implements Serializable {
        private static final long serialVersionUID = -989288480726496644L;
        public int emoticon;
        public EmoticonInfo(int emoticon) {
            this.emoticon = emoticon;
        }
    }
}
