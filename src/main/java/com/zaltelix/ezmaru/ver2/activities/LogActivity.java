/*
 * Shows the contents of ezmaru.log from the external storage root and lets the user delete it. The
 * file is read once in onCreate, and a confirmed delete removes both the file and the displayed
 * text.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityLogBinding;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * 로그 보기 액티비티
 */
public class LogActivity extends NSBBasicActivity {
    private ActivityLogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_log);

        if (binding.toolbar.toolbar != null) {
            // 액션바 생성
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("LogCat");
        }

        // 로그 삭제 버튼 처리
        binding.btnDelete.setOnClickListener(v -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setCancelable(true);
            alertDialog.setMessage(R.string.string_log_a_confirm_delete);
            alertDialog.setNegativeButton(R.string.string_cancel, null);
            // Nothing changes when the file is already gone, and the text view is cleared only
            // after a delete attempt on an existing file.
            alertDialog.setPositiveButton(R.string.string_ok, (dialog, which) -> {
                // This path must match the one read below, or delete and display would refer to
                // different files.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "ezmaru.log");
                if (file.exists()) {
                    file.delete();
                    binding.tvLog.setText("");
                }
            });

            alertDialog.show();
        });

        // 로그 가져오기
        try {
            // A missing file makes FileInputStream throw, and the exception is caught and logged,
            // leaving the text view with its layout default.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "ezmaru.log");

            FileInputStream fis = new FileInputStream(file);

            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
            StringBuffer sb = new StringBuffer();
            String line;

            while ((line = bufferReader.readLine()) != null) {
                // Each line gets two newlines, so lines a and b display as "a\n\nb\n\n" with a
                // blank line between entries.
                sb.append(line + "\n\n");
            }
            fis.close();

            binding.tvLog.setText(sb.toString());
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }
}
