/*
 * Runs one chat room. It loads the room's info by room code, by partner uid or for a new group,
 * then loads pages of messages over HTTP, and exchanges live messages over the app's websocket.
 * mChatDataList holds the messages oldest first. readynCheckProcessing rebuilds mViewDataList from
 * it with day separator rows and per-message unread counts taken from mOffsetHash, and the adapter
 * draws that list. The first room-info reply fills mChatInfo, restores the draft and then loads
 * the newest page, so handlers that need mChatInfo return early until then. Socket data is applied
 * only while the screen is resumed, and read positions go out through sendReadPacket.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonFragmentAdapter;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.beans.ChatNotice;
import com.zaltelix.ezmaru.ver2.beans.ChatOffset;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.chat.ChatFileViewActivity;
import com.zaltelix.ezmaru.ver2.chat.MessageAdapter;
import com.zaltelix.ezmaru.ver2.chat.NSBReceiveUserListFragment;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.KeyboardHelper;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.database.ChatInputDatabase;
import com.zaltelix.ezmaru.ver2.databinding.ActivityChatBinding;
import com.zaltelix.ezmaru.ver2.databinding.SlidemenuChatBinding;
import com.zaltelix.ezmaru.ver2.function.ImageFilePredicate;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.FileUploadHelper;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.zaltelix.ezmaru.ver2.util.SettingFlagUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 채팅방 화면. 방 코드(sCode) 또는 상대 uid(ruid)로 방 정보를 받아 대화 목록을 보여 주고, 웹소켓으로
 * 대화를 주고받습니다. 메시지 행(chat/MessageAdapter 의 Row)들은 이 액티비티의 공개 멤버를 부릅니다.
 */
public class ChatActivity extends NSBBasicActivity {

    /** 현재 방 참여자 (uuid -> 대화명). 나간 사용자 재초대 행(ExitRow, UserOutRow)이 읽습니다. */
    public static HashMap<String, String> mUserHash = new HashMap<>();

    /** 대화 목록 (날짜 구분선 제외). 파일 전송(FileUploadHelper)이 전송 중 메시지를 추가합니다. */
    public ArrayList<Chat> mChatDataList = new ArrayList<>();

    /** 답장할 원본 메시지. null 이면 일반 전송. */
    public Chat replyObject = null;

    /**
     * Page size for message requests; a page shorter than this sets isMore to false, so for
     * example 12 rows back means no older page is requested.
     */
    private static final int PAGESIZE = 30;
    /**
     * Request codes told apart in onActivityResult: album picks, system file picks, invite, rename
     * and background change.
     */
    private static final int INTENT_MULTI_ALBUM = 1;
    private static final int ACTION_PICK_FILE = 2;
    private static final int REQUEST_INVITE = 3;
    private static final int REQUEST_CHANGE_NAME = 4;
    private static final int REQUEST_CHANGE_BG = 5;

    private ActivityChatBinding binding;
    /**
     * Stays null when the drawer has no view tagged "binding_3"; showRoomMenuState checks for
     * that.
     */
    private SlidemenuChatBinding mSlideMenu;
    /**
     * Looked up by id and may be null; the drawer listener checks before loading members.
     */
    private NSBReceiveUserListFragment mReceiveUserFragment;
    private MessageAdapter mAdapter;
    // 어댑터에 넘기는 목록: mChatDataList 에 날짜 구분선(D)을 넣은 것
    private ArrayList<Chat> mViewDataList = new ArrayList<>();
    /**
     * Fetched in onResume, where the socket receiver is registered, and used in onPause to
     * unregister it.
     */
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Per-room drafts keyed by mScode: written or deleted in onPause, read after the first room
     * info, deleted on send and on leaving, closed in onDestroy.
     */
    private ChatInputDatabase mChatInputDatabase;

    /**
     * Start type from the intent; setChatInfo switches it to the room-code type, so every later
     * loadChatInfo goes by mScode.
     */
    private String mType = "";
    /**
     * Empty until the room code is known; onPause stores no draft while it is empty.
     */
    private String mScode = "";
    /**
     * Null until the first room-info reply is parsed; most actions that need room data return
     * early while it is null.
     */
    private Chat mChatInfo = null;
    // 참여자별 마지막으로 읽은 NMC_NO
    private HashMap<String, Integer> mOffsetHash = new HashMap<>();
    /**
     * Highest NMC_NO already reported as read; sendReadPacket sends only when the list holds a
     * higher one.
     */
    private int mLastReadOffset = 0;

    /**
     * Set for the length of one page request so scroll events and jumps cannot start a second one;
     * both callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Becomes false once a page comes back short, or after delete-all. That stops older-page loads
     * from scrolling and from moveOriChatList.
     */
    private boolean isMore = true;
    /**
     * Read packets are sent only while this is true, that is between onResume and onPause.
     */
    private boolean isResumed = false;
    /**
     * True while a scroll gesture or fling is running, so reaching the top through setSelection
     * alone does not load older pages.
     */
    private boolean isUserScroll = false;
    // 목록에 아직 없는 원본 메시지로 이동할 때 이전 페이지를 읽으며 찾는 코드
    private String mMoveCode = null;

    /**
     * Sticker chosen for the next send; an empty name means none is attached.
     */
    private String mEmoticonGroup = "";
    private String mEmoticonName = "";

