/*
 * Edits one profile field in a dialog. onAttach requires the host activity to implement
 * ChangeUserInfoDialogFragmentListener, and onCreate reads the ProfileInfoItem from the "data"
 * argument. onViewCreated pre-fills the editor and wires the OK and Cancel buttons. OK checks a
 * per-field length limit and sends the value through the task manager. When the server confirms,
 * dismiss(RESULT_OK) notifies the listener and asks the host activity to reload its data.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ProfileActivity;
import com.zaltelix.ezmaru.ver2.activities.ProfileCommonActivity;
import com.zaltelix.ezmaru.ver2.beans.ProfileInfoItem;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogProfileInfochangeBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangeUserInfoDialogFragment extends NSBBaseDialogFragment{
    private DialogProfileInfochangeBinding binding;
    /**
     * The item being edited: its TYPE picks the length limit and server key, and its VALUE
     * pre-fills the editor.
     */
    private ProfileInfoItem mProfileInfoItem;

    private CompositeSubscription subscription = new CompositeSubscription();

    public ChangeUserInfoDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Interface
     */
    public interface ChangeUserInfoDialogFragmentListener {
        void onProfileDataChanged(String type, String value);
    }
    /**
     * The host activity, cast in onAttach; it is called only after a successful save.
     */
    private ChangeUserInfoDialogFragmentListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // Casting here makes a wrong host fail as soon as it attaches, not later when a save
            // succeeds.
            mListener = (ChangeUserInfoDialogFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ChangeUserInfoDialogFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must pass the item as a Serializable under "data"; every later step reads its
        // TYPE or VALUE.
        mProfileInfoItem = (ProfileInfoItem) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps an outside tap from discarding the text being edited.
        getDialog().setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_profile_infochange,container,false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initBinding();

        binding.etContents.setText(mProfileInfoItem.VALUE);
        // Only NUR_PHONE switches to the phone keypad; EXT_OFFICEPHONE keeps the layout's input
        // type.
        if(mProfileInfoItem.TYPE.equals("NUR_PHONE"))
            binding.etContents.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    private void initBinding(){
        // OK does not close the dialog by itself; closing waits for the server's success reply in
        // refreshHandler.
        subscription.add(RxView.clicks(binding.btnOk)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(click->changeUserInfo()));

        // Cancel goes through dismiss(RESULT_CANCELED), so neither the listener nor the host
        // reload runs.
        subscription.add(RxView.clicks(binding.btnCancel)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(click->dismiss(Activity.RESULT_CANCELED)));
    }

    /**
     * Maps TYPE to a length limit and a server key: address 100, birthday 20, email 50, nic 10,
     * intro 500, phone 15, status 50 and extofficephone 15. The text is measured and sent
     * untrimmed, spaces included. For example, a 101-character address shows the warning and sends
     * nothing. A TYPE matching no branch does nothing, so OK has no visible effect.
     */
    private void changeUserInfo(){
        // Serves only as a holder for the single value; only the field matching TYPE is ever set.
        UserInfo user = new UserInfo();
        if (mProfileInfoItem.TYPE.equals("NUR_ADDRESS")) {
            user.NUR_ADDRESS = binding.etContents.getEditableText().toString();
            if (user.NUR_ADDRESS.length() > 100) {
                RxToast.toastResId(mContext).call(R.string.string_changeuserinfo_d_f_warning_adresslength);
                return;
            }
            app.taskManager.UpdateUserProfileInfo(mContext, "address", user.NUR_ADDRESS, refreshHandler);
        } else if (mProfileInfoItem.TYPE.equals("NUR_BIRTHDAY")) {
            user.NUR_BIRTHDAY = binding.etContents.getEditableText().toString();
            if (user.NUR_BIRTHDAY.length() > 20) {
                RxToast.toastResId(mContext).call(R.string.string_changeuserinfo_d_f_warning_birthdaylength);
                return;
            }
            app.taskManager.UpdateUserProfileInfo(mContext, "birthday", user.NUR_BIRTHDAY, refreshHandler);
        } else if (mProfileInfoItem.TYPE.equals("NUR_EMAIL")) {
            user.NUR_EMAIL = binding.etContents.getEditableText().toString();
            if (user.NUR_EMAIL.length() > 50) {
                RxToast.toastResId(mContext).call(R.string.string_changeuserinfo_d_f_warning_emaillength);
                return;
            }
            app.taskManager.UpdateUserProfileInfo(mContext, "email", user.NUR_EMAIL, refreshHandler);
        } else if (mProfileInfoItem.TYPE.equals("NUR_NIC")) {
            user.NUR_NIC = binding.etContents.getEditableText().toString();
            if (user.NUR_NIC.length() > 10) {
                RxToast.toastResId(mContext).call(R.string.string_changeuserinfo_d_f_warning_niclength);
                return;
            }
            app.taskManager.UpdateUserProfileInfo(mContext, "nic", user.NUR_NIC, refreshHandler);
        } else if (mProfileInfoItem.TYPE.equals("NUR_INTRO")) {
            user.NUR_INTRO = binding.etContents.getEditableText().toString();
            if (user.NUR_INTRO.length() > 500) {
                RxToast.toastResId(mContext).call(R.string.string_changeuserinfo_d_f_warning_introlength);
                return;
            }
            app.taskManager.UpdateUserProfileInfo(mContext, "intro", user.NUR_INTRO, refreshHandler);
        } else if (mProfileInfoItem.TYPE.equals("NUR_PHONE")) {
            user.NUR_PHONE = binding.etContents.getEditableText().toString();
            if (user.NUR_PHONE.length() > 15) {
                RxToast.toastResId(mContext).call(R.string.string_changeuserinfo_d_f_warning_phonelength);
                return;
            }
            app.taskManager.UpdateUserProfileInfo(mContext, "phone", user.NUR_PHONE, refreshHandler);
        } else if (mProfileInfoItem.TYPE.equals("NUR_STATUS")) {
            user.NUR_STATUS = binding.etContents.getEditableText().toString();
            if (user.NUR_STATUS.length() > 50) {
                RxToast.toastResId(mContext).call(R.string.string_changeuserinfo_d_f_warning_statuslength);
                return;
            }
            app.taskManager.UpdateUserProfileInfo(mContext, "status", user.NUR_STATUS, refreshHandler);
        }  else if (mProfileInfoItem.TYPE.equals("EXT_OFFICEPHONE")) {
            user.EXT_OFFICEPHONE = binding.etContents.getEditableText().toString();
            if (user.EXT_OFFICEPHONE.length() > 15) {
                // The office phone reuses the phone-length warning because both limits are 15.
                RxToast.toastResId(mContext).call(R.string.string_changeuserinfo_d_f_warning_phonelength);
                return;
            }
            app.taskManager.UpdateUserProfileInfo(mContext, "extofficephone", user.EXT_OFFICEPHONE, refreshHandler);
        }
    }

    /**
     * Shared by every branch of changeUserInfo. A server error only shows a generic toast and
     * leaves the dialog open for another try.
     */
    private NSBAsyncHttpResponseHandler refreshHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onServerErrorDetected(String errorMessage) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject obj) {
            synchronized (this) {
                // Closing with RESULT_OK is what triggers the listener call and the host reload.
                dismiss(Activity.RESULT_OK);
            }
        }
    };

    /**
     * Only RESULT_OK notifies the listener and reloads the host. Any other code just closes the
     * dialog. The host is a ProfileActivity or a ProfileCommonActivity.
     */
    public void dismiss(int resultCode){
        switch (resultCode){
            case Activity.RESULT_OK:
                // The listener gets the trimmed text, while the server received it untrimmed: "
                // abc " is sent as typed but reported as "abc".
                mListener.onProfileDataChanged(mProfileInfoItem.TYPE, binding.etContents.getEditableText().toString().trim());
                // Only these two host classes are reloaded; any other host still gets the listener
                // call but no reload.
                if (getActivity() instanceof ProfileActivity) ((ProfileActivity) getActivity()).loadData(); else if (getActivity() instanceof ProfileCommonActivity) ((ProfileCommonActivity) getActivity()).loadData();
                break;
        }
        // Runs for every result code, so this method always closes the dialog.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the OK and Cancel subscriptions so late clicks cannot start a save after
        // destruction.
        subscription.unsubscribe();
    }
}
