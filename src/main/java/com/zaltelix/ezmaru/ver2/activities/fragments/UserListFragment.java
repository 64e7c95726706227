/*
 * Shows a paged list of users fetched from the server in a RecyclerView, for one of several load
 * types chosen when the fragment is created. The load type is stored in the arguments bundle. It
 * picks the request in loadData and decides whether rows get checkboxes. In the picking types, the
 * adapter's mSelectedUserList and mSelectedUserHash hold the selection, and the host activity is
 * told of each change. Every onResume restarts at page 1, and reaching the list end asks for the
 * next page when allowed. All answers go through one handler that fills the adapter, sets the
 * paging state and posts a redraw.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.OrganizationUserOrgListActivity;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentUserlistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * PAGENO, isLoading, isMore, app and mContext are used here but not declared in this class; they
 * come from NSBBasicFragment.
 */
public class UserListFragment extends NSBBasicFragment {
    /**
     * Owns both the rows and the selection; it is created in onCreate so preselection can fill it
     * before any view exists.
     */
    UserListAdapter mAdapter;
    /**
     * The load type is stored under "loadtype"; a bundle without it falls back to LOADTYPE_ORG at
     * every read.
     */
    public static final int LOADTYPE_ORG = 0;
    public static final int LOADTYPE_MYGROUP = 1;
    public static final int LOADTYPE_ORG_SELECTMODE = 2;
    public static final int LOADTYPE_ORG_NEW = 9;
    public static final int LOADTYPE_ORG_SELECTMODE_NEW = 10;
    public static final int LOADTYPE_ORG_DESELECT = 11;
    public static final int LOADTYPE_SHARE_USERLIST = 12;
    public static final int LOADTYPE_SHARE_USERLIST_SELECTMODE = 13;
    public static final int LOADTYPE_SHARE_MYCAL_USERLIST = 14;

    FragmentUserlistBinding binding;

    /**
     * Carries only the load type; the other factories also add an id under "extra", a preselected
     * list and search terms.
     */
    public static UserListFragment newInstance(int loadType) {
        UserListFragment userListFragment = new UserListFragment();

        Bundle args = new Bundle();
        args.putInt("loadtype", loadType);
        userListFragment.setArguments(args);

        return userListFragment;
    }

    /**
     * groupUuid is stored as "extra", which loadData passes as the group argument of each request.
     */
    public static UserListFragment newInstance(int loadType, String groupUuid) {
        UserListFragment userListFragment = new UserListFragment();

        Bundle args = new Bundle();
        args.putInt("loadtype", loadType);
        args.putString("extra", groupUuid);
        userListFragment.setArguments(args);

        return userListFragment;
    }

    /**
     * userList is stored serialized under "userlist"; onCreate reads it only for LOADTYPE_ORG_NEW,
     * to preselect users.
     */
    public static UserListFragment newInstance(int loadType, String extra, ArrayList<UserInfo> userList) {
        UserListFragment userListFragment = new UserListFragment();

        Bundle args = new Bundle();
        args.putInt("loadtype", loadType);
        args.putString("extra", extra);
        args.putSerializable("userlist", userList);
        userListFragment.setArguments(args);

        return userListFragment;
    }