    /**
     * Search state. mSearchValue and mSearchCode are stamped on each row for highlighting.
     * mSearchCodeList holds the hit codes from the server, and mSearchIndex points at the current
     * one, -1 when there is none.
     */
    private String mSearchValue = "";
    private String mSearchCode = "";
    private ArrayList<String> mSearchCodeList = new ArrayList<>();
    private int mSearchIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);

        if (binding.incToolbar.toolbar != null) {
            setSupportActionBar(binding.incToolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(R.string.string_chat);
        }

        // 검색창, 공지, 새 글 알림, 답장, 이모티콘 영역은 쓸 때만 보입니다.
        binding.msgSearch.setVisibility(View.GONE);
        binding.notiArea.setVisibility(View.GONE);
        binding.bottomAlarm.setVisibility(View.GONE);
        binding.replyArea.setVisibility(View.GONE);
        binding.emoticonSelectedArea.setVisibility(View.GONE);
        binding.emoticonArea.setVisibility(View.GONE);

        // mUserHash is static and shared by every instance, so members from a room opened earlier
        // are dropped before this room fills it.
        mUserHash.clear();
        mChatInputDatabase = new ChatInputDatabase(mContext);

        // The adapter keeps this list object; readynCheckProcessing refills it in place and
        // notifies, so the field must not be replaced by another list.
        mAdapter = new MessageAdapter(mContext, mViewDataList);
        binding.listview.setAdapter(mAdapter);
        binding.listview.setOnScrollListener(onScrollListener);
        // Returns false so the list still scrolls; touching it only hides the keyboard.
        binding.listview.setOnTouchListener((v, event) -> {
            KeyboardHelper.hide(mContext, binding.contents);
            return false;
        });

        binding.btnSend.setOnClickListener(v -> sendMessage());
        binding.contents.setOnEditorActionListener((v, actionId, event) -> {
            // 설정의 "엔터키로 전송" 이 켜져 있을 때만 엔터로 보냅니다.
            if (PreferenceUtil.getPrefBoolean(mContext, "SETTING_ENTER_SEND_MSG", false)
                    && (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN))) {
                sendMessage();
                return true;
            }
            // Returning false lets the keyboard handle the key as usual, e.g. by inserting a new
            // line.
            return false;
        });
        // Toggles the emoticon panel, hiding the keyboard before opening it.
        binding.btnPlus.setOnClickListener(v -> {
            if (binding.emoticonArea.getVisibility() == View.VISIBLE) {
                binding.emoticonArea.setVisibility(View.GONE);
            } else {
                KeyboardHelper.hide(mContext, binding.contents);
                binding.emoticonArea.setVisibility(View.VISIBLE);
            }
        });
        binding.btnAlbum.setOnClickListener(v -> selectAttachFile());
        binding.emoticonCancel.setOnClickListener(v -> clearSelectedEmoticon());
        binding.replyClose.setOnClickListener(v -> clearReply());
        binding.bottomAlarm.setOnClickListener(v -> {
            binding.bottomAlarm.setVisibility(View.GONE);
            scrollToBottom();
        });

        binding.btnNotiFold.setOnClickListener(v -> setNoticeStatus("fold"));
        binding.btnFoldOut.setOnClickListener(v -> setNoticeStatus("unfold"));
        binding.btnNotiClose.setOnClickListener(v -> setNoticeStatus("close"));

        binding.msgSearchValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                searchMessage(v.getEditableText().toString().trim());
                return true;
            }
            return false;
        });
        // Lower indexes are older hits, because the hit list ends with the most recent one; both
        // buttons stop at the ends.
        binding.searchPrev.setOnClickListener(v -> {
            if (mSearchIndex > 0) {
                mSearchIndex--;
                showSearchResult();
            }
        });
        binding.searchNext.setOnClickListener(v -> {
            if (mSearchIndex < mSearchCodeList.size() - 1) {
                mSearchIndex++;
                showSearchResult();
            }
        });

        initSlideMenu();
        loadEmoticonList();

        Intent intent = getIntent();
        // No type extra means the screen was opened with a room code.
        mType = intent.getStringExtra("type");
        if (mType == null) {
            mType = EZMaruApplication.TYPE_START_BY_SCODE;
        }
        if (EZMaruApplication.TYPE_START_BY_RUIDS.equals(mType) || EZMaruApplication.TYPE_START_BY_MY.equals(mType)) {
            // 방 정보가 오기 전까지 상대와 나를 참여자로 둡니다.
            mUserHash.put(app.sessionManager.getUserUuid(), app.sessionManager.getNic());
            // A missing ruid leaves just the user in the hash; a missing rName is stored as empty
            // text.
            if (intent.getStringExtra("ruid") != null) {
                mUserHash.put(intent.getStringExtra("ruid"), intent.getStringExtra("rName") == null ? "" : intent.getStringExtra("rName"));
            }
        } else if (intent.getStringExtra("sCode") != null) {
            mScode = intent.getStringExtra("sCode");
        }

        // Starts the load chain: room info first, then the draft and, for a new group, the invite
        // message, then the newest page.
        loadChatInfo(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Live messages are applied only while this receiver is registered; onPause removes it.
        mBroadcastManager.registerReceiver(mSocketMessageReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));
        // Marks what is already loaded as read when the user comes back; before room info exists
        // it returns early.
        sendReadPacket();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        mBroadcastManager.unregisterReceiver(mSocketMessageReceiver);

        // 입력 중이던 글은 방별로 저장해 두었다가 다시 들어올 때 보여 줍니다.
        if (!"".equals(mScode)) {
            String text = binding.contents.getText().toString();
            // Whitespace-only text counts as empty and removes the stored draft.
            if (text.trim().length() > 0) {
                mChatInputDatabase.setChatMsg(mScode, text);
            } else {
                mChatInputDatabase.deleteChatMsg(mScode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases adapter resources and the draft database before the activity is torn down.
        mAdapter.recycle();
        mChatInputDatabase.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item opens the search bar, or, when it is already open, closes it and clears
        // the search.
        menu.add(R.string.string_search).setOnMenuItemClickListener(item -> {
            if (binding.msgSearch.getVisibility() == View.VISIBLE) {
                closeSearch();
            } else {
                binding.msgSearch.setVisibility(View.VISIBLE);
                binding.msgSearchValue.requestFocus();
            }
            return true;
        }).setIcon(R.drawable.ic_action_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(R.string.string_menu).setOnMenuItemClickListener(item -> {
            KeyboardHelper.hide(mContext, binding.contents);
            profileView(true);
            return true;
        }).setIcon(R.drawable.menubar_white_64x64_2x).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // 열린 서랍, 이모티콘, 검색창을 먼저 닫습니다.
        if (binding.drawerLayout.isDrawerOpen(binding.drawer)) {
            profileView(false);
        } else if (binding.emoticonArea.getVisibility() == View.VISIBLE) {
            binding.emoticonArea.setVisibility(View.GONE);
        } else if (binding.msgSearch.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 서랍 메뉴(slidemenu_chat)와 참여자 목록. 메뉴는 tag "binding_3" 인 뷰, 참여자 목록은
     * R.id.frag_userlist 프래그먼트입니다.
     */
    private void initSlideMenu() {
        mReceiveUserFragment = (NSBReceiveUserListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_userlist);

        // Members are fetched each time the drawer opens, but only once room info is loaded.
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (mReceiveUserFragment != null && mChatInfo != null) {
                    mReceiveUserFragment.loadInRoomUser(mScode, mChatInfo.NMS_TYPE);
                }
            }
        });

        // Without this view, none of the menu buttons below are wired.
        View menuView = binding.drawer.findViewWithTag("binding_3");
        if (menuView == null) {
            return;
        }
        mSlideMenu = SlidemenuChatBinding.bind(menuView);

        // The ChatDisableLeave preference hides the leave button; leaveRoom checks the same
        // preference.
        if ("Y".equals(PreferenceUtil.getPrefString(mContext, "ChatDisableLeave", "N"))) {
            mSlideMenu.btnClose.setVisibility(View.GONE);
        }

        mSlideMenu.btnInvite.setOnClickListener(v -> {
            profileView(false);
            Intent intent = new Intent(mContext, InviteUserNewActivity.class);
            intent.putExtra("sCode", mScode);
            // The invite screen gets the current size of mUserHash.
            intent.putExtra("userCount", getUserCount());
            startActivityForResult(intent, REQUEST_INVITE);
        });
        mSlideMenu.btnChangeName.setOnClickListener(v -> {
            profileView(false);
            Intent intent = new Intent(mContext, ChatTitleChangeActivity.class);
            intent.putExtra("sCode", mScode);
            // The current toolbar title is passed as the starting name.
            intent.putExtra("name", getSupportActionBar().getTitle() == null ? "" : getSupportActionBar().getTitle().toString());
            startActivityForResult(intent, REQUEST_CHANGE_NAME);
        });
        mSlideMenu.btnBackground.setOnClickListener(v -> {
            if (mChatInfo == null) return;
            profileView(false);
            Intent intent = new Intent(mContext, ChatChangeBackgroundActivity.class);
            intent.putExtra("chatBg", mChatInfo.USER_CHAT_BG);
            intent.putExtra("sCode", mScode);
            startActivityForResult(intent, REQUEST_CHANGE_BG);
        });
        mSlideMenu.btnAllImage.setOnClickListener(v -> {
            profileView(false);
            Intent intent = new Intent(mContext, ChatFileViewActivity.class);
            intent.putExtra("scode", mScode);
            startActivity(intent);
        });
        mSlideMenu.btnBookmark.setOnClickListener(v -> {
            if (mChatInfo == null) return;
            // Toggles the bookmark: a bookmarked room sends level "0", any other room "5". The
            // icon then follows the BOOKMARK_YN the server returns, not the value sent.
            String level = "Y".equals(mChatInfo.BOOKMARK_YN) ? "0" : "5";
            app.taskManager.BookmarkActionTask(mContext, mScode, "EZ03", level, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String error) {
                    RxToast.toastError(mContext).call();
                }

                @Override
                public void onDataReceiveSuccess(JSONObject result) {
                    try {
                        mChatInfo.BOOKMARK_YN = result.getString("BOOKMARK_YN");
                        showRoomMenuState();
                    } catch (Exception e) {
                        NSBLog.Exception(e);
                    }
                }
            });
        });
        mSlideMenu.swAlarm.setOnClickListener(v -> {
            if (mChatInfo == null) return;
            // The server toggles the room alarm, and the reply's NMU_ALARM_WEB becomes
            // ALARM_MOBILE. "N" means off; that state is stored locally for this room and dims the
            // switch.
            app.taskManager.AlarmActionTask(mContext, mScode, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String error) {
                    RxToast.toastError(mContext).call();
                }

                @Override
                public void onDataReceiveSuccess(JSONObject result) {
                    try {
                        mChatInfo.ALARM_MOBILE = result.getString("NMU_ALARM_WEB");
                        SettingFlagUtil.setChatAlarmByScode(mContext, "N".equals(mChatInfo.ALARM_MOBILE), mScode);
                        showRoomMenuState();
                    } catch (Exception e) {
                        NSBLog.Exception(e);
                    }
                }
            });
        });
        mSlideMenu.btnDeleteAll.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setCancelable(true);
            builder.setMessage(R.string.string_chat_a_confirm_deleteall);
            builder.setNegativeButton(R.string.string_cancel, null);
            // After the server deletes the room's messages, the local list is emptied and isMore
            // set to false, so scrolling to the top does not fetch the deleted pages again. The
            // redraw then shows an empty room.
            builder.setPositiveButton(R.string.string_ok, (dialog, which) -> app.taskManager.DeleteaAllChatListTask(mContext, mScode, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String error) {
                    RxToast.toastError(mContext).call();
                }

                @Override
                public void onDataReceiveSuccess(JSONObject result) {
                    mChatDataList.clear();
                    isMore = false;
                    readynCheckProcessing("", 0);
                    profileView(false);
                }
            }));
            builder.show();
        });
        mSlideMenu.btnClose.setOnClickListener(v -> leaveRoom());
    }

    private void showRoomMenuState() {
        // Does nothing before room info arrives or without the menu view; called after every
        // room-info load and every toggle.
        if (mSlideMenu == null || mChatInfo == null) return;
        mSlideMenu.btnBookmark.setImageResource("Y".equals(mChatInfo.BOOKMARK_YN) ? R.drawable.fav_yellow_star : R.drawable.fav_gray_star);
        // Alpha 0.3 shows the alarm as off.
        mSlideMenu.swAlarm.setAlpha("N".equals(mChatInfo.ALARM_MOBILE) ? 0.3f : 1.0f);
        // 1:1 방은 이름을 바꿀 수 없습니다.
        mSlideMenu.btnChangeName.setVisibility("G".equals(mChatInfo.NMS_TYPE) ? View.VISIBLE : View.GONE);
    }

    private void loadEmoticonList() {
        // Errors are ignored, which leaves the emoticon pager without an adapter.
        app.taskManager.getEmoticonList(mContext, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String msg) {
            }

            @Override
            public void onDataReceiveSuccess(JSONObject response) {
                try {
                    if (response.has("EMOTICON_GROUP_INFO")) {
                        EmoticonFragmentAdapter adapter = new EmoticonFragmentAdapter(getSupportFragmentManager(), mContext, "chat", response);
                        binding.emoticonsPager.setAdapter(adapter);
                        binding.emoticonsPager.setCurrentItem(0);
                        binding.emoticontabs.setViewPager(binding.emoticonsPager);
                        // NUM_PAGES is read from the adapter class; with fewer than two pages the
                        // tab strip is hidden.
                        binding.emoticontabs.setVisibility(EmoticonFragmentAdapter.NUM_PAGES < 2 ? View.GONE : View.VISIBLE);
                    } else {
                        binding.emoticontabs.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        });
    }

    /**
     * 방 정보 조회. 시작 방식(type)에 따라 방 코드, 상대 uid, 새 그룹 참여자로 조회합니다.
     */
    private void loadChatInfo(boolean withMessages) {
        // The first load goes on to the draft and the messages. Later reloads, after member
        // changes, renames or a background change, only redraw.
        NSBAsyncHttpResponseHandler handler = withMessages ? chatInfoFirstHandler : chatInfoHandler;
        if (EZMaruApplication.TYPE_START_BY_RUIDS.equals(mType)) {
            app.taskManager.GetChatInfoTaskByRuids(mContext, getIntent().getStringExtra("ruid"), handler);
        } else if (EZMaruApplication.TYPE_START_BY_MY.equals(mType)) {
            // For this type mScode is still empty on the first call, since onCreate reads sCode
            // only for the other types.
            app.taskManager.GetChatInfoTaskByMy(mContext, getIntent().getStringExtra("ruid"), mScode, handler);
        } else if (EZMaruApplication.TYPE_START_NEW_GROUP.equals(mType)) {
            @SuppressWarnings("unchecked")
            ArrayList<UserInfo> inviteUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("inviteUserList");
            String ruids = "";
            if (inviteUserList != null) {
                for (UserInfo info : inviteUserList) {
                    // Joins the invitees' uuids with commas, e.g. users a and b give "a,b"; a
                    // missing list sends "".
                    ruids += ("".equals(ruids) ? "" : ",") + info.NUR_UUID;
                }
            }
            app.taskManager.GetNewGroupChatInfoTask(mContext, ruids, handler);
        } else {
            app.taskManager.GetChatInfoTask(mContext, mScode, handler);
        }
    }

    private NSBAsyncHttpResponseHandler chatInfoFirstHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String error) {
            // Without room info this screen has nothing to show, so any error closes it.
            RxToast.toastError(mContext).call();
            finish();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            // Read before setChatInfo, which switches mType to the room-code type.
            boolean newGroup = EZMaruApplication.TYPE_START_NEW_GROUP.equals(mType);
            // A reply that cannot be parsed stops here, so no messages load.
            if (!setChatInfo(result)) return;

            String draft = mChatInputDatabase.getChatMsg(mScode);
            // An empty result means no draft; otherwise the cursor is put after the restored text.
            if (!"".equals(draft)) {
                binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(draft)));
                binding.contents.setSelection(binding.contents.length());
            }
            if (newGroup) {
                // Announces the invitees as soon as the new room's code is known.
                sendNewGroupInviteMessage();
            }
            loadMessages(false);
        }
    };

    private NSBAsyncHttpResponseHandler chatInfoHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String error) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject result) {
            // Redraws so unread counts use the new member list and offsets.
            if (setChatInfo(result)) {
                readynCheckProcessing("", 0);
            }
        }
    };

    /**
     * 방 정보(LIST)를 화면에 반영합니다. 이후 다시 읽을 때는 방 코드로 읽습니다.
     */
    private boolean setChatInfo(JSONObject result) {
        try {
            mChatInfo = new Chat(result.getJSONObject("LIST"));
            // The room code from the reply replaces any value from the intent, and all later loads
            // go by it.
            mScode = mChatInfo.SCODE;
            mType = EZMaruApplication.TYPE_START_BY_SCODE;

            // An empty member list keeps the members seeded in onCreate.
            if (mChatInfo.DRAW_USER_LIST.size() > 0) {
                mUserHash.clear();
                for (UserInfo info : mChatInfo.DRAW_USER_LIST) {
                    mUserHash.put(info.NUR_UUID, info.NUR_NIC);
                }
            }
            if ("".equals(mChatInfo.NMS_TYPE)) {
                // Type fallback: more than two members makes a group. For example, the user plus
                // two others gives "G", and the user plus one gives "C".
                mChatInfo.NMS_TYPE = mUserHash.size() > 2 ? "G" : "C";
            }
            for (ChatOffset offset : mChatInfo.USER_OFFSET_LIST) {
                // Offsets from the server are stored as given, replacing earlier values for the
                // same member.
                mOffsetHash.put(offset.UID, NSBStringUtil.parseStringToInt(offset.OFFSET));
            }

            showTitle();
            showNotice();
            showRoomMenuState();
            // The background changes only when a file URL is present; otherwise the current one
            // stays.
            if (mChatInfo.USER_CHAT_BG.NMB_FILEURL != null && !"".equals(mChatInfo.USER_CHAT_BG.NMB_FILEURL)) {
                RxImageView.chatBackgroundImg(mContext, binding.imgBackground).call(mChatInfo.USER_CHAT_BG.NMB_FILEURL);
            }
            return true;
        } catch (Exception e) {
            NSBLog.Exception(e);
            return false;
        }
    }

    private void showTitle() {
        // A title set by a member wins when it is not empty.
        if ("Y".equals(mChatInfo.CHAT_TITLE_CHANGE) && !"".equals(mChatInfo.CHAT_TITLE)) {
            getSupportActionBar().setTitle(mChatInfo.CHAT_TITLE);
            return;
        }
        String names = "";
        // Names of every member but the user, comma-separated in the hash's iteration order.
        for (String uid : mUserHash.keySet()) {
            if (!uid.equals(app.sessionManager.getUserUuid())) {
                names += ("".equals(names) ? "" : ",") + mUserHash.get(uid);
            }
        }
        if ("".equals(names) && mUserHash.containsKey(app.sessionManager.getUserUuid())) {
            // 나와의 대화
            getSupportActionBar().setTitle(app.sessionManager.getNic());
        } else {
            // The joined names go to getChatActivityTitle, which gets "" when the hash is empty.
            getSupportActionBar().setTitle(NSBStringUtil.getChatActivityTitle(mContext, names));
        }
    }

    /**
     * 대화 목록 조회. older 이면 지금 가장 오래된 글 이전 페이지를 읽습니다.
     */
    private void loadMessages(boolean older) {
        // Drops the call while a request is running. A jump target stays in mMoveCode and is
        // retried when the running request finishes.
        if (isLoading) return;
        isLoading = true;

        Chat bean = new Chat();
        bean.SCODE = mScode;
        // Always page 1: older pages are chosen by minRegdate, the REGDATE of the oldest loaded
        // message, not by page number.
        bean.PAGENO = 1;
        bean.PAGESIZE = PAGESIZE;
        bean.CHAT_MAX_OFFSET = mChatInfo.CHAT_MAX_OFFSET;
        bean.RUIDS = NSBStringUtil.makeChatRUIDS(mUserHash);
        // With nothing loaded yet, an older request carries no anchor and is sent like a request
        // for the newest page.
        if (older && mChatDataList.size() > 0) {
            bean.MORE_LIST_TYPE = "prev";
            bean.minRegdate = mChatDataList.get(0).REGDATE;
        }
        app.taskManager.GetChatMessageListByScodeTask(mContext, bean, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String error) {
                isLoading = false;
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject result) {
                try {
                    JSONArray list = new JSONArray(result.getString("LIST"));
                    ArrayList<Chat> page = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        Chat chat = new Chat(list.getJSONObject(i));
                        // Marked as sent so readynCheckProcessing computes unread counts for these
                        // rows.
                        chat.isSended = true;
                        page.add(chat);
                    }
                    // A full page means there may be more; e.g. 30 rows keep isMore true, while 29
                    // set it false.
                    isMore = list.length() >= PAGESIZE;

                    // Row count before the merge, used to keep the view in place. For example, 40
                    // rows before and 72 after selects row 32, about where the old top row now
                    // sits.
                    int oldCount = mViewDataList.size();
                    if (older) {
                        // Older pages go in front, since mChatDataList is ordered oldest first.
                        mChatDataList.addAll(0, page);
                        readynCheckProcessing("", 0);
                        // 보고 있던 위치를 유지합니다.
                        binding.listview.setSelection(mViewDataList.size() - oldCount);
                    } else {
                        // 읽는 동안 웹소켓으로 온 새 글은 남깁니다.
                        String newest = page.isEmpty() ? "" : page.get(page.size() - 1).REGDATE;
                        for (Chat live : mChatDataList) {
                            // REGDATE strings are compared as text, which orders them only while
                            // all share one fixed-width digit format. With an empty page, every
                            // loaded message is kept.
                            if (live.REGDATE.compareTo(newest) > 0) {
                                page.add(live);
                            }
                        }
                        mChatDataList.clear();
                        mChatDataList.addAll(page);
                        readynCheckProcessing("", 0);
                        // Only the newest page scrolls to the bottom and reports the read
                        // position.
                        scrollToBottom();
                        sendReadPacket();
                    }
                } catch (Exception e) {
                    NSBLog.Exception(e);
                } finally {
                    // Cleared in finally so a parse error does not block later loads.
                    isLoading = false;
                }

                // Continues a pending jump. If the target is still missing, moveOriChatList asks
                // for the next older page, until it is found or isMore turns false.
                if (mMoveCode != null) {
                    moveOriChatList(mMoveCode);
                }
            }
        });
    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any non-idle state, a touch scroll or a fling, counts as the user's own scrolling.
            isUserScroll = scrollState != SCROLL_STATE_IDLE;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Reaching the last row hides the new-message banner.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                binding.bottomAlarm.setVisibility(View.GONE);
            }
            // 맨 위까지 올리면 이전 대화를 더 읽습니다.
            if (isUserScroll && firstVisibleItem == 0 && totalItemCount > 0 && isMore && !isLoading && mChatInfo != null) {
                loadMessages(true);
            }
        }
    };

    /**
     * 읽음 처리 후 목록을 다시 그립니다. uid 가 있으면 그 참여자가 offset 번 글까지 읽은 것으로
     * 하고, 각 글의 안 읽은 사람 수(READ_COUNT)를 참여자별 읽은 위치로 다시 셉니다.
     */
    public void readynCheckProcessing(String uid, int offset) {
        // Also called with "" and 0 just to redraw, e.g. after search or withdrawal changes.
        if (uid != null && !"".equals(uid)) {
            readOffset(uid, offset);
        }

        mViewDataList.clear();
        String prevDay = "";
        for (Chat chat : mChatDataList) {
            // Types MessageAdapter has no row for are left out.
            if (!isRowChat(chat)) continue;

            // A separator row goes in whenever the first eight REGDATE characters change, e.g.
            // between two messages whose first eight characters differ. It carries the REGDATE in
            // CONTENTS. A REGDATE shorter than eight characters gets no separator.
            if (chat.REGDATE.length() >= 8 && !chat.REGDATE.substring(0, 8).equals(prevDay)) {
                prevDay = chat.REGDATE.substring(0, 8);
                Chat day = new Chat();
                day.NMC_CTYPE = "D";
                day.CONTENTS = chat.REGDATE;
                day.REGDATE = chat.REGDATE;
                mViewDataList.add(day);
            }

            // The unread count is the number of members whose stored offset is missing or below
            // this message's number. With members A, B and C and offsets A=10 and B=12, message 11
            // gets 2 (A and C). The count is skipped for unsent rows, non-numeric numbers and
            // before any offset is known, which leaves READ_COUNT as it was.
            if (chat.isSended && !mOffsetHash.isEmpty() && NSBStringUtil.isNumeric(chat.NMC_NO)) {
                int no = NSBStringUtil.parseStringToInt(chat.NMC_NO);
                int count = 0;
                for (String member : mUserHash.keySet()) {
                    Integer read = mOffsetHash.get(member);
                    if (read == null || read < no) count++;
                }
                chat.READ_COUNT = String.valueOf(count);
            }
            // Every row gets the current search term and hit code so the adapter can mark them;
            // closing search redraws with empty values.
            chat.SEARCHVALUE = mSearchValue;
            chat.SEARCH_CONTENT = mSearchCode;
            mViewDataList.add(chat);
        }
        mAdapter.notifyDataSetChanged();
    }

    // MessageAdapter 가 행을 만드는 글만 목록에 둡니다 (행 위치 = 목록 위치).
    private boolean isRowChat(Chat chat) {
        // Withdrawn messages keep a row, whatever their type.
        if ("Y".equals(chat.NMC_WITHDRAW_FLAG)) return true;
        return "M".equals(chat.NMC_CTYPE) || "F".equals(chat.NMC_CTYPE) || "E".equals(chat.NMC_CTYPE)
                || "B".equals(chat.NMC_CTYPE) || "I".equals(chat.NMC_CTYPE) || "A".equals(chat.NMC_CTYPE)
                || "T".equals(chat.NMC_CTYPE) || "V".equals(chat.NMC_CTYPE) || "R".equals(chat.NMC_CTYPE);
    }

    private void scrollToBottom() {
        // Selects the last adapter row, separators included; an empty list is left alone.
        if (mAdapter.getCount() > 0) {
            binding.listview.setSelection(mAdapter.getCount() - 1);
        }
    }

    private boolean isListAtBottom() {
        // Allows one row of slack: with 50 rows, a last visible position of 48 or 49 counts as the
        // bottom.
        return binding.listview.getLastVisiblePosition() >= mAdapter.getCount() - 2;
    }

    /**
     * 읽은 위치(가장 큰 NMC_NO)를 웹소켓으로 알립니다.
     */
    private void sendReadPacket() {
        // Nothing is reported while paused or before room info arrives.
        if (!isResumed || mChatInfo == null) return;
        int max = 0;
        // The read position is the highest NMC_NO in the loaded list.
        for (Chat chat : mChatDataList) {
            int no = NSBStringUtil.parseStringToInt(chat.NMC_NO);
            if (no > max) max = no;
        }
        // Skips resends: with 57 already reported, a list whose highest number is 57 sends
        // nothing.
        if (max <= mLastReadOffset) return;
        mLastReadOffset = max;

        Chat read = new Chat();
        read.NMC_CTYPE = "R";
        read.NMS_TYPE = mChatInfo.NMS_TYPE;
        read.UID = app.sessionManager.getUserUuid();
        read.RUIDS = NSBStringUtil.makeChatRUIDS(mUserHash);
        read.SCODE = mScode;
        read.CHAT_OFFSET = String.valueOf(max);
        app.sendSocketMessage(Chat.makeReadMessagePacket(read));
        // The user's own offset is applied locally and the list redrawn, without waiting for any
        // reply.
        readynCheckProcessing(read.UID, max);
    }

    /**
     * 보낼 글의 공통 값을 채운 Chat.
     */
    private Chat makeChat(String ctype) {
        // Needs mChatInfo for NMS_TYPE, so callers check it first.
        Chat chat = new Chat();
        chat.ACTION = "SEND";
        chat.SCODE = mScode;
        // A fresh ObjectId hex string identifies the message. When a socket message with the same
        // CODE arrives, onSocketMessage replaces the local copy instead of adding a second.
        chat.CODE = ObjectId.get().toString();
        chat.NMC_CTYPE = ctype;
        chat.NMS_TYPE = mChatInfo.NMS_TYPE;
        chat.UID = app.sessionManager.getUserUuid();
        chat.NIC = app.sessionManager.getNic();
        chat.THUMB_PIC = new UserInfo(app.sessionManager.getUserObject()).NUR_THUMB_PIC;
        // Local time, which loadMessages also compares against the newest page to decide whether
        // this message survives a reload.
        chat.REGDATE = NSBStringUtil.getTodayString();
        // Recipients are the current members from mUserHash.
        chat.RUIDS = NSBStringUtil.makeChatRUIDS(mUserHash);
        return chat;
    }

    /**
     * 입력한 글(과 고른 이모티콘, 답장)을 보냅니다. 빈 글은 이모티콘이 없으면 보내지 않습니다.
     */
    private void sendMessage() {
        if (mChatInfo == null) return;
        String text = binding.contents.getText().toString();
        boolean hasEmoticon = !"".equals(mEmoticonName);
        // Whitespace-only text goes out only with a sticker, as an "M" message whose text may be
        // empty.
        if (text.trim().length() < 1 && !hasEmoticon) {
            return;
        }
        // Users without the send permission get a notice and nothing is sent; the typed text
        // stays.
        if (!PermissionUtil.getUseMsg(mContext)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setPositiveButton(R.string.string_ok, (dialog, which) -> dialog.dismiss());
            builder.setMessage("메시지 발신 기능이 제한되어 있습니다.");
            builder.show();
            return;
        }

        Chat chat = makeChat("M");
        chat.CONTENTS = text;
        try {
            JSONObject emoticon = new JSONObject();
            if (hasEmoticon) {
                emoticon.put("group", mEmoticonGroup);
                emoticon.put("name", mEmoticonName);
            }
            // A reply takes priority: the sticker then goes inside the reply data as curExt, not
            // as its own "emoticon" extension.
            if (replyObject != null) {
                JSONObject extension = new JSONObject();
                extension.put("type", "reply");
                extension.put("data", makeReplyData(replyObject, hasEmoticon, emoticon));
                chat.NMC_EXTENSION = extension.toString();
            } else if (hasEmoticon) {
                JSONObject extension = new JSONObject();
                extension.put("type", "emoticon");
                extension.put("data", emoticon);
                chat.NMC_EXTENSION = extension.toString();
            }
            // The _ENC field is given the same text as NMC_EXTENSION.
            chat.NMC_EXTENSION_ENC = chat.NMC_EXTENSION;
        } catch (Exception e) {
            // If building the JSON fails, the message still goes out as plain text.
            NSBLog.Exception(e);
        }

        // Added to the list before sending so it shows at once; it is not marked as sent here, so
        // it gets no unread count until a socket copy replaces it.
        mChatDataList.add(chat);
        readynCheckProcessing("", 0);
        scrollToBottom();
        app.sendSocketMessage(Chat.makeSendChatPacket(chat));

        // Input, stored draft, sticker and reply are cleared only after the packet has been handed
        // to sendSocketMessage.
        binding.contents.setText("");
        mChatInputDatabase.deleteChatMsg(mScode);
        clearSelectedEmoticon();
        clearReply();
    }

    /**
     * Builds the reply data. oriType is "file" for a file message that has files; it then uses the
     * first file's name and thumbnail, with the name also as oriContent. It is "emoticon" when the
     * original carries a sticker extension, and "text" otherwise. curType and curExt describe the
     * new message's sticker, if any.
     */
    private JSONObject makeReplyData(Chat ori, boolean hasEmoticon, JSONObject emoticon) throws Exception {
        JSONObject data = new JSONObject();
        JSONObject oriExt = new JSONObject();
        String oriType = "text";
        String oriContent = ori.CONTENTS;
        if ("F".equals(ori.NMC_CTYPE) && ori.FILE_LIST.size() > 0) {
            oriType = "file";
            JSONObject fileData = new JSONObject();
            fileData.put("name", ori.FILE_LIST.get(0).ORI_NAME);
            fileData.put("path", ori.FILE_LIST.get(0).FILETHUMBURL);
            oriExt.put("data", fileData);
            oriContent = ori.FILE_LIST.get(0).ORI_NAME;
        } else {
            JSONObject oriEmoticon = getEmoticonData(ori);
            if (oriEmoticon != null) {
                oriType = "emoticon";
                oriExt.put("data", oriEmoticon);
            }
        }
        data.put("oriType", oriType);
        data.put("oriCode", ori.CODE);
        data.put("oriUid", ori.UID);
        data.put("oriNic", ori.NIC);
        data.put("oriContent", oriContent);
        data.put("oriExt", oriExt);
        data.put("curType", hasEmoticon ? "emoticon" : "text");
        JSONObject curExt = new JSONObject();
        if (hasEmoticon) {
            curExt.put("data", emoticon);
        }
        data.put("curExt", curExt);
        return data;
    }

    // 이모티콘 글이면 {"group","name"}, 아니면 null
    private JSONObject getEmoticonData(Chat chat) {
        try {
            // Only an extension whose type is "emoticon" counts, so a reply that carried a sticker
            // has type "reply" and gives null. Unparsable text is logged and also gives null.
            if (!"".equals(chat.NMC_EXTENSION)) {
                JSONObject extension = new JSONObject(chat.NMC_EXTENSION);
                if ("emoticon".equals(extension.optString("type"))) {
                    return extension.getJSONObject("data");
                }
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
        return null;
    }

    private void clearSelectedEmoticon() {
        mEmoticonGroup = "";
        mEmoticonName = "";
        binding.emoticonSelectedArea.setVisibility(View.GONE);
    }

    private void clearReply() {
        replyObject = null;
        binding.replyArea.setVisibility(View.GONE);
    }

    /**
     * 기본 이모티콘: 입력창의 커서 위치에 이모티콘 문자열을 넣습니다.
     */
    public void emoticonKeyClickedIndex(String key) {
        String prevString = binding.contents.getEditableText().toString();
        // A missing selection (-1) is treated as the start of the text.
        int selection = Math.max(binding.contents.getSelectionStart(), 0);
        String first = prevString.substring(0, selection);
        String second = prevString.substring(selection);
        // The whole text is rebuilt so the new key is turned into an emoticon along with the rest.
        // The cursor goes right after the key, e.g. "ab" with the cursor at 1 and key "K" gives
        // "aKb" with the cursor at 2.
        binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(first + key + second)));
        binding.contents.setSelection(first.length() + key.length());
    }

    /**
     * 추가 스티커: 고른 스티커를 미리 보여 주고 다음 전송에 붙입니다.
     */
    public void emoticonKeyClickedPrev(String imageName, String groupName) {
        mEmoticonGroup = groupName;
        mEmoticonName = imageName;
        binding.emoticonSelectedArea.setVisibility(View.VISIBLE);
        // The image path is "view/<group in lower case>/<name>", the same form the reply preview
        // uses.
        RxImageView.emotiImg(mContext, binding.emoticonSelected, "").call("view/" + groupName.toLowerCase() + "/" + imageName);
    }

    /**
     * 답장할 글을 입력창 위에 보여 주고 그 글을 돌려줍니다 (replyObject 에 담깁니다).
     */
    public Chat ChatMsgRely(Chat chat) {
        binding.replyArea.setVisibility(View.VISIBLE);
        // Own messages get the reply-to-me label, others the sender's nickname.
        if (chat.UID.equals(app.sessionManager.getUserUuid())) {
            binding.receiveName.setText(R.string.reply_to_me_str);
        } else {
            binding.receiveName.setText(String.format(getString(R.string.reply_to_your_str), chat.NIC));
        }

        JSONObject emoticon = getEmoticonData(chat);
        if ("F".equals(chat.NMC_CTYPE) && chat.FILE_LIST.size() > 0) {
            binding.replyFileImage.setVisibility(View.VISIBLE);
            // Image files show their thumbnail and other files an icon by extension; the first
            // file's name is the preview text.
            if (new ImageFilePredicate().test(chat.FILE_LIST.get(0).EXT)) {
                RxImageView.attachImg(mContext, binding.replyFileImage).call(chat.FILE_LIST.get(0).FILETHUMBURL);
            } else {
                RxImageView.iconImg(mContext, binding.replyFileImage).call(chat.FILE_LIST.get(0).EXT);
            }
            binding.receiveContent.setText(chat.FILE_LIST.get(0).ORI_NAME);
        } else if (emoticon != null) {
            binding.replyFileImage.setVisibility(View.VISIBLE);
            RxImageView.emotiImg(mContext, binding.replyFileImage, chat.CODE).call("view/" + emoticon.optString("group").toLowerCase() + "/" + emoticon.optString("name"));
            // A sticker message with blank text shows a placeholder string.
            binding.receiveContent.setText("".equals(chat.CONTENTS.trim()) ? getString(R.string.reply_to_emticon_str) : chat.CONTENTS);
        } else {
            binding.replyFileImage.setVisibility(View.GONE);
            binding.receiveContent.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(chat.CONTENTS)));
        }

        binding.contents.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.contents, InputMethodManager.SHOW_IMPLICIT);
        // Returns the same object; this method does not set replyObject, and sendMessage uses
        // whatever is stored there.
        return chat;
    }

    public void ChatMessageCopyToClipBoard(Chat chat) {
        // The ChatDisableCopy preference blocks copying with a toast.
        if ("Y".equals(PreferenceUtil.getPrefString(mContext, "ChatDisableCopy", "N"))) {
            RxToast.toast(mContext).call("복사가 허용되지 않은 대화입니다.");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(chat.CONTENTS);
    }

    /**
     * 글을 방 공지로 올리고, 공지를 참여자에게 웹소켓(chatextra N)으로 알립니다.
     */
    public void ChatMessageSendToNotice(Chat chat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(R.string.string_chat_a_confirm_notice);
        builder.setNegativeButton(R.string.string_cancel, null);
        builder.setPositiveButton(R.string.string_ok, (dialog, which) -> app.taskManager.SetChatNotice(mContext, mScode, chat.CONTENTS, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String error) {
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject result) {
                try {
                    // The notice the server saved is both sent to the room and shown here, so the
                    // local bar matches what goes out.
                    JSONObject notice = result.getJSONObject("LIST");
                    app.sendSocketMessage(ChatNotice.makeNoticePacket(notice));
                    mChatInfo.CHAT_NOTICE = new ChatNotice(notice);
                    showNotice();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }));
        builder.show();
    }

    /**
     * 내 글 회수. 확인 후 서버에서 회수하고 회수 패킷(chatextra B)을 보냅니다.
     */
    public void ChatMessageDrawTask(Chat chat) {
        // The ChatDisableRedraw preference blocks withdrawal with a toast.
        if ("Y".equals(PreferenceUtil.getPrefString(mContext, "ChatDisableRedraw", "N"))) {
            RxToast.toast(mContext).call("회수가 허용되지 않은 대화입니다.");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(R.string.string_chat_a_confirm_draw);
        builder.setNegativeButton(R.string.string_cancel, null);
        builder.setPositiveButton(R.string.string_ok, (dialog, which) -> app.taskManager.ChatWithDraw(mContext, chat, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onDataReceiveSuccess(JSONObject data) {
                try {
                    // The withdraw packet is built from the server's reply. The local row is then
                    // flagged and redrawn as withdrawn, the same way the chatextra B handler flags
                    // rows.
                    Chat c = new Chat(data.getJSONObject("LIST"));
                    app.sendSocketMessage(Chat.makeDrawChatPakcet(c));
                    chat.NMC_WITHDRAW_FLAG = "Y";
                    readynCheckProcessing("", 0);
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }

            @Override
            public void onServerErrorDetected(String error) {
                RxToast.toastError(mContext).call();
            }
        }));
        builder.show();
    }

    /**
     * 방 참여자 수 (나 포함).
     */
    public int getUserCount() {
        return mUserHash.size();
    }

    /**
     * 코드의 글로 목록을 옮기고 흔들어 표시합니다. 아직 읽지 않은 글이면 이전 페이지를 읽으며 찾습니다.
     */
    public void moveOriChatList(String code) {
        for (int i = 0; i < mViewDataList.size(); i++) {
            Chat chat = mViewDataList.get(i);
            // Day separators are skipped. A match is marked selected for the adapter and scrolled
            // to, and the pending jump is cleared.
            if (code.equals(chat.CODE) && !"D".equals(chat.NMC_CTYPE)) {
                mMoveCode = null;
                chat.selectedCode = true;
                mAdapter.notifyDataSetChanged();
                binding.listview.setSelection(i);
                return;
            }
        }
        // Not loaded yet: the code is remembered and the previous page requested, and loadMessages
        // calls back here when it finishes. With no more pages, the jump is given up.
        if (isMore && mChatInfo != null) {
            mMoveCode = code;
            loadMessages(true);
        } else {
            mMoveCode = null;
        }
    }

    /**
     * 참여자 내보내기. 내보낸 사용자를 "R" 로 담은 대화(B)를 보냅니다.
     */
    public void sendUserOutData(UserInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(String.format(getString(R.string.string_chat_userout_confirm), info.NUR_NIC));
        builder.setNegativeButton(R.string.string_cancel, null);
        builder.setPositiveButton(R.string.string_ok, (dialog, which) -> {
            try {
                // The user list marks the sender as "S" and the removed member as "R".
                JSONArray users = new JSONArray();
                JSONObject sender = new JSONObject();
                sender.put("i", app.sessionManager.getUserUuid());
                sender.put("n", app.sessionManager.getNic());
                sender.put("t", "S");
                users.put(sender);
                JSONObject removed = new JSONObject();
                removed.put("i", info.NUR_UUID);
                removed.put("n", info.NUR_NIC);
                removed.put("t", "R");
                users.put(removed);

                Chat chat = makeChat("B");
                // Contents are "<text>:‡: :‡:<users JSON>", so splitting on ":‡:" gives the text,
                // a space and the JSON. isRemovedUser reads the third part, and the removed
                // member's screen shows the first part as a toast.
                chat.CONTENTS = String.format(getString(R.string.string_chat_userout_content), app.sessionManager.getNic(), info.NUR_NIC) + ":‡: :‡:" + users.toString();
                app.sendSocketMessage(Chat.makeExitChatPacket(chat));
                profileView(false);
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        });
        builder.show();
    }

    /**
     * 참여자 서랍을 열거나 닫습니다.
     */
    public void profileView(boolean open) {
        if (open) {
            binding.drawerLayout.openDrawer(binding.drawer);
        } else {
            binding.drawerLayout.closeDrawer(binding.drawer);
        }
    }

    public void closeChat() {
        finish();
    }

    private void leaveRoom() {
        // Leaving is refused while ChatDisableLeave is "Y" or room info is missing.
        if ("Y".equals(PreferenceUtil.getPrefString(mContext, "ChatDisableLeave", "N")) || mChatInfo == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setMessage(R.string.string_chat_a_confirm_leave);
        builder.setNegativeButton(R.string.string_cancel, null);
        builder.setPositiveButton(R.string.string_ok, (dialog, which) -> {
            try {
                ArrayList<JSONObject> userIds = new ArrayList<>();
                JSONObject userId = new JSONObject();
                userId.put("i", app.sessionManager.getUserUuid());
                userId.put("n", app.sessionManager.getNic());
                userId.put("t", "S");
                userIds.add(userId);

                Chat chat = makeChat("E");
                chat.CONTENTS = String.format(getString(R.string.string_chat_a_make_leavecontent), app.sessionManager.getNic(), userIds);
                // The screen closes right after sending; the room's draft is removed first so it
                // does not come back.
                app.sendSocketMessage(Chat.makeExitChatPacket(chat));
                mChatInputDatabase.deleteChatMsg(mScode);
                finish();
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        });
        builder.show();
    }

    /**
     * 초대 글(I: 새 그룹, A: 추가 초대). 초대된 사람은 "R", 초대한 나는 "S" 입니다.
     */
    private void sendInviteMessage(String ctype, ArrayList<UserInfo> invitees) {
        try {
            JSONArray inviteArr = new JSONArray();
            String inviteRuids = "";
            for (UserInfo info : invitees) {
                // The user is never listed as an invitee; if nobody else remains, nothing is sent.
                if (info.NUR_UUID.equals(app.sessionManager.getUserUuid())) continue;
                JSONObject invitee = new JSONObject();
                invitee.put("i", info.NUR_UUID);
                invitee.put("n", info.NUR_NIC);
                invitee.put("t", "R");
                inviteArr.put(invitee);
                inviteRuids += ("".equals(inviteRuids) ? "" : ",") + info.NUR_UUID;
            }
            if ("".equals(inviteRuids)) return;
            JSONObject sender = new JSONObject();
            sender.put("i", app.sessionManager.getUserUuid());
            sender.put("n", app.sessionManager.getNic());
            sender.put("t", "S");
            inviteArr.put(sender);

            Chat chat = makeChat(ctype);
            // Recipients go in INVITE_RUIDS, and RUIDS is left empty.
            chat.RUIDS = "";
            chat.INVITE_RUIDS = inviteRuids;
            // The USE_EXTENSION_FOR_CHAT_INVITE preference chooses the format. One is a version-1
            // extension holding the invite array, with empty contents. The other is the ":‡: :‡:"
            // plus array text form that removals also use.
            if (PreferenceUtil.getPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "").equals("Y")) {
                JSONObject extension = new JSONObject();
                extension.put("version", "1");
                extension.put("type", "text");
                extension.put("data", new JSONObject());
                extension.put("invite", inviteArr);
                chat.NMC_EXTENSION = extension.toString();
                chat.NMC_EXTENSION_ENC = chat.NMC_EXTENSION;
                chat.CONTENTS = "";
            } else {
                chat.CONTENTS = ":‡: :‡:" + inviteArr.toString();
            }
            app.sendSocketMessage(Chat.makeInviteMessagePacket(chat));
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    /**
     * Uses the invitee list from the intent that opened a new group; a missing list sends nothing.
     */
    private void sendNewGroupInviteMessage() {
        @SuppressWarnings("unchecked")
        ArrayList<UserInfo> inviteUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("inviteUserList");
        if (inviteUserList != null) {
            sendInviteMessage("I", inviteUserList);
        }
    }

    private void showNotice() {
        ChatNotice notice = mChatInfo.CHAT_NOTICE;
        // Hidden when there is no text or the notice was closed.
        if ("".equals(notice.NOTICE_CONTENTS) || "Y".equals(notice.NOTICE_CLOSE_YN)) {
            binding.notiArea.setVisibility(View.GONE);
            return;
        }
        binding.notiArea.setVisibility(View.VISIBLE);
        binding.notiContents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(notice.NOTICE_CONTENTS)));
        binding.notiUsername.setText(notice.NOTICE_NIC);
        // Dates shorter than twelve characters are not formatted and show as blank.
        if (notice.NOTICE_REGDATE.length() >= 12) {
            binding.notiRegdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, notice.NOTICE_REGDATE));
        } else {
            binding.notiRegdate.setText("");
        }
        RxImageView.profileImg(mContext, binding.notiUserimage).call(notice.NOTICE_PIC);
        // A folded notice shows only its header and the unfold button.
        if ("Y".equals(notice.NOTICE_FOLD_YN)) {
            binding.notiContentArea.setVisibility(View.GONE);
            binding.btnFoldOut.setVisibility(View.VISIBLE);
        } else {
            binding.notiContentArea.setVisibility(View.VISIBLE);
            binding.btnFoldOut.setVisibility(View.GONE);
        }
    }

    /**
     * 공지 접기(fold), 펴기(unfold), 닫기(close).
     */
    private void setNoticeStatus(String mode) {
        if (mChatInfo == null) return;
        app.taskManager.SetChatNoticeFoldStatus(mContext, mScode, mode, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String error) {
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject result) {
                // Local state changes only after the server accepts: close hides the notice, while
                // fold and unfold toggle its body.
                if ("close".equals(mode)) {
                    mChatInfo.CHAT_NOTICE.NOTICE_CLOSE_YN = "Y";
                } else {
                    mChatInfo.CHAT_NOTICE.NOTICE_FOLD_YN = "fold".equals(mode) ? "Y" : "N";
                }
                showNotice();
            }
        });
    }

    private void searchMessage(String value) {
        // The term must pass the length check and room info must be loaded; up to 100 hits are
        // requested.
        if (mChatInfo == null || !NSBStringUtil.checkSearchValueLength(mContext, value)) return;
        KeyboardHelper.hide(mContext, binding.msgSearchValue);

        HashMap<String, Object> map = new HashMap<>();
        map.put("scode", mScode);
        map.put("searchValue", value);
        map.put("pageSize", 100);
        map.put("type", "");
        map.put("regdate", "");
        map.put("nmcno", "");
        app.taskManager.chatSearch(mContext, map, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String error) {
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject result) {
                try {
                    JSONArray list = new JSONArray(result.getString("LIST"));
                    mSearchCodeList.clear();
                    for (int i = 0; i < list.length(); i++) {
                        // Only the hit codes are kept; the rows themselves are found in the loaded
                        // list, or loaded by moveOriChatList.
                        mSearchCodeList.add(new Chat(list.getJSONObject(i)).CODE);
                    }
                    mSearchValue = value;
                    // Starts at the last hit, the most recent.
                    mSearchIndex = mSearchCodeList.size() - 1;
                    showSearchResult();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        });
    }

    // 검색 결과 중 mSearchIndex 번째 글로 이동합니다 (마지막이 가장 최근 글).
    private void showSearchResult() {
        if (mSearchCodeList.isEmpty()) {
            binding.searchCnt.setText("0/0");
            mSearchCode = "";
            readynCheckProcessing("", 0);
            return;
        }
        // The counter shows position and total, e.g. index 2 of 10 hits reads "3/10".
        binding.searchCnt.setText((mSearchIndex + 1) + "/" + mSearchCodeList.size());
        mSearchCode = mSearchCodeList.get(mSearchIndex);
        // Redraws first so the current hit is marked, then jumps to it.
        readynCheckProcessing("", 0);
        moveOriChatList(mSearchCode);
    }

    private void closeSearch() {
        binding.msgSearch.setVisibility(View.GONE);
        binding.msgSearchValue.setText("");
        binding.searchCnt.setText("");
        KeyboardHelper.hide(mContext, binding.msgSearchValue);
        mSearchValue = "";
        mSearchCode = "";
        mSearchCodeList.clear();
        mSearchIndex = -1;
        // Redraws with the empty term so all highlights disappear.
        readynCheckProcessing("", 0);
    }

    /**
     * 사진(앨범) 또는 파일을 골라 보냅니다. 첨부 업로드 권한(P04)이 있어야 합니다.
     */
    private void selectAttachFile() {
        if (mChatInfo == null) return;
        // Without upload permission, only a toast appears.
        if (!PermissionUtil.getCanUploadAttachfile(mContext)) {
            RxToast.toastResId(mContext).call(R.string.string_write_a_file_permission_fail);
            return;
        }
        String[] items = {getString(R.string.string_album_type_album), "파일"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                // The album choice uses the app's multi-picker; the other choice uses the system
                // picker for any type, with several files allowed.
                Intent multiAlbumIntent = new Intent(mContext, NSBMultipleAlbumActivity.class);
                multiAlbumIntent.putExtra("action", "ezmaru.ACTION_MULTIPLE_PICK");
                startActivityForResult(multiAlbumIntent, INTENT_MULTI_ALBUM);
            } else {
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, ACTION_PICK_FILE);
            }
        });
        builder.show();
    }

    /**
     * 파일마다 전송 중 글(F)을 만들어 FileUploadHelper 로 올립니다. 업로드 서비스가 끝나면 글을 보냅니다.
     */
    private void uploadFiles(ArrayList<String> files) {
        long attachFileSize = PermissionUtil.getAttachFileSize(mContext);
        // Every file is checked before anything uploads: one file over the MB limit shows the
        // limit and cancels the whole batch.
        for (String file : files) {
            if (NSBStringUtil.calculateFileSize(Uri.parse(file), "MB") > attachFileSize) {
                RxToast.toast(mContext).call("첨부파일 최대 용량은 " + Long.toString(attachFileSize) + "MB 입니다.");
                return;
            }
        }

        app.taskManager.FileUploadConfirm(mContext, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String error) {
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject result) {
                try {
                    // One BSON value from the confirm call is shared by the whole batch.
                    String ticket = result.getString("BSON");
                    for (String file : files) {
                        // Each file gets its own "F" message named after the file, keeps its local
                        // path, and is uploaded on its own by FileUploadHelper.
                        Chat chat = makeChat("F");
                        chat.CONTENTS = new java.io.File(file).getName();
                        chat.FILE_UPLOAD_LOCAL_URI = file;
                        ArrayList<String> one = new ArrayList<>();
                        one.add(file);
                        FileUploadHelper.uploadChatFile(mContext, ticket, one, chat);
                    }
                    scrollToBottom();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A background change reloads room info whatever the result, so a newly set background is
        // shown.
        if (requestCode == REQUEST_CHANGE_BG) {
            loadChatInfo(false);
            return;
        }
        // All other requests need a successful result with data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == INTENT_MULTI_ALBUM) {
                ArrayList<String> files = new ArrayList<>();
                Object result = data.getExtras().get("dataList");
                // dataList may be a list of paths or a single value; each is turned into a string.
                if (result instanceof ArrayList) {
                    for (Object path : (ArrayList<?>) result) {
                        files.add(String.valueOf(path));
                    }
                } else if (result != null) {
                    files.add(String.valueOf(result));
                }
                if (files.size() > 0) uploadFiles(files);
            } else if (requestCode == ACTION_PICK_FILE) {
                ArrayList<String> files = new ArrayList<>();
                // Several picked files arrive as clip data, a single one through getData; each URI
                // is turned into a file path.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        files.add(ImageFilePath.getPath(mContext, data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    files.add(ImageFilePath.getPath(mContext, data.getData()));
                }
                if (files.size() > 0) uploadFiles(files);
            } else if (requestCode == REQUEST_INVITE) {
                @SuppressWarnings("unchecked")
                ArrayList<UserInfo> invitees = (ArrayList<UserInfo>) data.getSerializableExtra("inviteUserList");
                if (invitees == null || invitees.isEmpty()) return;
                // In a group, the invitees are announced with an "A" message in this room.
                if ("G".equals(mChatInfo.NMS_TYPE)) {
                    sendInviteMessage("A", invitees);
                } else {
                    // 1:1 방에서 초대하면 지금 참여자와 초대한 사람으로 새 그룹 대화를 엽니다.
                    ArrayList<UserInfo> members = new ArrayList<>();
                    for (String uid : mUserHash.keySet()) {
                        UserInfo info = new UserInfo();
                        info.NUR_UUID = uid;
                        info.NUR_NIC = mUserHash.get(uid);
                        members.add(info);
                    }
                    for (UserInfo info : invitees) {
                        // Invitees already in the room are not added twice.
                        if (!mUserHash.containsKey(info.NUR_UUID)) members.add(info);
                    }
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("inviteUserList", members);
                    bundle.putString("type", EZMaruApplication.TYPE_START_NEW_GROUP);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This screen closes, and the new one announces the group with an "I" invite
                    // once its room exists.
                    finish();
                }
            } else if (requestCode == REQUEST_CHANGE_NAME) {
                String name = data.getStringExtra("name");
                // The new name is shown at once and marked as set by a member.
                if (name != null && mChatInfo != null) {
                    mChatInfo.CHAT_TITLE = name;
                    mChatInfo.CHAT_TITLE_CHANGE = "Y";
                    showTitle();
                }
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    /**
     * 웹소켓 수신 (EZMaruApplication 이 ACTION_BROADCAST_SOCKET_DATA 로 보냅니다). 소켓 스레드에서
     * 오므로 화면 처리는 UI 스레드에서 합니다.
     */
    private BroadcastReceiver mSocketMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The raw JSON text is parsed on the UI thread; a parse failure is logged and the
            // message dropped.
            String messageData = intent.getStringExtra("ACTION_BROADCAST_SOCKET_DATA");
            runOnUiThread(() -> {
                try {
                    onSocketMessage(new JSONObject(messageData));
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            });
        }
    };

    private void onSocketMessage(JSONObject result) throws Exception {
        // Packets name their kind under either "TYPE" or "type".
        String socketType = "";
        if (result.has("TYPE")) {
            socketType = result.getString("TYPE");
        } else if (result.has("type")) {
            socketType = result.getString("type");
        }

        if (socketType.equals("alarm")) {
            // Rename alarms reload room info so the title updates, without checking the alarm
            // against this room's code; other alarms are ignored.
            if ("CHAT_NAME_CHANGE".equals(result.optString("categoryCode")) && mChatInfo != null) {
                loadChatInfo(false);
            }
            return;
        }
        // Everything else is handled only once room info is loaded, and only for this room's code.
        if (mChatInfo == null || !mScode.equals(result.optString("NMC_SCODE"))) {
            return;
        }
        String myUuid = app.sessionManager.getUserUuid();

        if (socketType.equals("chat")) {
            Chat chat = new Chat(result);
            chat.isSended = true;
            // Read offsets carried by the message are applied first and only move forward.
            for (ChatOffset offset : chat.USER_OFFSET_LIST) {
                readOffset(offset.UID, NSBStringUtil.parseStringToInt(offset.OFFSET));
            }

            // The user's own exit message closes the screen.
            if ("E".equals(chat.NMC_CTYPE) && myUuid.equals(chat.UID)) {
                finish();
                return;
            }
            // A removal that names the user as "R" shows the message text and closes the screen.
            if ("B".equals(chat.NMC_CTYPE) && isRemovedUser(chat, myUuid)) {
                RxToast.toast(mContext).call(chat.CONTENTS.split(":‡:")[0]);
                finish();
                return;
            }

            boolean replaced = false;
            // A message whose CODE is already in the list, such as one this screen sent, replaces
            // that entry instead of being added again.
            for (int i = 0; i < mChatDataList.size(); i++) {
                if (mChatDataList.get(i).CODE.equals(chat.CODE)) {
                    mChatDataList.set(i, chat);
                    replaced = true;
                    break;
                }
            }
            // Checked before the new row is added, so it reflects where the user was looking.
            boolean atBottom = isListAtBottom();
            if (!replaced) {
                mChatDataList.add(chat);
            }
            readynCheckProcessing("", 0);

            // Scrolls when the user was at the bottom or sent the message. Otherwise a new message
            // is announced in the banner, while a replaced one is not.
            if (atBottom || myUuid.equals(chat.UID)) {
                scrollToBottom();
            } else if (!replaced) {
                // 위쪽을 보고 있으면 새 글을 아래 알림으로 보여 줍니다.
                binding.bottomAlarm.setVisibility(View.VISIBLE);
                binding.bottomNic.setText(chat.NIC);
                binding.bottomContents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(chat.CONTENTS)));
                RxImageView.profileImg(mContext, binding.bottomUserImage).call(chat.THUMB_PIC);
            }

            if ("E".equals(chat.NMC_CTYPE) || "B".equals(chat.NMC_CTYPE) || "A".equals(chat.NMC_CTYPE) || "I".equals(chat.NMC_CTYPE)) {
                // 참여자가 바뀌었으므로 방 정보를 다시 읽습니다.
                loadChatInfo(false);
            }
            // The received message counts as read at once, since this runs only while the screen
            // is resumed.
            sendReadPacket();

        } else if (socketType.equals("chatextra")) {
            String ctype = result.optString("NMC_CTYPE");
            // chatextra B: every message with the given code is flagged withdrawn.
            if ("B".equals(ctype)) {
                for (Chat chat : mChatDataList) {
                    if (chat.CODE.equals(result.optString("NMC_CODE"))) {
                        chat.NMC_WITHDRAW_FLAG = "Y";
                    }
                }
                readynCheckProcessing("", 0);
            } else if ("N".equals(ctype)) {
                // chatextra N: the notice text and nickname arrive encrypted and are decrypted
                // with this key; the other fields are used as they come.
                AES256WithSHA256KeyUtil util = new AES256WithSHA256KeyUtil("ENCRYPTION_KEY_PLACEHOLDER");
                ChatNotice notice = new ChatNotice();
                notice.NOTICE_UID = result.optString("NUR_UUID");
                notice.NOTICE_CONTENTS = util.decrypt(result.getString("NOTICE_CONTENTS"));
                notice.NOTICE_NIC = util.decrypt(result.getString("NOTICE_NIC"));
                notice.NOTICE_REGDATE = result.optString("NOTICE_REGDATE");
                notice.NOTICE_PIC = result.optString("NOTICE_PIC");
                mChatInfo.CHAT_NOTICE = notice;
                showNotice();
            } else if (result.has("IS_OFFSET")) {
                readOffset(result.optString("NUR_UUID"), NSBStringUtil.parseStringToInt(result.getString("IS_OFFSET")));
                readynCheckProcessing("", 0);
            }
        }
    }

    // 내보내기 글(B)의 대상("t":"R")에 uid 가 있는지
    private boolean isRemovedUser(Chat chat, String uid) {
        try {
            // Needs at least three parts after splitting on ":‡:"; anything shorter or unparsable
            // counts as not removed.
            String[] arr = chat.CONTENTS.split(":‡:");
            if (arr.length > 2) {
                JSONArray users = new JSONArray(arr[2]);
                for (int i = 0; i < users.length(); i++) {
                    if ("R".equals(users.getJSONObject(i).optString("t")) && uid.equals(users.getJSONObject(i).optString("i"))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
        return false;
    }

    private void readOffset(String uid, int offset) {
        Integer old = mOffsetHash.get(uid);
        // Offsets only move forward: with 12 stored, 10 is ignored and 15 replaces it.
        if (old == null || old < offset) {
            mOffsetHash.put(uid, offset);
        }
    }
}
