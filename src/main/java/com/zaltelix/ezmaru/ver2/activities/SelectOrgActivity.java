/*
 * Lets the user browse the company's department tree and passes a user selection list back to the
 * calling screen. On creation it restores the selection list, then requests the child departments
 * for the session's company code. The response builds a tree whose node ids are the row indexes of
 * the returned list, shown through GroupListAdapter. Rows with users get a button that opens
 * OrganizationUserOrgListActivity with the current selection, and an OK result from it becomes
 * this activity's result. The list is saved and restored across recreation under the same key it
 * arrives with.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.UserListAdapter;
import com.zaltelix.ezmaru.ver2.beans.Group;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectOrgBinding;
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

public class SelectOrgActivity extends NSBBasicActivity implements View.OnClickListener {
	private ActivitySelectOrgBinding binding;

	/**
	 * Deepest level seen in the response, used as the adapter's number of tree levels.
	 */
	private int LEVEL_NUMBER = 0;
	private final Set<Long> selected = new HashSet<Long>();

	private UserListAdapter mAdapter;
	private GroupListAdapter mGroupAdapter;
 	ArrayList<UserInfo> selectUserList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_select_org);

		if (binding.toolbar != null) {
			setSupportActionBar(binding.toolbar);

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			setTitle("조직도 선택");
		}

		// Saved state takes priority over the launching intent, so a recreated screen keeps any
		// list returned since launch; the list is null if neither holds it.
		selectUserList = (ArrayList<UserInfo>) (savedInstanceState != null
				? savedInstanceState.getSerializable("selectUserList")
				: getIntent().getSerializableExtra("selectUserList"));

		String companyCode = app.sessionManager.getCompanyCode();

		app.taskManager.GetChildDepartment(mContext, companyCode, getChildDepartmentHandler);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("selectUserList", selectUserList);
	}

	@Override
	public void onClick(View v) {
		new Bundle();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the one updateView uses for OrganizationUserOrgListActivity. The
		// returned list replaces ours and becomes this screen's result, but the screen is not
		// finished, so the user can keep browsing; the caller gets the last result set before
		// leaving.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				Bundle bundleData = data.getExtras();
				selectUserList = (ArrayList<UserInfo>) bundleData.getSerializable("selectUserList");

				Intent intent = new Intent();
				bundleData.putSerializable("selectUserList", selectUserList);
				intent.putExtras(bundleData);
				setResult(RESULT_OK, intent);

			}
		}


	}


	private NSBAsyncHttpResponseHandler getChildDepartmentHandler = new NSBAsyncHttpResponseHandler () {

		@Override
		public void onServerErrorDetected(String error) {

		}

		@Override
		public void onDataReceiveSuccess(JSONObject response) {
			// Serializes concurrent deliveries to this handler, so two responses cannot build
			// trees at the same time.
			synchronized (this) {
				try {
					TreeStateManager<Long> manager = new InMemoryTreeStateManager<Long>();

					JSONArray result = response.getJSONArray("LIST");

					TreeBuilder<Long> treeBuilder = new TreeBuilder<Long>(manager);

					for (int i = 0; i < result.length(); i++) {
						final Group group = new Group(result.getJSONObject(i));

						// 트리 레벨 값 결정
						if (Integer.valueOf(group.level) > LEVEL_NUMBER) {
							LEVEL_NUMBER = Integer.valueOf(group.level);
						}

						// The node id is the array index and the depth is the level minus one,
						// added in response order; e.g. levels 1, 2, 2, 1 give depths 0, 1, 1, 0
						// and leave LEVEL_NUMBER at 2. A non-numeric level throws and the whole
						// tree build is abandoned and logged.
						treeBuilder.sequentiallyAddNextNode(Long.valueOf(i), (Integer.valueOf(group.level) - 1));
					}

					// The groups are parsed again in the same order, so datalist index i matches
					// tree node id i, which updateView relies on.
					mGroupAdapter = new GroupListAdapter((Activity) mContext, selected, manager, LEVEL_NUMBER);

					for (int i = 0; i < result.length(); i++) {
						Group group = new Group(result.getJSONObject(i));
						mGroupAdapter.add(group);
					}

					binding.treeview.setAdapter(mGroupAdapter);
					binding.treeview.setCollapsible(true);

					// Starts with every node collapsed.
					manager.collapseChildren(null);

					// If the first group is top-level, a click on row 0 is simulated and routed to
					// the adapter's handleItemClick.
					if (mGroupAdapter.getItemSize() > 0 && mGroupAdapter.get(0).level.equals("1")) {
						binding.treeview.performItemClick(mGroupAdapter.getView(0, null, null), 0, mGroupAdapter.getItemId(0));
					}

				} catch (Exception e) {
					NSBLog.Exception(e);
				}
			}
		}
	};

	/**
	 * Maps tree node ids to Group rows by index: node id n reads datalist entry n.
	 */
	public class GroupListAdapter extends AbstractTreeViewAdapter<Long> {
		private ArrayList<Group> datalist;
		private final Set<Long> selected;

		public GroupListAdapter(final Activity activity, final Set<Long> selected,
									  final TreeStateManager<Long> treeStateManager, int numberOfLevels) {
			super(activity, treeStateManager, numberOfLevels);
			this.selected = selected;
			datalist = new ArrayList<Group>();
		}

		@Override
		public View getNewChildView(TreeNodeInfo<Long> treeNodeInfo) {
			final LinearLayout viewLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.cell_group, null);
			return updateView(viewLayout, treeNodeInfo);
		}

		private String getDescription(long id) {
			final StringBuilder sb = new StringBuilder();
			sb.append("Node ").append(id).append(Arrays.asList(getManager().getHierarchyDescription(id)));
			return sb.toString();
		}

		@Override
		protected void expandCollapse(Long id) {
			super.expandCollapse(id);
		}

		@Override
		public LinearLayout updateView(View view, TreeNodeInfo<Long> treeNodeInfo) {
			final LinearLayout viewLayout = (LinearLayout) view;
			final TextView textView = (TextView) viewLayout.findViewById(R.id.title);
			textView.setText(datalist.get(treeNodeInfo.getId().intValue()).text);
			BootstrapButton userCount = (BootstrapButton) viewLayout.findViewById(R.id.userCount);

			if (datalist.get(treeNodeInfo.getId().intValue()).level.equals("1")) {
				textView.setTypeface(null, Typeface.BOLD);
			} else {
				textView.setTypeface(null, Typeface.NORMAL);
			}

			// userCount is parsed as an integer; above zero, a 보기 button opens that group's user
			// list, otherwise the button is made INVISIBLE so the row keeps its layout space.
			if (Integer.valueOf(datalist.get(treeNodeInfo.getId().intValue()).userCount) > 0) {
				userCount.setText("보기");
				userCount.setOnClickListener(view1 -> {
					Intent intent = new Intent(mContext, OrganizationUserOrgListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("code", datalist.get(treeNodeInfo.getId().intValue()).id);
					bundle.putString("title", datalist.get(treeNodeInfo.getId().intValue()).text);
					// The current selection goes along, and the list that comes back arrives in
					// onActivityResult under request code 1.
					bundle.putSerializable("selectUserList", selectUserList);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
				});
				userCount.setVisibility(View.VISIBLE);
			} else {
				userCount.setVisibility(View.INVISIBLE);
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

		}

		@Override
		public long getItemId(int position) {
			// The tree id, which is also the datalist index, becomes the row id that
			// performItemClick passes for row 0.
			return (Long) getTreeId(position);
		}

		public void add(Group group) {
			datalist.add(group);
		}

		public Group get(int position) {
			return datalist.get(position);
		}

		public void clear() {
			datalist.clear();
		}

		public int getItemSize() {
			return datalist.size();
		}
	}


}
