/*
 * Shows a company's department tree and a paged user search on one screen, showing the tree while
 * the search box is empty and the result list once a search runs. onViewCreated wires the search
 * field and the search-type spinner through RxBinding subscriptions, attaches the user list
 * adapter and requests the child departments for the session's company code. The department
 * response builds a tree whose node ids are indexes into GroupListAdapter's own list of groups. A
 * search sends paged requests of 50 through the task manager, and the response handler appends
 * header and user rows. PAGENO, isLoading and isMore are shared by the load-more listener,
 * loadUserData and both handlers, so no next page is asked for while one is loading or after a
 * short page.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.loopj.android.http.RequestHandle;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.OrganizationUserListActivity;
import com.zaltelix.ezmaru.ver2.adapter.SearchTypeSpinnerAdapter;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.Group;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentOrglistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;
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
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class OrgFragment extends NSBBasicFragment {

    private FragmentOrglistBinding binding;
    /**
     * Holds every RxBinding subscription made in onViewCreated; cleared when the view goes and
     * unsubscribed for good in onDestroy.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Maps a popup menu item id, as a string, to the NCG_CODE of the joined group at that index;
     * refilled each time the popup opens.
     */
    private HashMap<String, String> paramMap;
    private UserListAdapter mAdapter;
    /**
     * Set handed to GroupListAdapter's constructor.
     */
    private final Set<Long> selected = new HashSet<Long>();
    /**
     * Current 1-based search page; page 1 is the one that receives header rows, and a failed
     * request rolls it back by one.
     */
    private int PAGENO = 1;
    /**
     * True from sending a search request until its success handler finishes or an error arrives;
     * blocks load-more meanwhile.
     */
    private boolean isLoading = false;
    /**
     * False once a page returns fewer than 50 rows, which stops further load-more requests.
     */
    private boolean isMore = true;
    private String[] mSearchType;
    /**
     * Handle of the latest search request, kept so reloadUserData can cancel it.
     */
    private RequestHandle mRequestHandle;

    private GroupListAdapter mGroupAdapter;
    /**
     * Deepest department level seen in any department response; it only grows and is passed to the
     * tree adapter as its number of levels.
     */
    private int LEVEL_NUMBER = 0;

    public static Fragment newInstance() {
        OrgFragment fragment = new OrgFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onViewCreated, so the same adapter and its rows are
        // attached again when the view is recreated.
        paramMap = new HashMap<>();
        mAdapter = new UserListAdapter(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOrglistBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Divider line between rows, with 20 of top and bottom padding per item.
        DividerItemDecorationNew decor = new DividerItemDecorationNew(mContext);
        decor.setDrawLineColor(1, Color.parseColor("#efefef"));
        decor.setOffsetItem(0, 20, 0, 20); //상 하 여백
        binding.listview.addItemDecoration(decor);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);

        binding.searchAreaOrg.setVisibility(View.VISIBLE);

        // Pressing the keyboard's search action runs a fresh search, but only if NSBStringUtil
        // accepts the length of the trimmed text.
        subscription.add(RxTextView.editorActionEvents(binding.etName)
                .map(new Func1<TextViewEditorActionEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewEditorActionEvent textViewEditorActionEvent) {
                        return textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        if (b) {
                            if (NSBStringUtil.checkSearchValueLength(mContext, binding.etName.getEditableText().toString().trim())) {
                                reloadUserData();
                            }
                        }
                    }
                }));

        // before > 0, count == 0 and start == 0 means characters were removed from the start and
        // nothing was typed; clearing "abc" gives start 0, before 3, count 0, and the tree is
        // shown again. Deleting only the leading character of "abc" also matches.
        subscription.add(RxTextView.textChangeEvents(binding.etName)
                .map(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.before() > 0 && textViewTextChangeEvent.count() == 0 && textViewTextChangeEvent.start() == 0;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        if (b) {
                            binding.treeview.setVisibility(View.VISIBLE);
                            binding.listview.setVisibility(View.GONE);
                        }
                    }
                }));

        mSearchType = getResources().getStringArray(R.array.user_search_type);

        SearchTypeSpinnerAdapter adapter = new SearchTypeSpinnerAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, mSearchType);
        binding.spnSearchtype.setAdapter(adapter);

        // Each spinner selection rewrites the field's hint with the chosen type label, indexed
        // into mSearchType by the selected position.
        subscription.add(RxAdapterView.itemSelections(binding.spnSearchtype)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                        RxTextView.hint(binding.etName)
                                .call(String.format(getResources().getString(R.string.string_spinner_search_hint), mSearchType[integer]));
                    }
                }));

        // Starts on the first search type with an empty field, so loadUserData would show the tree
        // until text is typed.
        binding.spnSearchtype.setSelection(0);
        binding.etName.getEditableText().clear();

        // Only normal and search rows open the profile popup; header rows added by the handler are
        // ignored.
        mAdapter.setOnRecyclerItemClickListener((parent, position) -> {
            UserInfo info = mAdapter.getItem(position);
            if (info.CELL_TYPE == UserInfo.CELL_TYPE_NORMAL || info.CELL_TYPE == UserInfo.CELL_TYPE_SEARCH) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BottomProfilePopupView.newInstance(mContext).show(info);
                    }
                });
            }
        });

        // Pre-increments PAGENO before requesting, so page 2 follows page 1; the error handler
        // undoes the increment.
        mAdapter.setOnRecyclerLoadMoreListener(parent -> {
            if (!isLoading && isMore) {
                loadUserData(++PAGENO);
            }
        });

        // Loads the department tree for the signed-in company; the result arrives in
        // getChildDepartmentHandler.
        loadData(app.sessionManager.getCompanyCode());
    }

    /**
     * Public so a caller can load another company's departments into the same tree.
     */
    public void loadData(String companyCode){
        app.taskManager.GetChildDepartment(mContext, companyCode, getChildDepartmentHandler);
    }

    public void reloadUserData() {
        // The old results are removed from the screen before the new request is sent, and the
        // request still in flight is cancelled so that its late response is not added to them.
        if (mRequestHandle != null) mRequestHandle.cancel(true);
        mAdapter.clear();
        updateAdapter();
        // Resetting to 1 makes the success handler add the header row again.
        PAGENO = 1;
        loadUserData(PAGENO);
    }

    /**
     * With an empty field nothing is sent and the tree is shown; otherwise the result list is
     * shown and page pageno is requested.
     */
    public void loadUserData(int pageno){
        if (binding.etName.getEditableText().toString().isEmpty()) {
            binding.treeview.setVisibility(View.VISIBLE);
            binding.listview.setVisibility(View.GONE);
        } else {
            binding.treeview.setVisibility(View.GONE);
            binding.listview.setVisibility(View.VISIBLE);

            // Set before the request so the load-more listener cannot start a second one while
            // this page loads.
            isLoading = true;
            this.PAGENO = pageno;

            UserInfo info = new UserInfo();
            info.PAGENO = pageno;
            // Page size 50 is the same threshold the handler uses to decide whether more pages
            // exist.
            info.PAGESIZE = 50;
            info.SearchValue = binding.etName.getEditableText().toString();

            // The selected spinner label is compared with string resources to pick the server's
            // search type; several labels map to one type, such as four office-phone labels to
            // "officephone". If no label matches, SearchType is left as UserInfo sets it.
            String item = (String) binding.spnSearchtype.getSelectedItem();

            if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_nic))) {
                info.SearchType = "nic";
            } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_depart))) {
                info.SearchType = "depart";
            } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_account))) {
                info.SearchType = "account";
            } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone)) ||
                    item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_1)) ||
                    item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_2)) ||
                    item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_officephone_3))) {
                info.SearchType = "officephone";
            } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone)) ||
                    item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_mobilephone_2))) {
                info.SearchType = "phone";
            } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_email))) {
                info.SearchType = "email";
            } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade))) {
                info.SearchType = "grade";
            } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_position))) {
                info.SearchType = "position";
            } else if (item.equals(NSBStringUtil.getStringResource(mContext, R.string.string_grade_2))) {
                info.SearchType = "grade";
            }

            // Kept so a later reloadUserData can cancel this request.
            mRequestHandle = app.taskManager.GetUserListTaskNew(mContext, info, getSelectMemberHandler);
        }
    }

    /**
     * Handles search responses and appends rows to mAdapter; it decides which rows to build from
     * the field's text at the moment the response arrives.
     */
    private NSBAsyncHttpResponseHandler getSelectMemberHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            synchronized (this) {
                try {
                    if (binding.etName.getEditableText().toString().length() > 0) {
                        // Header with the server's total count is added only for the first page,
                        // so later pages extend the same list.
                        if (PAGENO == 1) {
                            UserInfo templHeader = new UserInfo();
                            templHeader.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            templHeader.TITLE = String.format(getResources().getString(R.string.string_friends_f_header_search), data.getString("TOTAL_LIST_COUNT"));
                            mAdapter.addItem(templHeader);
                        }

                        JSONArray array = data.getJSONArray("TOTAL_LIST");

                        for (int i = 0; i < array.length(); i++) {
                            UserInfo l = new UserInfo(array.getJSONObject(i));
                            // Marks result rows as search cells, which the click listener treats
                            // as clickable.
                            l.CELL_TYPE = UserInfo.CELL_TYPE_SEARCH;
                            mAdapter.addItem(l);
                        }

                        // A full page of 50 leaves isMore true; for 120 results, pages of 50, 50
                        // and 20 arrive and the third sets it false.
                        isMore = array.length() < 50 ? false : true;
                    } else {
                        if (PAGENO == 1) {
                            UserInfo templHeader = new UserInfo();
                            templHeader.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            templHeader.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_myprofile);
                            mAdapter.addItem(templHeader);

                            UserInfo templUser = new UserInfo(data.getJSONObject("PROFILE"));
                            mAdapter.addItem(templUser);

                            templHeader = new UserInfo();
                            templHeader.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            templHeader.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_org_f_header_favorite);
                            mAdapter.addItem(templHeader);

                            JSONArray favorList = data.getJSONArray("FAVOR_LIST");
                            for (int i = 0; i < favorList.length(); i++) {
                                mAdapter.addItem(new UserInfo(favorList.getJSONObject(i)));
                            }

                            templHeader = new UserInfo();
                            templHeader.CELL_TYPE = UserInfo.CELL_TYPE_HEADER;
                            templHeader.TITLE = NSBStringUtil.getStringResource(mContext, R.string.string_org_f_header_departuser);
                            mAdapter.addItem(templHeader);
                        }

                        // Department members are appended on every page, under the section header
                        // added on page 1.
                        JSONArray departlist = data.getJSONArray("DEPART_LIST");
                        for (int i = 0; i < departlist.length(); i++) {
                            mAdapter.addItem(new UserInfo(departlist.getJSONObject(i)));
                        }

                        isMore = departlist.length() < 50 ? false : true;
                    }

                    updateAdapter();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    // Runs even when parsing throws, so a bad response cannot leave load-more
                    // blocked.
                    isLoading = false;
                }
            }
        }

        @Override
        public void onServerErrorDetected(String message) {
            RxToast.toastError(mContext).call();
            // Rolls back the increment made by load-more; if page 3 fails, PAGENO returns to 2 and
            // the next scroll asks for page 3 again.
            if (PAGENO > 1) PAGENO--;
            isLoading = false;
        }
    };

    /**
     * Builds the department tree from LIST and wires the joined-groups popup from JOIN_GROUP_LIST.
     */
    private NSBAsyncHttpResponseHandler getChildDepartmentHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            synchronized (this) {
                try {
                    // A new state manager is made for each response, so a reload replaces the
                    // whole tree.
                    TreeStateManager<Long> manager = new InMemoryTreeStateManager<Long>();
                    JSONArray array = data.getJSONArray("LIST");

                    final TreeBuilder<Long> treeBuilder = new TreeBuilder<Long>(manager);

                    // Each node's id is its array index i, which is also its index in the
                    // adapter's datalist, and its depth is level minus one, so level "1" is depth
                    // 0.
                    for (int i = 0; i < array.length(); i++) {
                        Group group = new Group(array.getJSONObject(i));
                        // Tracks the deepest level; levels 1 to 4 in the list leave LEVEL_NUMBER
                        // at 4.
                        if (Integer.valueOf(group.level) > LEVEL_NUMBER) LEVEL_NUMBER = Integer.valueOf(group.level);
                        treeBuilder.sequentiallyAddNextNode((long) i, Integer.valueOf(group.level) - 1);
                    }

                    // Created only after the first pass, because it needs the deepest level as its
                    // number of levels.
                    mGroupAdapter = new GroupListAdapter((Activity) mContext, selected, manager, LEVEL_NUMBER);

                    // Second pass parses the same array in the same order, so datalist index i
                    // matches tree node id i used in updateView.
                    for (int i = 0; i < array.length(); i++) {
                        Group group = new Group(array.getJSONObject(i));
                        mGroupAdapter.add(group);
                    }

                    binding.treeview.setAdapter(mGroupAdapter);
                    binding.treeview.setCollapsible(true);
                    manager.collapseChildren(null);

                    final JSONArray joinGroups = data.getJSONArray("JOIN_GROUP_LIST");
                    // Label shows how many groups the user has joined.
                    binding.tvMygroup.setText(String.format(getResources().getString(R.string.string_org_f_mydepart), joinGroups.length()));
                    binding.tvMygroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is rebuilt on each tap from the joined groups, with item
                            // id i and paramMap key i both taken from the group's index.
                            PopupMenu popupMenu = new PopupMenu(mContext, v);
                            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

                            try {
                                for (int i = 0; i < joinGroups.length(); i++) {
                                    popupMenu.getMenu().add(0, i, i, joinGroups.getJSONObject(i).getString("NCG_NAME"));
                                    paramMap.put(String.valueOf(i), joinGroups.getJSONObject(i).getString("NCG_CODE"));
                                }

                                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        // The item id leads back to the group code stored above,
                                        // and the item title is passed on as the screen title.
                                        String code = paramMap.get(String.valueOf(item.getItemId()));
                                        String title = String.valueOf(item.getTitle());

                                        Intent intent = new Intent(mContext, OrganizationUserListActivity.class);
                                        intent.putExtra("code", code);
                                        intent.putExtra("title", title);
                                        startActivity(intent);

                                        return true;
                                    }
                                });
                                popupMenu.show();
                            } catch (Exception e) {
                                NSBLog.Exception(e);
                            }
                        }
                    });

                    // Selects the first department when it is top level, by simulating a click
                    // with a freshly built row view for position 0.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //select first node clicked
                            if (mGroupAdapter.getItemSize() > 0) {
                                if (mGroupAdapter.get(0).level.equals("1")) {
                                    binding.treeview.performItemClick(mGroupAdapter.getView(0, null, null), 0, mGroupAdapter.getItemId(0));
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }

        // A server error leaves the tree as it was and shows no message.
        @Override
        public void onServerErrorDetected(String message) {
        }
    };

    /**
     * Redraws every row; used after clearing and after each page is appended.
     */
    private void updateAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view subscriptions are added again in onViewCreated when the view is recreated.
        subscription.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing makes the composite refuse later additions, which is why onDestroyView
        // only clears it.
        subscription.unsubscribe();
    }

    /**
     * Tree adapter for departments; tree node ids are Long indexes into datalist, so groups must
     * be added in the order the tree nodes were built.
     */
    public class GroupListAdapter extends AbstractTreeViewAdapter<Long> {

        private final Set<Long> selected;
        /**
         * Groups in response order; position i here is the group for tree node id i.
         */
        private ArrayList<Group> datalist;

        public GroupListAdapter(Activity treeViewActivity, Set<Long> selected, TreeStateManager<Long> treeStateManager, int numberOfLevels) {
            super(treeViewActivity, treeStateManager, numberOfLevels);
            this.selected = selected;
            this.datalist = new ArrayList<>();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getNewChildView(TreeNodeInfo<Long> treeNodeInfo) {
            // Inflated without a parent and then filled by updateView, the same path used when a
            // row is reused.
            final LinearLayout viewLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.cell_group, null);
            return updateView(viewLayout, treeNodeInfo);
        }

        private String getDescription(long id) {
            final StringBuilder descriptionBuilder = new StringBuilder();
            final List<?> hierarchy = Arrays.asList(getManager().getHierarchyDescription(id));
            descriptionBuilder.append("Node ").append(id).append(hierarchy);
            return descriptionBuilder.toString();
        }

        @Override
        protected void expandCollapse(Long parent) {
            super.expandCollapse(parent);
        }

        @Override
        public LinearLayout updateView(View view, TreeNodeInfo<Long> treeNodeInfo) {
            LinearLayout viewLayout = (LinearLayout) view;
            TextView descriptionView = (TextView) viewLayout.findViewById(R.id.title);
            descriptionView.setText(datalist.get(treeNodeInfo.getId().intValue()).text);

            BootstrapButton button = (BootstrapButton) viewLayout.findViewById(R.id.userCount);

            if (datalist.get(treeNodeInfo.getId().intValue()).level.equals("1")) {
                descriptionView.setTypeface(null, Typeface.BOLD);
            } else {
                descriptionView.setTypeface(null, Typeface.NORMAL);
            }

            if (Integer.valueOf(datalist.get(treeNodeInfo.getId().intValue()).userCount) > 0) {
                button.setText(String.format(getResources().getString(R.string.string_org_treeusercount), datalist.get(treeNodeInfo.getId().intValue()).userCount));
                // Opens the department's user list with its id as "code" and its name as "title",
                // like the joined-groups popup.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrganizationUserListActivity.class);
                        intent.putExtra("code", datalist.get(treeNodeInfo.getId().intValue()).id);
                        intent.putExtra("title", datalist.get(treeNodeInfo.getId().intValue()).text);
                        startActivity(intent);
                    }
                });
                button.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so titles stay aligned
                // across rows.
                button.setVisibility(View.INVISIBLE);
            }


            return viewLayout;
        }

        @Override
        public void handleItemClick(View view, Object id) {
            final Long longId = (Long) id;
            final TreeNodeInfo<Long> info = getManager().getNodeInfo(longId);
            super.handleItemClick(view, id);
        }

        @Override
        protected void handleItemLongClick(View view, Object id) {
            final Long longId = (Long) id;
            final TreeNodeInfo<Long> info = getManager().getNodeInfo(longId);

            OrgAllUserListDialogFragment orgAllUserListDialogFragment = new OrgAllUserListDialogFragment();
            Bundle args = new Bundle();
            args.putString("code", datalist.get(info.getId().intValue()).id);
            orgAllUserListDialogFragment.setArguments(args);
            orgAllUserListDialogFragment.show(getFragmentManager(), "OrgAllUserListDialogFragment");
        }

        @Override
        public long getItemId(int position) {
            return getTreeId(position);
        }

        /**
         * Must be called in tree-node order, since updateView maps node id i to the i-th group
         * added here.
         */
        public void add(Group g) {
            datalist.add(g);
        }

        public Group get(int i) {
            return this.datalist.get(i);
        }

        public void clear() {
            datalist.clear();
        }

        /**
         * Counts added groups, not visible tree rows; used to check the tree is non-empty before
         * selecting its first node.
         */
        public int getItemSize() {
            return datalist.size();
        }
    }


}
