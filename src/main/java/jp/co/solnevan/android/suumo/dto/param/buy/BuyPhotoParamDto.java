/*
 * Carries a photo list, the index to show first, a resize flag and the string nc between screens
 * as a Parcelable, written and read in the same order: list, int, one-element boolean array,
 * string.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.app.PhotoDto;

/**
 * 
 * 引数をparcelableで作成できるようにする為のDtoクラス
 */
public class BuyPhotoParamDto implements Parcelable {
	public List<PhotoDto> photoList;

	// 最初に表示する位置
	public int position;

	// 画像の縦横比をmaxに合わせてリサイズするかどうか
	public boolean isResize;

	public String nc;

	/**
	 * Starts with an empty list, so callers can add photos without a null check.
	 */
	public BuyPhotoParamDto() {
		photoList = new ArrayList<PhotoDto>();
	}

	public BuyPhotoParamDto(Parcel in) {
		photoList = new ArrayList<PhotoDto>();
		// The list is created first because readList fills an existing list, and PhotoDto's class
		// loader is passed so its elements can be rebuilt.
		in.readList(photoList, PhotoDto.class.getClassLoader());

		position = in.readInt();

		boolean[] objArray2 = in.createBooleanArray();
		isResize = objArray2[0];

		nc = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(photoList);
		dest.writeInt(position);

		boolean[] objArray = new boolean[] { isResize };
		dest.writeBooleanArray(objArray);
		dest.writeString(nc);
	}

	public static final Parcelable.Creator<BuyPhotoParamDto> CREATOR = new Parcelable.Creator<BuyPhotoParamDto>() {
		public BuyPhotoParamDto createFromParcel(Parcel in) {
			return new BuyPhotoParamDto(in);
		}

		public BuyPhotoParamDto[] newArray(int size) {
			return new BuyPhotoParamDto[size];
		}
	};
}
