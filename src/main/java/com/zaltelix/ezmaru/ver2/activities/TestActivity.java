/*
 * Shows the activity_test layout under an action bar titled "Test" with an up arrow, and does
 * nothing else.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;

/**
 * 테스트 화면 (profile menu 60): an empty screen.
 */
public class TestActivity extends NSBBasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle("Test");
    }
}
