/*
 * Hosts the password-change form as a dialog that outside touches cannot close. onCreate builds
 * the presenter with Dagger, passing this fragment as its View. onViewCreated wires the change
 * button to hand the three typed fields to the presenter. The presenter answers through showError,
 * showErrorResId or onSuccessChangePassword. The click subscription goes into one
 * CompositeSubscription, which is unsubscribed in onDestroy.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.dagger.fragment.ChangePasswordDialogFragmentModule;
import com.zaltelix.ezmaru.ver2.dagger.fragment.DaggerChangePasswordDialogFragmentComponent;
import com.zaltelix.ezmaru.ver2.databinding.DialogChangePasswordBinding;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ChangePasswordDialogFragment extends NSBBaseDialogFragment implements ChangePasswordDialogFragmentPresenter.View {
    DialogChangePasswordBinding binding;

    /**
     * Filled by the injection in onCreate; it stays null before that, so nothing may use it
     * earlier.
     */
    @Inject ChangePasswordDialogFragmentPresenter presenter;

    /**
     * Collects the click subscriptions so that one unsubscribe in onDestroy releases them all.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    public ChangePasswordDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module receives the host activity and this fragment, so the presenter can report
        // back through the View methods below.
        DaggerChangePasswordDialogFragmentComponent.builder()
                .changePasswordDialogFragmentModule(new ChangePasswordDialogFragmentModule(getActivity(), this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A stray touch outside the dialog therefore cannot throw away passwords the user has
        // already typed.
        getDialog().setCanceledOnTouchOutside(false);

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_change_password,container,false);


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBinding();
    }

    /**
     * Called from onViewCreated because the binding fields it reads exist only after inflation.
     */
    private void initBinding(){
        // The presenter checks the typed text (empty, pattern, match) and encrypts it for the server.
        subscription.add(RxView.clicks(binding.btnChangePassword)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(click->presenter.changePassword().call(
                        binding.password.getEditableText().toString(),
                        binding.newPassword.getEditableText().toString(),
                        binding.newRePassword.getEditableText().toString()
                )));

    }

    @Override
    public Action0 showError() {
        // Shows a fixed check-password warning, for cases where the presenter supplies no message
        // of its own.
        return ()-> RxToast.toastResId(mContext).call(R.string.string_changepassword_d_f_warning_checkpwd);
    }

    @Override
    public Action1<Integer> showErrorResId() {
        // Used when the presenter picks the message resource itself, so each kind of failure can
        // show its own text.
        return resId-> RxToast.toastResId(mContext).call(resId);
    }

    @Override
    public Action0 onSuccessChangePassword() {
        return () ->{
            RxToast.toastResId(mContext).call(R.string.string_changepassword_d_f_changecomplete);
            // The dialog closes only on success; both error callbacks leave it open so the user
            // can correct and retry.
            dismiss();
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops button clicks from reaching the presenter once the fragment is destroyed.
        subscription.unsubscribe();
    }
}
