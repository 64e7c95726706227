/*
 * Shows one tab of server-described emoticon groups as a grid of thumbnails. newInstance stores
 * the JSON in a static field and also in the arguments, along with the tab index. loadData takes
 * the group at the tab index from EMOTICON_GROUP_INFO, stores it in mGroupList, and fills
 * mDataList from that group's EMOTICON_LIST. The adapter builds each thumbnail path from the group
 * code and the file name. A tap sends the file name and group code to the host activity.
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
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.EmoticonsGridAniBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmoticonNewDialogFragment extends NSBBasicFragment implements AdapterView.OnItemClickListener {
    private ArrayList<EmoticonInfo> mDataList;
    private ArrayList<EmoticonGroupInfo> mGroupList;
    private ImageAdapter mAdapter;
    /**
     * Static, so every newInstance call overwrites it for all instances.
     */
    private static String emoticonType = "chat";
    /**
     * Static and shared by every tab: the latest newInstance call sets it for all instances. When
     * it is null, loadData rebuilds it from the copy kept in the arguments.
     */
    private static JSONObject emotiObj;

    /**
     * ob must not be null, because its toString is stored in the arguments and would throw
     * otherwise.
     */
    public static EmoticonNewDialogFragment newInstance(String type, int tabIdx,JSONObject ob){
        emoticonType = type;
        emotiObj = ob;
        EmoticonNewDialogFragment ef = new EmoticonNewDialogFragment();
        Bundle args = new Bundle();
        // The tab index goes into the arguments, unlike type, so each instance keeps its
        // own index. The JSON is kept there too, so it survives recreation by the system.
        args.putInt("tabIndex", tabIdx);
        args.putString("emotiJson", ob.toString());
        ef.setArguments(args);
        return ef;
    }

    /**
     * Assigned in onCreateView; null until the view exists.
     */
    EmoticonsGridAniBinding binding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataList = new ArrayList<EmoticonInfo>();
        mGroupList = new ArrayList<EmoticonGroupInfo>();
        // The adapter starts empty and reads mDataList and mGroupList directly, so loadData only
        // has to fill them and notify.
        mAdapter = new ImageAdapter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.emoticons_grid_ani,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.emoticonsGrid.setAdapter(mAdapter);
        binding.emoticonsGrid.setOnItemClickListener(this);
        // Runs after the adapter is attached, so the notify at the end of loadData updates a grid
        // that is already showing.
        loadData();
    }

    /**
     * Clears mDataList but not mGroupList, so each call appends another group; clicks and getView
     * only ever read entry 0.
     */
    private void loadData() {
        mDataList.clear();
        try {
            // Arguments are set only by newInstance, so the fragment must be created through it,
            // or getArguments returns null here.
            int aaa = getArguments().getInt("tabIndex");
            // When the static field is already set, it takes precedence over this instance's own
            // stored JSON, so the JSON from the most recent newInstance call is used.
            if (emotiObj == null) {
                emotiObj = new JSONObject(getArguments().getString("emotiJson"));
            }

            JSONArray groupInfoArr = emotiObj.getJSONArray("EMOTICON_GROUP_INFO");
            // tabIndex 2 selects the third group object. If there are fewer groups, getJSONObject
            // throws a JSONException, which is caught below, and the grid stays empty.
            mGroupList.add(new EmoticonGroupInfo(groupInfoArr.getJSONObject(aaa)));

            // The group is added before any emoticon, so whenever a cell exists to be tapped,
            // mGroupList index 0 exists too.
            JSONArray listArr = groupInfoArr.getJSONObject(aaa).getJSONArray("EMOTICON_LIST");
            for(int j=0; j<listArr.length();j++){
                // An entry without NEL_FILENAME still becomes a cell, with an empty file name.
                mDataList.add(new EmoticonInfo(listArr.getJSONObject(j)));
            }

        } catch (JSONException e) {
            // On a JSON error, the entries added before the failure are kept, and updateAdapter
            // below still runs to show them.
            e.printStackTrace();
        }
        updateAdapter();


    }

    /**
     * Any host that is not WriteDmailActivity is cast to ChatActivity; the tapped cell's file name
     * goes with the group code of the loaded group.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(getActivity() instanceof WriteDmailActivity){
            ((WriteDmailActivity)getActivity()).emoticonKeyClickedPrev(mDataList.get(position).NEL_FILENAME,mGroupList.get(0).EGI_CODE);
        }else{
            ((ChatActivity)getActivity()).emoticonKeyClickedPrev(mDataList.get(position).NEL_FILENAME,mGroupList.get(0).EGI_CODE);
        }

    }

    private void updateAdapter() {
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Inner class reading the fragment's lists directly, so its count always follows mDataList.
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
            // The id is the position itself, so stable ids hold only while the list keeps its
            // order.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Reuses a recycled cell when one is given and inflates only when convertView is null.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.emoticons_item_ani, container, false);
            }
            ImageView imgView = (ImageView)convertView.findViewById(R.id.item);
            // Loaded on every call, because a recycled cell still shows the thumbnail of its
            // previous position. For a group code "Abc" and a file "x.gif", the requested path is
            // "thumb/abc/x.gif".
            RxImageView.emotiImg(mContext,imgView,"").call("thumb/" + mGroupList.get(0).EGI_CODE.toLowerCase() + "/" + mDataList.get(position).NEL_FILENAME);

            return convertView;
        }

    }

    /**
     * Copies each key only when it is present and otherwise keeps the default. If a read throws,
     * for example EGI_LIST_CNT holding a non-number, the error is logged, and that field and all
     * later ones keep their defaults.
     */
    private class EmoticonGroupInfo implements Serializable {
        private static final long serialVersionUID = -989288480726496644L;
        public String EGI_CODE = "";
        public Integer EGI_LIST_CNT = 0;
        public String EGI_ANIMATE = "";
        public String EGI_DEFAULT = "";
        public String EGI_GROUPNAME = "";
        public EmoticonGroupInfo(JSONObject o) {
            try {
                if (o.has("EGI_CODE")) {
                    this.EGI_CODE = o.getString("EGI_CODE");
                }
                if (o.has("EGI_LIST_CNT")) {
                    this.EGI_LIST_CNT = o.getInt("EGI_LIST_CNT");
                }
                if (o.has("EGI_ANIMATE")) {
                    this.EGI_ANIMATE = o.getString("EGI_ANIMATE");
                }
                if (o.has("EGI_DEFAULT")) {
                    this.EGI_DEFAULT = o.getString("EGI_DEFAULT");
                }
                if (o.has("EGI_GROUPNAME")) {
                    this.EGI_GROUPNAME = o.getString("EGI_GROUPNAME");
                }


            } catch (Exception e){
                NSBLog.Exception(e);
            }
        }
    }


    /**
     * Holds one emoticon's file name; a missing key or a failed read leaves it as an empty string.
     */
    private class EmoticonInfo implements Serializable {
        private static final long serialVersionUID = -989288480726496644L;
        public String NEL_FILENAME = "";
        public EmoticonInfo(JSONObject o) {
            try {
                if (o.has("NEL_FILENAME")) {
                    this.NEL_FILENAME = o.getString("NEL_FILENAME");
                }

            } catch (Exception e){
                NSBLog.Exception(e);
            }
        }
    }


}
