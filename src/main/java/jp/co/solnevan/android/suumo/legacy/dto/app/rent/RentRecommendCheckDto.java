/*
 * Carries a property code and its inquiry-check flag across a Parcel. writeToParcel writes the
 * code and then the flag, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * おすすめ物件のチェック情報のDTOクラス
 *
 */
public class RentRecommendCheckDto implements Parcelable {

	/** 物件コード */
	public String propertyCd;
	/** 問い合わせチェックの状態 */
	public boolean inquiryChecked;

	/**
	 * コンストラクタ
	 */
	public RentRecommendCheckDto() {
	}

	/**
	 * コンストラクタ
	 */
	public RentRecommendCheckDto(Parcel src) {
		propertyCd = src.readString();
		// The flag travels as a one-element boolean array, so the read must use createBooleanArray
		// and take index 0 to match writeToParcel.
		inquiryChecked = src.createBooleanArray()[0];
	}

	/*
	 * インスタンス(@see Parcelable.describeContents)
	 */
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/*
	 * インスタンス(@see Parcelable.writeToParcel)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(propertyCd);
		dest.writeBooleanArray(new boolean[]{inquiryChecked});
	}

	/**
	 * 当クラスCreator(@see Parcelable.Creator)
	 */
	public static final Parcelable.Creator<RentRecommendCheckDto> CREATOR = new Parcelable.Creator<RentRecommendCheckDto>() {
		@Override
		public RentRecommendCheckDto createFromParcel(Parcel source) {
			return new RentRecommendCheckDto(source);
		}

		@Override
		public RentRecommendCheckDto[] newArray(int size) {
			return new RentRecommendCheckDto[size];
		}
	};
}
