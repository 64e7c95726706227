/*
 * Screen with a toolbar whose only content is NSBReceiveUserListFragment, which is told to load
 * the recipients of the mail code passed in the intent extra "code".
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.chat.NSBReceiveUserListFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityReceiveUserListBinding;

/**
 * 메일 대상자 전체 보기. 메일 코드(code)의 수신자 목록을 NSBReceiveUserListFragment 로 보여 줍니다.
 */
public class ReceiveUserListActivity extends NSBBasicActivity {
    private ActivityReceiveUserListBinding binding;
    private NSBReceiveUserListFragment mReceiveUserFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReceiveUserListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.string_slidemenu_note_receiveuserlist);

        mReceiveUserFragment = new NSBReceiveUserListFragment();
        // commitNow attaches the fragment synchronously, so it is already added when
        // loadReceiveUserDmail is called on the next line.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, mReceiveUserFragment).commitNow();

        // 읽은 시간까지 보여 줍니다.
        mReceiveUserFragment.loadReceiveUserDmail(getIntent().getStringExtra("code"), false, false);
    }
}
