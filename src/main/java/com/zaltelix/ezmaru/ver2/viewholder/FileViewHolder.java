/*
 * Binds a Photo file record into a cell_image row: title and size text with placeholder fallbacks,
 * a validity caption, and an image that is a thumbnail, a file-type icon or an expiry icon.
 * newInstance inflates the layout, the constructor attaches the generated data binding, and
 * onBindView writes each field through that binding every time the row is reused.
 */
package com.zaltelix.ezmaru.ver2.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.databinding.CellImageBinding;
import com.zaltelix.ezmaru.ver2.function.ImageFilePredicate;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class FileViewHolder extends BaseViewHolder<Photo> {
    /**
     * Shadows the inherited protected context; this field is the one the constructor sets and
     * onBindView uses for resources and image loading.
     */
    private Context context;
    CellImageBinding binding;

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself.
     */
    public static FileViewHolder newInstance(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_image, parent, false);
        return new FileViewHolder(parent.getContext(), view);
    }

    public FileViewHolder(final Context context, final View itemView) {
        super(itemView);
        this.context = context;

        binding = (CellImageBinding) DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindView(final Photo photo) {

        // ORI_NAME and FILESIZE must be non-null; an empty value shows a placeholder string
        // instead.
        if (photo.ORI_NAME.isEmpty()) {
            RxTextView.textRes(binding.title).call(R.string.string_file_ad_nofilename);
        } else {
            RxTextView.text(binding.title).call(photo.ORI_NAME);
        }

        if (photo.FILESIZE.isEmpty() == false) {
            RxTextView.text(binding.filesize).call(photo.FILESIZE);
        } else {
            RxTextView.textRes(binding.filesize).call(R.string.string_file_ad_nofilesize);
        }

        // The caption defaults to the valid-date message built from VALID_DATE, and a VALID_YN of
        // "N" replaces it with the expired text.
        String sv_record_string = String.format(context.getResources().getString(R.string.string_file_ad_make_validdate)
                , NSBStringUtil.makeDetailRegdateString8(context, photo.VALID_DATE));

        if (photo.VALID_YN.equals("N")) {
            sv_record_string = NSBStringUtil.getStringResource(context, R.string.string_file_ad_fileexpire);
        }

        // Only "Y" shows file imagery: extensions accepted by ImageFilePredicate load
        // FILETHUMBURL, other extensions get an icon chosen by EXT, and any other VALID_YN value
        // shows icon_duedate.
        if (photo.VALID_YN.equals("Y")) {
            if(new ImageFilePredicate().test(photo.EXT)) {
                RxImageView.attachImg(context, binding.imageView).call(photo.FILETHUMBURL);
            } else {
                RxImageView.iconImg(context, binding.imageView).call(photo.EXT);
            }
        } else {
            // 만료파일이면 icon_duedate 표시됨
            EZMaruApplication.getInstance().imageManager.loadLocalDrawable(binding.imageView, R.drawable.icon_duedate);
        }
        RxTextView.text(binding.expired).call(sv_record_string);
    }
}
