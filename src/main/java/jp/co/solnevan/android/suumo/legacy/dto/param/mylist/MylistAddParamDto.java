/*
 * Bundles an int type with a list of target code strings for a my-list add and sends them through
 * a Parcel, with the int written before the list.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.mylist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MylistAddParamDto implements Parcelable{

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

	public static final Creator<MylistAddParamDto> CREATOR = new Creator<MylistAddParamDto>() {

		@Override
		public MylistAddParamDto[] newArray(int size) {
			return new MylistAddParamDto[size];
		}

		@Override
		public MylistAddParamDto createFromParcel(Parcel source) {
			return new MylistAddParamDto(source);
		}

	};

	/**
	 * Private, so it is reached only through CREATOR, and it reads the int before the list, as
	 * writeToParcel wrote them.
	 */
	private MylistAddParamDto(Parcel p){
		super();
		type = p.readInt();
		// readStringList fills the list the field initializer created rather than assigning a new
		// one.
		p.readStringList(targetCds);
	}

	public MylistAddParamDto(){}
}
