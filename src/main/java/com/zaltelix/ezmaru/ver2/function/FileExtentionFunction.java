/*
 * Maps a file extension to the drawable id of its file-type icon. Document, slide, spreadsheet,
 * PDF, text and archive extensions get their own icons; all others, including the listed media
 * types, get icon_etc.
 */
package com.zaltelix.ezmaru.ver2.function;

import androidx.arch.core.util.Function;

import com.zaltelix.ezmaru.ver2.R;

public class FileExtentionFunction implements Function<String, Integer> {
	/**
	 * Applies this function to the given argument.
	 *
	 * @param s the function argument
	 * @return the function result
	 */
	@Override
	public Integer apply(String s) {
		// Upper-casing makes matching case-insensitive, so "docx" and "DocX" both give icon_doc; a
		// null argument throws here.
		s = s.toUpperCase();
		switch (s) {
			case "DOC":
			case "DOCX":
				return R.drawable.icon_doc;
			case "PPT":
			case "PPTX":
				return R.drawable.icon_ppt;
			case "HWP":
			case "HWPX":
				return R.drawable.icon_hwp;
			case "PDF":
				return R.drawable.icon_pdf;
			case "XLS":
			case "XLSX":
				return R.drawable.icon_xls;
			case "TXT":
				return R.drawable.icon_txt;
			case "ZIP":
				return R.drawable.icon_zip;
			case "MP3":
			case "OGG":
			case "MP4":
			case "M4A":
			case "AVI":
			case "MKV":
			case "3GP":
			case "WAV":
			default:
				return R.drawable.icon_etc;
		}
	}
}
