/*
 * Shows alarms in a RecyclerView, one cell per Alarm, with a title built from the alarm code, an
 * avatar, emoticon-rendered contents, a formatted date and a delete button. Row taps and the
 * approach to the end of the list go to the shared NSBRecycleViewListener. Deleting is a round
 * trip: the button opens a confirm dialog, and confirming starts the delete task. Only the
 * server's reply, handled by deleteAlarmHandler, removes the matching alarm from mDataList and
 * redraws the list.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Alarm;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.CellAlarmBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

    /**
     * Holds the cell binding and makes the whole cell the click target. Taps are forwarded with
     * the holder's current adapter position, not a position fixed at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CellAlarmBinding binding;

        public ViewHolder(CellAlarmBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v, getAdapterPosition());
        }
    }

    private Context mContext;
    /**
     * addItem and clear change this list without notifying the RecyclerView, so callers refresh
     * afterwards; only the delete reply refreshes by itself.
     */
    private ArrayList<Alarm> mDataList;
    private NSBRecycleViewListener mListener;
    private EZMaruApplication app;

    public AlarmAdapter(Context c, NSBRecycleViewListener listener) {
        mContext = c;
        mDataList = new ArrayList<>();
        mListener = listener;
        app = EZMaruApplication.getInstance();
    }

    @Override
    public AlarmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CellAlarmBinding cellAlarmLayout = CellAlarmBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        ViewHolder holder = new ViewHolder(cellAlarmLayout);

        return holder;
    }

    @Override
    public void onBindViewHolder(AlarmAdapter.ViewHolder holder, int position) {
        // Fires when the second-to-last row binds, so the next page can be asked for before the
        // end shows. With 20 alarms that is position 18; with a single alarm the target is -1, so
        // it never fires.
        if (position == (getItemCount() - 2)) {
            mListener.onLastItemVisibled();
        }

        String alarmMessage = "";
        final Alarm alarmItem = mDataList.get(position);

        // EZ07 takes the avatar from NTA_SUID and NTA_SPICTURE, while EZ10 takes it from NTA_UID
        // and NTA_PICTURE; every title format inserts NTA_SNIC. Any other code, or EZ10 with a sub
        // code other than EZ0001 or EZ0002, leaves the title empty.
        if (alarmItem.NTA_CCODE.equals("EZ07")) {
            alarmMessage = String.format(mContext.getResources().getString(R.string.string_alarm_ad_make_content_memoreply), alarmItem.NTA_SNIC);
            holder.binding.userImage.setUserImage(mContext, alarmItem.NTA_SUID, alarmItem.NTA_SPICTURE);
        } else if (alarmItem.NTA_CCODE.equals("EZ10")) {
            if (alarmItem.NTA_SUB_CCODE.equals("EZ0001")) {
                alarmMessage = String.format(mContext.getResources().getString(R.string.string_alarm_ad_make_content_noteread), alarmItem.NTA_SNIC);
            } else if (alarmItem.NTA_SUB_CCODE.equals("EZ0002")) {
                alarmMessage = String.format(mContext.getResources().getString(R.string.string_alarm_ad_make_content_sendreservenote), alarmItem.NTA_SNIC);
            }

            holder.binding.userImage.setUserImage(mContext, alarmItem.NTA_UID, alarmItem.NTA_PICTURE);
        }

        holder.binding.title.setText(alarmMessage);

        // Contents are wrapped in a SpannableString because EmoticonUtils.replaceEmoticon works on
        // spannable text.
        SpannableString message = new SpannableString(alarmItem.NTA_CONTENTS);
        holder.binding.content.setText(EmoticonUtils.replaceEmoticon(mContext, message));

        holder.binding.regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, alarmItem.NTA_REGDATE));

        // The lambda captures this bind's alarm, so the request carries its NTA_CODE. Nothing is
        // removed locally at this point; the row disappears only when deleteAlarmHandler gets the
        // reply.
        holder.binding.btnDelete.setOnClickListener(v -> {
            DialogInterface.OnClickListener listener = ((dialog, which) -> app.taskManager.DeleteAlarmTask(mContext, alarmItem.NTA_CODE, deleteAlarmHandler));
            app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext, R.string.string_alarm_ad_confirm_delete), listener).show();
        });
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    public Alarm getItem(int position) {
        return mDataList.get(position);
    }

    public void addItem(Alarm item) {
        mDataList.add(item);
    }

    public void clear() {
        mDataList.clear();
    }

    /**
     * One handler serves every delete request. A server error shows an error toast and leaves the
     * list unchanged.
     */
    private NSBAsyncHttpResponseHandler deleteAlarmHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String errorDetected) {

            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject responseObj) {

            // The lock is this handler object. On success, the reply's LIST.code names the deleted
            // alarm, the first row with that NTA_CODE is removed, and the whole list is redrawn.
            // If a key is missing, the JSON exception is logged and no row is removed.
            synchronized (this) {
                try {
                    JSONObject list = responseObj.getJSONObject("LIST");
                    String nta_code = list.getString("code");
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).NTA_CODE.equals(nta_code)) {
                            mDataList.remove(i);
                            break;
                        }
                    }

                    notifyDataSetChanged();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }
    };

}
