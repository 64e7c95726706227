/*
 * Runs a timeline search from the activity's own text box. Both the keyboard's search action and
 * the OK button call search(), which trims the word and checks its length before passing it to
 * MainSearchTimelineListFragment.reloadData.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainSearchTimelineListFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

/**
 * Timeline search. This screen owns the search box; the results are MainSearchTimelineListFragment
 * in fragmentLayout, reloaded with each search word.
 */
public class SearchActivity extends NSBBasicActivity {

    private MainSearchTimelineListFragment mFragment;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.string_search);

        etSearch = findViewById(R.id.et_name);
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the IME search action is consumed. Other editor actions return false and keep
            // their default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.btn_ok).setOnClickListener(v -> search());

        mFragment = new MainSearchTimelineListFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentLayout, mFragment);
        ft.commit();
    }

    /**
     * Searches only when the trimmed word passes checkSearchValueLength, which toasts otherwise.
     */
    private void search() {
        // Leading and trailing spaces are removed first, so "  cat " is searched as "cat" and a
        // box holding only spaces is checked as "".
        String searchWord = etSearch.getEditableText().toString().trim();
        if (NSBStringUtil.checkSearchValueLength(mContext, searchWord)) {
            mFragment.reloadData(searchWord);
        }
    }
}
