/*
 * Shows one user's profile as a list of labelled rows under a header view, for the user whose UUID
 * arrives in the launching intent. loadData empties the shared row list and asks the server for
 * that user; getUserInfoHandler fills the header and appends rows, and the inner adapter reads the
 * same list object. On the signed-in user's own profile, a submenu offers changing or deleting the
 * picture, and tapping an editable row opens an edit dialog whose result comes back through
 * onProfileDataChanged. A picture upload first sends a confirm request, then starts the
 * FileUploader service with the stored path, and its local completion broadcast reloads the data
 * while the screen is resumed.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.ChangePasswordDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.ChangeUserInfoDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.SetUserInfoOpenSettingDialogFragment;
import com.zaltelix.ezmaru.ver2.beans.ProfileInfoItem;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseAdapter;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityProfileBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.FileUploader;
import com.zaltelix.ezmaru.ver2.ui.ProfileUserHeaderView;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.ImageFilePath;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.TelephonyUtil;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileActivity extends NSBBasicActivity implements ChangeUserInfoDialogFragment.ChangeUserInfoDialogFragmentListener, SetUserInfoOpenSettingDialogFragment.SetUserInfoOpenSettingDialogListener{

	AES256WithSHA256KeyUtil messageCryptoUtil; //대화내용 암복호화
	private ActivityProfileBinding binding;
	/**
	 * Request code compared in onActivityResult to show the header's loading progress when a pick
	 * returns RESULT_OK.
	 */
	private final int ACTION_PICK_IMAGE = 0;
	/**
	 * Same list object the adapter holds as dataList, so it is created before the adapter and only
	 * changed in place with clear and add, never reassigned while the adapter is alive.
	 */
	private ArrayList<ProfileInfoItem> mDataList;
	private ProfileAdapter mAdapter;

	// 사용자의 프로필 정보
	private UserInfo mIntent_UserInfo;

	private ProfileUserHeaderView mHeaderView;
	/**
	 * Holds the chosen image path between selectedImageUpload and fileConfirmHandler's success
	 * callback, where it is copied into the upload intent.
	 */
	private ArrayList<String> tempBundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(ProfileActivity.this, R.layout.activity_profile);

		// Title and up button are set only when the included toolbar view exists.
		if(binding.toolbar.toolbar != null){
			setSupportActionBar(binding.toolbar.toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(getResources().getString(R.string.string_profile));
		}

		tempBundle = new ArrayList<>();
		// The launching intent must carry a serializable UserInfo under "userInfo"; every owner
		// check and the server lookup use its NUR_UUID.
		mIntent_UserInfo = (UserInfo) this.getIntent().getExtras().getSerializable("userInfo");
		mDataList = new ArrayList<ProfileInfoItem>();

		mHeaderView = new ProfileUserHeaderView(this);
		// The header is added before setAdapter, so the list wraps the adapter and reports header
		// rows with a negative id.
		binding.listview.addHeaderView(mHeaderView);

		mAdapter = new ProfileAdapter(mContext);
		binding.listview.setAdapter(mAdapter);

		binding.listview.setOnItemClickListener((parent, view, position, id) -> {
			// The row id, not the position, is used as the index into mDataList, because the
			// position counts the header row as well.
			int intId = (int) id;
			if(intId < 0)
				return;

			// Only the signed-in user's own profile can be edited.
			if(!mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid()))
				return;

			String TYPE = mDataList.get(intId).TYPE;

			// Editable types; this set matches the arrow shown in getView, so a change to one
			// should be made in the other too.
			if(!(TYPE.equals("NUR_NIC") || TYPE.equals("NUR_EMAIL") || TYPE.equals("NUR_PHONE") || TYPE.equals("NUR_BIRTHDAY") || TYPE.equals("NUR_ADDRESS") || TYPE.equals("NUR_INTRO") || TYPE.equals("NUR_STATUS") ))
				return;

			ChangeUserInfoDialogFragment diagFragement = new ChangeUserInfoDialogFragment();
			Bundle args = new Bundle();

			// The row item itself goes to the dialog, which reports the new value back through
			// onProfileDataChanged.
			args.putSerializable("data", mDataList.get(intId));

			diagFragement.setArguments(args);

			diagFragement.show(getSupportFragmentManager(), "ChangeUserInfoDialogFragment");


		});

	}



	// 로컬 메시지 수신
	private BroadcastReceiver mMassageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Besides the intent filter's action, the "type" extra must also equal the
			// upload-complete string before the profile is reloaded.
			if(intent.getStringExtra("type").equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE")){   // 프로필 사진 업로드 완료
				loadData();
			}
		}
	};
	// 로컬 메시지 수신 //

	// 상속받은 인터페이스
	@Override
	public void onProfileDataChanged(String type, String data) {
		// Only the first row whose TYPE matches gets the new value; with no match the list stays
		// the same, but the view is still refreshed.
		int size = mDataList.size();

		for(int i=0; i<size; i++){

			if(mDataList.get(i).TYPE.equals(type)){
				mDataList.get(i).VALUE = data;
				break;
			}
		}

		mAdapter.notifyDataSetChanged();

	}
	// 상속받은 인터페이스 //

	protected LocalBroadcastManager broadcastManager;
	@Override
	protected void onResume() {
		super.onResume();

		//로컬 메시지 수신
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// Registered here and removed in onPause, so completions are handled only while resumed;
		// loadData right after covers any upload that finished while paused.
		broadcastManager.registerReceiver(mMassageReceiver, new IntentFilter("ACTION_BROADCAST_FILEUPLOAD_COMPLETE"));
		loadData();

	}

	@Override
	protected void onPause() {
		super.onPause();

		//로컬 메시지 해제
		broadcastManager.unregisterReceiver(mMassageReceiver);
	}

	@Override
	protected void onDestroy() {

		// Cleanup runs once, guarded by the adapter still being set; recycle releases the views
		// the adapter tracked.
		if(mAdapter != null){
			mAdapter.recycle();
			mAdapter = null;
			mDataList = null;
			mIntent_UserInfo = null;
			mHeaderView = null;

			tempBundle = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if(item.getItemId() == android.R.id.home){
			finish();
		}else if(item.getItemId() == 10){  // 프로필 사진변경
			// Both storage and camera permissions must be granted; otherwise this branch only
			// requests them, and the picker opens only from the else branch.
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
			} else {
				ChangeUserPicture();
			}

		}else if( item.getItemId() == 20 ){   // 사진삭제
			DeleteUserPicture();
		}else if( item.getItemId() == 30 ){  // 사용자 정보 공개 설정
			ChangeUserInfoPublishing();
		}else if( item.getItemId() == 40 ){	// 사용자 비밀번호 변경
			ChangeUserPassword();
		}else if( item.getItemId() == 50 ){

			goVideoCall();
		}else if( item.getItemId() == 60 ){

			startActivity(new Intent(mContext,TestActivity.class));

		}


		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The submenu exists only on the user's own profile, and its item ids 10 and 20 are the
		// ones handled in onOptionsItemSelected.
		if( mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid()) ){
			SubMenu sm = menu.addSubMenu(getResources().getString(R.string.string_x_menu));
			sm.add(0, 10, 0, getResources().getString(R.string.string_profilemenu_picchange));    // 프로필 사진변경
			sm.add(0, 20, 0, getResources().getString(R.string.string_profilemenu_piccdelete));   // 프로필 사진삭제


			MenuItem subMenu1Item = sm.getItem();
			subMenu1Item.setIcon(R.drawable.ic_action_overflow_white);
			subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}

		return super.onCreateOptionsMenu(menu);
	}

	private NSBAsyncHttpResponseHandler getUserInfoHandler = new NSBAsyncHttpResponseHandler(){
		@Override
		public void onServerErrorDetected(String message) {
			RxToast.toastError(mContext).call();
		}

		@Override
		public void onDataReceiveSuccess(JSONObject bson) {

			// Locks on this handler instance, so two responses handled by it do not append rows at
			// the same time.
			synchronized ( this ) {

				try {

					UserInfo mUserInfo = new UserInfo(bson.getJSONObject("LIST"));
					mHeaderView.loadData(mUserInfo);

					// DEPART_INFO arrives as a JSON string inside LIST and is parsed into an
					// array; ARRAY_LIST below is parsed the same way.
					JSONArray GR_ARRAY = new JSONArray(bson.getJSONObject("LIST").getString("DEPART_INFO"));

					JSONArray ARRARY_LIST = new JSONArray(bson.getString("ARRAY_LIST"));
					int size = ARRARY_LIST.length();

					for( int i = 0; i < size; i ++){
						ProfileInfoItem mUserInfoItem = new ProfileInfoItem(ARRARY_LIST.getJSONObject(i));

						// 조직도 및 직위
						if(  "EXT_OFFICEPHONE".equals(mUserInfoItem.TYPE) ){
							mUserInfoItem.OPENYN = "Y";
						}else if(  "NCG_NAME".equals(mUserInfoItem.TYPE) ){

							// The NCG_NAME row is replaced by every department's NGP_NAME joined
							// with newlines, e.g. departments "A" and "B" give "A\nB"; its TYPE
							// becomes NGP_NAME so getView labels it as the group name.
							String NSB_NAME = "";
							for( int k = 0; k < GR_ARRAY.length(); k++ ){
								JSONObject tempObj = (JSONObject) GR_ARRAY.get(k);

								if( "".equals(NSB_NAME) )
									NSB_NAME = tempObj.getString("NGP_NAME");
								else
									NSB_NAME +=  "\n" + tempObj.getString("NGP_NAME");
							}

							mUserInfoItem.VALUE = NSB_NAME;
							mUserInfoItem.TYPE = "NGP_NAME";
							mUserInfoItem.OPENYN = "Y";
						}


						// 내 정보 일때
						if( mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid()) ){
							mDataList.add( mUserInfoItem );
						}else{
								if( "NUR_PHONE".equals(mUserInfoItem.TYPE) && "N".equals(mUserInfoItem.OPENYN) )
									continue;

							mDataList.add( mUserInfoItem );
						}


					}

					// If any parse step throws, the exception is logged and no refresh happens,
					// even when some rows were already appended.
					mAdapter.notifyDataSetChanged();
				}catch(Exception e){
					NSBLog.Exception(e);
				}

			}
		}
	};

	public void loadData(){
		// Clearing before the request makes every reload (onResume, upload broadcast, visibility
		// dialog) rebuild the rows from scratch.
		mDataList.clear();
		app.taskManager.GetUserInfo(mContext, this.mIntent_UserInfo.NUR_UUID, getUserInfoHandler);
	}


	private void ChangeUserPicture(){

		// The camera tile is offered only when camera permission is held.
		boolean cameraCheck  = true;

		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			cameraCheck = false;
		}

		TedImagePicker.with(this)
				.showCameraTile(cameraCheck)
				.max(1, String.format(mContext.getApplicationContext().getString(R.string.__picker_over_max_count_tips), 1))
				.startMultiImage(new OnMultiSelectedListener() {
					@Override public void onSelected(List<? extends Uri> uriList) {
						selectedImageUpload(uriList);

					}
				});
	}

	private void selectedImageUpload(List<? extends Uri> uriList){

		mHeaderView.showLodingProgress();
		// The picker allows one image, so only the first URI is resolved to a file path.
		String imgPath = ImageFilePath.getPath(mContext, Uri.parse(uriList.get(0).toString()));
		// Clearing first keeps just the latest selection for the upload that follows.
		tempBundle.clear();
		tempBundle.add(imgPath);
		// The actual upload starts only after this confirm request succeeds, in
		// fileConfirmHandler.
		app.taskManager.FileUploadConfirm(mContext, fileConfirmHandler);
	}

	private void DeleteUserPicture(){

		app.taskManager.DeleteUserPicture(mContext, deleteUserPictureHandler);

	}

	private void ChangeUserInfoPublishing(){

		SetUserInfoOpenSettingDialogFragment diagFragement = new SetUserInfoOpenSettingDialogFragment();
		diagFragement.show(getSupportFragmentManager(), "SetUserInfoOpenSettingDialogFragment");

	}

	private void ChangeUserPassword(){
		ChangePasswordDialogFragment diagFragement = new ChangePasswordDialogFragment();
		diagFragement.show(getSupportFragmentManager(), "ChangePasswordDialogFragment");
	}


	private void goVideoCall(){

		Intent intent = new Intent(mContext,VideoCallActivity.class);
		intent.putExtra("start","offer");
		intent.putExtra("uuid",mIntent_UserInfo.NUR_UUID);
		intent.putExtra("calleeNic",mIntent_UserInfo.NUR_NIC);

		startActivity(intent);

	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ACTION_PICK_IMAGE) {
			if(resultCode == Activity.RESULT_OK){
				mHeaderView.showLodingProgress();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	private NSBAsyncHttpResponseHandler fileConfirmHandler = new NSBAsyncHttpResponseHandler(){
		@Override
		public void onServerErrorDetected(String message) {
			RxToast.toastError(mContext).call();
		}

		@Override
		public void onDataReceiveSuccess(JSONObject bson) {
			try {

				ArrayList<String> dataPath = new ArrayList<>();
				// The path is copied into a new list for the service intent, so later changes to
				// tempBundle do not affect it.
				dataPath.addAll(tempBundle);

				// The BSON value from the confirm response is handed to the uploader; its
				// completion broadcast triggers loadData.
				Intent i = FileUploader.getIntent(mContext, bson.getString("BSON"), dataPath, "profile", "");
				i.putExtra("object", "");
				mContext.startService(i);

			}catch(Exception e){
				NSBLog.Exception(e);
			}
		}
	};



	private NSBAsyncHttpResponseHandler deleteUserPictureHandler = new NSBAsyncHttpResponseHandler(){
		@Override
		public void onServerErrorDetected(String message) {
			RxToast.toastError(mContext).call();
		}

		@Override
		public void onDataReceiveSuccess(JSONObject bson) {

			// On success the header shows the default image at once, without reloading, and the
			// session is updated with a handler that ignores the result.
			mHeaderView.mUserImageView.setImageResource(R.drawable.thm_general_default_profile_image_1);
			app.taskManager.SessionModifidTask(mContext, doNotingHandler);	// 세션 업데이트

		}
	};


	@Override
	public void onSetUserInfoOpenSettingDialogFinished() {
		// Reloads so changed visibility flags are reflected in the rows.
		loadData();
	}



	public class ProfileAdapter extends NSBBaseAdapter{

		public ProfileAdapter(Context c) {
			super(c);
			// Shares the activity's list rather than copying it, so notifyDataSetChanged after any
			// change in mDataList is enough.
			this.dataList = mDataList;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View cell = convertView;

			if(cell == null){
				cell = LayoutInflater.from(mContext).inflate( R.layout.cell_profile_infoitem, null );
			}

			TextView title = ViewHolder.get(cell, R.id.title);
			TextView cont = ViewHolder.get(cell, R.id.contents);
			TextView img_private = ViewHolder.get(cell, R.id.imagePrivate);
			ImageButton actionBtn = ViewHolder.get(cell, R.id.actionBtn);

			ImageView arrow = ViewHolder.get(cell, R.id.btn_arrow);

			ProfileInfoItem item = (ProfileInfoItem)dataList.get(position);

			// The owner sees an arrow on editable rows and never an action button.
			if( mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid()) ){
				if( item.TYPE.equals("NUR_PHONE") || item.TYPE.equals("NUR_STATUS") || item.TYPE.equals("NUR_INTRO") || item.TYPE.equals("NUR_EMAIL") || item.TYPE.equals("NUR_ADDRESS") || item.TYPE.equals("NUR_BIRTHDAY") || item.TYPE.equals("NUR_NIC")){
					arrow.setVisibility(View.VISIBLE);
				}else {
					arrow.setVisibility(View.GONE);
				}

				actionBtn.setVisibility(View.GONE);


			}else{
				arrow.setVisibility(View.GONE);

				// For another user, phone and email rows get an action button only when the value
				// is non-empty and not marked "N"; the tag carries action and value separated by
				// '%'.
				if( item.TYPE.equals("NUR_PHONE") ){
					if( !item.VALUE.isEmpty() && !item.OPENYN.equals("N") )
						actionBtn.setVisibility(View.VISIBLE);
					else
						actionBtn.setVisibility(View.GONE);

					actionBtn.setBackgroundResource(R.drawable.icon_profile_phone);
					actionBtn.setTag("ACTION_PHONE%" + item.VALUE);
				}else if( item.TYPE.equals("NUR_EMAIL") ){

					if( !item.VALUE.isEmpty() && !item.OPENYN.equals("N") )
						actionBtn.setVisibility(View.VISIBLE);
					else
						actionBtn.setVisibility(View.GONE);

					actionBtn.setBackgroundResource(R.drawable.icon_profile_email);
					actionBtn.setTag("ACTION_SENDMAIL%" + item.VALUE);

				}else{
					actionBtn.setVisibility( View.GONE );
				}

			}

			if( item.TYPE.equals("NGP_NAME") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_groupname) );
			}else if( item.TYPE.equals("NUR_PHONE") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_phone));
			}else if( item.TYPE.equals("NUR_STATUS") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_status));
			}else if( item.TYPE.equals("NUR_INTRO") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_intro));
			}else if( item.TYPE.equals("NUR_EMAIL") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_email));
			}else if( item.TYPE.equals("NUR_ADDRESS") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_address));
			}else if( item.TYPE.equals("NUR_BIRTHDAY") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_birthday));
			}else if( item.TYPE.equals("CGG_NAME") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_grade));
			}else if( item.TYPE.equals("NUR_NIC") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_nic));
			}else if( item.TYPE.equals("EXT_OFFICEPHONE") ){
				title.setText( NSBStringUtil.getStringResource(mContext, R.string.string_profile_a_extofficephoneid));
			}

			actionBtn.setOnClickListener(view -> {
				// Splitting the tag, e.g. "ACTION_PHONE%123" gives ["ACTION_PHONE","123"]; with an
				// empty value, "ACTION_PHONE%" gives just ["ACTION_PHONE"] because split drops
				// trailing empty strings, so nothing happens.
				String[] tag = ((String)view.getTag()).split("%");
				if( tag.length > 1 ){
					if( "ACTION_PHONE".equals(tag[0]) ){
						if( !tag[1].isEmpty() ){
							TelephonyUtil.callPhone(mContext, tag[1], mIntent_UserInfo.NUR_NIC, null);
						}
					}else if( "ACTION_SENDMAIL".equals(tag[0]) ){
						if( !tag[1].isEmpty() ){

							DialogInterface.OnClickListener btnTask = (dialog, which) -> {
								Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);

								try {
									intent.putExtra(Intent.EXTRA_EMAIL, new String[]{tag[1]});
									intent.setType("text/html");
									// The first attempt targets the Gmail package; if starting it
									// throws, the catch builds and starts the chooser again.
									intent.setPackage("com.google.android.gm");
									startActivity(Intent.createChooser(intent, ""));
								}catch (Exception e){
									e.printStackTrace();
									intent.setType("text/html");
									intent.putExtra(Intent.EXTRA_EMAIL, new String[]{tag[1]});
									startActivity(Intent.createChooser(intent, ""));
								}
							};

							// A confirmation dialog naming the user comes before the mail app is
							// opened.
							String msg = String.format(mContext.getResources().getString(R.string.string_profile_a_make_confirm_sendmail), mIntent_UserInfo.NUR_NIC);
							app.getConfirmDialog(mContext, msg, btnTask).show();
						}
					}
				}
			});

			// Group name, status, intro and nickname never show the private marker.
			if( item.TYPE.equals("NGP_NAME") || item.TYPE.equals("NUR_STATUS") || item.TYPE.equals("NUR_INTRO") || item.TYPE.equals("NUR_NIC") ){
				img_private.setVisibility(View.GONE);
			}else{
				// A value is shown only when OPENYN is exactly "Y"; any other flag hides it behind
				// the private marker.
				if( item.OPENYN.equals("Y") ){
					img_private.setVisibility(View.GONE);
					cont.setVisibility(View.VISIBLE);
				}else{
					img_private.setVisibility(View.VISIBLE);
					cont.setVisibility(View.GONE);
				}

				// On the owner's profile, the value is shown even when private.
				if( mIntent_UserInfo.NUR_UUID.equals(app.sessionManager.getUserUuid()) ) {
					cont.setVisibility(View.VISIBLE);
					actionBtn.setVisibility(View.GONE);

				}
			}

			// An empty value shows a fixed placeholder instead of a blank.
			if( !item.VALUE.equals("") ){
				cont.setText(item.VALUE);
			}else{
				cont.setText("없음");
			}

			// Weak references are kept for the adapter's recycle call in onDestroy.
			mRecycleList.add(new WeakReference(title));
			mRecycleList.add(new WeakReference<View>(cont));
			mRecycleList.add(new WeakReference<View>(img_private));
			mRecycleList.add(new WeakReference<View>(actionBtn));

			return cell;
		}

	}


}
