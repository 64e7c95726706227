/*
 * Lets the user choose which profile fields are public, using one checkbox row per field. onResume
 * clears the shared list, hides the ListView and fetches the current settings. The response
 * handler fills mDataList, leaving out NUR_GRADE, and the adapter reads that same list as its
 * dataList. Tapping a row flips its OPENYN flag in place. OK sends a TYPE-to-OPENYN map to the
 * server, and only a successful save notifies the host and dismisses the dialog. Cancel dismisses
 * without notifying.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.ProfileInfoItem;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseAdapter;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogProfileSetInfoOpenBinding;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SetUserInfoOpenSettingDialogFragment
 */
public class SetUserInfoOpenSettingDialogFragment extends NSBBaseDialogFragment
        implements View.OnClickListener{
    private DialogProfileSetInfoOpenBinding binding;
    /**
     * Shared by reference with the adapter, which takes it as dataList in its constructor. It must
     * therefore exist before the adapter is created, and it is cleared rather than replaced.
     */
    private ArrayList<ProfileInfoItem> mDataList;
    private SetUserInfoOpenSettingDialogListener mListener;
    private SetUserInfoOpenSettingAdapter mAdapter;
    
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try{
            mListener = (SetUserInfoOpenSettingDialogListener) activity;
        }catch(ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement SetUserInfoOpenSettingDialogListener");
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        app = EZMaruApplication.getInstance();
        mDataList = new ArrayList<>();
        // Created after mDataList because the constructor captures that list.
        mAdapter = new SetUserInfoOpenSettingAdapter(getActivity());
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding = DialogProfileSetInfoOpenBinding.inflate(inflater, container, false);
        binding.linearBtnOkCancel.btnOk.setOnClickListener(this);
        binding.linearBtnOkCancel.btnCancel.setOnClickListener(this);
        
        getDialog().setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_setuserinfoopensetting_d_f_title));
        
        binding.listview.setAdapter(mAdapter);
        // Flips the tapped row's flag in memory only. Any value other than "Y" becomes "Y".
        // Nothing is sent until OK.
        binding.listview.setOnItemClickListener((parent, view, position, id) -> {
            if(((ProfileInfoItem) mAdapter.getItem(position)).OPENYN.equals("Y")){
                ((ProfileInfoItem) mAdapter.getItem(position)).OPENYN = "N";
            }else{
                ((ProfileInfoItem) mAdapter.getItem(position)).OPENYN = "Y";
            }
            mAdapter.notifyDataSetChanged();
        });
        
        return binding.getRoot();
    }
    
    @Override
    public void onResume(){
        super.onResume();
        // Every resume refetches the settings and clears the list, so toggles not yet saved are
        // dropped.
        loadData();
    }
    
    
    @Override
    public void onDestroy(){
        // Guards against mAdapter never having been set before it is recycled.
        if(mAdapter != null) mAdapter.recycle();
        super.onDestroy();
    }

