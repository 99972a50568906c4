/*
 * Holds an int type and a list of code strings and passes them through a Parcel. The int is
 * written before the list, and the private Parcel constructor, used only by CREATOR, reads them
 * back in the same order.
 */
package jp.co.solnevan.android.suumo.dto.param.mylist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * マイリスト削除を行う為のパラメータDto
 */
public class MylistDeleteParamDto implements Parcelable {
	public int type;
	/**
	 * The list is created empty here because the Parcel constructor fills it in place with
	 * readStringList.
	 */
	public List<String> targetCds = new ArrayList<String>();

	// コンストラクタ
	public MylistDeleteParamDto() {
	}


	//Parcelable
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel aDest, int aFlags) {
		aDest.writeInt(type);
		// Writes the list size and then each string, which readStringList expects on reading.
		aDest.writeStringList(targetCds);
	}

	/**
	 * Only CREATOR can call this constructor, since it is private.
	 */
	private MylistDeleteParamDto(Parcel aSource) {
		type = aSource.readInt();
		aSource.readStringList(targetCds);
	}

	public static final Parcelable.Creator<MylistDeleteParamDto> CREATOR
			= new Parcelable.Creator<MylistDeleteParamDto>() {
		@Override
		public MylistDeleteParamDto createFromParcel(Parcel aSource) {
			return new MylistDeleteParamDto(aSource);
		}

		@Override
		public MylistDeleteParamDto[] newArray(int aSize) {
			return new MylistDeleteParamDto[aSize];
		}
	};
}
