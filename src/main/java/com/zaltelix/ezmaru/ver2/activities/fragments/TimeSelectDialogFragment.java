/*
 * Shows a 24-hour time picker dialog seeded from an "HH:mm" string and reports the result to the
 * hosting Activity. newInstance stores the time and a mode string in the arguments. onCreate
 * splits the time into HOUR and MINUTE, and onViewCreated presets the picker and keeps those
 * fields updated. Both OK and cancel end in dismiss(int), which calls onTimeSelected with either
 * the chosen time or "not selected" and always passes the mode back.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogTimeBinding;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.GregorianCalendar;

public class TimeSelectDialogFragment extends NSBBaseDialogFragment implements View.OnClickListener {
    public static TimeSelectDialogFragment newInstance(String time, String mode) {
        TimeSelectDialogFragment frag = new TimeSelectDialogFragment();
        Bundle args = new Bundle();
        args.putString("timeValue", time);
        // timeMode is not interpreted in this class; it is handed back unchanged in every
        // onTimeSelected call.
        args.putString("timeMode", mode);
        frag.setArguments(args);
        return frag;
    }

    DialogTimeBinding binding;
    private GregorianCalendar calendar;
    private String timeValue = "";
    private String timeMode = "";
    private String HOUR;
    private String MINUTE;

    public interface TimeSelectDialogListener {
        void onTimeSelected(String time, String mode);
    }

    private TimeSelectDialogListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (TimeSelectDialogListener) activity; // 부모 Activity 의 결과값 받게 하기 위해
        } catch (ClassCastException e) {
            // Failing the cast stops the dialog at attach time with a readable message, rather
            // than leaving mListener null for dismiss(int) to hit later.
            throw new ClassCastException(activity.toString() + " must implement TimeSelectDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = new GregorianCalendar();
        timeValue = getArguments().getString("timeValue");
        timeMode = getArguments().getString("timeMode");
        // timeValue is expected as "HH:mm"
        HOUR = timeValue.substring(0, 2);
        // For example, "09:30" gives HOUR "09" and MINUTE "30"; a string shorter than five
        // characters throws StringIndexOutOfBoundsException, and a missing argument throws
        // NullPointerException.
        MINUTE = timeValue.substring(3, 5);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it comes
        // before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_time, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.timepicker.setIs24HourView(true);
        int currentHour = Integer.parseInt(HOUR);
        int currentMinute = Integer.parseInt(MINUTE);
        binding.timepicker.setHour(currentHour);
        binding.timepicker.setMinute(currentMinute);
        // The listener keeps HOUR and MINUTE in step with the picker, and onClick reads the picker
        // again right before dismissing.
        binding.timepicker.setOnTimeChangedListener((timePicker, i, i1) -> {
            HOUR = NSBStringUtil.lpad(String.valueOf(i), 2, "0");
            MINUTE = NSBStringUtil.lpad(String.valueOf(i1), 2, "0");
        });
        binding.btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Both values go through lpad with width 2 and "0", and dismiss(int) then joins them
            // with ":".
            HOUR = NSBStringUtil.lpad(String.valueOf(binding.timepicker.getCurrentHour()), 2, "0");
            MINUTE = NSBStringUtil.lpad(String.valueOf(binding.timepicker.getCurrentMinute()), 2, "0");
            dismiss(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // 0 is not BUTTON_POSITIVE, so a cancel reports "not selected" with the original mode.
        dismiss(0);
    }

    private void dismiss(int type) {
        if (type == DialogInterface.BUTTON_POSITIVE) { // 확인
            // The listener receives either this HOUR:MINUTE string or the literal "not selected",
            // so it has to check for that literal before treating the value as a time.
            mListener.onTimeSelected(HOUR + ":" + MINUTE, timeMode);
        } else {
            mListener.onTimeSelected("not selected", timeMode);
        }
        // This no-argument call is the DialogFragment's own dismiss, not the private overload, so
        // it closes the dialog without notifying the listener again.
        this.dismiss();
    }
}
