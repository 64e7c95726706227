/*
 * Edits a chat room's title and returns the new title to the caller. The room code and current
 * title come from the intent, and the field is prefilled with the title. The OK menu item
 * validates the trimmed text before the injected presenter sends it, and the presenter answers
 * through onError or onChangeChatTitle.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.dagger.ChatTitleChangeActivityModule;
import com.zaltelix.ezmaru.ver2.dagger.DaggerChatTitleChangeActivityComponent;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySetChatNameBinding;
import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

public class ChatTitleChangeActivity extends NSBBasicActivity implements ChatTitleChangeActivityPresenter.View {
	private ActivitySetChatNameBinding binding;
	@Inject ChatTitleChangeActivityPresenter presenter;
	private String SCODE = "";
	private String TITLE = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_set_chat_name);
		
		setSupportActionBar(binding.toolbar);
		setTitle(R.string.activity_title_change_chatname);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		// Must run before the OK item can be pressed, because changeChatTitle uses the injected
		// presenter.
		DaggerChatTitleChangeActivityComponent.builder()
				.chatTitleChangeActivityModule(new ChatTitleChangeActivityModule(this, this)).build().inject(this);
		
		// If reading the extras throws, both values fall back to empty strings.
		try {
			SCODE = getIntent().getStringExtra("sCode");
			TITLE = getIntent().getStringExtra("name");
		} catch (Exception e) {
			SCODE = "";
			TITLE = "";
			e.printStackTrace();
		}
		RxTextView.text(binding.etContent).call(TITLE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.string_ok).setOnMenuItemClickListener((item)->{
			changeChatTitle();
			// Returning false leaves further handling of the item to the system.
			return false;
		}).setIcon(R.drawable.ic_action_accept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	private void changeChatTitle() {
		// The trimmed length must be 1 to 20. E.g. 21 characters warns about length, and text of
		// only spaces trims to 0 and warns that the title is empty; only the trimmed text is sent.
		if(binding.etContent.getEditableText().toString().trim().length() > 20){
			RxToast.toastResId(mContext).call(R.string.string_chattitlechange_a_warning_titlelength);
		} else if(binding.etContent.getEditableText().toString().trim().length() < 1){
			RxToast.toastResId(mContext).call(R.string.string_chattitlechange_a_warning_titlenothing);
		} else {
			presenter.changeChatTitle(SCODE, binding.etContent.getEditableText().toString().trim());
		}
	}

	@Override
	public Action0 onError() {
		return () -> RxToast.toastError(mContext).call();
	}

	/**
	 * On success, puts the new title under the name key, sets RESULT_OK and closes the screen.
	 */
	@Override
	public Action1<String> onChangeChatTitle() {
		return (s) -> {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("name", s);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
		};
	}
}
