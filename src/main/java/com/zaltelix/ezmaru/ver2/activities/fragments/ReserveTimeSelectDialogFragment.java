/*
 * Lets the user pick a reservation date and time and reports the result to the host activity.
 * onAttach requires the activity to implement ReserveTimeSelectDialogListener. The pickers start
 * from the current time plus one hour. Ok reads both pickers and reports the time as a
 * 17-character string. Cancelling reports "not selected". Both paths go through the private
 * dismiss.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogReservetimeBinding;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ReserveTimeSelectDialogFragment extends NSBBaseDialogFragment implements View.OnClickListener {

	DialogReservetimeBinding binding;
	private ReserveTimeSelectDialogListener mListener;

	private GregorianCalendar calendar;
	/**
	 * The change listeners fill these fields, but onClick overwrites all five from the pickers
	 * before they are used.
	 */
	private String YEAR, MONTH, DAY, HOUR, MINUTE;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (ReserveTimeSelectDialogListener)activity;
		} catch (ClassCastException e) {
			// The exception is rethrown with a message naming the activity, so a host that lacks
			// the interface fails at attach time.
			throw new ClassCastException(activity.toString() + " must implement ReserveTimeSelectDialogListener");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		calendar = new GregorianCalendar();//시간 계산을 위해 케린더사용
        
        // Calendar arithmetic carries over: at 23:30 this gives 00:30 on the next day, and the
        // date picker below then opens on that next day.
        calendar.add(Calendar.HOUR, 1);//현제시간에서 1시간 후로 둔다
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_reservetime, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Only the hour comes from the calendar; the minute is left at the picker's own initial
		// value.
		binding.timepicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));

		binding.timepicker.setOnTimeChangedListener((view1, hour, minute) -> {
				HOUR = NSBStringUtil.lpad(String.valueOf(hour),2, "0");
				MINUTE = NSBStringUtil.lpad(String.valueOf(minute),2, "0");
		});

		binding.datepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
				@Override public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						YEAR = String.valueOf(year);
						// DatePicker months are zero-based, so monthOfYear 0 becomes "01" after
						// adding 1 and calling lpad with width 2 and fill "0".
						MONTH = NSBStringUtil.lpad(String.valueOf((monthOfYear + 1)),2, "0");
						DAY = NSBStringUtil.lpad(String.valueOf(dayOfMonth),2, "0");
				}
		});

		binding.btnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Data binding names the field btnOk after the layout id btn_ok, so this case matches
			// the listener set above.
			case R.id.btn_ok :
					YEAR = String.valueOf(binding.datepicker.getYear());
					MONTH = NSBStringUtil.lpad(String.valueOf((binding.datepicker.getMonth() + 1)),2, "0");
					DAY = NSBStringUtil.lpad(String.valueOf(binding.datepicker.getDayOfMonth()),2, "0");
					HOUR = NSBStringUtil.lpad(String.valueOf(binding.timepicker.getCurrentHour()),2, "0");
					MINUTE = NSBStringUtil.lpad(String.valueOf(binding.timepicker.getCurrentMinute()),2, "0");
					dismiss(Activity.RESULT_OK);
					break;
		}
	}

	
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		dismiss(Activity.RESULT_CANCELED);
	}
	
	private void dismiss(int result){
		if(result == Activity.RESULT_OK){
            // The string is the year, then two digits each for month, day, hour and minute, then
            // "00000", in the form yyyyMMddHHmm00000.
            mListener.onReserveTimeSelected(YEAR + MONTH + DAY + HOUR + MINUTE + "00000");
		}else{
			mListener.onReserveTimeSelected("not selected");
		}
		// super.dismiss is called explicitly, since this private overload with an int takes the
		// place of the no-argument dismiss for this class's own calls.
		super.dismiss();
	}
	
	public interface ReserveTimeSelectDialogListener{
		public void onReserveTimeSelected(String reserveTime);
	}
}
