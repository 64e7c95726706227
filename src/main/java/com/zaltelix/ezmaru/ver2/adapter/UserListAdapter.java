/*
 * Shows a scrolling list of UserInfo rows, where each row's CELL_TYPE picks both the data-binding
 * layout that is inflated and the holder class that fills it. onCreateViewHolder maps a view type
 * to a layout and holder. onBindViewHolder then looks up the row, asks for the next page when the
 * second-to-last row is bound, attaches click and long-click listeners that forward the position,
 * and finally casts the holder to call its bind. All holders are inner classes that share the
 * adapter's Context and read mSelectedUserHash, keyed by NUR_UUID, to draw check states. The list
 * mutators change mDataList only, so the caller must notify the RecyclerView after each change.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.databinding.CellUserCheckBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserMygroupBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserMygroupNewBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserNormalBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserNormalNewBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserOrgBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserReceiveBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserReceiveHastimecheckBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserSearchBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserSearchHasckbBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserSearchHasckbNewBinding;
import com.zaltelix.ezmaru.ver2.databinding.CellUserSearchNewBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistNewBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerItemClickListener;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerItemLongClickListener;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerLoadMoreListener;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The holder type is the base RecyclerView.ViewHolder so that one adapter can return the unrelated
 * holder classes below; onBindViewHolder casts back to the concrete class by view type.
 */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Row type of the single "no user" placeholder (emptyview layout). */
    public static final int VIEW_TYPE_NOUSER = 100;
    /** No more pages: binding the rows no longer asks for the next page. */
    public static final int LOADMORE_MODE_END = 0;
    /** The next page is asked for when the second-to-last row is bound (the default). */
    public static final int LOADMORE_MODE_PREFETCH = 1;
    /**
     * This field is read only in onBindViewHolder. Setting it to LOADMORE_MODE_END stops further
     * onLoadMore calls until the mode is set back to LOADMORE_MODE_PREFETCH.
     */
    private int mLoadMoreMode = LOADMORE_MODE_PREFETCH;
    /**
     * The rows in display order: a RecyclerView position is the index into this list, and each
     * entry's CELL_TYPE is its view type. Because the field is public, code that edits it directly
     * must also notify the adapter.
     */
    public ArrayList<UserInfo> mDataList;
    /**
     * Selection set keyed by NUR_UUID. The checkbox holders only test containsKey, so the stored
     * values have no effect on the drawn state. LinkedHashMap keeps keys in insertion order.
     */
    public LinkedHashMap<String, String> mSelectedUserHash;
    /**
     * Public list of selected UserInfo objects, created empty by the constructor alongside
     * mSelectedUserHash. The bind code reads only the hash.
     */
    public ArrayList<UserInfo> mSelectedUserList;

    /**
     * Every holder uses this context for resources, image loading, new tag views and the popup
     * menu. The user-out menu action casts it to ChatActivity, so rows with chatRoomUser set need
     * it to be one.
     */
    private Context mContext;
    /**
     * Each of the three listeners may be null. Every use checks for null before calling, and the
     * field is read at event time rather than at bind time.
     */
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener onRecyclerItemLongClickListener;
    private OnRecyclerLoadMoreListener onRecyclerLoadMoreListener;

    /**
     * Data and selection both start empty, so nothing shows until rows are added and the adapter
     * is notified.
     */
    public UserListAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.mSelectedUserList = new ArrayList<>();
        this.mSelectedUserHash = new LinkedHashMap<>();
    }

    @Override
    public int getItemCount() {
        // Counts every row, including headers and the no-user placeholder, because those live in
        // mDataList just like users.
        return this.mDataList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside mDataList.
     */
    public UserInfo getItem(int position) {
        return this.mDataList.get(position);
    }

    /**
     * Only appends to the list and does not notify. The caller must call notifyItemInserted or
     * notifyDataSetChanged for the row to appear.
     */
    public void addItem(UserInfo info) {
        this.mDataList.add(info);
    }

    /**
     * Appends in the given list's order without notifying, the same as addItem.
     */
    public void addItems(List<UserInfo> infos) {
        this.mDataList.addAll(infos);
    }

    /**
     * The expected values are LOADMORE_MODE_END or LOADMORE_MODE_PREFETCH. Any other value, for
     * example 5, also disables prefetch, because onBindViewHolder tests for equality with
     * LOADMORE_MODE_PREFETCH.
     */
    public void setLoadMoreMode(int mode) {
        this.mLoadMoreMode = mode;
    }

    /**
     * Empties the rows but leaves mSelectedUserHash and mSelectedUserList alone, so the selection
     * survives a reload of the list.
     */
    public void clear() {
        this.mDataList.clear();
    }

    /**
     * Later rows shift down by one index. The caller still has to notify, for example with
     * notifyItemRemoved(idx).
     */
    public void removeItemAtIndex(int idx) {
        this.mDataList.remove(idx);
    }

    /**
     * Rewrites TITLE on whatever UserInfo sits at index 0, so that row is assumed to be the
     * header. The new text shows only after that row is bound again.
     */
    public void changeTitle(String aString) {
        this.mDataList.get(0).TITLE = aString;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the row's CELL_TYPE, so every constant used there
        // needs a branch in onCreateViewHolder and a matching cast in onBindViewHolder.
        return this.mDataList.get(position).CELL_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's context gives the item views the RecyclerView's theme. Each
        // inflate call passes attachToParent false because RecyclerView adds item views itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(viewType == UserInfo.CELL_TYPE_HEADER){
            HeaderUserlistNewBinding binding = HeaderUserlistNewBinding.inflate(inflater, parent, false);
            return new HeaderViewNewHolder(binding);
        }else if(viewType == UserInfo.CELL_TYPE_NORMAL){
            CellUserNormalNewBinding binding = CellUserNormalNewBinding.inflate(inflater, parent, false);
            return new UserViewNewHolder(binding);
        }else if(viewType == UserInfo.CELL_TYPE_ORG){
            CellUserOrgBinding binding = CellUserOrgBinding.inflate(inflater, parent, false);
            return new UserOrgViewHolder(binding);
        }else if(viewType == UserInfo.CELL_TYPE_HAS_CKB) {
            CellUserCheckBinding binding = CellUserCheckBinding.inflate(inflater, parent, false);
            return new UserCkbViewHolder(binding);
        }else if(viewType == UserInfo.CELL_TYPE_RECEIVE) {
            CellUserReceiveBinding binding = CellUserReceiveBinding.inflate(inflater, parent, false);
            return new ReceiveUserViewHolder(binding);
        }else if(viewType == UserInfo.CELL_TYPE_RECEIVE_HAS_TIMECHECK){
            CellUserReceiveHastimecheckBinding binding = CellUserReceiveHastimecheckBinding.inflate(inflater, parent, false);
            return new ReceiveUserTimeCheckViewHolder(binding);
        }else if(viewType == UserInfo.CELL_TYPE_SEARCH){
            CellUserSearchNewBinding binding = CellUserSearchNewBinding.inflate(inflater, parent, false);
            return new SearchUserViewNewHolder(binding);
        }else if(viewType == UserInfo.CELL_TYPE_SEARCH_HAS_CKB){
            CellUserSearchHasckbNewBinding binding = CellUserSearchHasckbNewBinding.inflate(inflater, parent, false);
            return new SearchUserCkbViewNewHolder(binding);
        }else if(viewType == UserInfo.CELL_TYPE_MYGROUP){
            CellUserMygroupNewBinding binding = CellUserMygroupNewBinding.inflate(inflater, parent, false);
            return new MyGroupViewNewHolder(binding);
        }else if(viewType == VIEW_TYPE_NOUSER){
            // A row whose CELL_TYPE is VIEW_TYPE_NOUSER gets an anonymous holder around the
            // emptyview layout. No bind branch matches it, so it only receives the two click
            // listeners.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.emptyview, parent, false)){};
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fetched once; each holder's bind reads the fields of this object directly.
        final UserInfo info = getItem(position);

        // Prefetch trigger. With 20 rows, binding position 18 calls onLoadMore. With one row the
        // target is -1 and never matches; with two rows it fires when row 0 binds. Each bind of
        // that position calls it again, for example after scrolling back.
        if (position == getItemCount() - 2 && onRecyclerLoadMoreListener != null && mLoadMoreMode == LOADMORE_MODE_PREFETCH) {
            onRecyclerLoadMoreListener.onLoadMore(this);
        }

        // Holders are recycled across positions, so both listeners are replaced on every bind.
        // Each one reports the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(UserListAdapter.this, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener's return value decides whether the long press is consumed. With no
                // listener set, false lets the event fall through as not handled.
                if (onRecyclerItemLongClickListener != null) {
                    return onRecyclerItemLongClickListener.onItemLongClick(UserListAdapter.this, position);
                }
                return false;
            }
        });

        // Each cast relies on onCreateViewHolder having built the matching holder for the same
        // view type. A view type with no branch here keeps its inflated layout unchanged.
        if (getItemViewType(position) == UserInfo.CELL_TYPE_HEADER) {
            ((HeaderViewNewHolder) holder).bind(info);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_NORMAL) {
            ((UserViewNewHolder) holder).bind(info);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_ORG) {
            ((UserOrgViewHolder) holder).bind(info);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_HAS_CKB) {
            ((UserCkbViewHolder) holder).bind(info);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_RECEIVE) {
            ((ReceiveUserViewHolder) holder).bind(info);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_RECEIVE_HAS_TIMECHECK){
            ((ReceiveUserTimeCheckViewHolder) holder).bind(info);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_SEARCH){
            ((SearchUserViewNewHolder) holder).bind(info);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_SEARCH_HAS_CKB){
            ((SearchUserCkbViewNewHolder) holder).bind(info);
        } else if (getItemViewType(position) == UserInfo.CELL_TYPE_MYGROUP){
            ((MyGroupViewNewHolder) holder).bind(info);
        }
    }

    /**
     * The field is read when a tap happens, so setting or clearing it also affects rows that are
     * already bound. Pass null to stop forwarding taps.
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    /**
     * Consulted only while the second-to-last row is being bound, and only if mLoadMoreMode is
     * LOADMORE_MODE_PREFETCH.
     */
    public void setOnRecyclerLoadMoreListener(OnRecyclerLoadMoreListener listener) {
        this.onRecyclerLoadMoreListener = listener;
    }

    /**
     * Like the click listener, this is read at press time; while it is null, long presses are
     * reported as not consumed.
     */
    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        this.onRecyclerItemLongClickListener = listener;
    }

    /**
     * The holders are inner classes so that bind can reach the enclosing adapter's mContext and
     * mSelectedUserHash.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private HeaderUserlistBinding binding;
        public HeaderViewHolder(HeaderUserlistBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            // Sets only the title. Taps on a header still go to the row click listener attached in
            // onBindViewHolder.
            binding.title.setText(info.TITLE);
        }
    }

    public class HeaderViewNewHolder extends RecyclerView.ViewHolder {
        private HeaderUserlistNewBinding binding;
        public HeaderViewNewHolder(HeaderUserlistNewBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            // Same as HeaderViewHolder, but using the new header layout that onCreateViewHolder
            // inflates for CELL_TYPE_HEADER.
            binding.title.setText(info.TITLE);
        }
    }

    public class MyGroupViewHolder extends RecyclerView.ViewHolder {
        private CellUserMygroupBinding binding;
        public MyGroupViewHolder(CellUserMygroupBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            // RxTextView.text returns an action that sets the view's text, and call applies it
            // right away on the calling thread.
            RxTextView.text(binding.groupName).call(info.MYG_NAME);
        }
    }

    public class MyGroupViewNewHolder extends RecyclerView.ViewHolder {
        private CellUserMygroupNewBinding binding;
        public MyGroupViewNewHolder(CellUserMygroupNewBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            RxTextView.text(binding.groupName).call(info.MYG_NAME);
            // The count is set only when the layout provides a userCount view; otherwise only the
            // group name is filled.
            if(binding.userCount != null){
                // String.format fills the string_org_treeusercount resource with USER_COUNT. The
                // resource's placeholder must accept that value, or format throws an
                // IllegalFormatException.
                RxTextView.text(binding.userCount).call(String.format(mContext.getResources().getString(R.string.string_org_treeusercount), info.USER_COUNT));
            }
        }
    }

    public class ReceiveUserTimeCheckViewHolder extends RecyclerView.ViewHolder {
        private CellUserReceiveHastimecheckBinding binding;
        public ReceiveUserTimeCheckViewHolder(CellUserReceiveHastimecheckBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            // The image action is built from the context, the target view and NUR_UUID, then
            // called with NUR_THUMB_PIC.
            RxImageView.profileImg(mContext, binding.ivUserpic, info.NUR_UUID).call(info.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameShort.mTvUserName).call(info.NUR_NIC);
            RxTextView.text(binding.userNameShort.mTvUserGrade).call(info.CGG_NAME);
            // NRL_VIEWDATE is turned into display text by NSBStringUtil.makeRegdateString, and the
            // result fills the placeholder of string_userlist_ad_make_readtime.
            RxTextView.text(binding.userConfirm).call(String.format(mContext.getResources().getString(R.string.string_userlist_ad_make_readtime), NSBStringUtil.makeRegdateString(mContext, info.NRL_VIEWDATE)));
        }
    }

    public class ReceiveUserViewHolder extends RecyclerView.ViewHolder {
        private CellUserReceiveBinding binding;
        public ReceiveUserViewHolder(CellUserReceiveBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Does the same as ReceiveUserTimeCheckViewHolder except that no userConfirm text is set.
         */
        public void bind(UserInfo info){
            RxImageView.profileImg(mContext, binding.ivUserpic, info.NUR_UUID).call(info.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameShort.mTvUserName).call(info.NUR_NIC);
            RxTextView.text(binding.userNameShort.mTvUserGrade).call(info.CGG_NAME);
        }
    }

    public class SearchUserCkbViewHolder extends RecyclerView.ViewHolder {
        private CellUserSearchHasckbBinding binding;
        public SearchUserCkbViewHolder(CellUserSearchHasckbBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            // The image view takes the context, NUR_UUID and NUR_THUMB_PIC in a single call
            // instead of the RxImageView action used by the receive rows.
            binding.userImage.setUserImage(mContext, info.NUR_UUID, info.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameShort.mTvUserName).call(info.NUR_NIC);
            RxTextView.text(binding.departName).call(info.GROUP_FULL_NAME);

            // Grade slot: it is hidden when both CGG_NAME and NUP_NAME are empty; otherwise
            // CGG_NAME wins and NUP_NAME is the fallback. For example, CGG_NAME "" with NUP_NAME
            // "X" shows X. Both fields must be non-null, since isEmpty is called on them.
            if(info.CGG_NAME.isEmpty() && info.NUP_NAME.isEmpty()){
                binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
            }else{
                // Visibility is set in both branches because a recycled view may still carry the
                // state of the row it last showed.
                binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                if(info.CGG_NAME.isEmpty()){
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(info.NUP_NAME);
                }else{
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(info.CGG_NAME);
                }
            }
            // In this row the extra field of the short name layout is hidden on every bind.
            binding.userNameShort.mTvUserExtra.setVisibility(View.GONE);

            // The checkbox drawable reflects membership in mSelectedUserHash at bind time. After
            // the selection changes, the row has to be bound again, through a notify call, to
            // redraw.
            if(mSelectedUserHash.containsKey(info.NUR_UUID)){
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_checked);
            }else{
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_unchecked);
            }

            // An empty HASHTAG_LIST hides the tag row without removing its children; old tag views
            // stay attached but are not visible.
            if(info.HASHTAG_LIST.isEmpty()){
                binding.hashTagList.setVisibility(View.GONE);
            }else{
                // Tag views left over from the row this holder last showed are removed first;
                // otherwise tags would pile up with each bind.
                binding.hashTagList.removeAllViews();
                // Splits on the literal ":‡:", which has no regex metacharacters. For example,
                // "a:‡:b" gives two tags shown as #a and #b. String.split drops trailing empty
                // pieces, but an empty piece in the middle becomes a lone "#".
                String[] tagList = info.HASHTAG_LIST.split(":‡:");
                for(int i = 0; i < tagList.length; i++){
                    TextView textView = new TextView(mContext);
                    textView.setText("#"+tagList[i]);
                    textView.setTextColor(Color.WHITE);
                    // The text size is given in dp, so it scales with screen density.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.user_hashtag));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, not dp, so each tag gets 10 px above and 10 px to
                    // its right regardless of density.
                    lp.setMargins(0,10,10,0);
                    textView.setLayoutParams(lp);

                    binding.hashTagList.addView(textView);
                }

                // The container is made visible only after every tag view has been added.
                binding.hashTagList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same steps as SearchUserCkbViewHolder, run on the new search-with-checkbox layout, which
     * onCreateViewHolder uses for CELL_TYPE_SEARCH_HAS_CKB.
     */
    public class SearchUserCkbViewNewHolder extends RecyclerView.ViewHolder {
        private CellUserSearchHasckbNewBinding binding;
        public SearchUserCkbViewNewHolder(CellUserSearchHasckbNewBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            binding.userImage.setUserImage(mContext, info.NUR_UUID, info.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameShort.mTvUserName).call(info.NUR_NIC);
            RxTextView.text(binding.departName).call(info.GROUP_FULL_NAME);

            // Same grade rule: CGG_NAME first, NUP_NAME as fallback, and hidden when both are
            // empty.
            if(info.CGG_NAME.isEmpty() && info.NUP_NAME.isEmpty()){
                binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
            }else{
                binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                if(info.CGG_NAME.isEmpty()){
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(info.NUP_NAME);
                }else{
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(info.CGG_NAME);
                }
            }
            binding.userNameShort.mTvUserExtra.setVisibility(View.GONE);

            // The check state comes only from mSelectedUserHash keyed by NUR_UUID; nothing here
            // toggles it on tap.
            if(mSelectedUserHash.containsKey(info.NUR_UUID)){
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_checked);
            }else{
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_unchecked);
            }

            if(info.HASHTAG_LIST.isEmpty()){
                binding.hashTagList.setVisibility(View.GONE);
            }else{
                // Clears the previous tags before splitting HASHTAG_LIST on ":‡:", just as the
                // older holder does.
                binding.hashTagList.removeAllViews();
                String[] tagList = info.HASHTAG_LIST.split(":‡:");
                for(int i = 0; i < tagList.length; i++){
                    TextView textView = new TextView(mContext);
                    textView.setText("#"+tagList[i]);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.user_hashtag));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,10,10,0);
                    textView.setLayoutParams(lp);

                    binding.hashTagList.addView(textView);
                }

                binding.hashTagList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Search row without a checkbox, built on the long name layout, which has a second extra field
     * that is used here for the office phone.
     */
    public class SearchUserViewHolder extends RecyclerView.ViewHolder {
        private CellUserSearchBinding binding;
        public SearchUserViewHolder(CellUserSearchBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            binding.userImage.setUserImage(mContext, info.NUR_UUID, info.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameLong.mTvUserName).call(info.NUR_NIC);
            RxTextView.text(binding.departName).call(info.GROUP_FULL_NAME);

            if(info.CGG_NAME.isEmpty() && info.NUP_NAME.isEmpty()){
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            }else{
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if(info.CGG_NAME.isEmpty()){
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(info.NUP_NAME);
                }else{
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(info.CGG_NAME);
                }
            }
            // mTvUserExtra2 is hidden on every bind, which leaves mTvUserExtra as the only extra
            // field in use.
            binding.userNameLong.mTvUserExtra2.setVisibility(View.GONE);

            // The office phone shows in brackets only when it has at least 4 characters: "1234"
            // shows [1234], while "123" or "" hides the field. EXT_OFFICEPHONE must be non-null
            // for length() to work.
            if(info.EXT_OFFICEPHONE.length() >= 4){
                RxTextView.text(binding.userNameLong.mTvUserExtra).call("["+info.EXT_OFFICEPHONE+"]");
                binding.userNameLong.mTvUserExtra.setVisibility(View.VISIBLE);
            }else{
                binding.userNameLong.mTvUserExtra.setVisibility(View.GONE);
            }

            if(info.HASHTAG_LIST.isEmpty()){
                binding.hashTagList.setVisibility(View.GONE);
            }else{
                binding.hashTagList.removeAllViews();
                String[] tagList = info.HASHTAG_LIST.split(":‡:");
                for(int i = 0; i < tagList.length; i++){
                    TextView textView = new TextView(mContext);
                    textView.setText("#"+tagList[i]);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.user_hashtag));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,10,10,0);
                    textView.setLayoutParams(lp);

                    binding.hashTagList.addView(textView);
                }

                binding.hashTagList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same steps as SearchUserViewHolder, run on the new search layout, which onCreateViewHolder
     * uses for CELL_TYPE_SEARCH.
     */
    public class SearchUserViewNewHolder extends RecyclerView.ViewHolder {
        private CellUserSearchNewBinding binding;
        public SearchUserViewNewHolder(CellUserSearchNewBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            binding.userImage.setUserImage(mContext, info.NUR_UUID, info.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameLong.mTvUserName).call(info.NUR_NIC);
            RxTextView.text(binding.departName).call(info.GROUP_FULL_NAME);

            if(info.CGG_NAME.isEmpty() && info.NUP_NAME.isEmpty()){
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            }else{
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if(info.CGG_NAME.isEmpty()){
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(info.NUP_NAME);
                }else{
                    RxTextView.text(binding.userNameLong.mTvUserGrade).call(info.CGG_NAME);
                }
            }
            binding.userNameLong.mTvUserExtra2.setVisibility(View.GONE);

            // Uses the same rule as SearchUserViewHolder: four or more characters show the
            // bracketed phone, and anything shorter hides the field.
            if(info.EXT_OFFICEPHONE.length() >= 4){
                RxTextView.text(binding.userNameLong.mTvUserExtra).call("["+info.EXT_OFFICEPHONE+"]");
                binding.userNameLong.mTvUserExtra.setVisibility(View.VISIBLE);
            }else{
                binding.userNameLong.mTvUserExtra.setVisibility(View.GONE);
            }

            // The tag row is rebuilt from HASHTAG_LIST in the same way as in the other search
            // holders.
            if(info.HASHTAG_LIST.isEmpty()){
                binding.hashTagList.setVisibility(View.GONE);
            }else{
                binding.hashTagList.removeAllViews();
                String[] tagList = info.HASHTAG_LIST.split(":‡:");
                for(int i = 0; i < tagList.length; i++){
                    TextView textView = new TextView(mContext);
                    textView.setText("#"+tagList[i]);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.user_hashtag));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,10,10,0);
                    textView.setLayoutParams(lp);

                    binding.hashTagList.addView(textView);
                }

                binding.hashTagList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checkbox row on the short name layout; it shows a status line and a check state, but no tags
     * or department.
     */
    public class UserCkbViewHolder extends RecyclerView.ViewHolder {
        private CellUserCheckBinding binding;

        public UserCkbViewHolder(CellUserCheckBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            binding.userImage.setUserImage(mContext, info.NUR_UUID, info.NUR_THUMB_PIC);
            RxTextView.text(binding.userNameShort.mTvUserName).call(info.NUR_NIC);
            // NUR_STATUS is shown only when it is non-empty. Both branches set visibility, so a
            // recycled view does not keep the last row's status.
            if(info.NUR_STATUS.isEmpty()){
                binding.myStatus.setVisibility(View.GONE);
            }else{
                binding.myStatus.setVisibility(View.VISIBLE);
                RxTextView.text(binding.myStatus).call(info.NUR_STATUS);
            }
            if(info.CGG_NAME.isEmpty() && info.NUP_NAME.isEmpty()){
                binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
            }else{
                binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
                if(info.CGG_NAME.isEmpty()){
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(info.NUP_NAME);
                }else{
                    RxTextView.text(binding.userNameShort.mTvUserGrade).call(info.CGG_NAME);
                }
            }
            // A NUR_UUID found in mSelectedUserHash draws the checked icon; any other value,
            // including one not yet in the hash, draws the unchecked one.
            if(mSelectedUserHash.containsKey(info.NUR_UUID)){
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_checked);
            }else{
                binding.btnChoice.setBackgroundResource(R.drawable.icon_check_unchecked);
            }
        }
    }

    /**
     * Organisation row: image, name, department and grade, with both extra fields hidden.
     */
    public class UserOrgViewHolder extends RecyclerView.ViewHolder {
        private CellUserOrgBinding binding;

        public UserOrgViewHolder(CellUserOrgBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            binding.userImage.setUserImage(mContext, info.NUR_UUID, info.NUR_THUMB_PIC);
            // Sets the text directly instead of through RxTextView actions; the views end up with
            // the same text.
            binding.userNameLong.mTvUserName.setText(info.NUR_NIC);
            binding.departName.setText(info.GROUP_FULL_NAME);
            if(info.CGG_NAME.isEmpty() && info.NUP_NAME.isEmpty()){
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            }else{
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if(info.CGG_NAME.isEmpty()){
                    binding.userNameLong.mTvUserGrade.setText(info.NUP_NAME);
                }else{
                    binding.userNameLong.mTvUserGrade.setText(info.CGG_NAME);
                }
            }
            // Both extra fields are hidden on every bind, so this row never shows an office phone
            // or any other extra text.
            binding.userNameLong.mTvUserExtra2.setVisibility(View.GONE);
            binding.userNameLong.mTvUserExtra.setVisibility(View.GONE);
        }
    }

    /**
     * Normal user row on the long name layout, with a status line and tags but no department.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private CellUserNormalBinding binding;

        public UserViewHolder(CellUserNormalBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            binding.userImage.setUserImage(mContext, info.NUR_UUID, info.NUR_THUMB_PIC);
            binding.userNameLong.mTvUserName.setText(info.NUR_NIC);
            if(info.CGG_NAME.isEmpty() && info.NUP_NAME.isEmpty()){
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            }else{
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if(info.CGG_NAME.isEmpty()){
                    binding.userNameLong.mTvUserGrade.setText(info.NUP_NAME);
                }else{
                    binding.userNameLong.mTvUserGrade.setText(info.CGG_NAME);
                }
            }
            binding.userNameLong.mTvUserExtra2.setVisibility(View.GONE);
            binding.userNameLong.mTvUserExtra.setVisibility(View.GONE);

            // The status line follows the same rule as in UserCkbViewHolder: it shows only when
            // NUR_STATUS is non-empty.
            if(info.NUR_STATUS.isEmpty()){
                binding.myStatus.setVisibility(View.GONE);
            }else{
                binding.myStatus.setVisibility(View.VISIBLE);
                binding.myStatus.setText(info.NUR_STATUS);
            }

            // Tags are rebuilt as in the search holders: the old views are removed, then one
            // styled TextView is added for each piece of HASHTAG_LIST.
            if(info.HASHTAG_LIST.isEmpty()){
                binding.hashTagList.setVisibility(View.GONE);
            }else{
                binding.hashTagList.removeAllViews();
                String[] tagList = info.HASHTAG_LIST.split(":‡:");
                for(int i = 0; i < tagList.length; i++){
                    TextView textView = new TextView(mContext);
                    textView.setText("#"+tagList[i]);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.user_hashtag));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,10,10,0);
                    textView.setLayoutParams(lp);

                    binding.hashTagList.addView(textView);
                }

                binding.hashTagList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Normal user row used for CELL_TYPE_NORMAL. Beyond UserViewHolder, it adds a more button for
     * chat room members.
     */
    public class UserViewNewHolder extends RecyclerView.ViewHolder {
        private CellUserNormalNewBinding binding;

        public UserViewNewHolder(CellUserNormalNewBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserInfo info){
            binding.userImage.setUserImage(mContext, info.NUR_UUID, info.NUR_THUMB_PIC);
            binding.userNameLong.mTvUserName.setText(info.NUR_NIC);

            // Only rows with chatRoomUser set show the more button. The else branch hides it, so a
            // recycled view that last showed a chat room user loses the button.
            if(info.chatRoomUser) {
                binding.userMoreBtn.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind and captures this bind's info, so the menu
                // acts on the row currently shown.
                binding.userMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu is built fresh on every tap, holding one item whose title comes
                        // from string_chat_userout.
                        PopupMenu popupMenu = new PopupMenu(mContext, v);
                        Menu menu = popupMenu.getMenu();
                        menu.add(R.string.string_chat_userout);

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem p1) {
                                // The item is matched by comparing its title with the same string
                                // resource, so the menu text and this check stay in step. A match
                                // passes this row's UserInfo to ChatActivity.sendUserOutData.
                                if(p1.getTitle().equals(mContext.getString(R.string.string_chat_userout))) {
                                    ((ChatActivity)mContext).sendUserOutData(info);
                                    // Returning true marks the menu click as handled; any other
                                    // item returns false.
                                    return true;
                                }
                                return false;
                            }
                        });

                        popupMenu.show();
                    }
                });
            }
            else {
                binding.userMoreBtn.setVisibility(View.GONE);
            }

            if(info.CGG_NAME.isEmpty() && info.NUP_NAME.isEmpty()){
                binding.userNameLong.mTvUserGrade.setVisibility(View.GONE);
            }else{
                binding.userNameLong.mTvUserGrade.setVisibility(View.VISIBLE);
                if(info.CGG_NAME.isEmpty()){
                    binding.userNameLong.mTvUserGrade.setText(info.NUP_NAME);
                }else{
                    binding.userNameLong.mTvUserGrade.setText(info.CGG_NAME);
                }
            }
            binding.userNameLong.mTvUserExtra2.setVisibility(View.GONE);
            binding.userNameLong.mTvUserExtra.setVisibility(View.GONE);

            // Status and grade follow the same rules as UserViewHolder, with visibility set in
            // both branches for recycled views.
            if(info.NUR_STATUS.isEmpty()){
                binding.myStatus.setVisibility(View.GONE);
            }else{
                binding.myStatus.setVisibility(View.VISIBLE);
                binding.myStatus.setText(info.NUR_STATUS);
            }

            // The tag row is built the same way as in UserViewHolder, splitting HASHTAG_LIST on
            // ":‡:" and clearing the old views first.
            if(info.HASHTAG_LIST.isEmpty()){
                binding.hashTagList.setVisibility(View.GONE);
            }else{
                binding.hashTagList.removeAllViews();
                String[] tagList = info.HASHTAG_LIST.split(":‡:");
                for(int i = 0; i < tagList.length; i++){
                    TextView textView = new TextView(mContext);
                    textView.setText("#"+tagList[i]);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.user_hashtag));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,10,10,0);
                    textView.setLayoutParams(lp);

                    binding.hashTagList.addView(textView);
                }

                binding.hashTagList.setVisibility(View.VISIBLE);
            }
        }
    }
}