// Server API

    private NSBAsyncHttpResponseHandler getUserInfoOpenSettingHandler =  new NSBAsyncHttpResponseHandler(){
        @Override
        public void onDataReceiveSuccess(JSONObject response){
            synchronized(this){
                try{
                    // Shown again before parsing, so the view becomes visible even if parsing
                    // fails partway.
                    binding.listview.setVisibility(View.VISIBLE);
                    // "LIST" is read as a string and parsed into an array here.
                    JSONArray arr = new JSONArray(response.getString("LIST"));
                    for(int i = 0; i < arr.length(); i++){
                        ProfileInfoItem item = new ProfileInfoItem(arr.getJSONObject(i));
                        // NUR_GRADE rows are never listed, so they are not shown and not sent back
                        // on OK.
                        if(! item.TYPE.equals("NUR_GRADE")) {
                            mDataList.add(item);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }catch(Exception e){
                    NSBLog.Exception(e);
                }
            }
        }
        // Load errors are ignored, so the list stays hidden and empty.
        @Override public void onServerErrorDetected(String error){};
    };
    
    /**
     * 프로필 정보 공개설정 저장 후 처리 핸들러
     */
    private NSBAsyncHttpResponseHandler refreshHandler = new NSBAsyncHttpResponseHandler(){
        @Override
        public void onDataReceiveSuccess(JSONObject response){
            synchronized(this){
                // The host is notified only after the server confirms the save.
                dismiss(Activity.RESULT_OK);
            }
        }
        // A failed save leaves the dialog open and does not notify the host.
        @Override public void onServerErrorDetected(String error){}
    };
    
    
    /**
     * 프로필 정보 뷰 초기화 및 데이터 불러오기
     */
    private void loadData(){
        mDataList.clear();
        // Hidden until the response handler makes it visible.
        binding.listview.setVisibility(View.GONE);
        app.taskManager.GetUserInfoOpenSetting(getActivity(), getUserInfoOpenSettingHandler);
    }

// UI Event

    @Override
    public void onClick(View view){
        int btnId = view.getId();
        if(btnId == R.id.btnOk){
            // One entry per listed field. For example, rows NUR_PHONE=Y and NUR_EMAIL=N send
            // {NUR_PHONE: Y, NUR_EMAIL: N}. If a TYPE appears twice, the later row's value wins.
            HashMap<String, String> openReset = new HashMap<>();
            for(int i = 0; i < mDataList.size(); i++){
                openReset.put(mDataList.get(i).TYPE, mDataList.get(i).OPENYN);
            }
            app.taskManager.SetUserInfoOpenSetting(getActivity(), openReset, refreshHandler);
        }else if(btnId == R.id.btnCancel){
            dismiss(Activity.RESULT_CANCELED);
        }
    }
    
    private void dismiss(final int resultCode){
        // The callback carries no data, so the host has to reload whatever it shows.
        if(resultCode == Activity.RESULT_OK) mListener.onSetUserInfoOpenSettingDialogFinished();
        dismiss();
    }
    
    
    /**
     * Must be implemented by the host activity, as onAttach enforces.
     */
    public interface SetUserInfoOpenSettingDialogListener{
        void onSetUserInfoOpenSettingDialogFinished();
    }



    private class SetUserInfoOpenSettingAdapter extends NSBBaseAdapter{

        public SetUserInfoOpenSettingAdapter(Context ctx){
            super(ctx);
            // Points at the outer fragment's list, so rows added by the response handler appear
            // after notifyDataSetChanged.
            dataList = mDataList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent){
            final ProfileInfoItem item = (ProfileInfoItem) dataList.get(position);
            View cell = convertView;
            // Reuses the recycled cell when one is passed in and inflates a new one only when
            // needed.
            if(convertView == null){
                cell = LayoutInflater.from(mContext).inflate(R.layout.cell_profile_info_opensetting, null);
            }
            
            TextView sectionHeader = (TextView) ViewHolder.get(cell, R.id.title);
            CheckBox checkBox = (CheckBox) ViewHolder.get(cell, R.id.checkbox);

            // Chooses the row label from the field TYPE. A TYPE not listed here sets no text.
            if(item.TYPE.equals("NGP_NAME")){
                sectionHeader.setText(NSBStringUtil.getStringResource(mContext, R.string.string_groupname));
            }else if(item.TYPE.equals("NUR_PHONE")){
                sectionHeader.setText(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone_2));
            }else if(item.TYPE.equals("NUR_STATUS")){
                sectionHeader.setText(NSBStringUtil.getStringResource(mContext, R.string.string_status));
            }else if(item.TYPE.equals("NUR_INTRO")){
                sectionHeader.setText(NSBStringUtil.getStringResource(mContext, R.string.string_intro));
            }else if(item.TYPE.equals("NUR_EMAIL")){
                sectionHeader.setText(NSBStringUtil.getStringResource(mContext, R.string.string_email));
            }else if(item.TYPE.equals("NUR_GRADE")){
                sectionHeader.setText(NSBStringUtil.getStringResource(mContext, R.string.string_grade));
            }else if(item.TYPE.equals("NUR_BIRTHDAY")){
                sectionHeader.setText(NSBStringUtil.getStringResource(mContext, R.string.string_birthday));
            }else if(item.TYPE.equals("NUR_ADDRESS")){
                sectionHeader.setText(NSBStringUtil.getStringResource(mContext, R.string.string_address));
            }
            
            // Only an exact "Y" checks the box. Any other value shows it unchecked.
            if(item.OPENYN.equals("Y")){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            
            // Each getView call adds two weak references, so the tracking list holds the views
            // without keeping them alive.
            mRecycleList.add(new WeakReference<>(sectionHeader));
            mRecycleList.add(new WeakReference<>(checkBox));
            
            return cell;
        }
    }
}
