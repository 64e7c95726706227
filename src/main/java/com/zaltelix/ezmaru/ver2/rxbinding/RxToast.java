/*
 * Supplies RxJava actions that show a short toast from a string resource id, a plain string or a
 * fixed error message; all three place it at Gravity.TOP, 200 pixels down.
 */
package com.zaltelix.ezmaru.ver2.rxbinding;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zaltelix.ezmaru.ver2.R;

import rx.functions.Action0;
import rx.functions.Action1;

public class RxToast {

  /**
   * The emitted Integer is unboxed and used as a string resource id, so a null emission throws
   * NullPointerException.
   */
  public static Action1<? super Integer> toastResId(final Context context) {
    return new Action1<Integer>() {
      @Override public void call(Integer toast) {
            Toast _toast = Toast.makeText(context, toast.intValue(), Toast.LENGTH_SHORT);
            _toast.setGravity(Gravity.TOP, 0, 200);
            _toast.show();
      }
    };
  }

  public static Action1<? super String> toast(final Context context) {
    return new Action1<String>() {
      @Override public void call(String toast) {
          Toast _toast = Toast.makeText(context, toast, Toast.LENGTH_SHORT);
          _toast.setGravity(Gravity.TOP, 0, 200);
          _toast.show();
      }
    };
  }

  /**
   * An Action0 takes no value, so it fits callbacks that pass nothing; it always shows
   * R.string.string_error.
   */
  public static Action0 toastError(final Context context) {
    return new Action0() {
      @Override
      public void call() {
        Toast _toast = Toast.makeText(context, R.string.string_error, Toast.LENGTH_SHORT);
        _toast.setGravity(Gravity.TOP, 0, 200);
        _toast.show();
      }
    };
  }
}
