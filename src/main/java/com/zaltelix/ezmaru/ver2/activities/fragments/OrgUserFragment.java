/*
 * Shows the company's department tree and routes taps on it to user lists. When the view is
 * created it requests the child departments for the session's company code, and
 * getChildDepartmentHandler turns the reply into a tree. That handler builds a fresh tree state
 * manager from each entry's level and fills GroupListAdapter with Group objects in the same order,
 * so a tree node id is also that group's index in the adapter's list. It also wires the "my
 * groups" popup and opens the first node when it is top-level. getSelectMemberHandler fills the
 * flat UserListAdapter page by page, tracked by PAGENO, isMore and isLoading.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.OrganizationUserListActivity;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.Group;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentOrglistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.ui.tree.AbstractTreeViewAdapter;
import com.zaltelix.ezmaru.ver2.ui.tree.InMemoryTreeStateManager;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeBuilder;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeNodeInfo;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeStateManager;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class OrgUserFragment extends NSBBasicFragment {
    private String[] mSearchType;
    private HashMap<String, String> paramMap;
    private CompositeSubscription subscription = new CompositeSubscription();

    private GroupListAdapter mGroupAdapter;
    private UserListAdapter mAdapter;
    /**
     * Page counter for the flat user list; reloadUserData resets it to 1, and
     * getSelectMemberHandler adds its header rows only while it is 1.
     */
    private int PAGENO = 1;
    private boolean isLoading = false;
    /**
     * Set by getSelectMemberHandler from the size of the last page: 50 or more rows gives true, 49
     * or fewer gives false.
     */
    private boolean isMore = true;
    /**
     * The same set instance is handed to GroupListAdapter, so both share one selection.
     */
    private final Set<Long> selected = new HashSet<>();
    /**
     * Deepest department level seen so far; getChildDepartmentHandler only ever raises it, so it
     * keeps the maximum across responses and is passed to the tree adapter as its level count.
     */
    private int LEVEL_NUMBER = 0;
    private FragmentOrglistBinding binding;

    public OrgUserFragment() {
        super();
    }

    public static Fragment newInstance() {
        return new OrgUserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Maps a popup menu item id, as a string, to the group code that item opens.
        paramMap = new HashMap<>();
        // Created in onCreate so the adapter exists before onViewCreated attaches it to the list
        // view.
        mAdapter = new UserListAdapter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrglistBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DividerItemDecorationNew did = new DividerItemDecorationNew(mContext);
        did.setDrawLineColor(1.f, Color.parseColor("#efefef"));
        did.setOffsetItem(0, 20, 0, 20);

        binding.listview.addItemDecoration(did);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);

        // The tree starts visible and the flat list hidden; loadUserData sets the same state.
        binding.treeview.setVisibility(View.VISIBLE);
        binding.listview.setVisibility(View.GONE);


        // The reply arrives in getChildDepartmentHandler, which builds the tree.
        loadData(app.sessionManager.getCompanyCode());

    }

    public void loadData(String compcode) {
        app.taskManager.GetChildDepartment(mContext, compcode, getChildDepartmentHandler);
    }

    /**
     * Empties the list and notifies the adapter before resetting to page 1, so the old rows
     * disappear before loadUserData runs.
     */
    public void reloadUserData() {
        mAdapter.clear();
        updateAdapter();
        PAGENO = 1;
        loadUserData(1);
    }

    public void loadUserData(int type) {

        binding.treeview.setVisibility(View.VISIBLE);
        binding.listview.setVisibility(View.GONE);

    }


    /**
     * Builds the flat user list from a member response, which comes in one of two shapes depending
     * on whether the name field holds search text.
     */
    private NSBAsyncHttpResponseHandler getSelectMemberHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String msg) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            synchronized (this) {
                try {
                    // With search text, rows come from TOTAL_LIST as search cells, topped on page
                    // 1 by a header showing TOTAL_LIST_COUNT.
                    if (binding.etName.getEditableText().toString().length() > 0) { // 검색 조건을 먹인경우의 로직
                        if (PAGENO == 1) {
                            UserInfo item = new UserInfo();
                            item.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            item.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search),  result.getString("TOTAL_LIST_COUNT") );
                            mAdapter.addItem(item);
                        }
                        JSONArray total_list = result.getJSONArray("TOTAL_LIST");
                        for (int i = 0; i < total_list.length(); i++) {
                            UserInfo info = new UserInfo(total_list.getJSONObject(i));
                            info.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH;
                            mAdapter.addItem(info);
                        }
                        isMore = total_list.length() >= 50;
                    } else {
                        // Without search text, page 1 adds the profile header and PROFILE, the
                        // favorites header and FAVOR_LIST, then the department header; every page
                        // then appends DEPART_LIST.
                        if (PAGENO == 1) { // 처음 들어왔을때는 사용자 기본 정보와 즐겨찾기 정보를 구성해서 넣어준다.
                            {
                                UserInfo info = new UserInfo();
                                info.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                                info.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_myprofile);

                                mAdapter.addItem(info);
                                mAdapter.addItem(new UserInfo(result.getJSONObject("PROFILE")));
                            }

                            {
                                UserInfo info = new UserInfo();
                                info.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                                info.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_org_f_header_favorite);

                                mAdapter.addItem(info);

                                JSONArray list = result.getJSONArray("FAVOR_LIST");
                                for (int i = 0; i < list.length(); i++) {
                                    mAdapter.addItem(new UserInfo(list.getJSONObject(i)));
                                }
                            }

                            {
                                UserInfo info = new UserInfo();
                                info.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                                info.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_org_f_header_departuser);

                                mAdapter.addItem(info);
                            }
                        }

                        JSONArray list = result.getJSONArray("DEPART_LIST");
                        for (int i = 0; i < list.length(); i++) {
                            mAdapter.addItem(new UserInfo(list.getJSONObject(i)));
                        }
                        isMore = list.length() >= 50;
                    }
                    // One notify after all rows are added, instead of one per row.
                    updateAdapter();
                } catch (Exception exception) {
                    NSBLog.Exception(exception);
                } finally {
                    // Cleared in finally so a failed page does not leave loading stuck on.
                    isLoading = false;
                }
            }
        }
    };

    /**
     * Builds the department tree from LIST and the joined-group popup from JOIN_GROUP_LIST; server
     * errors are ignored.
     */
    private NSBAsyncHttpResponseHandler getChildDepartmentHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String msg) {
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            synchronized (this) {
                try {
                    // A new state manager on each response, so a reload replaces the old tree
                    // instead of merging into it.
                    TreeStateManager<Long> manager = new InMemoryTreeStateManager<Long>();
                    JSONArray datas = result.getJSONArray("LIST");

                    final TreeBuilder<Long> treeBuilder = new TreeBuilder<Long>(manager);
                    for (int i = 0; i < datas.length(); i++) {
                        Group group = new Group(datas.getJSONObject(i));
                        // level is a numeric string; a non-numeric value throws, is caught below,
                        // and leaves the tree without an adapter.
                        if (Integer.valueOf(group.level) > LEVEL_NUMBER) {
                            LEVEL_NUMBER = Integer.valueOf(group.level);
                        }
                        // The node id is the entry's position in LIST and its depth is level minus
                        // one. For levels "1","2","2","1", nodes 0 and 3 get depth 0 and nodes 1
                        // and 2 get depth 1.
                        treeBuilder.sequentiallyAddNextNode((long) i, Integer.valueOf(group.level) - 1);
                    }

                    // Created only after the first loop so LEVEL_NUMBER already covers every level
                    // in this response.
                    OrgUserFragment.this.mGroupAdapter = new GroupListAdapter((Activity) OrgUserFragment.this.mContext, selected, manager, LEVEL_NUMBER);

                    // A second pass over the same entries in the same order keeps each group's
                    // list index equal to its tree node id, which updateView relies on.
                    for (int i = 0; i < datas.length(); i++) {
                        Group group = new Group(datas.getJSONObject(i));
                        mGroupAdapter.add(group);
                    }
                    binding.treeview.setAdapter(mGroupAdapter);
                    binding.treeview.setCollapsible(true);
                    manager.collapseChildren(null);

                    final JSONArray jsonArray = result.getJSONArray("JOIN_GROUP_LIST");
                    // The label shows how many joined groups the response lists.
                    binding.tvMygroup.setText(String.format( getResources().getString(R.string.string_org_f_mydepart), jsonArray.length()));
                    // The popup is rebuilt on every click; menu item id i is stored in paramMap
                    // under "i" with that group's NCG_CODE, overwriting the same keys each time.
                    binding.tvMygroup.setOnClickListener(v -> {
                        final PopupMenu popupMenu = new PopupMenu(OrgUserFragment.this.mContext, v);
                        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                popupMenu.getMenu().add(Menu.NONE, i, i, jsonArray.getJSONObject(i).getString("NCG_NAME"));
                                paramMap.put(String.valueOf(i), jsonArray.getJSONObject(i).getString("NCG_CODE"));
                            }

                            // Looks up the code by item id and opens OrganizationUserListActivity
                            // with that code and the item title.
                            popupMenu.setOnMenuItemClickListener(item -> {
                                String code = paramMap.get(String.valueOf(item.getItemId()));
                                String title = String.valueOf(item.getTitle());
                                Intent intent = new Intent(OrgUserFragment.this.mContext, OrganizationUserListActivity.class);
                                intent.putExtra("code", code);
                                intent.putExtra("title", title);
                                OrgUserFragment.this.startActivity(intent);
                                return true;
                            });
                            popupMenu.show();
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }

                    });


                    // Opens the first node only when it is a top-level ("1") department, by
                    // simulating a click at position 0 with a freshly built view and its tree id.
                    OrgUserFragment.this.getActivity().runOnUiThread(() -> {
                        if (mGroupAdapter.getItemSize() > 0 && mGroupAdapter.get(0).level.equals("1")) {
                            binding.treeview.performItemClick(mGroupAdapter.getView(0, null, null), 0, mGroupAdapter.getItemId(0));
                        }
                    });

                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }
    };


    /**
     * Tree adapter whose node ids are indexes into datalist, so add must be called in the same
     * order the nodes were added to the tree.
     */
    public class GroupListAdapter extends AbstractTreeViewAdapter<Long> {
        private ArrayList<Group> datalist;
        private final Set<Long> selected;

        public GroupListAdapter(Activity activity, Set<Long> selected,
                                TreeStateManager<Long> treeStateManager, int numberOflevel) {
            super(activity, treeStateManager, numberOflevel);
            this.selected = selected;
            datalist = new ArrayList<>();
        }

        @Override
        public View getNewChildView(TreeNodeInfo<Long> treeNodeInfo) {
            final LinearLayout viewLayout = (LinearLayout) getActivity()
                    .getLayoutInflater().inflate(R.layout.cell_group, null);

            return updateView(viewLayout, treeNodeInfo);
        }

        /**
         * Returns "Node " plus the id, followed by the manager's hierarchy description for that
         * id, formatted as a list.
         */
        private String getDescription(long id) {
            return "Node " + id + String.valueOf(Arrays.asList(getManager().getHierarchyDescription(id)));
        }

        @Override
        protected void expandCollapse(Long id) {
            super.expandCollapse(id);
        }

        /**
         * Fills a cell from datalist at the node's id: title text, bold for level "1" and normal
         * otherwise, and the user-count button.
         */
        @Override
        public LinearLayout updateView(View view, TreeNodeInfo<Long> treeNodeInfo) {

            final LinearLayout viewLayout = (LinearLayout) view;
            TextView tv = (TextView) viewLayout.findViewById(R.id.title);
            tv.setText(datalist.get(treeNodeInfo.getId().intValue()).text);

            BootstrapButton bb = (BootstrapButton) viewLayout.findViewById(R.id.userCount);

            if (datalist.get(treeNodeInfo.getId().intValue()).level.equals("1")) {
                tv.setTypeface(null, Typeface.BOLD);
            } else {
                tv.setTypeface(null, Typeface.NORMAL);
            }

            // userCount is parsed as an int. A positive count shows the formatted number and opens
            // that department's user list; otherwise a fixed label is shown and the listener is
            // cleared, so a view that carried another node's listener loses it.
            if (Integer.valueOf(datalist.get(treeNodeInfo.getId().intValue()).userCount) > 0) {
                bb.setText(String.format(getResources().getString(R.string.string_org_treeusercount), datalist.get(treeNodeInfo.getId().intValue()).userCount));
                bb.setOnClickListener((v -> {
                    Intent intent = new Intent(mContext, OrganizationUserListActivity.class);
                    intent.putExtra("code", datalist.get(treeNodeInfo.getId().intValue()).id);
                    intent.putExtra("title", datalist.get(treeNodeInfo.getId().intValue()).text);
                    startActivity(intent);
                }));
                bb.setVisibility(View.VISIBLE);
            } else {
                bb.setText("0명");
                bb.setOnClickListener(null);
                bb.setVisibility(View.VISIBLE);
            }
            return viewLayout;
        }

        @Override
        public void handleItemClick(View view, Object id) {
            final Long longId = (Long) id;
            getManager().getNodeInfo(longId);
            super.handleItemClick(view, id);
        }

        /**
         * A long press opens OrgAllUserListDialogFragment with the pressed department's id under
         * "code".
         */
        @Override
        protected void handleItemLongClick(View view, Object id) {
            final Long longId = (Long) id;
            final TreeNodeInfo<Long> info = getManager().getNodeInfo(longId);
            OrgAllUserListDialogFragment dialog = new OrgAllUserListDialogFragment();
            Bundle bb = new Bundle();
            bb.putString("code", datalist.get(info.getId().intValue()).id);
            dialog.setArguments(bb);
            dialog.show(getFragmentManager(), "OrgAllUserListDialogFragment");
        }

        /**
         * Returns the tree id at a list position, which is also the datalist index; the auto-click
         * of the first node passes this value.
         */
        @Override
        public long getItemId(int position) {
            return (long) getTreeId(position);
        }

        public void add(Group org) {
            datalist.add(org);
        }

        public Group get(int pos) {
            return datalist.get(pos);
        }

        public void clear() {
            datalist.clear();
        }

        public int getItemSize() {
            return datalist.size();
        }
    }


    /**
     * Notifies only the flat user list adapter, not the tree adapter.
     */
    private void updateAdapter() {
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever subscriptions were added to the composite during the fragment's life.
        subscription.unsubscribe();
    }
}
