/*
 * Lists notes, with header rows mixed in, in a RecyclerView. Each Note's CELL_TYPE decides whether
 * onCreateViewHolder builds a header holder from a title layout or a note holder from a note cell
 * layout. NoteViewHolder.bind fills the name and grade, profile image, date, contents, bookmark
 * icon, an info line and the new icon, picking fields by whether the note was received (TYPE "R")
 * or sent (TYPE "S"). The note type given at construction only affects whether the reserved marker
 * can appear. Binding the second-to-last row asks the listener for more, and tapping a note
 * reports its adapter position.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.CellNoteBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder > {

    public static final int CELL_TYPE_HEADER = 0;
    public static final int CELL_TYPE_NOTE = 1;

    private Context mContext;
    private ArrayList<Note> mDataList;

    /**
     * Compared with "B" while the info line is built, so it must be non-null whenever a non-drawn,
     * non-notice note is bound.
     */
    private String mNoteType;

    private NSBRecycleViewListener mListener;


    public NoteAdapter(Context context, NSBRecycleViewListener listener, String noteType) {
        mContext = context;
        mDataList = new ArrayList<>();
        mListener = listener;
        mNoteType = noteType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == CELL_TYPE_HEADER) {
            // Header
            return new HeaderViewHolder(HeaderUserlistBinding.inflate(inflater, parent, false));
        } else if (viewType == CELL_TYPE_NOTE) {
            // Note cell
            return new NoteViewHolder(CellNoteBinding.inflate(inflater, parent, false));
        }
        // Any view type other than the two constants yields null, so every item's CELL_TYPE must
        // be 0 or 1.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Triggers on each bind of the row second from the end, e.g. position 8 of 10 items.
        // Header rows count toward that total.
        if (position == getItemCount() -2) {
            mListener.onLastItemVisibled();
        }
        Note item = mDataList.get(position);
        if (getItemViewType(position) == CELL_TYPE_HEADER) {
            ((HeaderViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == CELL_TYPE_NOTE) {
            ((NoteViewHolder)holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public Note getItem(int position) {
        return mDataList.get(position);
    }

    public void addItem(Note item) {
        mDataList.add(item);
    }

    /**
     * Like addItem and removeAtIndex, this changes only the list, and the caller must notify the
     * RecyclerView. clear is the only mutator here that notifies.
     */
    public void addItemAtIndex(Note item, int index) {
        mDataList.add(index, item);
    }

    public void removeAtIndex(int index) {
        mDataList.remove(index);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from the item. Header rows are therefore ordinary Note
        // objects whose CELL_TYPE is CELL_TYPE_HEADER and whose TITLE is shown.
        return mDataList.get(position).CELL_TYPE;
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CellNoteBinding binding;

        public NoteViewHolder(CellNoteBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().setOnClickListener(this);
        }

        public void bind(final Note item) {
            // Sender, Receiver info
            if (item.TYPE.equals("R")) {
                binding.userNameShort.mTvUserName.setText(item.NIC);

                if (!item.GRADE.isEmpty()) {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                    binding.userNameShort.mTvUserGrade.setText(item.GRADE);
                } else {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                }

            } else if (item.TYPE.equals("S")) {
                // A USER_COUNT that fails to parse is logged and treated as 0, which shows the
                // no-receiver text instead of a name.
                int  receiveTotal = 0;
                try {
                    receiveTotal = Integer.valueOf(item.USER_COUNT);
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
                if (receiveTotal < 1) {
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                    binding.userNameShort.mTvUserName.setText(NSBStringUtil.getStringResource(mContext, R.string.string_note_ad_noreceiveuser));
                } else {
                    StringBuffer receiver = new StringBuffer();
                    receiver.append(item.RNIC);

                    // With several receivers, the first receiver's nickname is followed by a count
                    // of the others, e.g. USER_COUNT "3" formats the resource with 2.
                    if (receiveTotal >1) {
                        receiver.append(String.format(mContext.getResources().getString(R.string.string_note_ad_make_receiveusercount), receiveTotal-1));
                    }
                    binding.userNameShort.mTvUserName.setText(receiver.toString());

                    if (!item.RGRADE.isEmpty()) {
                        binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                        binding.userNameShort.mTvUserGrade.setText(item.RGRADE);
                    } else {
                        binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
                    }
                }



            }

            // Profile image
            if (item.TYPE.equals("R")) {
                // Received notices use a local drawable instead of the sender's picture and always
                // hide the grade, overriding the grade visibility set above.
                if ("Y".equals(item.NOTIYN)) {
                    // Notice (NOTIYN="Y"): no profile image, show another image
                    EZMaruApplication.getInstance().imageManager.loadLocalDrawable(binding.userImageArea, R.drawable.info);

                    // Notice (NOTIYN="Y"): no grade text.
                    binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);

                } else {
                    binding.userNameShort.mTvUserGrade.setVisibility(item.GRADE.isEmpty() ? View.GONE : View.VISIBLE);
                    RxImageView.profileImg(mContext, binding.userImageArea, item.UID).call(item.USER_PIC);
                }
            } else if (item.TYPE.equals("S")) {
                // Errors while loading the receiver's picture are logged, so the rest of the cell
                // still binds.
                try {
                    RxImageView.profileImg(mContext, binding.userImageArea, item.RUID).call(item.RPIC);
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }


            // Regdate, Contents
            binding.regdate.setText(NSBStringUtil.makeRegdateString(mContext, item.REGDATE));

            // Secret notes show a fixed placeholder string instead of their contents. Other notes
            // pass their contents through EmoticonUtils.replaceEmoticon as a SpannableString.
            if (item.SECURITYYN.equals("Y")) {
                binding.contents.setText(NSBStringUtil.getStringResource(mContext, R.string.string_note_ad_securitynote));
            } else {
                binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(item.CONTENTS)));
            }

            // iconBookmark
            if (item.BOOKMARK_YN.equals("Y")) {
                binding.bookMark.setVisibility(View.VISIBLE);
            } else {
                binding.bookMark.setVisibility(View.GONE);
            }

            // Information line
            StringBuffer buf = new StringBuffer();
            // Drawn notes show only the draw label. iconNew is hidden on this path.
            if (item.DRAW_YN.equals("Y")) {
                StringBuffer strDraw = buf.append(NSBStringUtil.getStringResource(mContext, R.string.string_note_ad_drawnote));
                binding.noteInfo.setText(strDraw.toString());
                binding.iconNew.setVisibility(View.GONE);
            } else {

                // Notice (NOTIYN="Y"): "공지" text and file count
                if ("Y".equals(item.NOTIYN)) {
                    buf.append(NSBStringUtil.getStringResource(mContext, R.string.string_note_notice));

                    // Notices count files from the size of the ATTACH_IMAGE list, while other
                    // notes use the FILE_CNT field.
                    if (Integer.valueOf(item.ATTACH_IMAGE.size()) > 0) {
                        buf.append(String.format(mContext.getResources().getString(R.string.string_notedetail_a_make_info_file), Integer.valueOf(
                                item.ATTACH_IMAGE.size())));
                    }
                } else {


                    // type
                    if (item.TYPE.equals("S")) {
                        buf.append(NSBStringUtil.getStringResource(mContext, R.string.string_note_send));
                    } else {
                        buf.append(NSBStringUtil.getStringResource(mContext, R.string.string_note_receive));
                    }

                    // Markers are appended to the same buffer in a fixed order: direction label,
                    // file count, received, reserved, rejected, then secret. The reserved marker
                    // appears only when the adapter's note type is "B".
                    if (Integer.valueOf(item.FILE_CNT) > 0) {
                        buf.append(String.format(mContext.getResources().getString(R.string.string_notedetail_a_make_info_file_s), item.FILE_CNT));
                    }

                    if (item.RECEIVEYN.equals("Y")) {
                        buf.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_receive));
                    }

                    if (mNoteType.equals("B") == true) {
                        if (item.RESERVEYN.equals("Y") == true) {
                            buf.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_reserve));
                        }
                    }

                    if (item.REJECTYN.equals("Y")) {
                        buf.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_reject));
                    }

                    if (item.SECURITYYN.equals("Y")) {
                        buf.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_security));
                    }

                }
                binding.noteInfo.setText(buf.toString());

                // Any READ_YN other than "Y" counts as unread and shows the new icon.
                if (item.READ_YN.equals("Y")) {
                    binding.iconNew.setVisibility(View.GONE);
                } else {
                    binding.iconNew.setVisibility(View.VISIBLE);
                }
            }


        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while a change is pending, so
            // the listener may receive -1.
            mListener.onClick(view, getAdapterPosition());
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private HeaderUserlistBinding binding;

        public HeaderViewHolder(HeaderUserlistBinding itemBinding) {
            super(itemBinding.getRoot());

            // Header rows show only the item's TITLE, and no click listener is attached to them,
            // so their taps are not reported.
            binding = itemBinding;
        }

        public void bind(final Note item) {
            binding.title.setText(item.TITLE);
        }
    }
}
