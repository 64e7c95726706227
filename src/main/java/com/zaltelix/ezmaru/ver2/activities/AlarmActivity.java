/*
 * Shows the alarm list screen: it sets up the toolbar with a back arrow and the alarm title, then
 * places AlarmFragment in fragmentLayout.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.AlarmFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityAlarmBinding;

/**
 * Alarm (notification) list opened from the More tab. The list itself is AlarmFragment, placed in
 * fragmentLayout.
 */
public class AlarmActivity extends NSBBasicActivity {

    private ActivityAlarmBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm);

        // Toolbar setup is skipped when the layout has no toolbar view.
        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(R.string.string_alarm);
        }

        // replace rather than add, so the container holds just this one fragment each time
        // onCreate runs.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentLayout, AlarmFragment.newInstance());
        ft.commit();
    }
}
