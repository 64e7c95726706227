/*
 * Custom LinearLayout showing one attachment: it inflates the cell_image binding and adds its root
 * as the only child. setAttachImage fills thumbnail or icon, name, size and expiry from a File
 * bean, and setClickEvent separately makes the whole row open that file.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.File;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.databinding.CellImageBinding;
import com.zaltelix.ezmaru.ver2.function.ImageFilePredicate;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

//첨부파일 표시 뷰
public class AttachImageRow extends LinearLayout
{
	private Context mContext;
	private EZMaruApplication app;
	private CellImageBinding binding;

	public AttachImageRow(Context context){
		super(context);
		init(context);
	}

	public AttachImageRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		mContext = context;
		app = EZMaruApplication.getInstance();

		binding = CellImageBinding.inflate(LayoutInflater.from(mContext));

		addView(binding.getRoot());
	}

	//첨부파일 객체를 받아서 뿌려줌
	public void setAttachImage(File file){
		// Extensions accepted by ImageFilePredicate load the server thumbnail by URL; any other
		// extension gets a type icon chosen from EXT.
		if(new ImageFilePredicate().test(file.EXT)){
			RxImageView
					.attachImg(mContext, binding.imageView)
					.call(file.FILETHUMBURL);
		} else {
			RxImageView
					.iconImg(mContext, binding.imageView)
					.call(file.EXT);
		}

		binding.title.setText(file.ORI_NAME);

		//파일사이즈 표시
		if(file.FILESIZE.isEmpty())
			binding.filesize.setText(NSBStringUtil.getStringResource(mContext, R.string.string_attachrow_nofilesize));
		else
			binding.filesize.setText(file.FILESIZE);

        //만료일자 표시를 위해
		String expired_date = mContext.getResources().getString(R.string.string_attachrow_make_expiredate);
		// VALID_DATE is formatted by makeDetailRegdateString8 into the expiry template, and
		// deleted files (DELETE_YN "Y") get the expired label appended after it.
		expired_date = String.format(expired_date, NSBStringUtil.makeDetailRegdateString8(mContext, file.VALID_DATE));

		//삭제된 파일이면 만료 표시 추가
		if(file.DELETE_YN.equals("Y"))
			expired_date = expired_date + NSBStringUtil.getStringResource(mContext, R.string.string_attachrow_expire);

		binding.expired.setText(expired_date);
	}

    //클릭이벤트를 달아줌
	public void setClickEvent(File file){
		// Calling this again replaces the previous listener, so the row opens whichever file was
		// passed last.
		setOnClickListener(view -> {
			FileViewHelper.openFileView(mContext,file);
		});
	}
}
