/*
 * Dialog that asks for a password for the action id given in its "action" argument. OK with a
 * non-empty field hashes the text and reports the hash and action id to a listener, then closes;
 * an empty field shows a warning toast and keeps the dialog open. Cancel closes without a
 * callback. The listener is the target fragment when one is set, otherwise the host activity.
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
import androidx.fragment.app.Fragment;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogConfirmPasswordBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class PasswordConfirmDialogFragment extends NSBBaseDialogFragment implements View.OnClickListener {
    /**
     * Action ids passed in the "action" argument and echoed back to the listener unchanged.
     */
    public final static int ACTION_LEAVE_GROUP  = 0;
    public final static int ACTION_PASSWORD_NOTE = 1;

    public interface PasswordConfirmDialogListener {
        void onPasswordConfirmDialogOkBtnClicked(int actionID, String password);
    }

    private PasswordConfirmDialogListener mListener;
    DialogConfirmPasswordBinding binding;
    private int CURRENT_ACTION;

    public PasswordConfirmDialogFragment() {
    }


    /**
     * Picks the listener at attach time; if the chosen object does not implement the interface,
     * the exception names the activity even when the target fragment was the one cast.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (getTargetFragment() instanceof Fragment) {
                mListener = (PasswordConfirmDialogListener) getTargetFragment();
            } else {
                mListener = (PasswordConfirmDialogListener) activity;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PasswordConfirmDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before creation; Bundle.getInt returns 0 for a missing
        // key, which equals ACTION_LEAVE_GROUP.
        CURRENT_ACTION = getArguments().getInt("action");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No title bar, and touches outside the dialog do not close it, so only the two buttons
        // end it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_password, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.buttons.btnOk.setOnClickListener(this);
        binding.buttons.btnCancel.setOnClickListener(this);

        // Focus is requested 500 ms after the view is created rather than immediately.
        binding.etPassword.postDelayed(() -> {
            binding.etPassword.requestFocus();
        }, 500);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOk) {
            if (binding.etPassword.getEditableText().toString().isEmpty()) {
                RxToast.toastResId(mContext).call(R.string.string_passwordconfirm_d_f_warning_inputpwd);
            } else {
                dismiss(DialogInterface.BUTTON_POSITIVE);
            }
        } else if (id == R.id.btnCancel) {
            dismiss(0);
        }
    }

    /**
     * Only BUTTON_POSITIVE calls the listener, passing the hex hash of the typed text, never the
     * plain text; cancel passes 0 and falls to default. The listener runs before the dialog
     * closes.
     */
    private void dismiss(int result) {
        switch (result) {
            case DialogInterface.BUTTON_POSITIVE:
                String _hash = NSBStringUtil.getHashHexString(binding.etPassword.getEditableText().toString());
                mListener.onPasswordConfirmDialogOkBtnClicked(CURRENT_ACTION, _hash);
                break;

            default:
                break;
        }

        dismiss();
    }

}
