/*
 * Extends the flow-type parcel with a list of type strings, written after the parent's int, so
 * parent and subclass share one parcel layout.
 */
package jp.co.solnevan.android.suumo.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BuyBulkFlowTypeParamDto extends FlowTypeParamDto {
	
	public List<String> type = new ArrayList<String>();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flowType has to be written before the list to match the constructor, which reads through
		// super first.
		super.writeToParcel(dest, flags);
		dest.writeStringList(type);
	}

	public BuyBulkFlowTypeParamDto(Parcel in) {
		super(in);
		// readStringList fills an existing list, so a new one is created first.
		type = new ArrayList<String>();
		in.readStringList(type);
	}

    public BuyBulkFlowTypeParamDto() {
        super();
    }
	
	/**
	 * A CREATOR of its own makes unparceling return this subclass instead of the parent type.
	 */
	public static final Parcelable.Creator<BuyBulkFlowTypeParamDto> CREATOR = new Parcelable.Creator<BuyBulkFlowTypeParamDto>(){
		@Override
		public BuyBulkFlowTypeParamDto createFromParcel(Parcel source) {
			return new BuyBulkFlowTypeParamDto(source);
		}
		@Override
		public BuyBulkFlowTypeParamDto[] newArray(int size) {
			return new BuyBulkFlowTypeParamDto[size];
		}
	};
}
