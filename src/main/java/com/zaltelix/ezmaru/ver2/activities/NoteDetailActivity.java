/*
 * Shows one note, identified by the "code" intent extra, and the actions a user can take on it.
 * onCreate injects a presenter, builds a right-side drawer menu and starts loadData. The presenter
 * then calls back through the Action objects this class returns, and showNoteInfo stores the note
 * in mNote, fills the layout and decides which drawer buttons show. A drawer click only records an
 * action in ACTION_CURRENT and closes the drawer; the action runs when the drawer reports that it
 * has closed. A WebView loads a bundled HTML page, which calls back into callInit to receive the
 * user id, the note code and a server URL.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.AttachFileFragment;
import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.chat.NSBReceiveUserListFragment;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.dagger.DaggerNoteDetailActivityComponent;
import com.zaltelix.ezmaru.ver2.dagger.NoteDetailActivityModule;
import com.zaltelix.ezmaru.ver2.databinding.FragmentNotedetailBinding;
import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import javax.inject.Inject;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class NoteDetailActivity extends NSBBasicActivity implements NoteDetailActivityPresenter.View {

    private final int ACTION_NOTHING = 0;
    private final int ACTION_DELETE = 1;
    private final int ACTION_REPLY = 2;
    private final int ACTION_ALLREPLY = 3;
    private final int ACTION_FOWARD = 4;
    private final int ACTION_DRAW = 5;
    /**
     * Pending drawer action, set by sideMenuClickListener and consumed by doSideMenuAction when
     * the drawer reaches state 0. It is reset to ACTION_NOTHING whenever the drawer opens.
     */
    private int ACTION_CURRENT = ACTION_NOTHING;

    private String mCode;
    /**
     * Null until the presenter delivers the note through showNoteInfo. The drawer listener, the
     * attach button, ChangeBookmarkImageResource and doSideMenuAction all read it afterwards.
     */
    private Note mNote;

    /*SIDE MENU*/
    private MenuDrawer mDrawer;
    LinearLayout mBtnDelete;
    LinearLayout mBtnReply;
    LinearLayout mBtnAllReply;
    LinearLayout mBtnFoward;
    ImageView mBookmarkView;
    LinearLayout mBtnDraw;

    /*FRAGMENT*/
    private NSBReceiveUserListFragment mReceiveUserFragment;

    private FragmentNotedetailBinding binding;

    /**
     * Filled by the Dagger component in onCreate through NoteDetailActivity_MembersInjector, which
     * assigns this package-visible field directly.
     */
    @Inject
    NoteDetailActivityPresenter presenter;

    private WebView webview;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_notedetail);

        // Read before the Dagger component is built, because the module takes the code as a
        // constructor argument.
        mCode = getIntent().getStringExtra("code");

        // Injection has to run before loadData at the end of onCreate, since loadData calls the
        // presenter.
        DaggerNoteDetailActivityComponent.builder()
                .noteDetailActivityModule(new NoteDetailActivityModule(this, this, mCode))
                .build().inject(this);

        mDrawer = MenuDrawer.attach(this, Position.RIGHT);
        mDrawer.setDropShadowSize(1);
        mDrawer.setMenuSize(app.convertDip2Pixels(270));
        // The binding's root is handed to the drawer as its content, so the drawer hosts the note
        // layout rather than the activity holding it directly.
        mDrawer.setContentView(binding.getRoot());
        mDrawer.setMenuView(R.layout.slidemenu_note);
        mDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
            @Override
            public void onDrawerStateChange(int oldState, int newState) {
                // 8: drawer fully open
                if (newState == 8) {
                    // Clears any earlier choice, so opening and then closing the drawer without a
                    // click runs nothing.
                    ACTION_CURRENT = ACTION_NOTHING;
                    // The drawer can be opened before the note arrives, and the user list is
                    // loaded only once mNote is set.
                    if (mNote == null) return;
                    // The second argument is false only for a note with RECEIVEYN "Y" and TYPE
                    // "S"; every other combination passes true.
                    if (mNote.RECEIVEYN.equals("Y")) {
                        if (mNote.TYPE.equals("S")) {
                            mReceiveUserFragment.loadReceiveUserNote(mCode ,false, false);
                        } else {
                            mReceiveUserFragment.loadReceiveUserNote(mCode ,true, false);
                        }
                    } else {
                        mReceiveUserFragment.loadReceiveUserNote(mCode ,true, false);
                    }
                // 0: drawer closed, run the chosen menu action
                } else if (newState == 0) {
                    doSideMenuAction(ACTION_CURRENT);
                }
            }

            @Override
            public void onDrawerSlide(float openRatio, int offsetPixels) { }
        });

        // Assigned after the listener is registered; the listener reads this field when the drawer
        // changes state, not when it is registered.
        mReceiveUserFragment = (NSBReceiveUserListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_userlist);
        mBtnAllReply = (LinearLayout) mDrawer.getMenuView().findViewById(R.id.linear_allreply);
        mBtnReply = (LinearLayout) mDrawer.getMenuView().findViewById(R.id.linear_reply);
        mBtnDelete = (LinearLayout) mDrawer.getMenuView().findViewById(R.id.linear_delete);
        mBtnFoward = (LinearLayout) mDrawer.getMenuView().findViewById(R.id.linear_forward);
        mBookmarkView = (ImageView) mDrawer.getMenuView().findViewById(R.id.btn_bookmark);
        mBtnDraw = (LinearLayout) mDrawer.getMenuView().findViewById(R.id.linear_draw);

        // All six views share one listener, which tells them apart by view id.
        mBtnAllReply.setOnClickListener(sideMenuClickListener);
        mBtnReply.setOnClickListener(sideMenuClickListener);
        mBtnDelete.setOnClickListener(sideMenuClickListener);
        mBtnFoward.setOnClickListener(sideMenuClickListener);
        mBookmarkView.setOnClickListener(sideMenuClickListener);
        mBtnDraw.setOnClickListener(sideMenuClickListener);

        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(R.string.string_note);
        }

        // Copies each attachment of mNote into a JSON object under NNF_-prefixed and other keys,
        // then passes the whole array to the dialog as a string argument named "params".
        binding.btnAttachfile.setOnClickListener(v -> {
            AttachFileFragment dialog = new AttachFileFragment();
            Bundle b = new Bundle();
            JSONArray jArray = new JSONArray();
            for(int i = 0; i < mNote.ATTACH_IMAGE.size(); i++) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("NNF_FILE_SIZE", mNote.ATTACH_IMAGE.get(i).FILESIZE);
                    object.put("NNF_FILEURL", mNote.ATTACH_IMAGE.get(i).FILEURL);
                    object.put("NNF_ORI_NAME", mNote.ATTACH_IMAGE.get(i).ORI_NAME);
                    object.put("NNF_REGDATE", mNote.ATTACH_IMAGE.get(i).REGDATE);
                    object.put("NNF_FILETHUMBURL", mNote.ATTACH_IMAGE.get(i).FILETHUMBURL);
                    object.put("NNF_NCODE", "");
                    object.put("NNF_SCODE", "");
                    object.put("VALID_YN", mNote.ATTACH_IMAGE.get(i).VALID_YN);
                    object.put("NNF_CODE", "");
                    object.put("DELETE_YN", mNote.ATTACH_IMAGE.get(i).DELETE_YN);
                    object.put("VALID_DATE", mNote.ATTACH_IMAGE.get(i).VALID_DATE);
                    object.put("NNF_EXT", mNote.ATTACH_IMAGE.get(i).EXT);
                    object.put("NNF_FILE_MD5SUM", mNote.ATTACH_IMAGE.get(i).FILE_MD5SUM);
                    // JSONObject.put replaces the value stored under NNF_CODE earlier in this
                    // block, so every object ends with NNF_CODE "0".
                    object.put("NNF_CODE", "0");
                    jArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            b.putString("params", jArray.toString());
            dialog.setArguments(b);
            dialog.show(getSupportFragmentManager(), "AttachFileDialog");
        });

        loadData();

        progress = (ProgressBar)findViewById(R.id.web_progress);
        webview = (WebView)findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClientClass());
        // Exposes WebAppInterface to page scripts as window.android. Only methods marked
        // @JavascriptInterface, here callInit, can be called from the page.
        webview.addJavascriptInterface(new WebAppInterface(mContext), "android");

        // With multiple-window support on, links that ask for a new window reach onCreateWindow
        // below instead of loading in place.
        webview.getSettings().setSupportMultipleWindows(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // For a tapped link the hit test extra holds its URL, which is opened outside the
                // app with an ACTION_VIEW intent. Returning false tells the WebView that no new
                // window was created.
                String data = view.getHitTestResult().getExtra();
                if (data == null) {
                    return false;
                }
                Context context = view.getContext();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                context.startActivity(browserIntent);
                return false;
            }
        });

        WebSettings websettings = webview.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setBuiltInZoomControls(true);
        websettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes each load fetch fresh content instead of using the WebView cache.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.loadUrl("file:///android_asset/html/noteDetail.html");
    }

    /**
     * The "isReserve" extra defaults to false and is forwarded to presenter.getNoteDetail; the
     * delete action passes the same flag.
     */
    public void loadData() {
        presenter.getNoteDetail(getIntent().getBooleanExtra("isReserve", false));
    }

    /**
     * Reply, reply-all, delete, forward and draw only record their action and close the drawer,
     * and doSideMenuAction runs that action once the drawer reports state 0. Bookmark calls the
     * presenter at once and leaves the drawer open.
     */
    private View.OnClickListener sideMenuClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.linear_reply) {
                ACTION_CURRENT = ACTION_REPLY;
                mDrawer.closeMenu(true);
            } else if (id == R.id.linear_allreply) {
                ACTION_CURRENT = ACTION_ALLREPLY;
                mDrawer.closeMenu(true);
            } else if (id == R.id.linear_delete) {
                ACTION_CURRENT = ACTION_DELETE;
                mDrawer.closeMenu(true);
            } else if (id == R.id.linear_forward) {
                ACTION_CURRENT = ACTION_FOWARD;
                mDrawer.closeMenu(true);
            } else if(id == R.id.btn_bookmark) {
                presenter.bookmark();
            } else if (id == R.id.linear_draw) {
                ACTION_CURRENT = ACTION_DRAW;
                mDrawer.closeMenu(true);
            }
        }
    };

    /**
     * Runs the action recorded before the drawer closed. Delete and draw first show a confirmation
     * dialog and reach the presenter only through the positive button. Reply, reply-all and
     * forward open WriteNoteActivity with a "type" string and mNote as "data".
     */
    private void doSideMenuAction(int type) {
        switch (type) {
            case ACTION_NOTHING:
                break;
            case ACTION_DELETE:
                // The isReserve extra is read again when the user confirms, so delete uses the
                // same flag as loadData.
                DialogInterface.OnClickListener listener = (dialog, which) ->
                        presenter.delete(getIntent().getBooleanExtra("isReserve", false));
                app.getConfirmDialog(mContext, NSBStringUtil.getStringResource(mContext,
                        R.string.string_notedetail_a_confirm_delete), listener).show();
                break;
            case ACTION_REPLY: {
                Intent loadSignInView = new Intent(mContext, WriteNoteActivity.class);
                loadSignInView.putExtra("type", "reply");
                loadSignInView.putExtra("data", mNote);
                startActivity(loadSignInView);
                break;
            }
            case ACTION_ALLREPLY: {
                Intent loadSignInView = new Intent(mContext, WriteNoteActivity.class);
                loadSignInView.putExtra("type", "allreply");
                loadSignInView.putExtra("data", mNote);
                startActivity(loadSignInView);
                break;
            }
            case ACTION_FOWARD: {
                Intent loadSignInView = new Intent(mContext, WriteNoteActivity.class);
                loadSignInView.putExtra("type", "forward");
                loadSignInView.putExtra("data", mNote);
                startActivity(loadSignInView);
                break;
            }
            case ACTION_DRAW: {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setCancelable(true);
                alertDialog.setMessage(R.string.string_notedetail_a_confirm_draw);
                alertDialog.setNegativeButton(R.string.string_cancel, null);
                alertDialog.setPositiveButton(R.string.string_ok, (dialog, which) ->
                        presenter.draw());
                alertDialog.show();
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single always-visible toolbar item toggles the drawer. Opening the drawer triggers the
        // user-list load in the state listener.
        menu.add(R.string.string_menu).setOnMenuItemClickListener(item -> {
            if (mDrawer.isMenuVisible())
                mDrawer.closeMenu(true);
            else
                mDrawer.openMenu(true);
            return false;
        }).setIcon(R.drawable.icon_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the callback the presenter invokes with the loaded note. It stores the note in
     * mNote, fills in the filter warning, contents, author, date and summary line, and then sets
     * which drawer buttons are visible.
     */
    @Override
    public Action1<Note> showNoteInfo() {
        return note -> {
            mNote = note;
            if (!note.CHARFILTER.isEmpty() && !note.CHARFILTER.equals("null")) {
                binding.filter.setVisibility(View.VISIBLE);
                // CHARFILTER lists words separated by newlines, and the last character is dropped:
                // "a\nb\n" becomes "a,b," and then "a,b".
                String filteredWord = note.CHARFILTER.replace("\n", ",");
                filteredWord = filteredWord.substring(0, filteredWord.length() - 1);
                binding.filter.setText("해당 메시지에 금칙어가 포함되어 있습니다.\n(" + filteredWord + ")");
            } else {
                binding.filter.setVisibility(View.GONE);
            }

            SpannableString spannableString = new SpannableString(note.CONTENTS);
            // Emoticon codes in the contents are replaced first, and then Linkify turns web URLs
            // in the displayed text into links.
            binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, spannableString));
            Linkify.addLinks(binding.contents, Linkify.WEB_URLS);

            binding.userNameShort.mTvUserName.setText(note.NIC);
            // Shows the grade when present. The NOTIYN branches below then hide it for notices and
            // set it again from GRADE for all other notes.
            if(!note.GRADE.isEmpty()) {
                binding.userNameShort.mTvUserGrade.setText(note.GRADE);
                binding.userNameShort.mTvUserGrade.setVisibility(View.VISIBLE);
            }
            binding.regdate.setText(NSBStringUtil.makeDetailRegdateString(mContext, note.REGDATE));

            // For a notice (NOTIYN "Y"), the manager image is shown and the image's click listener
            // is removed.
            if("Y".equals(note.NOTIYN)) {
                app.imageManager.loadManagerUserImage(binding.userImageArea);
                binding.userImageArea.setOnClickListener(null);
                binding.userNameShort.mTvUserGrade.setVisibility(View.GONE);
            } else {
                binding.userNameShort.mTvUserGrade.setVisibility(note.GRADE.isEmpty() ? View.GONE : View.VISIBLE);
                binding.userImageArea.setUserImage(mContext, note.UID, note.USER_PIC);
            }

            binding.userNameShort.mTvUserName.setText(note.NIC);
            // Builds the summary line. A notice gets its label and attachment count. A note with
            // NOTIYN "N" gets the sent or received label, the count, then one label for each flag
            // equal to "Y". Any other NOTIYN leaves the line empty. For example, a received note
            // with two attachments and REJECTYN "Y" gets the receive label, the file format filled
            // with 2, and the reject label.
            StringBuffer sb = new StringBuffer();
            if ("Y".equals(note.NOTIYN)) {
                sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_note_notice));
                if (Integer.valueOf(note.ATTACH_IMAGE.size()) > 0)
                    sb.append(String.format(getResources().getString(R.string.string_notedetail_a_make_info_file),
                            Integer.valueOf(note.ATTACH_IMAGE.size())));
            } else if ("N".equals(note.NOTIYN)) {
                if (note.TYPE.equals("S")) {
                    sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_note_send));
                } else {
                    sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_note_receive));
                }
                if (Integer.valueOf(note.ATTACH_IMAGE.size()) > 0)
                    sb.append(String.format(getResources().getString(R.string.string_notedetail_a_make_info_file),
                            Integer.valueOf(note.ATTACH_IMAGE.size())));
                if (note.RECEIVEYN.equals("Y"))
                    sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_receive));
                if (note.RESERVEYN.equals("Y"))
                    sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_reserve));
                if (note.REJECTYN.equals("Y"))
                    sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_reject));
                if (note.SECURITYYN.equals("Y"))
                    sb.append(NSBStringUtil.getStringResource(mContext, R.string.string_notedetail_a_make_info_security));
            }
            binding.noteInfo.setText(sb.toString());

            if (note.ATTACH_IMAGE.size() > 0) {
                binding.detailImagebox.setVisibility(View.VISIBLE);
            } else {
                binding.detailImagebox.setVisibility(View.GONE);
            }

            // Notices hide reply, reply-all, draw and forward. The user's own note hides both
            // replies and shows draw. Other notes show both replies unless REJECTYN is "Y", and
            // hide draw. Only the notice branch changes forward, so in the other branches it keeps
            // its current visibility.
            if (note.NOTIYN.equals("Y")) {
                mBtnReply.setVisibility(View.GONE);
                mBtnAllReply.setVisibility(View.GONE);
                mBtnDraw.setVisibility(View.GONE);
                mBtnFoward.setVisibility(View.GONE);
            } else if (note.UID.equals(app.sessionManager.getUserUuid())) {
                mBtnReply.setVisibility(View.GONE);
                mBtnAllReply.setVisibility(View.GONE);
                mBtnDraw.setVisibility(View.VISIBLE);
            } else {
                if (note.REJECTYN.equals("Y")) {
                    mBtnReply.setVisibility(View.GONE);
                    mBtnAllReply.setVisibility(View.GONE);
                } else {
                    mBtnReply.setVisibility(View.VISIBLE);
                    mBtnAllReply.setVisibility(View.VISIBLE);
                }
                mBtnDraw.setVisibility(View.GONE);
            }
            // Runs last because it reads mNote, which is assigned at the start of this callback.
            ChangeBookmarkImageResource();
        };
    }

    /**
     * Maps BOOKMARK_YN "Y" to the bookmark_new drawable and any other value to icon_un_bookmark.
     * mNote must already be set when this runs.
     */
    private void ChangeBookmarkImageResource() {
        if(mNote.BOOKMARK_YN.equals("Y")) {
            mBookmarkView.setBackgroundResource(R.drawable.bookmark_new);
        } else {
            mBookmarkView.setBackgroundResource(R.drawable.icon_un_bookmark);
        }
    }

    @Override
    public Action0 showError() {
        // Each returned action shows the generic error toast when it runs.
        return () -> RxToast.toastError(mContext).call();
    }

    @Override
    public Action0 onFinish() {
        return () -> finish();
    }

    @Override
    public Action0 onSuccessDraw() {
        // Runs after the presenter completes a draw. The toast is raised before finish closes the
        // screen.
        return () -> {
            RxToast.toastResId(mContext).call(R.string.string_notedetail_a_result_draw_success);
            finish();
        };
    }

    @Override
    public Action1<Boolean> showBookmarkImg() {
        // Uses the same drawable choice as ChangeBookmarkImageResource, but driven by a boolean
        // from the presenter instead of mNote.
        return bookmark -> {
            if (bookmark) {
                mBookmarkView.setBackgroundResource(R.drawable.bookmark_new);
            } else {
                mBookmarkView.setBackgroundResource(R.drawable.icon_un_bookmark);
            }
        };
    }

    /**
     * Keeps navigation inside this WebView. tel: links open the dialer, every other URL loads in
     * place, and returning true stops the WebView's default handling. The page start and finish
     * callbacks show and hide the progress bar.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
        }
    }

    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void callInit() {
            final String uuid = app.sessionManager.getUserUuid();
            final String ezmaruUrl = getResources().getString(R.string.socketio_url);
            webview.post(new Runnable() {
                @Override
                public void run() {
                    // JSONObject.quote turns each value into an escaped, double-quoted literal, so
                    // quotes or backslashes in the value can't break the script. String.valueOf
                    // first turns a null into the text "null".
                    webview.evaluateJavascript("callPageInit(" + JSONObject.quote(String.valueOf(uuid)) + ", "
                            + JSONObject.quote(String.valueOf(mCode)) + ", "
                            + JSONObject.quote(String.valueOf(ezmaruUrl)) + ");", null);
                }
            });
        }

    }

}
