/*
 * Shows a list of UserInfo rows in a RecyclerView, with one of eight cell layouts per row picked
 * by the item's CELL_TYPE. onCreateViewHolder inflates the matching data-binding layout and wraps
 * it in an inner holder. onBindViewHolder wires the row's click and long-click to the registered
 * listeners, asks for more data near the end of the list, and hands the item to that holder's
 * bind. The checkbox cells read the shared mSelectedUserHash to choose a checked or unchecked
 * icon. Callers fill mDataList and the selection map directly and must refresh the adapter
 * themselves, since no method here calls a notify method.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.databinding.CellUserCheckBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserMygroupBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserNormalBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserReceiveBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserReceiveHastimecheckBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserSearchBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserSearchHasckbBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerItemClickListener;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerItemLongClickListener;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerLoadMoreListener;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class UserReferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by the holders for string resources and image loading, so the inner holder classes are
     * non-static.
     */
    private Context mContext;
    /**
     * Backing list: adapter position i is index i here, and getItemCount is its size.
     */
    public ArrayList<UserInfo> mDataList;

    public ArrayList<UserInfo> mSelectedUserList;
    /**
     * Selection set keyed by NUR_UUID. Only its keys are read in this class: the checkbox cells
     * test containsKey, so any value counts as selected. A change here shows only after the
     * affected rows are rebound.
     */
    public LinkedHashMap<String, String> mSelectedUserHash;

    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener onRecyclerItemLongClickListener;
    private OnRecyclerLoadMoreListener onRecyclerLoadMoreListener;


    public UserReferListAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        mSelectedUserList = new ArrayList<>();
        mSelectedUserHash = new LinkedHashMap<String, String>();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * No bounds check, so an index outside 0..size-1 throws IndexOutOfBoundsException from the
     * ArrayList.
     */
    public UserInfo getItem(int i) {
        return mDataList.get(i);
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must call a notify method after
     * adding.
     */
    public void addItem(UserInfo item) {
        mDataList.add(item);
    }

    /**
     * Empties the list without notifying, so the caller must refresh the view afterwards.
     */
    public void clear() {
        mDataList.clear();
    }

    /**
     * The view type is the item's CELL_TYPE, so RecyclerView reuses a holder only for rows of the
     * same cell type, which keeps the casts in onBindViewHolder valid.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).CELL_TYPE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated with the parent's context and attachToParent false, because RecyclerView
        // attaches the item view itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // viewType is the item's CELL_TYPE
        if (viewType == UserInfo.CELL_TYPE_HEADER) {
            HeaderUserlistBinding binding = HeaderUserlistBinding.inflate(inflater, viewGroup, false);
            return new HeaderViewHolder(binding);
        } else if (viewType == UserInfo.CELL_TYPE_NORMAL) {
            CellUserNormalBinding binding = CellUserNormalBinding.inflate(inflater, viewGroup, false);
            return new UserViewHolder(binding);
        }else if (viewType == UserInfo.CELL_TYPE_HAS_CKB) {
            CellUserCheckBinding binding = CellUserCheckBinding.inflate(inflater, viewGroup, false);
            return new UserCkbViewHolder(binding);
        }else if (viewType == UserInfo.CELL_TYPE_RECEIVE) {
            CellUserReceiveBinding binding = CellUserReceiveBinding.inflate(inflater, viewGroup, false);
            return new ReceiveUserViewHolder(binding);
        }else if (viewType == UserInfo.CELL_TYPE_RECEIVE_HAS_TIMECHECK) {
            CellUserReceiveHastimecheckBinding binding = CellUserReceiveHastimecheckBinding.inflate(inflater, viewGroup, false);
            return new ReceiveUserTimeCheckViewHolder(binding);
        }else if (viewType == UserInfo.CELL_TYPE_SEARCH) {
            CellUserSearchBinding binding = CellUserSearchBinding.inflate(inflater, viewGroup, false);
            return new SearchUserViewHolder(binding);
        }else if (viewType == UserInfo.CELL_TYPE_SEARCH_HAS_CKB) {
            CellUserSearchHasckbBinding binding = CellUserSearchHasckbBinding.inflate(inflater, viewGroup, false);
            return new SearchUserCkbViewHolder(binding);
        }else if (viewType == UserInfo.CELL_TYPE_MYGROUP) {
            CellUserMygroupBinding binding = CellUserMygroupBinding.inflate(inflater, viewGroup, false);
            return new MyGroupViewHolder(binding);
        }


        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Looked up again on every bind, so the row always shows the current contents of mDataList
        // at this position.
        final UserInfo item = getItem(i);

        // Load-more fires when the second-to-last row is bound. For example, with 20 items it
        // fires on binding position 18. With a single item the target is -1, so it never fires. It
        // fires again each time that row is rebound, such as when scrolling back, so the listener
        // has to ignore repeat calls while a load is in progress.
        if (i == getItemCount() - 2) {
            if (onRecyclerLoadMoreListener != null) {
                onRecyclerLoadMoreListener.onLoadMore(UserReferListAdapter.this);
            }
        }

        // Listeners are reset on every bind because holders are recycled. They capture i as it was
        // at bind time, so the position reported to the listener is only current while rows are
        // rebound after the list changes.
        viewHolder.itemView.setOnClickListener(view -> {
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onItemClick(UserReferListAdapter.this, i);
            }
        });
        // Returns the listener's result, so the listener decides whether the long press is
        // consumed. With no listener it returns false and the press falls through to normal
        // handling.
        viewHolder.itemView.setOnLongClickListener(view -> {
            if (onRecyclerItemLongClickListener != null) {
                return onRecyclerItemLongClickListener.onItemLongClick(UserReferListAdapter.this, i);
            }

            return false;

        });


        // Each cast matches the holder that onCreateViewHolder built for the same CELL_TYPE. A
        // type outside these eight leaves the row unbound.
        if (getItemViewType(i) == UserInfo.CELL_TYPE_HEADER) {
            ((HeaderViewHolder) viewHolder).bind(item);
        } else if (getItemViewType(i) == UserInfo.CELL_TYPE_NORMAL) {
            ((UserViewHolder) viewHolder).bind(item);
        }else if (getItemViewType(i) == UserInfo.CELL_TYPE_HAS_CKB) {
            ((UserCkbViewHolder) viewHolder).bind(item);
        }else  if(getItemViewType(i) == UserInfo.CELL_TYPE_RECEIVE){
            ((ReceiveUserViewHolder) viewHolder).bind(item);
        }else  if(getItemViewType(i) == UserInfo.CELL_TYPE_RECEIVE_HAS_TIMECHECK){
            ((ReceiveUserTimeCheckViewHolder) viewHolder).bind(item);
        }else  if(getItemViewType(i) == UserInfo.CELL_TYPE_SEARCH){
            ((SearchUserViewHolder) viewHolder).bind(item);
        }else  if(getItemViewType(i) == UserInfo.CELL_TYPE_SEARCH_HAS_CKB){
            ((SearchUserCkbViewHolder) viewHolder).bind(item);
        }else  if(getItemViewType(i) == UserInfo.CELL_TYPE_MYGROUP){
            ((MyGroupViewHolder) viewHolder).bind(item);
        }
    }


    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setOnRecyclerLoadMoreListener(OnRecyclerLoadMoreListener onRecyclerLoadMoreListener) {
        this.onRecyclerLoadMoreListener = onRecyclerLoadMoreListener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        this.onRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
    }

    /**
     * Group row showing the group name and its member count.
     */
    public class MyGroupViewHolder extends RecyclerView.ViewHolder {

        private CellUserMygroupBinding binding;

        public MyGroupViewHolder(CellUserMygroupBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(UserInfo item) {

            RxTextView.text(binding.groupName).call(item.MYG_NAME);
            // userCount is null-checked because a generated binding field can be null when the
            // view is missing from some variant of the layout.
            if(binding.userCount!=null){
                // USER_COUNT is formatted into the string_org_treeusercount resource, so the
                // format specifier in that string must match the field's type.
                RxTextView.text(binding.userCount).call(String.format(mContext.getResources().getString(R.string.string_org_treeusercount),item.USER_COUNT));
            }
        }
    }

    /**
     * Section header row that shows only the item's TITLE.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private HeaderUserlistBinding binding;

        public HeaderViewHolder(HeaderUserlistBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(UserInfo item) {

            RxTextView.text(binding.title).call(item.TITLE);
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        private CellUserNormalBinding binding;

        public UserViewHolder(CellUserNormalBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Plain user row: picture, nickname, grade and status. The extra label is always hidden
         * here.
         */
        public void bind(UserInfo item) {

            binding.userImage.setUserImage(mContext, item.NUR_UUID, item.NUR_THUMB_PIC);

            RxTextView.text(binding.userNameLong.mTvUserName).call(item.NUR_NIC);
            // The grade prefers CGG_NAME and falls back to NUP_NAME. For example, CGG_NAME "" with
            // NUP_NAME "Lead" shows "Lead", and both empty hides the label. Both fields must be
            // non-null, since isEmpty is called on them.
            if (item.CGG_NAME.isEmpty() && item.NUP_NAME.isEmpty()) {
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if (item.CGG_NAME.isEmpty()) {
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(item.NUP_NAME);
                } else {
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(item.CGG_NAME);
                }
            }
            // Hidden on every bind, so a recycled view never shows a leftover extension label.
            binding.userNameLong.mTvUserExtra.setVisibility(View.GONE);

            // Visibility is set in both branches so a recycled row does not keep the previous
            // user's status.
            if (item.NUR_STATUS.isEmpty()) {
                binding.myStatus.setVisibility(View.GONE);
            } else {
                binding.myStatus.setVisibility(View.VISIBLE);
                RxTextView.text(binding.myStatus).call(item.NUR_STATUS);
            }
        }
    }

    public class UserCkbViewHolder extends RecyclerView.ViewHolder {
        private CellUserCheckBinding binding;

        public UserCkbViewHolder(CellUserCheckBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Selectable user row. Same fields as the plain row but with the short name layout, plus
         * the choice icon.
         */
        public void bind(UserInfo item) {

            binding.userImage.setUserImage(mContext, item.NUR_UUID, item.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameShort.mTvUserName).call(item.NUR_NIC);
            if (item.NUR_STATUS.isEmpty()) {
                binding.myStatus.setVisibility(View.GONE);
            } else {
                binding.myStatus.setVisibility(View.VISIBLE);
                RxTextView.text(binding.myStatus).call(item.NUR_STATUS);
            }


            if (item.CGG_NAME.isEmpty() && item.NUP_NAME.isEmpty()) {
                binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                if (item.CGG_NAME.isEmpty()) {
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(item.NUP_NAME);
                } else {
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(item.CGG_NAME);
                }

            }


            // The icon reflects membership of NUR_UUID in mSelectedUserHash at bind time. Toggling
            // a user takes effect only after the row is rebound.
            if (mSelectedUserHash.containsKey(item.NUR_UUID)) {
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_checked);
            } else {
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_unchecked);
            }

        }


    }


    public class SearchUserViewHolder extends RecyclerView.ViewHolder {
        private CellUserSearchBinding binding;

        public SearchUserViewHolder(CellUserSearchBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Search result row: adds the full group name and the office extension to the plain
         * fields.
         */
        public void bind(UserInfo item) {

            binding.userImage.setUserImage(mContext, item.NUR_UUID, item.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameLong.mTvUserName).call(item.NUR_NIC);
            RxTextView.text(binding.departName).call(item.GROUP_FULL_NAME);

            if (item.CGG_NAME.isEmpty() && item.NUP_NAME.isEmpty()) {
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if (item.CGG_NAME.isEmpty()) {
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(item.NUP_NAME);
                } else {
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(item.CGG_NAME);
                }

            }
            // The extension is shown only when it has at least four characters. For example,
            // "1234" becomes "[1234]", while "123" or "" hides the label. EXT_OFFICEPHONE must be
            // non-null.
            if (item.EXT_OFFICEPHONE.length() >= 4) {
                RxTextView.text(binding.userNameLong.mTvUserExtra).call("[" + item.EXT_OFFICEPHONE + "]");
                binding.userNameLong.mTvUserExtra.setVisibility(View.VISIBLE);
            } else {
                binding.userNameLong.mTvUserExtra.setVisibility(View.GONE);
            }

        }

    }

    public class SearchUserCkbViewHolder extends RecyclerView.ViewHolder {
        private CellUserSearchHasckbBinding binding;

        public SearchUserCkbViewHolder(CellUserSearchHasckbBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Search result row with a choice icon. The selection check works the same way as in
         * UserCkbViewHolder, and no extension is shown.
         */
        public void bind(UserInfo item) {
            binding.userImage.setUserImage(mContext, item.NUR_UUID, item.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameShort.mTvUserName).call(item.NUR_NIC);
            RxTextView.text(binding.departName).call(item.GROUP_FULL_NAME);

            if (item.CGG_NAME.isEmpty() && item.NUP_NAME.isEmpty()) {
                binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                if (item.CGG_NAME.isEmpty()) {
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(item.NUP_NAME);
                } else {
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(item.CGG_NAME);
                }
            }
            if (mSelectedUserHash.containsKey(item.NUR_UUID)) {
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_checked);
            } else {
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_unchecked);
            }
        }
    }

    public class ReceiveUserViewHolder extends RecyclerView.ViewHolder {
        private CellUserReceiveBinding binding;

        public ReceiveUserViewHolder(CellUserReceiveBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Receiver row: loads the picture through RxImageView.profileImg rather than setUserImage.
         * The grade is set straight from CGG_NAME, with no NUP_NAME fallback and no hiding when it
         * is empty.
         */
        public void bind(UserInfo item) {
            RxImageView.profileImg(mContext,binding.ivUserpic,item.NUR_UUID).call(item.NUR_THUMB_PIC);

            RxTextView.text(binding.userNameShort.mTvUserName).call(item.NUR_NIC);

            RxTextView.text(binding.userNameShort.mTvUserGrade).call(item.CGG_NAME);
        }
    }

    public class ReceiveUserTimeCheckViewHolder extends RecyclerView.ViewHolder {
        private CellUserReceiveHastimecheckBinding binding;

        public ReceiveUserTimeCheckViewHolder(CellUserReceiveHastimecheckBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Receiver row that also shows when the user viewed the item.
         */
        public void bind(UserInfo item) {
            RxImageView.profileImg(mContext,binding.ivUserpic,item.NUR_UUID).call(item.NUR_THUMB_PIC);

            RxTextView.text(binding.userNameShort.mTvUserName).call(item.NUR_NIC);

            RxTextView.text(binding.userNameShort.mTvUserGrade).call(item.CGG_NAME);

            // NRL_VIEWDATE is turned into display text by NSBStringUtil.makeRegdateString, then
            // inserted into the string_userlist_ad_make_readtime resource.
            RxTextView.text(binding.userConfirm).call(String.format(mContext.getResources().getString(R.string.string_userlist_ad_make_readtime), NSBStringUtil.makeRegdateString(mContext, item.NRL_VIEWDATE)));
        }
    }
}
