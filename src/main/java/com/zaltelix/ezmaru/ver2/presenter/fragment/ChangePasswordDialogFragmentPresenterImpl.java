/*
 * Validates a password-change request locally and, when it passes, sends the encrypted current and
 * new passwords to the server. changePassword returns an action that takes the current, new and
 * confirm strings and checks them in a fixed order, stopping at the first failure with a matching
 * string resource. Only after every check passes does it encrypt both passwords into a new
 * UserInfo and send it through the task manager, whose handler reports error or success to the
 * view.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.functions.Action3;

public class ChangePasswordDialogFragmentPresenterImpl implements ChangePasswordDialogFragmentPresenter {
    private Context context;
    private View view;
    //비밀번호 정규식 (영문, 숫자, 특수문자 포함 8~12자)
    public static final Pattern VALID_PASSWOLD_REGEX_ALPHA_NUM = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[!@#$%^*+=-])[A-Za-z\\d!@#$%^*+=-]{8,12}$");


    @Inject
    public ChangePasswordDialogFragmentPresenterImpl(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public Action3<String, String, String> changePassword() {
        return (currPwd, newPwd, newConfirmPwd) -> {
            // Empty checks come first, so each missing field gets its own message before the
            // format is tested.
            if(currPwd.isEmpty()){
                view.showErrorResId().call(R.string.string_changepassword_d_f_warning_inputcurrentpwd);
                return;
            }

            if(newPwd.isEmpty()){
                view.showErrorResId().call(R.string.string_changepassword_d_f_warning_inputnewpwd);
                return;
            }

            if(newConfirmPwd.isEmpty()){
                view.showErrorResId().call(R.string.string_changepassword_d_f_warning_inputnewpwd_confirm);
                return;
            }

            // The pattern sees the trimmed value, so surrounding spaces do not fail it; the
            // equality check below compares the raw strings.
            Matcher matcher = VALID_PASSWOLD_REGEX_ALPHA_NUM.matcher(newPwd.trim());
            if (!matcher.matches()) {
                view.showErrorResId().call(R.string.string_changepassword_d_f_warning_checkpwd_opt);
                return;
            }

            // A mismatch is reported only after the new password has passed the format check.
            if (!newPwd.equals(newConfirmPwd)) {
                view.showErrorResId().call(R.string.string_changepassword_d_f_warning_differentpwd);
                return;
            }

            final UserInfo info = new UserInfo();
            // If encryption throws, the stack trace is printed and the request below is still sent
            // with the fields set so far.
            try {
                //암호화 키 생성
                AES256WithSHA256KeyUtil crypto = new AES256WithSHA256KeyUtil("YOUR_AES_KEY");
                info.NUR_PWD = crypto.encrypt(currPwd).trim(); //입력값 암호화
                info.NUR_NEW_PWD = crypto.encrypt(newPwd).trim();   //입력값 암호화
            } catch (Exception e) {
                e.printStackTrace();
            }

            NSBTaskManager nsbTaskManager = new NSBTaskManager();
            nsbTaskManager.PasswordCheck(context, info, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String strMsg) {
                    view.showError().call();
                }

                @Override
                public void onDataReceiveSuccess(JSONObject jsonResult) {
                    view.onSuccessChangePassword().call();
                }
            });
        };
    }
}
