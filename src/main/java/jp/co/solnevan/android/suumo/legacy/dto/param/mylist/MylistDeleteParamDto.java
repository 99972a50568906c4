/*
 * Bundles an int type with a list of target code strings for a my-list delete and passes them
 * through a Parcel, with writeToParcel putting the int first.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.mylist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MylistDeleteParamDto implements Parcelable{

	public int type;
	public List<String> targetCds = new ArrayList<String>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeStringList(targetCds);
	}

	public static final Creator<MylistDeleteParamDto> CREATOR = new Creator<MylistDeleteParamDto>() {

		@Override
		public MylistDeleteParamDto[] newArray(int size) {
			return new MylistDeleteParamDto[size];
		}

		@Override
		public MylistDeleteParamDto createFromParcel(Parcel source) {
			return new MylistDeleteParamDto(source);
		}

	};

	/**
	 * Reachable only through CREATOR because it is private, and it reads the int and then the
	 * list, matching writeToParcel.
	 */
	private MylistDeleteParamDto(Parcel p){
		super();
		type = p.readInt();
		// The strings go into the list made by the field initializer, so targetCds keeps the same
		// list object.
		p.readStringList(targetCds);
	}

	public MylistDeleteParamDto(){}
}
