/*
 * Lets the user pick a start and an end time, kept as text in preferences under "alarm_start_time"
 * and "alarm_end_time". When the screen is created it reads both keys and, if either is empty,
 * fills both with the current time and one hour later and saves them. Tapping either row opens
 * TimeSelectDialogFragment with the shown value and a "start" or "end" tag. The dialog reports
 * back through onTimeSelected, which updates the label and the matching preference.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.TimeSelectDialogFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySettingAlarmBinding;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SettingAlarmActivity extends NSBBasicActivity implements TimeSelectDialogFragment.TimeSelectDialogListener {

    private ActivitySettingAlarmBinding binding;
    /**
     * One listener serves both rows and tells them apart by view id. The "start"/"end" string
     * passed to the dialog is the same value that onTimeSelected later receives as its type, which
     * decides which key gets written.
     */
    private View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if(id == R.id.startTime){
                TimeSelectDialogFragment dialog = TimeSelectDialogFragment.newInstance( binding.startTimeValue.getText().toString(), "start");
                dialog.show(getSupportFragmentManager(), "TimeSelectDialogFragment");
            }else if( id == R.id.endTime){
                TimeSelectDialogFragment dialog = TimeSelectDialogFragment.newInstance( binding.endTimeValue.getText().toString(), "end");
                dialog.show(getSupportFragmentManager(), "TimeSelectDialogFragment");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView( this, R.layout.activity_setting_alarm );

        // The up arrow and title are set only when the layout has a toolbar.
        if( binding.toolbar.toolbar != null ) {
            setSupportActionBar( binding.toolbar.toolbar );
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
            getSupportActionBar().setDisplayShowHomeEnabled( false );
            getSupportActionBar().setTitle( "방해 금지 시간대 설정" );
        }
        String startTime = PreferenceUtil.getPrefString( getApplicationContext(), "alarm_start_time", "" );
        String endTime = PreferenceUtil.getPrefString( getApplicationContext(), "alarm_end_time", "" );
        // Both values are reset when either is empty, so a saved start with no saved end is
        // overwritten too.
        if( "".equals( startTime ) || "".equals( endTime ) ) {
            // default range: now until one hour later
            GregorianCalendar gc = new GregorianCalendar();
            int h = gc.get( Calendar.HOUR_OF_DAY );
            int m = gc.get( Calendar.MINUTE );
            String t = NSBStringUtil.lpad( String.valueOf( h ), 2, "0" ) + ":" + NSBStringUtil.lpad( String.valueOf( m ), 2, "0" );

            // A new calendar is taken so that adding an hour does not change the start value
            // already read. Because HOUR_OF_DAY is read after the add, a start of 23:30 gives an
            // end hour of 0, so the end can be earlier in the day than the start.
            gc = new GregorianCalendar();
            gc.add( Calendar.HOUR, 1 );
            int e_h = gc.get( Calendar.HOUR_OF_DAY );
            int e_m = gc.get( Calendar.MINUTE );
            String e_t = NSBStringUtil.lpad( String.valueOf( e_h ), 2, "0" ) + ":" + NSBStringUtil.lpad( String.valueOf( e_m ), 2, "0" );

            binding.startTimeValue.setText( t );
            binding.endTimeValue.setText( e_t );

            PreferenceUtil.setPrefString( getApplicationContext(), "alarm_start_time", t );
            PreferenceUtil.setPrefString( getApplicationContext(), "alarm_end_time", e_t );
        }else {
            binding.startTimeValue.setText( startTime );
            binding.endTimeValue.setText( endTime );
        }

        binding.startTime.setOnClickListener( timeClickListener );
        binding.endTime.setOnClickListener( timeClickListener );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public void onTimeSelected(String hour_minute, String type) {
        // The "not selected" text and an empty string both leave the label and preferences
        // unchanged. Any type other than "start" is treated as the end time.
        if(hour_minute.equals("not selected")) {
            return;
        }else{
            if(!hour_minute.isEmpty()) {
                if( "start".equals( type ) ) {
                    binding.startTimeValue.setText( hour_minute );

                    PreferenceUtil.setPrefString( getApplicationContext(), "alarm_start_time", hour_minute );
                } else {
                    binding.endTimeValue.setText( hour_minute );
                    PreferenceUtil.setPrefString( getApplicationContext(), "alarm_end_time", hour_minute );

                }
            }
        }
    }

    /**
     * Sets the SETTING_ALARM_REJECT flag to true and closes the screen. It returns false whatever
     * happens.
     */
    private boolean rejectAlarmSetting(MenuItem item) {
        PreferenceUtil.setPrefBoolean( mContext, "SETTING_ALARM_REJECT", true );
        finish();

        return false;
    }
}
