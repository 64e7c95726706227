package com.weldano.ssm.remoteprotocols;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SSM service's answer for one requested device information name: a result code (0 when it
 * knows the name) and the value.
 */
public class DeviceInfoResponse implements Parcelable {
	private int result;
	private String value;

	public DeviceInfoResponse(int result, String value) {
		this.result = result;
		this.value = value;
	}

	public int getResult() {
		return result;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(result);
		dest.writeString(value);
	}

	public static final Parcelable.Creator<DeviceInfoResponse> CREATOR = new Parcelable.Creator<DeviceInfoResponse>() {
		@Override
		public DeviceInfoResponse createFromParcel(Parcel in) {
			return new DeviceInfoResponse(in.readInt(), in.readString());
		}

		@Override
		public DeviceInfoResponse[] newArray(int size) {
			return new DeviceInfoResponse[size];
		}
	};
}
