/*
 * Asks the user for an id and sends a forgot-password request for it, then reports the result with
 * toasts. A button-click stream calls send, and send either warns about an empty id or hands the
 * id and a response handler to app.taskManager. On success the handler shows a toast and dismisses
 * the dialog; on a server error it shows a failure toast and keeps the dialog open. The click
 * subscription lives in a CompositeSubscription that is released in onDestroy.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogForgotpasswordBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 비밀번호 찾기 페이지
 */
public class ForgotPasswordDialogFragment extends NSBBaseDialogFragment {

    private DialogForgotpasswordBinding binding;
    private CompositeSubscription subscription = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the content view is inflated and set, because window features cannot be
        // requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater,R.layout.dialog_forgotpassword,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        // Only explicit actions can close the dialog; taps outside it are ignored.
        getDialog().setCanceledOnTouchOutside(false);
        initBinding();
    }

    private void initBinding(){
        // Each tap calls send once, so repeated taps send repeated requests.
        subscription.add(RxView.clicks(binding.btnChangePassword).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v ->{ send(); }));
    }

    /**
     * One handler serves every request made by this dialog. A failure leaves the dialog open so
     * the user can correct the id and try again.
     */
    private NSBAsyncHttpResponseHandler handler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String jsonMessage) {
            RxToast.toastResId(mContext).call(R.string.string_forgotpassword_d_f_result_fail);
        }

        @Override
        public void onDataReceiveSuccess(JSONObject resultJO) {
            // Locks the anonymous handler object itself, not the fragment, because this refers to
            // the handler inside the inner class.
            synchronized (this){
                RxToast.toastResId(mContext).call(R.string.string_forgotpassword_d_f_result_success);
                dismiss();
            }
        }
    };

    private void send(){
        // Only an empty field is rejected here. Spaces count as characters, and the id is sent
        // without trimming.
        if(binding.etId.length() < 1){
            RxToast.toastResId(mContext).call(R.string.string_forgotpassword_d_f_warning_inputid);
        }else{
            app.taskManager.SendForgotPasswordTask(mContext,binding.etId.getEditableText().toString(),handler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the click subscription so the button stream no longer calls send after the
        // fragment is destroyed.
        subscription.unsubscribe();
    }
}
