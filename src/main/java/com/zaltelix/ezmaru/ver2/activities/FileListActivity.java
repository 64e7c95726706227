package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainFileListFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;

/**
 * File box opened from the More tab. The content is MainFileListFragment, a pager of FileFragment
 * pages (all, pictures, documents, other), placed in fragmentLayout.
 */
public class FileListActivity extends NSBBasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.string_menu_file);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentLayout, MainFileListFragment.newInstance());
        ft.commit();
    }
}
