/*
 * Lets the user pick departments from the company's organization tree and hands the picks back to
 * the calling screen. onCreate turns any departments already chosen (extra "selectedUserList")
 * into removable chip buttons in binding.groupselected, then asks the server for the company's
 * child departments. getChildDepartmentHandler builds the tree from that reply and fills
 * GroupListAdapter.datalist in the same order, so a tree node id is also its datalist index. Each
 * row's select button adds a chip and an entry in selectUserList, and tapping a chip removes both.
 * The accept menu item returns selectUserList under "selectUserList" and finishes.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.Group;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectOrgOnlyBinding;
import com.zaltelix.ezmaru.ver2.ui.tree.AbstractTreeViewAdapter;
import com.zaltelix.ezmaru.ver2.ui.tree.InMemoryTreeStateManager;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeBuilder;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeNodeInfo;
import com.zaltelix.ezmaru.ver2.ui.tree.TreeStateManager;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/*
    조직선택화면
 */
public class SelectOrgOnlyActivity extends NSBBasicActivity implements View.OnClickListener {
    private UserListAdapter mAdapter;
    private GroupListAdapter mGroupAdapter;
    /**
     * Deepest department level seen in the server reply, passed to the adapter as its number of
     * levels; it starts at 0 and only grows.
     */
    private int LEVEL_NUMBER = 0;
    /**
     * Handed to GroupListAdapter, which keeps the same Set reference rather than its own.
     */
    private final Set<Long> selected = new HashSet<>();

    ActivitySelectOrgOnlyBinding binding;

