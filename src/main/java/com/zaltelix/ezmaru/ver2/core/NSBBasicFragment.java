package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base fragment. mContext is the host activity as of onCreate. Paging starts at page 1, not
 * loading, more available.
 */
public abstract class NSBBasicFragment extends Fragment {
	protected Context mContext;

	protected EZMaruApplication app;
	protected int PAGENO = 1; // 기본 페이지 세팅을 위한 변수
	protected boolean isLoading = false; // 로딩 가능 변수
	protected boolean isMore = true; // 다음 글 여부 변수
	protected boolean isRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		app = EZMaruApplication.getInstance();
	}

}
