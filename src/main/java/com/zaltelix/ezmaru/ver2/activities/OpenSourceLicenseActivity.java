/*
 * Shows the bundled open-source license text, read from the openLicense/ol.txt asset, under a
 * toolbar with the up button enabled.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityOpenSourceLicenseBinding;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OpenSourceLicenseActivity extends NSBBasicActivity {

	private ActivityOpenSourceLicenseBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_open_source_license);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		setTitle(R.string.string_opensoucelicense_a_title );

		try {
			InputStream licenseInputStream = getResources().getAssets().open("openLicense/ol.txt");
			// Reads the asset as UTF-8 through an 8 KB buffer.
			BufferedReader licenseReader = new BufferedReader(new InputStreamReader(licenseInputStream, "UTF-8"), 8 * 1024);
			String line;
			String licenseString = "";
			while ((line = licenseReader.readLine())!=null) {
				// readLine strips line endings, so '\n' is added back after each line, and the
				// text ends with a newline.
				licenseString = licenseString + line + "" + '\n';
			}

			binding.license.setText(licenseString);
		} catch (Exception e) {
			// Any read failure is logged and the license view stays empty.
			NSBLog.Exception(e);
		}
	}

}
