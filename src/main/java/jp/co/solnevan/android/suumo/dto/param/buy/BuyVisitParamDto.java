/*
 * Carries the project code, type and source screen of a visit reservation as a Parcelable, written
 * and read in the same order: two strings, then an int.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 引数をparcelableで作成できるようにする為のDtoクラス
 */
public class BuyVisitParamDto implements Parcelable {

	/**
	 * 物件詳細ページから来訪予約
	 */
	public static final int FROM_DETAIL = 1;

	/**
	 * マンション物件地図から来訪予約
	 */
	public static final int FROM_MS_PROPERTY_MAP = 2;

	/**
	 * マンションモデルルーム地図から来訪予約
	 */
	public static final int FROM_MS_MODEL_ROOM_MAP = 3;

	/**
	 * 間取りから来訪予約
	 */
	public static final int FROM_ROOM_LAYOUT = 4;

	/**
	 * 物件地図一覧から来訪予約
	 */
	public static final int FROM_PROPERTY_MAP = 5;

	/**
	 * 店舗地図一覧から来訪予約
	 */
	public static final int FROM_SHOP_MAP = 6;

	/**
	 * マイリストから来訪予約
	 */
	public static final int FROM_MYLIST = 7;

	/**
	 * 履歴一覧から来訪予約
	 */
	public static final int FROM_HISTORYLIST = 8;

	// 来訪可能プロジェクトCD
	public String projectCd;

	// 来訪可能タイプ
	public String type;

	// どのページから来訪予約画面に遷移したのか
	public int from;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The FROM_ constants run from 1 to 8, so the default 0 left by the no-argument constructor
	 * matches none of them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(projectCd);
		dest.writeString(type);
		dest.writeInt(from);
	}

	public static final Parcelable.Creator<BuyVisitParamDto> CREATOR = new Parcelable.Creator<BuyVisitParamDto>() {
		public BuyVisitParamDto createFromParcel(Parcel in) {
			return new BuyVisitParamDto(in);
		}

		public BuyVisitParamDto[] newArray(int size) {
			return new BuyVisitParamDto[size];
		}
	};

	public BuyVisitParamDto() {
	}

	/**
	 * Reads in writeToParcel's order; a new field must be added at the same position on both
	 * sides.
	 */
	public BuyVisitParamDto(Parcel in) {
		projectCd = in.readString();
		type = in.readString();
		from = in.readInt();
	}
}
