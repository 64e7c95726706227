/*
 * Shows one memo, identified by the "code" intent extra, with a header and a reply list inside a
 * right-side MenuDrawer. reloadData clears the reply adapter and requests the memo detail;
 * getReplyHandler parses the response and then fills the header and adapter on the UI thread. The
 * drawer's reply button only records a pending action and closes the drawer; the close callback
 * then starts WriteReplyActivity, and a RESULT_OK return triggers another reload. A confirmed
 * reply delete and a bookmark rating change also end in reloadData.
 */
package com.zaltelix.ezmaru.ver2.memo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.WriteReplyActivity;
import com.zaltelix.ezmaru.ver2.beans.Memo;
import com.zaltelix.ezmaru.ver2.beans.Reply;
import com.zaltelix.ezmaru.ver2.chat.NSBReceiveUserListFragment;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityDetailBinding;
import com.zaltelix.ezmaru.ver2.reply.NSBReplyAdapter;
import com.zaltelix.ezmaru.ver2.reply.ReplyRowActionListener;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.LightAlertDialog;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONObject;

public class DetailMemoActivity extends NSBBasicActivity implements ReplyRowActionListener, com.zaltelix.ezmaru.ver2.ui.NSBBookmarkRatingDialogFragment.BookmarkRatingDialogListener {
    /**
     * Side-menu action codes; ACTION_REPLY and ACTION_EDIT double as the request codes checked in
     * onActivityResult.
     */
    private final int ACTION_NOTHING = 0;
    private final int ACTION_DELETE = 1;
    private final int ACTION_REPLY = 2;
    private final int ACTION_EDIT = 3;
    private final int ACTION_USER_CHNAGE = 4;

    /**
     * Pending side-menu action, reset to ACTION_NOTHING each time the drawer opens and read when
     * it closes.
     */
    private int ACTION_CURRENT = ACTION_NOTHING;
    private NSBReplyAdapter mAdapter;
    private ActivityDetailBinding binding;

