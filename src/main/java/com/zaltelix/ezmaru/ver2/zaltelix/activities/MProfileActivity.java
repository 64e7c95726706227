/*
 * Activity that only shows the activity_mprofile layout; it holds no state and loads no data.
 */
package com.zaltelix.ezmaru.ver2.zaltelix.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltelix.ezmaru.ver2.R;

public class MProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mprofile);
    }
}
