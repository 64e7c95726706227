package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityImageViewBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;

/**
 * 프로필 이미지를 전체화면으로 출력하는 창. FileViewHelper.openProfileView passes the user's full-size
 * picture path as "url" and the user's uuid as "uuid".
 */
public class ProfileUserImageViewActivity extends NSBBasicActivity {

    private ActivityImageViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view);
        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Uncropped profile loader: the session cookie is added and a missing picture falls back
        // to the default profile image.
        RxImageView.profileImgNoCircle(mContext, binding.image)
                .call(getIntent().getStringExtra("url"));
    }
}
