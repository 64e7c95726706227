package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainBookmarkListFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;

/**
 * Bookmarks opened from the More tab. The content is MainBookmarkListFragment, a pager of the
 * bookmarked chats, notes and memos, placed in fragmentLayout.
 */
public class BookmarkActivity extends NSBBasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.string_menu_favorite);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentLayout, MainBookmarkListFragment.newInstance());
        ft.commit();
    }
}
