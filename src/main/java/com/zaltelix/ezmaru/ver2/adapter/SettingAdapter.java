/*
 * Renders the settings screen from a list of SettingItem rows whose CELL_TYPE doubles as the
 * RecyclerView view type, so getItemViewType, onCreateViewHolder and onBindViewHolder all branch
 * on the same four constants. Header rows show only item.header, and normal rows show a title and
 * subtitle. Switch rows also tie a SwitchCompat to a stored boolean preference picked by the row's
 * tag: they read the stored value to set the switch and write it back on each toggle. Row taps are
 * forwarded with their position to the NSBRecycleViewListener passed in.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.SettingItem;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<SettingItem> mDataList;
    private NSBRecycleViewListener mListener;

    private EZMaruApplication app;

    public SettingAdapter(Context context, NSBRecycleViewListener listener) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.mListener = listener;
        this.app = EZMaruApplication.getInstance();
    }

    @Override
    public int getItemCount() { return mDataList.size(); }

    public SettingItem getItem(int position) { return mDataList.get(position); }

    /**
     * Appends without notifying; the new row appears once the caller notifies the adapter.
     */
    public void addItem(SettingItem item) { mDataList.add(item); }

    /**
     * Empties the list without notifying, so the old rows stay on screen until the caller
     * refreshes the adapter.
     */
    public void clear() { mDataList.clear(); }

    /**
     * Returns the row's CELL_TYPE unchanged, so its values must be the SettingItem constants
     * checked in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).CELL_TYPE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout per view type. Each layout need only contain the views its type binds,
        // because the ViewHolder's findViewById leaves absent ones null.
        View view = null;

        if(viewType == SettingItem.CELL_TYPE_HEADER) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_setting_header, parent, false);
        else if(viewType == SettingItem.CELL_TYPE_HEADER_WHITE) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_setting_header_white, parent, false);
        else if(viewType == SettingItem.CELL_TYPE_NORMAL) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_setting, parent, false);
        else if(viewType == SettingItem.CELL_TYPE_SWITCH) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_setting_switch, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SettingItem item = getItem(position);

        // Both header types bind the same way; they differ only in the layout chosen in
        // onCreateViewHolder.
        if(getItemViewType(position) == SettingItem.CELL_TYPE_HEADER){
            holder.headerView.setText(item.header);
        }else if(getItemViewType(position) == SettingItem.CELL_TYPE_HEADER_WHITE){
            holder.headerView.setText(item.header);
        }else if(getItemViewType(position) == SettingItem.CELL_TYPE_NORMAL){
            holder.titleView.setText(item.title);
            holder.subtitleView.setText(item.subtitle);

        }else if(getItemViewType(position) == SettingItem.CELL_TYPE_SWITCH){
            holder.titleView.setText(item.title);
            holder.subtitleView.setText(item.subtitle);
            String tag = mDataList.get(position).tag;

            // a recycled holder still carries the listener of its previous item
            holder.switchView.setOnCheckedChangeListener(null);

            // Each tag maps to its own preference key. Before anything is stored, the default is
            // false for file origin, enter-to-send and alarm rejection, and true for the other
            // switches. A tag that matches none of these leaves the switch with no listener and
            // with the checked state of whichever row last used the view.
            if(tag.equals("fileorigin")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_FILE_ORIGIN", false));
                // setChecked runs before this listener is attached, so restoring the stored value
                // never triggers a write.
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> PreferenceUtil.setPrefBoolean(mContext, "SETTING_FILE_ORIGIN", b));
            }else if(tag.equals("alarmpc")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_PC_LOGIN", true));
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> PreferenceUtil.setPrefBoolean(mContext, "SETTING_PC_LOGIN", b));
            }else if(tag.equals("alarmpreview")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_PREVIEW", true));
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> PreferenceUtil.setPrefBoolean(mContext, "SETTING_PREVIEW", b));
            }else if(tag.equals("alarmpush")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_PUSH", true));
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> PreferenceUtil.setPrefBoolean(mContext, "SETTING_PUSH", b));
            }else if(tag.equals("alarmpopup")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_POPUP_PUSH", true));
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> PreferenceUtil.setPrefBoolean(mContext, "SETTING_POPUP_PUSH", b));
            }else if(tag.equals("alarmsound")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_SOUND", true));
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> PreferenceUtil.setPrefBoolean(mContext, "SETTING_SOUND", b));
            }else if(tag.equals("alarmvibe")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_VIBE", true));
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> PreferenceUtil.setPrefBoolean(mContext, "SETTING_VIBE", b));
            }else if(tag.equals("entersendmsg")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_ENTER_SEND_MSG", false));
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> PreferenceUtil.setPrefBoolean(mContext, "SETTING_ENTER_SEND_MSG", b));
            }else if(tag.equals("alarmreject")){
                holder.switchView.setChecked(PreferenceUtil.getPrefBoolean(mContext, "SETTING_ALARM_REJECT", false));
                // Besides saving the flag, this toggle rewrites the subtitle in place. If
                // rejection is on and both stored times are non-empty, for example start 22:00 and
                // end 07:00, the subtitle becomes the quiet-hours range built from them; otherwise
                // the default description is shown. The flag is read back right after being
                // written, so it equals b. If anything in the block throws, both stored times are
                // reset to empty.
                holder.switchView.setOnCheckedChangeListener((compoundButton, b) -> {
                    PreferenceUtil.setPrefBoolean(mContext, "SETTING_ALARM_REJECT", b);

                    try {
                        String alarm_start_time = PreferenceUtil.getPrefString(mContext, "alarm_start_time", "");
                        String alarm_end_time = PreferenceUtil.getPrefString(mContext, "alarm_end_time", "");
                        String subtitle = "알림을 받지 않는 시간 설정 합니다.";
                        if(PreferenceUtil.getPrefBoolean(mContext, "SETTING_ALARM_REJECT", false)){
                            if(!"".equals(alarm_start_time) && !"".equals(alarm_end_time)) {
                                subtitle = alarm_start_time + "부터 ~ " + alarm_end_time + "까지 알림을 받지 않음.";
                            }
                        }
                        // Only a toggle rewrites the subtitle this way; a fresh bind shows the
                        // row's own item.subtitle.
                        holder.subtitleView.setText(subtitle);
                    }catch (Exception e) {
                        PreferenceUtil.setPrefString(mContext, "alarm_start_time", "");
                        PreferenceUtil.setPrefString(mContext, "alarm_end_time", "");
                    }
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView headerView;
        public TextView titleView;
        public TextView subtitleView;
        public SwitchCompat switchView;

        /**
         * Looks up all four view ids whatever the layout; each holder uses only the ones its view
         * type binds.
         */
        public ViewHolder(View view){
            super(view);
            headerView = (TextView) view.findViewById(R.id.header);
            titleView = (TextView) view.findViewById(R.id.title);
            subtitleView = (TextView) view.findViewById(R.id.subtitle);
            switchView = (SwitchCompat) view.findViewById(R.id.setting_switch);
            // A click anywhere on the row goes to the adapter's listener, together with the
            // holder's position at the time of the tap.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) { mListener.onClick(v, getPosition()); }
    }
}
