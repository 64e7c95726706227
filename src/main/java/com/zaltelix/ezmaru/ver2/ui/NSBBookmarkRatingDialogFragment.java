/*
 * Dialog for choosing a bookmark rating on one item and sending it to the server. onAttach picks
 * the listener, onCreate reads the item's type and code from the arguments, and OK starts an
 * update request. Only a successful response notifies the listener and closes the dialog.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.MainNoteListFragment;
import com.zaltelix.ezmaru.ver2.beans.AllItems;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.core.NSBBaseTimelineFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogBookmarkRatingBinding;

import org.json.JSONObject;

public class NSBBookmarkRatingDialogFragment extends NSBBaseDialogFragment implements View.OnClickListener {

    /**
     * Callback fired after the server accepts a new rating.
     */
    public interface BookmarkRatingDialogListener {
        void onBookmarkRatingChanged();
    }
    private DialogBookmarkRatingBinding binding;

    private String type;
    private String code;

    // Use this instance of the interface to deliver action events
    private BookmarkRatingDialogListener mListener;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host implements the callback interface
        try {
            // Instantiate the BookmarkRatingDialogListener so we can send events to the host
            if(getTargetFragment() instanceof NSBBaseTimelineFragment) {
                // A target fragment of either listed type becomes the listener, and any other
                // target, or none, falls back to the host activity. A host without the interface
                // fails with ClassCastException.
                mListener = (BookmarkRatingDialogListener) getTargetFragment();
            }else if(getTargetFragment() instanceof MainNoteListFragment) {
                mListener = (BookmarkRatingDialogListener) getTargetFragment();
            }else{
                 mListener = (BookmarkRatingDialogListener) activity;
            }
        } catch (ClassCastException e) {
            // The host doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement BookmarkRatingDialogListener");
        }
    }//End method

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Arguments must be set and must hold "type" and "code"; a missing type fails later in
        // onClick's string comparison.
        type = getArguments().getString("type");
        code = getArguments().getString("code");
    }//End method

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DialogBookmarkRatingBinding.inflate(inflater, container, false);
        // requestWindowFeature has to run before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        // Touches outside do not close the dialog, so OK and the server reply drive dismissal.
        getDialog().setCanceledOnTouchOutside(false);
        binding.btnOk.setOnClickListener(this);

        return binding.getRoot();
    }//End method

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnOk) {
            AllItems bookmarkItems = new AllItems();

            // Maps the item type to a category code: "memo" gives EZ04, "note" gives EZ10 and any
            // other value gives EZ03.
            if(type.equals("memo")) {
                bookmarkItems.CCODE = "EZ04";
            }else if(type.equals("note")){
                bookmarkItems.CCODE = "EZ10";
            }else{//article
                bookmarkItems.CCODE = "EZ03";
            }

            bookmarkItems.LCODE = code;
            // The rating is truncated to a whole number, so 3.5 stars is sent as "3".
            bookmarkItems.BOOKMARK_LEVEL = String.valueOf((int)binding.ratingBar.getRating());
            // app and mContext are inherited from NSBBaseDialogFragment; the reply arrives in
            // bookmarkHandler.
            app.taskManager.UpdateBookMarkLevelTask(mContext, bookmarkItems, bookmarkHandler);
        }
    }

    private NSBAsyncHttpResponseHandler bookmarkHandler = new NSBAsyncHttpResponseHandler() {
        // A server error does nothing, which leaves the dialog open with the chosen rating.
        @Override
        public void onServerErrorDetected(String errorCode) {

        }


        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            synchronized (this) {

                NSBBookmarkRatingDialogFragment.this.dismiss(Activity.RESULT_OK);
            }
        }//End method
    };


    private void dismiss(int result){
        if(result == Activity.RESULT_OK){
            mListener.onBookmarkRatingChanged();
        }
        this.dismiss();
    }

}
