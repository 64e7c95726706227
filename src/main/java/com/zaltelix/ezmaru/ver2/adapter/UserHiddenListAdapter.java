/*
 * Binds a mixed list of user rows, section headers and personal-group rows to a RecyclerView,
 * choosing a layout per row from each item's own CELL_TYPE value. onCreateViewHolder inflates the
 * binding that matches the view type, and onBindViewHolder casts the holder back by the same type
 * before calling its bind method. Those two methods must stay in step. Checkbox rows are drawn
 * checked or unchecked by looking up the user's NUR_UUID in mSelectedUserHash, which the owning
 * screen fills in. Click, long-click and load-more events go to optional listeners that are set
 * after construction and checked for null each time they fire.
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

public class UserHiddenListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by the holders to load profile images and to read formatted string resources.
     */
    private Context mContext;
    /**
     * Backing rows for the list. Its order is the display order, and each entry's CELL_TYPE
     * decides which holder draws it.
     */
    public ArrayList<UserInfo> mDataList;
    public ArrayList<UserInfo> mSelectedUserList;
    /**
     * Selection state for the checkbox cells, keyed by NUR_UUID. The adapter only calls
     * containsKey on it. A screen that changes it must rebind the affected rows before the check
     * icon updates.
     */
    public LinkedHashMap<String, String> mSelectedUserHash;

    public UserHiddenListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mSelectedUserList = new ArrayList<>();
        mSelectedUserHash = new LinkedHashMap<>();
    }

    @Override
    public int getItemCount() {
        // The count includes header and group rows, not only users, because they all live in
        // mDataList.
        return mDataList.size();
    }

    public UserInfo getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Only appends to the list. The caller must call one of the notify methods afterwards, or the
     * RecyclerView will not show the new row.
     */
    public void addItem(UserInfo dto) {
        mDataList.add(dto);
    }

    /**
     * Empties the rows only. Selection state in mSelectedUserHash and mSelectedUserList is kept,
     * and the caller still has to notify the RecyclerView.
     */
    public void clear() {
        mDataList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's CELL_TYPE unchanged, so every value stored there must be one of the
        // types handled in onCreateViewHolder and onBindViewHolder.
        return mDataList.get(position).CELL_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation, and attachToRoot is false in each branch
        // because the RecyclerView attaches the row view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each view type maps to one binding class and one holder class. A new cell type needs a
        // branch here and a matching cast branch in onBindViewHolder.
        if (viewType == UserInfo.CELL_TYPE_HEADER) {
            HeaderUserlistBinding binding = HeaderUserlistBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        }
        if (viewType == UserInfo.CELL_TYPE_NORMAL) {
            CellUserNormalBinding binding = CellUserNormalBinding.inflate(inflater, parent, false);
            return new UserViewHolder(binding);
        }
        if (viewType == UserInfo.CELL_TYPE_HAS_CKB) {
            CellUserCheckBinding binding = CellUserCheckBinding.inflate(inflater, parent, false);
            return new UserCkbViewHolder(binding);
        }
        if (viewType == UserInfo.CELL_TYPE_RECEIVE) {
            CellUserReceiveBinding binding = CellUserReceiveBinding.inflate(inflater, parent, false);
            return new ReceiveUserViewHolder(binding);
        }
        if (viewType == UserInfo.CELL_TYPE_RECEIVE_HAS_TIMECHECK) {
            CellUserReceiveHastimecheckBinding binding = CellUserReceiveHastimecheckBinding.inflate(inflater, parent, false);
            return new ReceiveUserTimeCheckViewHolder(binding);
        }
        if (viewType == UserInfo.CELL_TYPE_SEARCH) {
            CellUserSearchBinding binding = CellUserSearchBinding.inflate(inflater, parent, false);
            return new SearchUserViewHolder(binding);
        }
        if (viewType == UserInfo.CELL_TYPE_SEARCH_HAS_CKB) {
            CellUserSearchHasckbBinding binding = CellUserSearchHasckbBinding.inflate(inflater, parent, false);
            return new SearchUserCkbViewHolder(binding);
        }
        if (viewType == UserInfo.CELL_TYPE_MYGROUP) {
            CellUserMygroupBinding binding = CellUserMygroupBinding.inflate(inflater, parent, false);
            return new MyGroupViewHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetching the item before the load-more check means the row is still drawn normally when
        // it triggers paging.
        UserInfo item = getItem(position);

        // Paging starts when the second-to-last row is bound. With 20 rows, binding position 18
        // calls onLoadMore. With a single row the target is -1, so it never fires.
        if (position == getItemCount() - 2 && onRecyclerLoadMoreListener != null) {
            onRecyclerLoadMoreListener.onLoadMore(this);
        }

        // The listener field is read when the click happens, not at bind time, so a listener set
        // later still works without a rebind. The position reported is the one passed to this bind
        // call.
        holder.itemView.setOnClickListener(view -> {
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onItemClick(this, position);
            }
        });

        // Returns the listener's answer so it can consume the long press. With no listener it
        // returns false, and the press is left unhandled.
        holder.itemView.setOnLongClickListener(view -> {
            if (onRecyclerItemLongClickListener != null)
                return onRecyclerItemLongClickListener.onItemLongClick(this, position);
            return false;
        });


        // Each cast relies on onCreateViewHolder having built the holder class that matches the
        // same view type, because the type comes from the item at this position.
        if (getItemViewType(position) == UserInfo.CELL_TYPE_HEADER) {
            ((HeaderViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_NORMAL) {
            ((UserViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_HAS_CKB) {
            ((UserCkbViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_RECEIVE) {
            ((ReceiveUserViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_RECEIVE_HAS_TIMECHECK) {
            ((ReceiveUserTimeCheckViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_SEARCH) {
            ((SearchUserViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_SEARCH_HAS_CKB) {
            ((SearchUserCkbViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_MYGROUP) {
            ((MyGroupViewHolder) holder).bind(item);
        }
    }

    /**
     * Header row that shows only the item's TITLE text.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private HeaderUserlistBinding binding;

        public HeaderViewHolder(HeaderUserlistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo dto) {
            // RxTextView.text returns an action that sets the view's text, so calling it at once
            // sets TITLE directly.
            RxTextView.text(binding.title).call(dto.TITLE);
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        private CellUserNormalBinding binding;

        public UserViewHolder(CellUserNormalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Plain user row. It sets the profile image, nickname, grade and status message, and
         * always hides the extension field.
         */
        public void bind(UserInfo dto) {
            // 프로필 사진 처리
            binding.userImage.setUserImage(mContext, dto.NUR_UUID, dto.NUR_THUMB_PIC);

            // 이름
            RxTextView.text(binding.userNameLong.mTvUserName).call(dto.NUR_NIC);

            // 직급
            if (dto.CGG_NAME.isEmpty() && dto.NUP_NAME.isEmpty()) {
                // The grade view is hidden only when both CGG_NAME and NUP_NAME are empty.
                // Otherwise CGG_NAME wins. For example, CGG_NAME "" with NUP_NAME "X" shows "X",
                // and CGG_NAME "Y" shows "Y" whatever NUP_NAME holds.
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if(dto.CGG_NAME.isEmpty()) {
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(dto.NUP_NAME);
                } else {
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(dto.CGG_NAME);
                }
            }
            // 내선번호
            binding.userNameLong.mTvUserExtra.setVisibility(View.GONE);

            // 상태 메시지
            if (dto.NUR_STATUS.isEmpty()) {
                // Both branches set visibility explicitly because a recycled holder may still show
                // the previous user's status.
                binding.myStatus.setVisibility(View.GONE);
            } else {
                binding.myStatus.setVisibility(View.VISIBLE);
                RxTextView.text(binding.myStatus).call(dto.NUR_STATUS);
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
         * User row with a checkbox. It uses the short name layout and adds a check icon driven by
         * the shared selection map.
         */
        public void bind(UserInfo dto) {
            // 프로필 사진 처리
            binding.userImage.setUserImage(mContext, dto.NUR_UUID, dto.NUR_THUMB_PIC);

            // 이름
            RxTextView.text(binding.userNameShort.mTvUserName).call(dto.NUR_NIC);

            // 상태 메시지
            if (dto.NUR_STATUS.isEmpty()) {
                binding.myStatus.setVisibility(View.GONE);
            } else {
                binding.myStatus.setVisibility(View.VISIBLE);
                RxTextView.text(binding.myStatus).call(dto.NUR_STATUS);
            }

            // 직급
            if (dto.CGG_NAME.isEmpty() && dto.NUP_NAME.isEmpty()) {
                binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                if (dto.CGG_NAME.isEmpty()) {
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(dto.NUP_NAME);
                } else {
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(dto.CGG_NAME);
                }
            }

            // 체크 관련
            if (mSelectedUserHash.containsKey(dto.NUR_UUID)) {
                // The icon comes from membership of NUR_UUID in mSelectedUserHash. Two rows with
                // the same NUR_UUID therefore always show the same check state.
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
         * Search result row. It adds the department text from GROUP_FULL_NAME and may show the
         * office extension.
         */
        public void bind(UserInfo dto) {

            // 프로필 사진 처리
            binding.userImage.setUserImage(mContext, dto.NUR_UUID, dto.NUR_THUMB_PIC);

            // 이름
            RxTextView.text(binding.userNameLong.mTvUserName).call(dto.NUR_NIC);

            // 부서명
            RxTextView.text(binding.departName).call(dto.GROUP_FULL_NAME);

            // 직급
            if (dto.CGG_NAME.isEmpty() && dto.NUP_NAME.isEmpty()) {
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if (dto.CGG_NAME.isEmpty()) {
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(dto.NUP_NAME);
                } else {
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(dto.CGG_NAME);
                }
            }
            // 내선번호
            if (dto.EXT_OFFICEPHONE.length() >= 4) {
                // The extension is shown in brackets only when it has at least four characters.
                // "1234" shows "[1234]", while "123" or an empty value hides the view.
                RxTextView.text(binding.userNameLong.mTvUserExtra).call("[" + dto.EXT_OFFICEPHONE + "]");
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
         * Search result row with a checkbox. It shows the department but no extension, and its
         * check state comes from the same map lookup as UserCkbViewHolder.
         */
        public void bind(UserInfo dto) {
            // 프로필 사진 처리
            binding.userImage.setUserImage(mContext, dto.NUR_UUID, dto.NUR_THUMB_PIC);

            // 이름
            RxTextView.text(binding.userNameShort.mTvUserName).call(dto.NUR_NIC);

            // 부서명
            RxTextView.text(binding.departName).call(dto.GROUP_FULL_NAME);

            // 직급
            if (dto.CGG_NAME.isEmpty() && dto.NUP_NAME.isEmpty()) {
                binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                if (dto.CGG_NAME.isEmpty()) {
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(dto.NUP_NAME);
                } else {
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(dto.CGG_NAME);
                }
            }

            // 체크 관련
            if (mSelectedUserHash.containsKey(dto.NUR_UUID)) {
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
         * Receiver rows load the picture through RxImageView.profileImg on ivUserpic instead of
         * the userImage view. They write CGG_NAME straight into the grade view, with no NUP_NAME
         * fallback and no visibility change.
         */
        public void bind(UserInfo dto) {
            // 프로필 사진 처리
            RxImageView.profileImg(mContext, binding.ivUserpic, dto.NUR_UUID).call(dto.NUR_THUMB_PIC);

            // 이름
            RxTextView.text(binding.userNameShort.mTvUserName).call(dto.NUR_NIC);

            // 직급
            RxTextView.text(binding.userNameShort.mTvUserGrade).call(dto.CGG_NAME);
        }
    }

    public class ReceiveUserTimeCheckViewHolder extends RecyclerView.ViewHolder {
        private CellUserReceiveHastimecheckBinding binding;

        public ReceiveUserTimeCheckViewHolder(CellUserReceiveHastimecheckBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same as ReceiveUserViewHolder, plus a line that shows when the message was viewed.
         */
        public void bind(UserInfo dto) {
            // 프로필 사진 처리
            RxImageView.profileImg(mContext, binding.ivUserpic, dto.NUR_UUID).call(dto.NUR_THUMB_PIC);

            // 이름
            RxTextView.text(binding.userNameShort.mTvUserName).call(dto.NUR_NIC);

            // 직급
            RxTextView.text(binding.userNameShort.mTvUserGrade).call(dto.CGG_NAME);

            // 시간 표시
            RxTextView.text(binding.userConfirm).call(String.format(mContext.getResources().getString(R.string.string_userlist_ad_make_readtime), NSBStringUtil.makeRegdateString(mContext, dto.NRL_VIEWDATE)));
        }
    }

    public class MyGroupViewHolder extends RecyclerView.ViewHolder {
        private CellUserMygroupBinding binding;

        public MyGroupViewHolder(CellUserMygroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Personal-group row that shows the group name and, when the layout has it, a member
         * count.
         */
        public void bind(UserInfo dto) {
            // 그룹명
            RxTextView.text(binding.groupName).call(dto.MYG_NAME);

            // 사용자 수
            if (binding.userCount != null) {
                // USER_COUNT is substituted into the treeusercount string resource through
                // String.format.
                RxTextView.text(binding.userCount).call(String.format(mContext.getResources().getString(R.string.string_org_treeusercount), dto.USER_COUNT));
            }
        }
    }

    /**
     * All three listeners are optional and start as null. Each use site checks for null before
     * calling them.
     */
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private OnRecyclerLoadMoreListener onRecyclerLoadMoreListener;
    private OnRecyclerItemLongClickListener onRecyclerItemLongClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        onRecyclerItemClickListener = listener;
    }

    /**
     * onLoadMore gets this adapter so the listener can add rows to it directly, but it must still
     * notify the RecyclerView.
     */
    public void setOnRecyclerLoadMoreListener(OnRecyclerLoadMoreListener listener) {
        onRecyclerLoadMoreListener = listener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        onRecyclerItemLongClickListener = listener;
    }
}