    // 검색 시 사용
    public static UserListFragment newInstance(int loadType, String extra, ArrayList<UserInfo> userList, String searchType, String searchValue) {

        UserListFragment userListFragment = new UserListFragment();

        Bundle args = new Bundle();
        args.putInt("loadtype", loadType);
        args.putString("extra", extra);
        args.putSerializable("userlist", userList);
        // searchType and searchValue reach GetCorpGroupUserList only for ORG_NEW,
        // ORG_SELECTMODE_NEW and ORG_DESELECT; the other org types send empty strings.
        args.putString("searchType", searchType);
        args.putString("searchValue", searchValue);

        userListFragment.setArguments(args);

        return userListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist before the preselection below, which writes straight into its
        // selection fields.
        mAdapter = new UserListAdapter(mContext);

        if (getArguments().getInt("loadtype", LOADTYPE_ORG) == LOADTYPE_ORG_NEW) {
            // 전달받은 선택 사용자 목록의 중복을 제거하고 본인을 제외하여 선택 목록에 넣는다
            ArrayList<UserInfo> selectedList = (ArrayList<UserInfo>) getArguments().getSerializable("userlist");
            if (selectedList != null && selectedList.size() > 0) {
                // The set drops entries equal under UserInfo's equals and hashCode, and the
                // NUR_UUID hash check below skips any later entry with a uuid already taken.
                // Example: entries for uuids A, A and the session user leave one selected user, A.
                HashSet<UserInfo> hs = new HashSet<UserInfo>(selectedList);
                ArrayList<UserInfo> deDuplList = new ArrayList<UserInfo>(hs);

                for (int i = 0; i < deDuplList.size(); i++) {
                    if (!deDuplList.get(i).NUR_UUID.equals(app.sessionManager.getUserUuid())
                            && !mAdapter.mSelectedUserHash.containsKey(deDuplList.get(i).NUR_UUID)) {
                        mAdapter.mSelectedUserList.add(deDuplList.get(i));
                        mAdapter.mSelectedUserHash.put(deDuplList.get(i).NUR_UUID, deDuplList.get(i).NUR_UUID);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userlist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 구분선 추가
        DividerItemDecorationNew deco = new DividerItemDecorationNew(app.getApplicationContext());
        deco.setDrawLineColor(1, Color.parseColor("#efefef"));
        deco.setOffsetItem(0, 0, 0, 0);

        binding.listview.addItemDecoration(deco);
        // Marks the RecyclerView's own size as independent of the adapter's contents, so item
        // changes don't trigger a relayout of the list bounds.
        binding.listview.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.listview.setLayoutManager(layoutManager);
        binding.listview.setAdapter(mAdapter);

        mAdapter.setOnRecyclerItemClickListener((recyclerView, position) -> {
            UserInfo userInfo = mAdapter.getItem(position);

            // Plain and org rows only open the profile sheet. Checkbox rows toggle selection. Any
            // other cell type, such as the no-user placeholder, is ignored.
            if (userInfo.CELL_TYPE == UserInfo.CELL_TYPE_NORMAL || userInfo.CELL_TYPE == UserInfo.CELL_TYPE_ORG) {
                BottomProfilePopupView dlg = BottomProfilePopupView.newInstance(mContext);
                dlg.show(userInfo);
            } else if (userInfo.CELL_TYPE == UserInfo.CELL_TYPE_HAS_CKB || userInfo.CELL_TYPE == UserInfo.CELL_TYPE_SEARCH_HAS_CKB) {
                // The hash answers membership and the list keeps order, so both must change
                // together. Removal scans the list by NUR_UUID rather than by object identity.
                if (mAdapter.mSelectedUserHash.containsKey(userInfo.NUR_UUID)) {
                    mAdapter.mSelectedUserHash.remove(userInfo.NUR_UUID);
                    for (int i = 0; i < mAdapter.mSelectedUserList.size(); i++) {
                        if (mAdapter.mSelectedUserList.get(i).NUR_UUID.equals(userInfo.NUR_UUID)) {
                            mAdapter.mSelectedUserList.remove(i);

                            // For these three types the host activity must be
                            // OrganizationUserOrgListActivity or the cast throws; it is told of
                            // each change so its own selection matches this one.
                            if (getArguments().getInt("loadtype", LOADTYPE_ORG) == LOADTYPE_ORG_NEW
                                    || getArguments().getInt("loadtype", LOADTYPE_ORG) == LOADTYPE_ORG_SELECTMODE_NEW
                                    || getArguments().getInt("loadtype", LOADTYPE_ORG) == LOADTYPE_ORG_DESELECT) {
                                ((OrganizationUserOrgListActivity) getActivity()).removeSelectUser(userInfo);
                            }
                        }
                    }
                } else {
                    mAdapter.mSelectedUserHash.put(userInfo.NUR_UUID, userInfo.NUR_UUID);
                    mAdapter.mSelectedUserList.add(userInfo);

                    if (getArguments().getInt("loadtype", LOADTYPE_ORG) == LOADTYPE_ORG_NEW
                            || getArguments().getInt("loadtype", LOADTYPE_ORG) == LOADTYPE_ORG_SELECTMODE_NEW
                            || getArguments().getInt("loadtype", LOADTYPE_ORG) == LOADTYPE_ORG_DESELECT) {
                        ((OrganizationUserOrgListActivity) getActivity()).setSelectUser(userInfo);
                    }
                }
                // Redraws so the tapped row's checkbox shows the new state.
                updateAdapter();
            }
        });

        // A next page is asked for only when no request is running and the last answer said more
        // remain, so a fast scroll can't send the same page twice.
        mAdapter.setOnRecyclerLoadMoreListener(recyclerView -> {
            if (!isLoading && isMore) {
                PAGENO++;
                loadData(PAGENO);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the rows and fetches page 1 again, so coming back to the screen
        // shows current data.
        reloadData();
    }

    private void reloadData() {
        // Emptying and redrawing first removes the old rows before the answer arrives. PAGENO must
        // be 1 before loadData, because onSuccess replaces the rows on page 1 but appends on later
        // pages.
        mAdapter.clear();
        updateAdapter();
        PAGENO = 1;
        loadData(PAGENO);
    }

    public void loadData(int pageNo) {
        // Set before sending and cleared only in onSuccess or onFailure; while it holds, the
        // load-more listener does nothing.
        isLoading = true;

        int loadType = getArguments().getInt("loadtype", LOADTYPE_ORG);
        if (loadType == LOADTYPE_ORG) {
            app.taskManager.GetCorpGroupUserList(mContext, getArguments().getString("extra"), String.valueOf(pageNo), "", "", getMemberHandler);
        } else if (loadType == LOADTYPE_MYGROUP) {
            // This request takes no page number.
            app.taskManager.GetMyGroupUserListTask(mContext, getArguments().getString("extra"), getMemberHandler);
        } else if (loadType == LOADTYPE_ORG_SELECTMODE) {
            app.taskManager.GetCorpGroupUserList(mContext, getArguments().getString("extra"), String.valueOf(pageNo), "", "", getMemberHandler);
        }
        else if (loadType == LOADTYPE_ORG_NEW) {
            // Absent search values default to empty strings, the same as the plain org types send.
            String searchType = getArguments().getString("searchType", "");
            String searchValue = getArguments().getString("searchValue", "");
            app.taskManager.GetCorpGroupUserList(mContext, getArguments().getString("extra"), String.valueOf(pageNo), searchType, searchValue, getMemberHandler);
        } else if (loadType == LOADTYPE_ORG_SELECTMODE_NEW) {
            String searchType = getArguments().getString("searchType", "");
            String searchValue = getArguments().getString("searchValue", "");
            app.taskManager.GetCorpGroupUserList(mContext, getArguments().getString("extra"), String.valueOf(pageNo), searchType, searchValue, getMemberHandler);
        } else if (loadType == LOADTYPE_ORG_DESELECT) {
            String searchType = getArguments().getString("searchType", "");
            String searchValue = getArguments().getString("searchValue", "");
            app.taskManager.GetCorpGroupUserList(mContext, getArguments().getString("extra"), String.valueOf(pageNo), searchType, searchValue, getMemberHandler);
        }
        else if (loadType == LOADTYPE_SHARE_USERLIST ||
                loadType == LOADTYPE_SHARE_MYCAL_USERLIST ||
                loadType == LOADTYPE_SHARE_USERLIST_SELECTMODE) {

            String schegroupuuid = "";
            String groupuuid = getArguments().getString("extra");

            // Only the MYCAL type sends "CAL" as the schedule group; the other share types send an
            // empty string.
            if (loadType == LOADTYPE_SHARE_MYCAL_USERLIST)
                schegroupuuid = "CAL";

            app.taskManager.GetShareGroupAndUserList(mContext, groupuuid, schegroupuuid, "U", getMemberHandler);
        }
    }

    /**
     * One handler serves every load type and page. It reads PAGENO when the answer comes, which
     * still matches the requested page because no new page is asked while isLoading holds.
     */
    private NSBAsyncHttpResponseHandler getMemberHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            try {
                // The same JSON is parsed twice: as RequestData for the result code and message,
                // and as RESPONSEDATA for the user list and paging counts.
                RequestData requestData = (RequestData) new JsonAdapter(RequestData.class).fromJson(response.toString());
                RESDATA resData = requestData.RESDATA;
                RESPONSEDATA responseData = (RESPONSEDATA) new JsonAdapter(RESPONSEDATA.class).fromJson(response.toString());
                // 리스트를 갱신한다.
                if ("0000".equals(resData.REQUESTRESULT)) {
                    // Page 1 replaces the rows; later pages append to them.
                    if (PAGENO == 1) {
                        mAdapter.clear();
                    }

                    // A missing or empty list shows a single placeholder row of VIEW_TYPE_NOUSER
                    // instead of users.
                    if (responseData == null || responseData.RESDATA == null || responseData.RESDATA.USERLIST == null || responseData.RESDATA.USERLIST.size() == 0) {
                        mAdapter.clear();
                        mAdapter.addItem(new UserInfo(UserListAdapter.VIEW_TYPE_NOUSER));
                    } else if (responseData.RESDATA.USERLIST.size() > 0) {
                        // The picking modes show check rows, which the click listener toggles.
                        int loadType = getArguments().getInt("loadtype", LOADTYPE_ORG);
                        if (loadType == LOADTYPE_ORG_SELECTMODE || loadType == LOADTYPE_ORG_NEW
                                || loadType == LOADTYPE_ORG_SELECTMODE_NEW || loadType == LOADTYPE_ORG_DESELECT) {
                            for (UserInfo user : responseData.RESDATA.USERLIST) {
                                user.CELL_TYPE = UserInfo.CELL_TYPE_HAS_CKB;
                            }
                        }
                        // 페이징일때...
                        if (PAGENO > 1) {
                            // Each new user takes CHECK_NO from the row that is last at that
                            // moment. After the first append, that row is the previous new user,
                            // so every user of the page gets the CHECK_NO of the last row from
                            // earlier pages.
                            for (int i = 0; i < responseData.RESDATA.USERLIST.size(); i++) {
                                responseData.RESDATA.USERLIST.get(i).CHECK_NO = mAdapter.getItem(mAdapter.getItemCount() - 1).CHECK_NO;
                                mAdapter.addItem(responseData.RESDATA.USERLIST.get(i));
                            }
                        } else {
                            mAdapter.addItems(responseData.RESDATA.USERLIST);
                        }
                    } else {
                        mAdapter.clear();

                    }
                    // Paging stops on a short page or once the total is covered, counting 20 rows
                    // per page. Example: TOTALCNT 45 gives more after page 2 (45 > 40) and the end
                    // after page 3 (45 <= 60); a PAGESIZE of 12 ends at once.
                    if (responseData.RESDATA.PAGESIZE < 20 || responseData.RESDATA.TOTALCNT <= PAGENO * 20) {
                        isMore = false;
                        mAdapter.setLoadMoreMode(UserListAdapter.LOADMORE_MODE_END);
                    } else {
                        isMore = true;
                        mAdapter.setLoadMoreMode(UserListAdapter.LOADMORE_MODE_PREFETCH);
                    }
                } else {
                    // 조회 실패
                    showToast(requestData.RESHEAD.RESULTMSG);
                    // A failed result shows the server message and stops paging but keeps the rows
                    // already shown.
                    isMore = false;
                }
            } catch (Exception e) {
                // Any parse or access error is logged and paging stops; the redraw and the
                // isLoading reset below still run.
                NSBLog.Exception(e);
                isMore = false;
            }
            // These two lines run on every path through onSuccess, so a new load can start
            // afterwards.
            updateAdapter();
            isLoading = false;
        }

        // onSuccess above reads the answer itself; a failed call ends in onFailure below.
        @Override
        public void onDataReceiveSuccess(JSONObject getCertresult) {
        }

        @Override
        public void onServerErrorDetected(String statusCode) {
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // A failed call ends paging and frees isLoading; the rows already shown stay.
            isMore = false;
            isLoading = false;
        }
    };

    private void showToast(String message) {
        RxToast.toast(mContext).call(message);
    }

    final void updateAdapter() {
        // The notify is posted to the UI thread so it works from any thread. When the fragment
        // is detached there is no activity, so nothing is posted.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> mAdapter.notifyDataSetChanged());
    }

    /**
     * Lets the host read the adapter, including its selection list and hash.
     */
    public UserListAdapter getAdapter() {
        return mAdapter;
    }

    public void clearFragment() {
        // popBackStack is asynchronous, so the loop queues one pop for each entry counted before
        // it starts; a count of 3 queues 3 pops.
        FragmentManager fm = getFragmentManager();
        int count = fm.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            fm.popBackStack();
        }
    }

}
