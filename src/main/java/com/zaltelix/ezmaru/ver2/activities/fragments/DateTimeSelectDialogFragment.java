/*
 * Dialog that lets the host activity pick a date and, unless the mode is date-only, a time, then
 * reports the choice as a string of digits. onAttach binds the host as the listener, and onCreate
 * sets the starting moment: one hour from now, or a parsed initDate. onViewCreated loads that
 * moment into the pickers. OK, the cancel button and backing out all end in dismiss(int), which
 * calls the listener before closing.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CalendarView;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogDatetimeBinding;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeSelectDialogFragment extends NSBBaseDialogFragment implements View.OnClickListener {

    DialogDatetimeBinding binding;

    /**
     * Must be implemented by the host activity; it receives either the 17-digit timestamp or the
     * text "not selected".
     */
    public interface DateTimeSelectDialogListener {
        public void onDateTimeSelected(String time);
    }

    /**
     * Digit fields joined into the result: a four-digit year and zero-padded two-digit parts. OK
     * overwrites all five from the pickers.
     */
    private String YEAR;
    private String MONTH;
    private String DAY;
    private String HOUR;
    private String MINUTE;

    private GregorianCalendar calendar;
    private DateTimeSelectDialogListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity is cast to the listener; a host that does not implement it fails
            // here with a message naming the interface.
            mListener = (DateTimeSelectDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DateTimeSelectDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = new GregorianCalendar();
        // The default start is one hour after now.
        calendar.add(Calendar.HOUR, 1);

        String initDate = getArguments().getString("initDate");
        // initDate is read as yyyyMMddHHmm and needs at least 12 characters. The month is reduced
        // by one because GregorianCalendar months start at 0.
        if (!"".equals(initDate)) {
            YEAR = (String) initDate.substring(0, 4);
            MONTH = (String) initDate.substring(4, 6);
            DAY = (String) initDate.substring(6, 8);
            HOUR = (String) initDate.substring(8, 10);
            MINUTE = (String) initDate.substring(10, 12);
            calendar = new GregorianCalendar(Integer.parseInt(YEAR), Integer.parseInt(MONTH) - 1, Integer.parseInt(DAY), Integer.parseInt(HOUR), Integer.parseInt(MINUTE), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog title bar before the layout is inflated.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_datetime, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Date-only mode hides the time picker, but OK still reads hour and minute from it, and
        // those then hold the starting calendar's values.
        if ("date".equals(getArguments().getString("dateMode"))) {
            binding.timepicker.setVisibility(View.GONE);
        } else {
            binding.timepicker.setVisibility(View.VISIBLE);
        }

        // HOUR_OF_DAY gives 0 to 23, matching the picker's 24-hour values.
        binding.timepicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        binding.timepicker.setMinute(calendar.get(Calendar.MINUTE));
        binding.timepicker.setOnTimeChangedListener((timePicker, hourOfDay, minuteOfHour) -> {
            // These values only matter until OK, which reads the picker again.
            HOUR = NSBStringUtil.lpad(String.valueOf(hourOfDay), 2, "0");
            MINUTE = NSBStringUtil.lpad(String.valueOf(minuteOfHour), 2, "0");
        });

        // 초기 날짜 설정
        binding.datepicker.setDate(calendar.getTimeInMillis());

        // 날짜 변경 리스너
        binding.datepicker.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // 선택된 날짜 정보 저장
                YEAR = String.valueOf(year);
                MONTH = NSBStringUtil.lpad(String.valueOf(month + 1), 2, "0"); // Calendar month is zero-indexed
                DAY = NSBStringUtil.lpad(String.valueOf(dayOfMonth), 2, "0");

                // Update the CalendarView's selected date
                Calendar selectedDate = Calendar.getInstance();
                // Calendar.getInstance keeps the current time of day, so only the date part
                // changes; setDate makes getDate return the tapped day, which OK relies on.
                selectedDate.set(year, month, dayOfMonth);
                binding.datepicker.setDate(selectedDate.getTimeInMillis());
            }
        });

        binding.btnOk.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // CalendarView에서 선택된 날짜를 직접 가져오기
            Calendar selectedCalendar = Calendar.getInstance();
            // The date comes from the calendar view itself, not from the fields the change
            // listener filled.
            selectedCalendar.setTime(new Date(binding.datepicker.getDate()));

            // 선택된 날짜 정보 저장
            YEAR = String.valueOf(selectedCalendar.get(Calendar.YEAR));
            MONTH = NSBStringUtil.lpad(String.valueOf(selectedCalendar.get(Calendar.MONTH) + 1), 2, "0"); // Calendar MONTH는 0부터 시작
            DAY = NSBStringUtil.lpad(String.valueOf(selectedCalendar.get(Calendar.DAY_OF_MONTH)), 2, "0");

            // 시간 정보 저장 (TimePicker 사용)
            HOUR = NSBStringUtil.lpad(String.valueOf(binding.timepicker.getCurrentHour()), 2, "0");
            MINUTE = NSBStringUtil.lpad(String.valueOf(binding.timepicker.getCurrentMinute()), 2, "0");

            dismiss(Activity.RESULT_OK);
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or an outside touch reports cancellation to the listener through the same
        // path as the cancel button.
        dismiss(Activity.RESULT_CANCELED);
    }

    private void dismiss(int responseCode) {
        if (responseCode == Activity.RESULT_OK) {
            // Joins year, month, day, hour and minute with fixed zero seconds and milliseconds,
            // giving 17 digits in all.
            mListener.onDateTimeSelected(YEAR + MONTH + DAY + HOUR + MINUTE + "00" + "000");
        } else {
            // Cancelling sends this literal text instead of a timestamp.
            mListener.onDateTimeSelected("not selected");
        }
        dismiss();
    }
}
