/*
 * A RecyclerView adapter that lists a user's authorized devices, mixing header rows and device
 * rows in one list. Each device row shows the device name, highlights the phone it runs on, and
 * offers two confirmed actions: clearing the device's authorization and, for type "P" devices, a
 * remote PC logout. Every removal reply goes through one shared handler. It learns which device
 * the reply belongs to from mSelectedDevice, which each request sets under a lock on that handler.
 * Clearing this phone itself logs the user out and opens the login screen. Clearing another device
 * sends a socket packet and drops the device from the list.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.beans.AuthDevice;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserAuthDeviceAdapter extends RecyclerView.Adapter<UserAuthDeviceAdapter.ViewHolder> {

	/**
	 * Used for dialogs, toasts and starting LoginActivity, and cast to Activity when this phone's
	 * own authorization is cleared.
	 */
	private Context mContext;
	/**
	 * Written by each per-request callback and read by the shared remove handler, always while
	 * holding that handler's lock.
	 */
	private AuthDevice mSelectedDevice;
	private EZMaruApplication app;
	/**
	 * Holds header entries and device entries together; each entry's CELL_TYPE decides which row
	 * kind it becomes.
	 */
	private ArrayList<AuthDevice> mDataList;

	/**
	 * Receives row clicks with the adapter position, and the signal that the end of the list is
	 * near.
	 */
	private NSBRecycleViewListener mListener;
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public LinearLayout authDeviceLayout;
		public TextView authDeviceName;
		public TextView authDeviceType;
		public BootstrapButton btnAuthClear;
		public BootstrapButton btnLogoutPc;
		public TextView titleView;
		/**
		 * Captured before any bind changes the name view, so a recycled row can drop the bold,
		 * coloured highlight given to the current device.
		 */
		private Typeface defaultNameTypeface;
		private ColorStateList defaultNameColors;
		public ViewHolder(View view) {
			super(view);
			authDeviceLayout = (LinearLayout) view.findViewById(R.id.authDeviceLayout);
			authDeviceName = (TextView) view.findViewById(R.id.authDeviceName);
			authDeviceType = (TextView) view.findViewById(R.id.authDevviceType);
			btnAuthClear = (BootstrapButton)view.findViewById(R.id.btnClearAuth);
			btnLogoutPc = (BootstrapButton)view.findViewById(R.id.btnLogoutPc);
			titleView = (TextView) view.findViewById(R.id.title);
			defaultNameTypeface = authDeviceName != null ? authDeviceName.getTypeface() : null;
			defaultNameColors = authDeviceName != null ? authDeviceName.getTextColors() : null;
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			mListener.onClick(v, this.getPosition());
		}
	}

	/**
	 * The list starts empty and is filled through addItem; addItem and clear leave refreshing the
	 * view to the caller.
	 */
	public UserAuthDeviceAdapter(Context context, NSBRecycleViewListener listener){
		this.mContext = context;
		this.mDataList = new ArrayList<AuthDevice>();
		this.mListener = listener;
		this.app = EZMaruApplication.getInstance();
	}

	@Override
	public UserAuthDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// view type 0: header row, 1: device row
		View view = null;
		if(viewType == AuthDevice.CELL_TYPE_HEADER){
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_userlist, parent, false);
		}else if(viewType == AuthDevice.CELL_TYPE_NORMAL){
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_auth_device, parent, false);
		}
		UserAuthDeviceAdapter.ViewHolder vh = new UserAuthDeviceAdapter.ViewHolder(view);
		return vh;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is read from the item itself rather than worked out from the position.
		return mDataList.get(position).CELL_TYPE;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Fires when the second-to-last row is bound. With 20 items, binding position 18 triggers
		// it; with one item the target is -1, so it never fires.
		if(position == this.getItemCount() - 2){
			mListener.onLastItemVisibled();
		}


		// Final so the click lambdas below act on the device bound here.
		final AuthDevice device = mDataList.get(position);

		if(getItemViewType(position) == AuthDevice.CELL_TYPE_NORMAL) {


			// Listeners are set again on every bind because holders are recycled between devices.
			holder.btnAuthClear.setOnClickListener((View v)->{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setCancelable(true);
				builder.setMessage(NSBStringUtil.getStringResource(mContext,R.string.string_userauthdevice_ad_confirm_authclear));
				builder.setNegativeButton(R.string.string_cancel, null);
				builder.setPositiveButton(R.string.string_ok, (DialogInterface dialog, int which)->{
					try{
						// The remove handler is shared by every row, so each request hands it
						// its own device when the response arrives.
						app.taskManager.removeThisDevice(mContext,
								app.sessionManager.getUserUuid(),
								device.NDI_TYPE,
								device.NDI_DID,
								new NSBAsyncHttpResponseHandler() {
									@Override
									public void onServerErrorDetected(String errorMessage) {
										getAuthDeviceRemoveHandler.onServerErrorDetected(errorMessage);
									}

									@Override
									public void onDataReceiveSuccess(JSONObject json) {
										// Locks the same object that the shared handler's
										// onDataReceiveSuccess locks, so setting mSelectedDevice
										// and reading it there happen as one step.
										synchronized (getAuthDeviceRemoveHandler) {
											mSelectedDevice = device;
											getAuthDeviceRemoveHandler.onDataReceiveSuccess(json);
										}
									}
								});

					}catch(Exception e){
						NSBLog.Exception(e);
					}
				});
				builder.show();
			});

			holder.btnLogoutPc.setOnClickListener((View v)->{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setCancelable(true);
				builder.setMessage("이지마루 PC를 원격으로 로그아웃 하시겠습니까?");
				builder.setNegativeButton(R.string.string_cancel, null);
				builder.setPositiveButton(R.string.string_ok, (DialogInterface dialog, int which)->{
					try{
						// The error callback is empty, so a failed logout shows nothing; success
						// shows a toast.
						app.taskManager.LogoutPcTask( mContext,
										 device.NDI_TYPE,
										 device.NDI_DID,
										 device.NDI_NAME,
										 new NSBAsyncHttpResponseHandler() {
											 @Override
											 public void onServerErrorDetected(String errorMessage) {

											 }

											 @Override
											 public void onDataReceiveSuccess(JSONObject json) {
												RxToast.toast(mContext).call("이지마루 PC를 원격 로그아웃 하였습니다.");
											 }
										 });

					}catch(Exception e){
						NSBLog.Exception(e);
					}
				});
				builder.show();
			});



			try {
				// This phone is recognized by comparing its device id with the row's NDI_DID.
				if (DeviceHelper.getDeviceId(mContext).equals(device.NDI_DID)) {

					holder.authDeviceName.setTypeface(holder.authDeviceName.getTypeface(), Typeface.BOLD);
					holder.authDeviceName.setTextColor(Color.parseColor("#993300"));

				} else {
					// Restores the captured defaults, since a recycled holder may still carry the
					// highlight from an earlier bind.
					holder.authDeviceName.setTypeface(holder.defaultNameTypeface);
					holder.authDeviceName.setTextColor(holder.defaultNameColors);
				}

				// A null or empty update time shows the name alone; otherwise a second line holds
				// the formatted update date.
				if(device.NDI_UPDATE == null || device.NDI_UPDATE.equals("")) {

					holder.authDeviceName.setText(device.NDI_NAME);
				}else{
					holder.authDeviceName.setText(device.NDI_NAME + "\n" + NSBStringUtil.makeDetailRegdateString(mContext, device.NDI_UPDATE));
				}

			}catch(Exception e){
				e.printStackTrace();
			}

			// Runs after the block above, so it replaces that text. With NDI_NAME "" and type "P",
			// the row shows only the no-name string, and any date line is dropped.
			if("".equals(device.NDI_NAME) && !"H".equals(device.NDI_TYPE)){
				holder.authDeviceName.setText(NSBStringUtil.getStringResource(mContext,R.string.string_userauthdevice_ad_noname));
			}

			// The logout button is also hidden explicitly so recycled rows do not keep it.
			if("P".equals(device.NDI_TYPE)){
				holder.btnLogoutPc.setVisibility(View.VISIBLE);
			}else{
				holder.btnLogoutPc.setVisibility(View.GONE);
			}

		}else if (getItemViewType(position) == AuthDevice.CELL_TYPE_HEADER) {
			// Header rows reuse the NDI_DID field as their title text.
			holder.titleView.setText(device.NDI_DID);
		}
	}


	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	public AuthDevice getItem(int position){
		return mDataList.get(position);
	}

	public void addItem(AuthDevice aItem){

		mDataList.add(aItem);
	}

	public void clear(){
		mDataList.clear();
	}




	/**
	 * Shared by all rows; any server error shows the generic error toast.
	 */
	private NSBAsyncHttpResponseHandler getAuthDeviceRemoveHandler = new NSBAsyncHttpResponseHandler(){

		@Override
		public void onServerErrorDetected(String errorMessage) {

			RxToast.toastError(mContext).call();

		}

		@Override
		public void onDataReceiveSuccess(JSONObject json) {

			synchronized(this) {
				// Copied under the lock before posting, so a later request that changes
				// mSelectedDevice cannot change which device this reply handles.
				final AuthDevice removed = mSelectedDevice;
				// The posted work runs later on the looper of the thread that created this
				// Handler.
				new Handler().post(() -> {
					try {
						// The device just removed is this phone, so the session ends and the login
						// screen replaces the current activity.
						if (removed.NDI_DID.equals(DeviceHelper.getDeviceId(mContext))) {

							RxToast.toastResId(mContext).call(R.string.string_userauthdevice_ad_result_authclear_success);

							app.logout();

							Intent intent = new Intent(mContext, LoginActivity.class);
							mContext.startActivity(intent);

							((Activity)mContext).finish();

						} else {

							// Otherwise a "removeDevice" packet with the user's uuid and the
							// device id is sent over the socket.
							AuthDevice device = new AuthDevice();
							device.TYPE = "custom";
							device.ALARM_TYPE = "removeDevice";
							device.NDI_UID = app.sessionManager.getUserUuid();
							device.NDI_DID = removed.NDI_DID;
							app.sendSocketMessage(AuthDevice.removeDevicePacket(device));

							// Removes the device this reply belongs to, if it is still listed.
							mDataList.remove(removed);
							// The whole list is refreshed because the removed item's position is
							// not tracked.
							notifyDataSetChanged();

						}
					} catch (Exception e) {
						NSBLog.Exception(e);
					}

				});
			}
		}
	};



}
