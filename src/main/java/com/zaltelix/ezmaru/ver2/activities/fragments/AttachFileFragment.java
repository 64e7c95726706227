/*
 * Shows a title-less dialog listing the attachments passed in the "params" argument as a JSON
 * array string. onCreateView parses each array element into a File bean. It then adds one
 * AttachImageRow per file to the detailImageAreaFile container, setting the row's image and click
 * handling from that same file.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.File;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentAttachfileBinding;
import com.zaltelix.ezmaru.ver2.ui.AttachImageRow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachFileFragment extends NSBBaseDialogFragment {
    FragmentAttachfileBinding binding;

    public AttachFileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attachfile, container, false);

        // Callers must set arguments containing "params"; the whole list is built from this one
        // string.
        String attachJsons = getArguments().getString("params");

        try {
            // All files are parsed before any row is added, so one bad element stops parsing and
            // the dialog opens with no rows at all.
            ArrayList<File> fileList = new ArrayList<>();
            JSONArray attArray = new JSONArray(attachJsons);
            for (int i = 0; i < attArray.length(); i++) {
                JSONObject objItem = attArray.getJSONObject(i);
                File af = new File(objItem);
                fileList.add(af);
            }

            //Attach File 설정
            for (int i = 0; i < fileList.size(); i++) {
                AttachImageRow air = new AttachImageRow(mContext);
                air.setAttachImage(fileList.get(i));
                // Image and click both use the same File, so tapping a row acts on that row's own
                // attachment.
                air.setClickEvent(fileList.get(i));
                binding.detailImageAreaFile.addView(air);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