    private Memo memo;
    /**
     * Memo code from the launching intent, used for the detail request, the reply screen and the
     * receiver list fragment.
     */
    private String LCODE = "";
    private MenuDrawer mDrawer;
    private NSBReceiveUserListFragment mReceiveUserFragment;
    /**
     * Used after a reply delete: on success it reloads the whole memo and its replies.
     */
    private NSBAsyncHttpResponseHandler refreshHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String errormessage) {
            RxToast.toastError(mContext).call();
        }
        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized (this) {
                reloadData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        if (binding.toolbar.toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle("메모");
        }

        LCODE = getIntent().getStringExtra("code");
        memo = new Memo();

        // Attached on the right with a 270dip menu; the data-bound root is then set as the
        // drawer's content view so the drawer wraps it.
        mDrawer = MenuDrawer.attach(this, Position.RIGHT);
        mDrawer.setDropShadowSize(1);
        mDrawer.setMenuSize(app.convertDip2Pixels(270));

        mDrawer.setContentView(binding.getRoot());
        mDrawer.setMenuView(R.layout.slidemenu_memo);
        mDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
            @Override
            public void onDrawerStateChange(int oldState, int newState) {
                // Opening clears any stale action and asks mReceiveUserFragment to load its list
                // for LCODE.
                if (newState == MenuDrawer.STATE_OPEN) {
                    ACTION_CURRENT = ACTION_NOTHING;
                    mReceiveUserFragment.loadReceiveUserMemo(LCODE);
                } else if(newState == MenuDrawer.STATE_CLOSED) {
                    // 드로어메뉴가 열릴때는 액션이 닫힐때 동작된다.
                    doSideMenuAction(ACTION_CURRENT);
                }
            }

            @Override
            public void onDrawerSlide(float openRatio, int offsetPixels) {
            }
        });
        mDrawer.getMenuView().findViewById(R.id.btn_reply).setOnClickListener(sideMenuClickListener);
        // The drawer listener uses this fragment, so it has to be set before the drawer is first
        // opened.
        mReceiveUserFragment = (NSBReceiveUserListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_userlist);

        mHeader = new DetailMemoHeader(mContext);
        mAdapter = new NSBReplyAdapter(mContext, this);
        // The header is added before setAdapter, which ListView requires on older Android
        // releases.
        binding.listview.addHeaderView(mHeader);
        binding.listview.setAdapter(mAdapter);
        reloadData();
    }


    private View.OnClickListener sideMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the reply button records an action; any click closes the drawer, and the
            // recorded action runs from the close callback.
            if (v.getId() == R.id.btn_reply) {
                ACTION_CURRENT = ACTION_REPLY;
            }
            mDrawer.closeMenu(true);
        }
    };

    private void doSideMenuAction(int action) {
        if (action == ACTION_REPLY) {
            Intent intent = new Intent(mContext, WriteReplyActivity.class);
            intent.putExtra("code", LCODE);
            // Request code ACTION_REPLY lets onActivityResult recognise this screen's result.
            startActivityForResult(intent, ACTION_REPLY);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single action-bar item toggles the drawer open or closed.
        menu.add("메뉴").setOnMenuItemClickListener((item)-> {
            if (mDrawer.isMenuVisible()) {
                mDrawer.closeMenu(true);
            } else {
                mDrawer.openMenu(true);
            }
            return false;
        }).setIcon(R.drawable.icon_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            return super.onCreateOptionsMenu(menu);
    }

    private DetailMemoHeader mHeader;

    public void reloadData() {
        // The response handler only appends replies, so the adapter is cleared first to avoid
        // duplicates on reload.
        mAdapter.clear();
        loadData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the list as it is.
        if (resultCode != RESULT_OK) return;
        if (requestCode == ACTION_REPLY || requestCode == ACTION_EDIT) {
            reloadData();
        }
    }

    private NSBAsyncHttpResponseHandler getReplyHandler = new NSBAsyncHttpResponseHandler() {
        // Holds the parsed memo for the posted Runnable; it is separate from the activity's own
        // memo field.
        private Memo memo;
        @Override
        public void onServerErrorDetected(String errormessage) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized (this) {
                try {
                    // "LIST" carries the memo as a JSON string that is parsed a second time; on
                    // any parse error the exception is logged and an error toast is shown, while
                    // the cleared list stays empty.
                    memo = new Memo(new JSONObject(response.getString("LIST")));
                    // Header and adapter are changed on the UI thread, as Android views require,
                    // whichever thread delivers the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHeader.refreshHeader(memo);
                            for (int i = 0; i < memo.REPLY.size(); i++) {
                                mAdapter.add(memo.REPLY.get(i));
                            }
                            // With no replies, a single placeholder Reply marked EMPTYVIEW_YN "Y"
                            // is added, so an empty REPLY list still leaves the adapter with a
                            // count of 1.
                            if (mAdapter.getCount() < 1) {
                                Reply reply = new Reply();
                                reply.EMPTYVIEW_YN = "Y";
                                mAdapter.add(reply);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    NSBLog.Exception(e);
                    RxToast.toastError(mContext).call();
                }
            }
        }
    };

    private void loadData() {
        app.taskManager.GetMemoDetailTask(mContext, LCODE, getReplyHandler);
    }

    @Override
    public void onBookmarkRatingChanged() {
        // Reloads so the header shows the new bookmark level.
        reloadData();
    }

    @Override
    public void onReplyDeleteAction(String replycode) {
        AlertDialog dialog = LightAlertDialog.create(mContext);
        dialog.setTitle("관련글 삭제");
        dialog.setMessage("관련글을 삭제하시겠습니까?");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "확인", (DialogInterface.OnClickListener) (dialog1, which) -> {
            // Only the positive button deletes; refreshHandler then reloads, while cancel or
            // dismiss does nothing.
            app.taskManager.DeleteMemoReplyTask(getApplicationContext(), replycode, refreshHandler);
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "취소", (DialogInterface.OnClickListener) (dialog1, which) -> {
        });
        dialog.setCancelable(true);
        dialog.show();
    }
}
