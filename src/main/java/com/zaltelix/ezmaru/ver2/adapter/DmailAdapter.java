/*
 * Shows a list of message records in a RecyclerView, with each record's CELL_TYPE choosing between
 * a title header row and a full message row. getItemViewType reads that type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder hands the record to the holder's bind
 * method, which sets text, images, badges and visibility from the record's Y/N flags. The adapter
 * owns a single list that callers fill through addItem, addItemAtIndex, removeAtIndex and clear. A
 * shared listener receives row clicks and long clicks and is told when binding gets near the end
 * of the list.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.CellDmailBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellDmailNewBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistNewBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

public class DmailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes compared against each record's CELL_TYPE field by getItemViewType;
     * onCreateViewHolder builds holders only for the header code 0 and the message code 1.
     */
    public static final int CELL_TYPE_HEADER = 0;
    public static final int CELL_TYPE_DMAIL = 1;
    public static final int CELL_TYPE_HEADER_RIGHT_BUTTON = 3;

    /**
     * Backing list for every row, headers included, so adapter positions map one-to-one onto
     * indices here.
     */
    private ArrayList<Dmail> mDataList;
    /**
     * Used by the holders to resolve string resources, format counts and load profile images.
     */
    private Context mContext;

    /**
     * Receives row click and long-click events with the adapter position, plus the near-end signal
     * from onBindViewHolder.
     */
    private NSBRecycleViewListener mListener;

    private String mDmailType;

    /**
     * The list starts empty, so nothing shows until items are added and the RecyclerView is
     * notified.
     */
    public DmailAdapter(Context context, NSBRecycleViewListener listener, String dmailType) {
        mContext = context;
        mDataList = new ArrayList<Dmail>();

        mListener = listener;
        mDmailType = dmailType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row take the parent's
        // layout params while RecyclerView does the attaching.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == CELL_TYPE_HEADER) {
            HeaderUserlistNewBinding binding = HeaderUserlistNewBinding.inflate(inflater, parent, false);
            HeaderViewNewHolder viewHolder = new HeaderViewNewHolder(binding);
            return viewHolder;
        } else if (viewType == CELL_TYPE_DMAIL) {
            CellDmailNewBinding binding = CellDmailNewBinding.inflate(inflater, parent, false);
            DmailViewNewHolder viewHolder = new DmailViewNewHolder(binding);
            return viewHolder;

        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires the load-more callback when the second-to-last row is bound rather than the last.
        // For example, with 20 items it fires on binding position 18. With a single item the
        // target is -1 and it never fires; because it runs on every bind, rebinding that position
        // fires it again.
        if (position == getItemCount()-2) {
            mListener.onLastItemVisibled();
        }

        // The record is read before the type check, so every position must exist in mDataList;
        // headers are stored as ordinary records that carry only a TITLE.
        Dmail dmailData = mDataList.get(position);

        // getItemViewType is called again here instead of reading holder.getItemViewType(), so the
        // cast relies on the record's CELL_TYPE still matching the type used when the holder was
        // created.
        if (getItemViewType(position) == CELL_TYPE_HEADER) {
            ((HeaderViewNewHolder) holder).bind(dmailData);
        } else if (getItemViewType(position) == CELL_TYPE_DMAIL) {
            ((DmailViewNewHolder) holder).bind(dmailData);
        }
    }

    /**
     * Header holder built on the HeaderUserlistBinding layout; onCreateViewHolder creates the New
     * variant for headers.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private HeaderUserlistBinding binding;

        public HeaderViewHolder(HeaderUserlistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Only the title is set, taken from the header record's TITLE.
         */
        public void bind(Dmail dmailData) {
            binding.title.setText(dmailData.TITLE);
        }
    }

    /**
     * Header holder that onCreateViewHolder creates for CELL_TYPE_HEADER rows.
     */
    public class HeaderViewNewHolder extends RecyclerView.ViewHolder {
        private HeaderUserlistNewBinding binding;

        public HeaderViewNewHolder(HeaderUserlistNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Dmail dmailData) {
            binding.title.setText(dmailData.TITLE);
        }
    }

    /**
     * Message-row holder on the CellDmailBinding layout; it mirrors DmailViewNewHolder except
     * that, for a non-notice sender, the grade label is always shown.
     */
    public class DmailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private CellDmailBinding binding;

        public DmailViewHolder(CellDmailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is the click target, and both events go to the adapter's listener with
            // the holder's current position.
            this.binding.getRoot().setOnClickListener(this);
            this.binding.getRoot().setOnLongClickListener(this);
        }

        /**
         * Same binding steps as DmailViewNewHolder.bind, applied to the CellDmailBinding views.
         */
        public void bind(Dmail dmailData) {
            binding.alarmInfo.setVisibility(View.VISIBLE);
            String strEtcCode = dmailData.ETC_CODE.trim();
            if(!"".equals(strEtcCode)) {
                binding.alarmInfo.setText(dmailData.ETC_CODE);
            }else{
                binding.alarmInfo.setVisibility(View.GONE);
            }
            binding.userImageInfo.setVisibility(View.VISIBLE);
            binding.userNameShort.mTvUserGrade.setText("");
            //쪽지그룹인 경우
            if (dmailData.TYPE.equals("S")) {
                int receiveUserCount = 0;
                try {
                    receiveUserCount = Integer.valueOf(dmailData.USER_COUNT);
                }catch (Exception e){
                    NSBLog.Exception(e);
                }
                //받는이가 아무도 없는 경우
                if (receiveUserCount < 1) {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                    binding.userNameShort.mTvUserName.setText(NSBStringUtil.getStringResource(mContext, R.string.string_note_ad_noreceiveuser));
                }
                //한명이상의 받는이가 있는 경우
                else {
                    StringBuffer sbBuff = new StringBuffer();
                    sbBuff.append(dmailData.RNIC);

                    //두명 이상인 경우 외 몇명 추가
                    if (receiveUserCount > 1) {
                        sbBuff.append(String.format(mContext.getResources().getString(R.string.string_note_ad_make_receiveusercount), receiveUserCount - 1));
                    }
                    binding.userNameShort.mTvUserName.setText(sbBuff.toString());

                    //쪽지 사용자 등급 표시
                    if (!dmailData.RGRADE.isEmpty()) {
                        binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                        binding.userNameShort.mTvUserGrade.setText(dmailData.RGRADE);
                    } else {
                        binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                    }
                }

                //받는이 이미지 표시
                try {
                    RxImageView.profileImg(mContext, binding.userImageArea, dmailData.RUID).call(dmailData.RPIC);
                }catch (Exception e){
                    NSBLog.Exception(e);
                }
            } else {
                binding.userNameShort.mTvUserName.setText(dmailData.NIC);
                //쪽지 사용자 등급 표시
                if (!dmailData.GRADE.isEmpty()) {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                    binding.userNameShort.mTvUserGrade.setText(dmailData.GRADE);
                } else {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                }

                //운영자 공지인경우
                if ("Y".equals(dmailData.NOTIYN)){
                    EZMaruApplication.getInstance().imageManager.loadLocalDrawable(binding.userImageArea, R.drawable.info);
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                }
                else{
                    // Unlike the New holder, this forces the grade label visible even when the
                    // empty-GRADE branch above just hid it, leaving an empty label shown.
                    binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                    RxImageView.profileImg(mContext, binding.userImageArea, dmailData.UID).call(dmailData.USER_PIC);

                }
            }

            //오늘날짜 기준 경과시간 표시
            if (dmailData.RESERVEYN.equals("Y")) {
                binding.regdate.setText(NSBStringUtil.makeRegdateString(mContext, dmailData.RESERVEDATE));
            } else {
                binding.regdate.setText(NSBStringUtil.makeRegdateString(mContext, dmailData.REGDATE));
            }

            //쪽지내용
            if (dmailData.SECURITYYN.equals("Y")) {
                binding.contents.setText(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_ad_securitydmail));
            } else {
                SpannableString smileContent = new SpannableString(dmailData.CONTENTS);
                binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, smileContent));
            }

            //즐겨찾기 유무
            if (dmailData.BOOKMARK_YN.equals("Y")) {
                binding.bookMark.setVisibility(View.VISIBLE);
            } else {
                binding.bookMark.setVisibility(View.GONE);
            }

            // sbNoteBuff becomes the status label in noteInfo and sbBuffInfo the extra info line
            // in dmailInfo.
            StringBuffer sbNoteBuff = new StringBuffer();
            StringBuffer sbBuffInfo = new StringBuffer();

            if (dmailData.DRAW_YN.equals("Y")) {
                StringBuffer sb = sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_ad_drawdmail));
                binding.noteInfo.setBackgroundResource(R.drawable.withdraw_box);

                binding.noteInfo.setText(sb.toString());
                binding.iconNew.setVisibility(View.GONE);
                binding.dmodeInfo.setVisibility(View.GONE);
                binding.replyNeedYn.setVisibility(View.GONE);
                binding.dmailInfo.setVisibility(View.GONE);
            } else {
                //운영자 공지
                if ("Y".equals(dmailData.NOTIYN)) {
                    sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_notice));
                    binding.noteInfo.setBackgroundResource(R.drawable.notice_box);

                    int attFileCount = Integer.valueOf(dmailData.ATTACH_IMAGE.size());
                    if (attFileCount > 0) {

                        sbBuffInfo.append(String.format(mContext.getResources().getString(R.string.string_notedetail_a_make_info_file), dmailData.ATTACH_IMAGE.size()));
                    }
                }
                //일반쪽지(예약쪽지 포함)
                else {
                    //쪽지그룹의 경우
                    if (dmailData.TYPE.equals("S")) {
                        if (dmailData.RESERVEYN.equals("Y")) {
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_reserve));
                            binding.noteInfo.setBackgroundResource(R.drawable.reserv_box);
                        } else if (dmailData.MY_RECEIVE_YN.equals("Y")) {
                            binding.noteInfo.setBackgroundResource(R.drawable.receive_box);
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.send_note_my));
                        } else {
                            binding.noteInfo.setBackgroundResource(R.drawable.send_box);
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_send));
                        }
                    }
                    //쪽지그룹을 제외한 나머지(받은쪽지, 보낸쪽지 등...)
                    else {
                        if (dmailData.MY_RECEIVE_YN.equals("Y")) {
                            binding.noteInfo.setBackgroundResource(R.drawable.receive_box);
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.send_note_my));
                        } else {
                            binding.noteInfo.setBackgroundResource(R.drawable.receive_box);
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_receive));
                        }
                    }

                    //첨부파일이 있는 경우 첨부파일이 있음을 표시
                    int attFileCount = Integer.valueOf(dmailData.FILE_CNT);
                    if (attFileCount > 0) {
                        sbBuffInfo.append(String.format(mContext.getResources().getString(R.string.string_notedetail_a_make_info_file_s), dmailData.FILE_CNT));
                    }

                    //받은쪽지 중에서 확인쪽지 인경우
                    if (dmailData.RECEIVEYN.equals("Y")) {
                        sbBuffInfo.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_receive));
                    }

                    //받은쪽지 중에서 거절쪽지 인경우
                    if (dmailData.REJECTYN.equals("Y")) {
                        sbBuffInfo.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_reject));
                    }

                    //받은쪽지 중에서 비밀쪽지 인경우
                    if (dmailData.SECURITYYN.equals("Y")) {
                        sbBuffInfo.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_security));
                    }
                }

                binding.noteInfo.setText(sbNoteBuff.toString());
                binding.dmailInfo.setVisibility(View.VISIBLE);
                binding.dmailInfo.setText(sbBuffInfo.toString());

                //읽음표시
                if (dmailData.READ_YN.equals("Y")) {
                    binding.iconNew.setVisibility(View.GONE);
                } else {
                    binding.iconNew.setVisibility(View.VISIBLE);
                }

                //직업표시
                StringBuffer sbMode = new StringBuffer();
                String modeStr = "";
                if ("O".equals(dmailData.DMAIL_MODE)) {
                    modeStr = NSBStringUtil.getStringResource(mContext, R.string.dmail_jobtype01);
                } else if ("S".equals(dmailData.DMAIL_MODE)) {
                    modeStr = NSBStringUtil.getStringResource(mContext, R.string.dmail_jobtype02);
                } else if ("H".equals(dmailData.DMAIL_MODE)) {
                    modeStr = NSBStringUtil.getStringResource(mContext, R.string.dmail_jobtype03);
                } else if ("G".equals(dmailData.DMAIL_MODE)) {
                    modeStr = NSBStringUtil.getStringResource(mContext, R.string.dmail_jobtype04);
                }
                sbMode.append(modeStr);
                binding.dmodeInfo.setVisibility(View.VISIBLE);
                binding.dmodeInfo.setText(sbMode.toString());

                //답장필요
                if ("Y".equals(dmailData.REPLY_NEED_YN)) {
                    binding.replyNeedYn.setVisibility(View.VISIBLE);
                } else {
                    binding.replyNeedYn.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public boolean onLongClick(View v) {
            mListener.onLongClick(v, this.getAdapterPosition());
            return false;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout pass is
            // pending, and the listener gets that value unchanged.
            mListener.onClick(v, this.getAdapterPosition());
        }
    }

    /**
     * Message-row holder that onCreateViewHolder creates for CELL_TYPE_DMAIL. Because holders are
     * recycled, bind sets the visibility and text of every view it touches on each call, so
     * nothing carries over from an earlier record.
     */
    public class DmailViewNewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private CellDmailNewBinding binding;

        public DmailViewNewHolder(CellDmailNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The root view handles both click and long click, so the listener gets the tapped
            // view and the holder's adapter position.
            this.binding.getRoot().setOnClickListener(this);
            this.binding.getRoot().setOnLongClickListener(this);
        }

        /**
         * Fills one row in a fixed order: alarm label, sender or recipient name with grade and
         * image, date, body, bookmark, then the status label, info line, unread dot, mode label
         * and reply badge. Withdrawn messages skip everything from the info line on and hide those
         * views instead.
         */
        public void bind(Dmail dmailData) {
            // Visibility is reset to VISIBLE before the check because a recycled row may have had
            // the label hidden by an earlier record.
            binding.alarmInfo.setVisibility(View.VISIBLE);
            String strEtcCode = dmailData.ETC_CODE.trim();
            // The emptiness test uses the trimmed code, but the untrimmed ETC_CODE is displayed,
            // so a value of only spaces hides the label.
            if(!"".equals(strEtcCode)) {
                binding.alarmInfo.setText(dmailData.ETC_CODE);
            }else{
                binding.alarmInfo.setVisibility(View.GONE);
            }
            binding.userImageInfo.setVisibility(View.VISIBLE);
            // Clears leftover grade text from a recycled row before either branch decides what
            // grade to show.
            binding.userNameShort.mTvUserGrade.setText("");
            //쪽지그룹인 경우
            if (dmailData.TYPE.equals("S")) {
                int receiveUserCount = 0;
                try {
                    // If USER_COUNT does not parse, the exception is logged and the count stays 0,
                    // so the row falls through to the no-recipient text.
                    receiveUserCount = Integer.valueOf(dmailData.USER_COUNT);
                }catch (Exception e){
                    NSBLog.Exception(e);
                }
                //받는이가 아무도 없는 경우
                if (receiveUserCount < 1) {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                    binding.userNameShort.mTvUserName.setText(NSBStringUtil.getStringResource(mContext, R.string.string_note_ad_noreceiveuser));
                }
                //한명이상의 받는이가 있는 경우
                else {
                    StringBuffer sbBuff = new StringBuffer();
                    // Starts from the first recipient's nickname. For USER_COUNT "3" the buffer
                    // gets RNIC followed by the count resource formatted with 3 - 1 = 2, the
                    // number of other recipients.
                    sbBuff.append(dmailData.RNIC);

                    //두명 이상인 경우 외 몇명 추가
                    if (receiveUserCount > 1) {
                        sbBuff.append(String.format(mContext.getResources().getString(R.string.string_note_ad_make_receiveusercount), receiveUserCount - 1));
                    }
                    binding.userNameShort.mTvUserName.setText(sbBuff.toString());

                    //쪽지 사용자 등급 표시
                    if (!dmailData.RGRADE.isEmpty()) {
                        binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                        binding.userNameShort.mTvUserGrade.setText(dmailData.RGRADE);
                    } else {
                        binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                    }
                }

                //받는이 이미지 표시
                try {
                    RxImageView.profileImg(mContext, binding.userImageArea, dmailData.RUID).call(dmailData.RPIC);
                }catch (Exception e){
                    NSBLog.Exception(e);
                }
            } else {
                // For non-group rows the sender's nickname is shown and the grade label follows
                // GRADE emptiness, before the notice check below can override it.
                binding.userNameShort.mTvUserName.setText(dmailData.NIC);
                //쪽지 사용자 등급 표시
                if (!dmailData.GRADE.isEmpty()) {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                    binding.userNameShort.mTvUserGrade.setText(dmailData.GRADE);
                } else {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                }

                //운영자 공지인경우
                if ("Y".equals(dmailData.NOTIYN)){
                    EZMaruApplication.getInstance().imageManager.loadLocalDrawable(binding.userImageArea, R.drawable.info);
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                }
                else{
                    // Re-derives grade visibility from GRADE so a non-notice row shows the label
                    // only when there is a grade to display.
                    binding.userNameShort.mTvUserGrade.setVisibility(dmailData.GRADE.isEmpty() ? View.GONE : View.VISIBLE);
                    RxImageView.profileImg(mContext, binding.userImageArea, dmailData.UID).call(dmailData.USER_PIC);

                }
            }

            //오늘날짜 기준 경과시간 표시
            if (dmailData.RESERVEYN.equals("Y")) {
                binding.regdate.setText(NSBStringUtil.makeRegdateString(mContext, dmailData.RESERVEDATE));
            } else {
                binding.regdate.setText(NSBStringUtil.makeRegdateString(mContext, dmailData.REGDATE));
            }

            //쪽지내용
            if (dmailData.SECURITYYN.equals("Y")) {
                binding.contents.setText(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_ad_securitydmail));
            } else {
                // Wrapping CONTENTS in a SpannableString lets EmoticonUtils swap emoticon codes
                // for image spans before the text is set.
                SpannableString smileContent = new SpannableString(dmailData.CONTENTS);
                binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, smileContent));
            }

            //즐겨찾기 유무
            if (dmailData.BOOKMARK_YN.equals("Y")) {
                binding.bookMark.setVisibility(View.VISIBLE);
            } else {
                binding.bookMark.setVisibility(View.GONE);
            }

            // sbNoteBuff builds the status label shown in noteInfo; sbBuffInfo builds the extra
            // info line shown in dmailInfo.
            StringBuffer sbNoteBuff = new StringBuffer();
            StringBuffer sbBuffInfo = new StringBuffer();

            // A withdrawn message takes precedence over every other status: it gets the withdrawn
            // label and box and hides the new dot, mode, reply badge and info line. The
            // non-withdrawn branch sets all four of those views again, so a recycled row is
            // restored.
            if (dmailData.DRAW_YN.equals("Y")) {
                StringBuffer sb = sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_ad_drawdmail));
                binding.noteInfo.setBackgroundResource(R.drawable.withdraw_box);

                binding.noteInfo.setText(sb.toString());
                binding.iconNew.setVisibility(View.GONE);
                binding.dmodeInfo.setVisibility(View.GONE);
                binding.replyNeedYn.setVisibility(View.GONE);
                binding.dmailInfo.setVisibility(View.GONE);
            } else {
                //운영자 공지
                if ("Y".equals(dmailData.NOTIYN)) {
                    sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_notice));
                    binding.noteInfo.setBackgroundResource(R.drawable.notice_box);

                    // Notices count attachments from the ATTACH_IMAGE list size and format that
                    // int into the file-count resource, while other messages use the FILE_CNT
                    // string.
                    int attFileCount = Integer.valueOf(dmailData.ATTACH_IMAGE.size());
                    if (attFileCount > 0) {

                        sbBuffInfo.append(String.format(mContext.getResources().getString(R.string.string_notedetail_a_make_info_file), dmailData.ATTACH_IMAGE.size()));
                    }
                }
                //일반쪽지(예약쪽지 포함)
                else {
                    //쪽지그룹의 경우
                    if (dmailData.TYPE.equals("S")) {
                        if (dmailData.RESERVEYN.equals("Y")) {
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_reserve));
                            binding.noteInfo.setBackgroundResource(R.drawable.reserv_box);
                        } else if (dmailData.MY_RECEIVE_YN.equals("Y")) {
                            binding.noteInfo.setBackgroundResource(R.drawable.receive_box);
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.send_note_my));
                        } else {
                            binding.noteInfo.setBackgroundResource(R.drawable.send_box);
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_send));
                        }
                    }
                    //쪽지그룹을 제외한 나머지(받은쪽지, 보낸쪽지 등...)
                    else {
                        // Non-group rows always use the receive box; MY_RECEIVE_YN only switches
                        // the label between the self-addressed and received strings.
                        if (dmailData.MY_RECEIVE_YN.equals("Y")) {
                            binding.noteInfo.setBackgroundResource(R.drawable.receive_box);
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.send_note_my));
                        } else {
                            binding.noteInfo.setBackgroundResource(R.drawable.receive_box);
                            sbNoteBuff.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmail_receive));
                        }
                    }

                    //첨부파일이 있는 경우 첨부파일이 있음을 표시
                    int attFileCount = Integer.valueOf(dmailData.FILE_CNT);
                    if (attFileCount > 0) {
                        sbBuffInfo.append(String.format(mContext.getResources().getString(R.string.string_notedetail_a_make_info_file_s), dmailData.FILE_CNT));
                    }

                    //받은쪽지 중에서 확인쪽지 인경우
                    if (dmailData.RECEIVEYN.equals("Y")) {
                        sbBuffInfo.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_receive));
                    }

                    //받은쪽지 중에서 거절쪽지 인경우
                    if (dmailData.REJECTYN.equals("Y")) {
                        sbBuffInfo.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_reject));
                    }

                    //받은쪽지 중에서 비밀쪽지 인경우
                    if (dmailData.SECURITYYN.equals("Y")) {
                        sbBuffInfo.append(NSBStringUtil.getStringResource(mContext, R.string.string_dmaildetail_a_make_info_security));
                    }
                }

                // Status label and info line are set together after the branches; an empty
                // sbBuffInfo still leaves dmailInfo visible with no text.
                binding.noteInfo.setText(sbNoteBuff.toString());
                binding.dmailInfo.setVisibility(View.VISIBLE);
                binding.dmailInfo.setText(sbBuffInfo.toString());

                //읽음표시
                if (dmailData.READ_YN.equals("Y")) {
                    binding.iconNew.setVisibility(View.GONE);
                } else {
                    binding.iconNew.setVisibility(View.VISIBLE);
                }

                //직업표시
                StringBuffer sbMode = new StringBuffer();
                String modeStr = "";
                // DMAIL_MODE codes O, S, H and G map to the four mode strings; any other value
                // leaves modeStr empty while the label stays visible but blank.
                if ("O".equals(dmailData.DMAIL_MODE)) {
                    modeStr = NSBStringUtil.getStringResource(mContext, R.string.dmail_jobtype01);
                } else if ("S".equals(dmailData.DMAIL_MODE)) {
                    modeStr = NSBStringUtil.getStringResource(mContext, R.string.dmail_jobtype02);
                } else if ("H".equals(dmailData.DMAIL_MODE)) {
                    modeStr = NSBStringUtil.getStringResource(mContext, R.string.dmail_jobtype03);
                } else if ("G".equals(dmailData.DMAIL_MODE)) {
                    modeStr = NSBStringUtil.getStringResource(mContext, R.string.dmail_jobtype04);
                }
                sbMode.append(modeStr);
                binding.dmodeInfo.setVisibility(View.VISIBLE);
                binding.dmodeInfo.setText(sbMode.toString());

                //답장필요
                if ("Y".equals(dmailData.REPLY_NEED_YN)) {
                    binding.replyNeedYn.setVisibility(View.VISIBLE);
                } else {
                    binding.replyNeedYn.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, so Android can also deliver
            // onClick when the finger lifts.
            mListener.onLongClick(v, this.getAdapterPosition());
            return false;
        }

        @Override
        public void onClick(View v) {
            // The position comes from the adapter at click time, so it reflects inserts and
            // removals since the row was bound.
            mListener.onClick(v, this.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // Counts header records too, so the near-end check in onBindViewHolder counts them as
        // well.
        return mDataList.size();
    }

    public Dmail getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, for example
        // NO_POSITION passed on from a click.
        return mDataList.get(position);
    }

    public void addItem(Dmail item) {
        // Appends without calling any notify method, so the RecyclerView sees the new row only
        // after the caller notifies it.
        mDataList.add(item);
    }

    public void addItemAtIndex(Dmail item, int index) {
        // Inserts at index and shifts later items up by one; index may equal the current size, and
        // it does not notify.
        mDataList.add(index, item);
    }

    public void removeAtIndex(int index) {
        // Removes by index, shifting later items down; like the other mutators it leaves notifying
        // to the caller.
        mDataList.remove(index);
    }

    /**
     * The only mutator that notifies. Any exception from clearing or redrawing is logged rather
     * than thrown.
     */
    public void clear() {
        try {
            mDataList.clear();
            notifyDataSetChanged();
        }catch (Exception e){
            NSBLog.Exception(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The record's own CELL_TYPE decides the row layout: 0 gives a header and 1 a message row.
        return mDataList.get(position).CELL_TYPE;
    }

}
