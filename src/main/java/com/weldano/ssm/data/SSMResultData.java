package com.weldano.ssm.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final result of a replayed API call: the API name and what it answered (an Integer, or a
 * Map of results). SSMLib hands it to its result handler inside a Bundle.
 */
public class SSMResultData implements Parcelable {
	private String key;
	private Object value;

	public SSMResultData(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeValue(value);
	}

	public static final Parcelable.Creator<SSMResultData> CREATOR = new Parcelable.Creator<SSMResultData>() {
		@Override
		public SSMResultData createFromParcel(Parcel in) {
			return new SSMResultData(in.readString(), in.readValue(SSMResultData.class.getClassLoader()));
		}

		@Override
		public SSMResultData[] newArray(int size) {
			return new SSMResultData[size];
		}
	};
}
