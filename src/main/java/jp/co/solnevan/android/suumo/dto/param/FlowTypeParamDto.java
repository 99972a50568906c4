/*
 * Parcelable holding one int flow type. BuyBulkFlowTypeParamDto writes its own fields after this
 * value.
 */
package jp.co.solnevan.android.suumo.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowTypeParamDto implements Parcelable {
	
	public int flowType;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Subclasses call this first and then write their own fields, so this int has to stay the
		// first value in the parcel.
		dest.writeInt(flowType);
	}

	public FlowTypeParamDto(Parcel in) {
		flowType = in.readInt();
	}
	
	public FlowTypeParamDto() {
	}
	
	public static final Parcelable.Creator<FlowTypeParamDto> CREATOR = new Parcelable.Creator<FlowTypeParamDto>(){
		@Override
		public FlowTypeParamDto createFromParcel(Parcel source) {
			return new FlowTypeParamDto(source);
		}
		@Override
		public FlowTypeParamDto[] newArray(int size) {
			return new FlowTypeParamDto[size];
		}
	};

}
