/*
 * Holds an int type and a list of code strings and carries them through a Parcel. writeToParcel
 * writes the int then the list, and the private Parcel constructor, reached only through CREATOR,
 * reads them back in that order.
 */
package jp.co.solnevan.android.suumo.dto.param.mylist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * マイリストへ登録の為のパラメータDto
 */
public class MylistAddParamDto implements Parcelable {
	public int type;
	/**
	 * Starting with an empty list lets readStringList fill this list in place during unparceling.
	 */
	public List<String> targetCds = new ArrayList<String>();

	// コンストラクタ
	public MylistAddParamDto() {
	}


	//Parcelable
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel aDest, int aFlags) {
		aDest.writeInt(type);
		// The list is written as a count followed by each string.
		aDest.writeStringList(targetCds);
	}

	/**
	 * Private, so instances built from a Parcel come only from CREATOR.
	 */
	private MylistAddParamDto(Parcel aSource) {
		type = aSource.readInt();
		aSource.readStringList(targetCds);
	}

	public static final Parcelable.Creator<MylistAddParamDto> CREATOR
			= new Parcelable.Creator<MylistAddParamDto>() {
		@Override
		public MylistAddParamDto createFromParcel(Parcel aSource) {
			return new MylistAddParamDto(aSource);
		}

		@Override
		public MylistAddParamDto[] newArray(int aSize) {
			return new MylistAddParamDto[aSize];
		}
	};
}