    /**
     * Departments chosen so far and the list returned to the caller; entries added on this screen
     * carry only NGP_CODE and NGP_NAME, which is all the chips and the removal code read.
     */
    ArrayList<UserInfo> selectUserList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_org_only);
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(mContext.getString(R.string.string_main_org));
        }

        // An absent extra gives null, which is replaced by an empty list so the select, remove and
        // accept code never meets null; the cast assumes the extra is an ArrayList of UserInfo.
        selectUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("selectedUserList");
        if(selectUserList == null) {
            selectUserList = new ArrayList<>();
        }else
        {
            for(int i=0; i < selectUserList.size(); i++)
            {
                // The temporary UserInfo only holds the code and name for the chip; the list keeps
                // the caller's original objects.
                UserInfo user = new UserInfo();
                user.NGP_CODE = selectUserList.get(i).NGP_CODE;
                user.NGP_NAME = selectUserList.get(i).NGP_NAME;

                // Each chip carries the department code and name in its own TextViews, so the
                // remove handler can tell which entry it stands for without holding an index.
                LinearLayout groupLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.selected_btn, null);
                BootstrapButton button = (BootstrapButton) groupLayout.findViewById(R.id.selected_item);
                button.setText(user.NGP_NAME);
                ((TextView)groupLayout.findViewById(R.id.selected_item_code)).setText(user.NGP_CODE);
                ((TextView)groupLayout.findViewById(R.id.selected_item_name)).setText(user.NGP_NAME);
                // Index 0 puts each new chip first, so chips show in reverse order of the list.
                binding.groupselected.addView(groupLayout, 0);
                button.setOnClickListener(v -> {
                    // The button sits in a RelativeLayout inside a LinearLayout inside the chip's
                    // root LinearLayout; climbing these parents reaches the root that holds the
                    // code and name views, so this depends on the nesting of the selected_btn
                    // layout.
                    LinearLayout layout = (LinearLayout) ((RelativeLayout) v.getParent()).getParent();
                    LinearLayout layout2 = (LinearLayout) layout.getParent();
                    TextView codeView = (TextView) layout2.findViewById(R.id.selected_item_code);
                    TextView nameView = (TextView) layout2.findViewById(R.id.selected_item_name);

                    UserInfo user2 = new UserInfo();
                    user2.NGP_CODE = codeView.getText().toString();
                    user2.NGP_NAME = nameView.getText().toString();
                    binding.groupselected.removeView(layout2);
                    // Entries are matched to the chip by NGP_CODE.
                    for(int k=0; k < selectUserList.size(); k++){
                        if(selectUserList.get(k).NGP_CODE.equals(user2.NGP_CODE)) {
                            selectUserList.remove(k);
                        }
                    }
                });

            }
        }

        String COM_CODE = app.sessionManager.getCompanyCode();
        // The request is asynchronous: the tree is empty until getChildDepartmentHandler receives
        // the reply.
        app.taskManager.GetChildDepartment(mContext, COM_CODE, getChildDepartmentHandler);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps the accept item from being added again each time the menu is
        // prepared.
        menu.clear();

        // Accepting returns the current selectUserList with RESULT_OK, whatever it holds,
        // including an empty list.
        MenuItem itemLogin = menu.add(R.string.string_menu).setOnMenuItemClickListener(menuItem -> {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putSerializable("selectUserList", selectUserList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        });
        itemLogin.setIcon(R.drawable.ic_action_accept); // 아이콘
        itemLogin.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A list returned under request code 1 replaces selectUserList and is set as this screen's
        // result right away, but the screen stays open.
        if (requestCode == 1 && resultCode == RESULT_OK) { // 멤버추가 반환
            Bundle selctMenbers = data.getExtras();;
            selectUserList = (ArrayList<UserInfo>) selctMenbers.getSerializable("selectUserList");

            Intent intent = new Intent();

            selctMenbers.putSerializable("selectUserList", selectUserList);
            intent.putExtras(selctMenbers);
            setResult(RESULT_OK, intent);
        }
    }

    private NSBAsyncHttpResponseHandler getChildDepartmentHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized (this) {
                try {
                    TreeStateManager<Long> manager = new InMemoryTreeStateManager<Long>();

                    // Each element of "LIST" becomes a Group, whose level string is parsed with
                    // Integer.valueOf; a level that is not a number throws, and the catch below
                    // logs it.
                    JSONArray rawdata = response.getJSONArray("LIST");

                    final TreeBuilder<Long> treeBuilder = new TreeBuilder<Long>(manager);
                    // First pass: node id is the row's index and depth is level minus one, so a
                    // level "1" department goes in at depth 0; the rows must arrive in tree order
                    // for the nesting to come out right.
                    for (int i = 0; i < rawdata.length(); ++i) {
                        Group nodeinfo = new Group(rawdata.getJSONObject(i));
                        if(Integer.valueOf(nodeinfo.level) > LEVEL_NUMBER)
                        {
                            LEVEL_NUMBER = Integer.valueOf(nodeinfo.level);
                        }
                        treeBuilder.sequentiallyAddNextNode((long)i, (Integer.valueOf(nodeinfo.level) - 1));
                    }
                    // The adapter is made only after the first pass, because it needs the final
                    // LEVEL_NUMBER.
                    mGroupAdapter = new GroupListAdapter((Activity) mContext, selected, manager, LEVEL_NUMBER);
                    // Second pass fills datalist in the same order as the tree ids, which
                    // updateView relies on when it indexes datalist by node id.
                    for (int i = 0; i < rawdata.length(); ++i) {
                        Group nodeinfo = new Group(rawdata.getJSONObject(i));
                        mGroupAdapter.add(nodeinfo);
                    }
                    binding.treeview.setAdapter(mGroupAdapter);
                    binding.treeview.setCollapsible(true);
                    manager.collapseChildren(null);

                    // When the first department is level "1", its row is clicked in code; the size
                    // check keeps an empty list from reaching get(0).
                    if(mGroupAdapter.getItemSize() > 0 && mGroupAdapter.get(0).level.equals("1")) {
                        binding.treeview.performItemClick(mGroupAdapter.getView(0, null, null), 0, mGroupAdapter.getItemId(0));
                    }

                } catch (Exception e) {
                    // Any parse or layout error is only logged, and the tree stays as far as it
                    // got.
                    NSBLog.Exception(e);
                }
            }
        }
        @Override
        public void onServerErrorDetected(String error) {}
    };

    /**
     * Tree adapter whose rows read their text and level from datalist, using the node id as the
     * index.
     */
    public class GroupListAdapter extends AbstractTreeViewAdapter<Long> {
        private final Set<Long> selected;
        private ArrayList<Group> datalist;

        public GroupListAdapter(Activity activity, Set<Long> selected, TreeStateManager<Long> treeStateManager, int numberOfLevels) {
            super(activity, treeStateManager, numberOfLevels);
            this.selected = selected;
            datalist = new ArrayList<>();
        }

        @Override
        public View getNewChildView(TreeNodeInfo<Long> treeNodeInfo) {
            final LinearLayout viewLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.cell_group, null);
            return updateView(viewLayout, treeNodeInfo);
        }

        private String getDescription(long id) {
            return "Node " + id + String.valueOf(Arrays.asList(getManager().getHierarchyDescription(Long.valueOf(id))));
        }

        @Override
        protected void expandCollapse(final Long id) {
            super.expandCollapse(id);
        }

        @Override
        public LinearLayout updateView(View view, final TreeNodeInfo<Long> treeNodeInfo) {
            // Fills a row from the Group at the node's id and wires its select button.
            final LinearLayout viewLayout = (LinearLayout) view;
            final TextView descriptionView = (TextView) viewLayout.findViewById(R.id.title);
            descriptionView.setText(datalist.get(treeNodeInfo.getId().intValue()).text);

            final BootstrapButton userCount = (BootstrapButton) viewLayout.findViewById(R.id.userCount);

            // Level "1" rows are shown bold with no select button; deeper levels can be selected.
            if(datalist.get(treeNodeInfo.getId().intValue()).level.equals("1")){
                descriptionView.setTypeface(null, Typeface.BOLD);
                userCount.setVisibility(View.GONE);
            }else{
                descriptionView.setTypeface(null, Typeface.NORMAL);
                userCount.setVisibility(View.VISIBLE);
            }

            // The chip view is inflated on every updateView call, before any click, and the
            // listener below adds this one view.
            final LinearLayout selectedLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.selected_btn, null);


            userCount.setText("선택");
            userCount.setOnClickListener(v -> {

                UserInfo user = new UserInfo();
                user.NGP_CODE = datalist.get(treeNodeInfo.getId().intValue()).id;
                user.NGP_NAME = datalist.get(treeNodeInfo.getId().intValue()).text;

                // A department whose code is already in selectUserList is ignored, so the same
                // code can't be picked twice.
                for (int i = 0; i < selectUserList.size(); i++) {
                    if (selectUserList.get(i).NGP_CODE.equals(datalist.get(treeNodeInfo.getId().intValue()).id)) {
                        return;
                    }
                }
                // The chip label is read from the row's title view, which updateView set to the
                // same department text.
                TextView nameView = (TextView) ((LinearLayout) v.getParent()).findViewById(R.id.title);

                BootstrapButton button = (BootstrapButton) selectedLayout.findViewById(R.id.selected_item);
                button.setText(nameView.getText());
                ((TextView) selectedLayout.findViewById(R.id.selected_item_code)).setText(user.NGP_CODE);
                ((TextView) selectedLayout.findViewById(R.id.selected_item_name)).setText(user.NGP_NAME);

                binding.groupselected.addView(selectedLayout, 0);
                // The chip and the list entry are added together, keeping the chips and
                // selectUserList in step.
                selectUserList.add(user);

                button.setOnClickListener(v1 -> {

                    // Same parent climb as the chips built in onCreate, up to the chip's root
                    // layout.
                    LinearLayout layout = (LinearLayout) ((RelativeLayout) v1.getParent()).getParent();
                    LinearLayout layout2 = (LinearLayout) layout.getParent();

                    TextView codeView = (TextView) layout2.findViewById(R.id.selected_item_code);
                    TextView nameView2 = (TextView) layout2.findViewById(R.id.selected_item_name);

                    UserInfo user2 = new UserInfo();
                    user2.NGP_CODE = codeView.getText().toString();
                    user2.NGP_NAME = nameView2.getText().toString();

                    binding.groupselected.removeView(layout2);

                    for (int k = 0; k < selectUserList.size(); k++) {
                        if (selectUserList.get(k).NGP_CODE.equals(user2.NGP_CODE)) {
                            selectUserList.remove(k);
                        }
                    }
                });

            });
            return viewLayout;
        }

        @Override
        public void handleItemClick(View view, Object id) {
            final Long longId = (Long) id;
            getManager().getNodeInfo(longId);
            // The base class does the normal click handling for the node.
            super.handleItemClick(view, id);
        }

        @Override
        protected void handleItemLongClick(final View view, final Object id) {
            final Long longId = (Long) id;
            getManager().getNodeInfo(longId);
        }

        @Override
        public long getItemId(final int position) {
            // Row ids are tree node ids from getTreeId, which here equal datalist indexes.
            return getTreeId(position);
        }

        public void add(Group group) {
            this.datalist.add(group);
        }

        public Group get(int index) {
            return this.datalist.get(index);
        }

        public void clear() {
            this.datalist.clear();
        }

        /**
         * Counts every loaded department, not just the rows now shown.
         */
        public int getItemSize() {
            return this.datalist.size();
        }
    }

}
