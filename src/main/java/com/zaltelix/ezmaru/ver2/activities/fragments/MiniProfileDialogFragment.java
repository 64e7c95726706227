/*
 * Shows a small profile dialog for one user. onCreate injects a presenter through a Dagger
 * component that is given the activity and this fragment as the presenter's view. onViewCreated
 * passes the user id from the "data" argument to the presenter. The presenter then calls
 * showUserInfo or onError.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.dagger.fragment.DaggerMiniProfileDialogFragmentComponent;
import com.zaltelix.ezmaru.ver2.dagger.fragment.MiniProfileDialogFragmentModule;
import com.zaltelix.ezmaru.ver2.databinding.DialogProfileMiniBinding;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MiniProfileDialogFragment extends NSBBaseDialogFragment implements MiniProfileDialogFragmentPresenter.View {
	@Inject
	MiniProfileDialogFragmentPresenter presenter;
	DialogProfileMiniBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must finish before onViewCreated calls presenter.getUserInfo.
		DaggerMiniProfileDialogFragmentComponent.builder()
				.miniProfileDialogFragmentModule(new MiniProfileDialogFragmentModule(getActivity(), this))
				.build()
				.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Called in onCreateView, before the dialog receives its content, which
		// requestWindowFeature requires.
		getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
		getDialog().setCanceledOnTouchOutside(false);

		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_profile_mini, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fragment must be created with arguments that contain "data". Without arguments,
		// getArguments() returns null and this line throws.
		String userId = getArguments().getString("data");

		presenter.getUserInfo(userId);
	}

	@Override
	public void onError() {
		RxToast.toastError(mContext).call();
	}

	@Override
	public void showUserInfo(UserInfo info) {
		// Loads NUR_THUMB_PIC into userImage and passes NUR_UUID along to the loader.
		RxImageView.profileImg(mContext, binding.userImage, info.NUR_UUID).call(info.NUR_THUMB_PIC);
		RxTextView.text(binding.userNameShort.mTvUserName).call(info.NUR_NIC);
		// The nickname is also stored as the view's tag.
		binding.userNameShort.mTvUserName.setTag(info.NUR_NIC);

		// The grade view is shown only when CGG_NAME is non-empty, and then in brackets, so "Gold"
		// displays as "[Gold]". A null CGG_NAME would throw here.
		Observable.just(!info.CGG_NAME.isEmpty())
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(aBoolean -> {
					RxView.visibility(binding.userNameShort.mTvUserGrade).call(aBoolean);
					if (aBoolean) {
						RxTextView.text(binding.userNameShort.mTvUserGrade).call("[" + info.CGG_NAME +"]");
					}
				});
		// The status view is shown only for a non-empty NUR_STATUS, and a null value would throw
		// here.
		Observable.just(!info.NUR_STATUS.isEmpty())
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(aBoolean -> {
					RxView.visibility(binding.myStatus).call(aBoolean);
					if (aBoolean) {
						RxTextView.text(binding.myStatus).call(info.NUR_STATUS);
					}
				});

	}
}
