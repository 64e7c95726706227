/*
 * Shows the "type1" emoticons as swipeable grid pages inside a dialog. onAttach takes the host
 * activity as the click listener. onViewCreated collects every resource id and gives the list, the
 * listener and the type to EmoticonsPagerAdapter, which builds the pages. onStart removes the
 * background dimming once the dialog window exists.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.zaltelix.ezmaru.ver2.adapter.EmoticonsGridAdapter;
import com.zaltelix.ezmaru.ver2.adapter.EmoticonsPagerAdapter;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.EmoticonsPopupBinding;

import java.util.ArrayList;

public class EmoticonDialogFragment extends NSBBaseDialogFragment {

    private EmoticonsPopupBinding binding;
    private EmoticonsGridAdapter.EmoticonKeyClickListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try
        {
            // The host activity must implement EmoticonKeyClickListener; otherwise attaching fails
            // with a ClassCastException that names the activity.
            mListener = (EmoticonsGridAdapter.EmoticonKeyClickListener)activity;
        }
        catch(ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement ChangeUserInfoDialogFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EmoticonsPopupBinding.inflate(inflater,container,false);
        // Called here, before the dialog's content view is set, because Android only accepts
        // window feature requests before that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps one page on each side of the visible page alive while swiping.
        binding.emoticonsPager.setOffscreenPageLimit(1);

        ArrayList<Integer> arr = new ArrayList<Integer>();
        for (short i = 0; i < EmoticonUtils.getEmoticonCount("type1"); i++) {
            arr.add(EmoticonUtils.getEmoticonResourceAtIndex(i, "type1"));
        }
        // The listener taken in onAttach is passed down here, so taps in the page grids reach the
        // host activity directly.
        EmoticonsPagerAdapter friendsGridAdapter = new EmoticonsPagerAdapter(mContext, arr, mListener,"type1");
        binding.emoticonsPager.setAdapter(friendsGridAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the dim flag is cleared here to leave the screen
        // behind the popup undimmed.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
