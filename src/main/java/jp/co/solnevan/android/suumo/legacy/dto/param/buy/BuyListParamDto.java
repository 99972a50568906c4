/*
 * Carries list search settings, a nested PropertyListRequestDto, commute values, and the project
 * code, type and flag of an item to show first, through a Parcel. BuyModelRoomMapParamDto extends
 * this class and appends its own fields after what writeToParcel writes here. The constructor must
 * therefore consume exactly these nine values in this order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

/**
 * パラメータ格納DTOクラス.
 */
public class BuyListParamDto implements Parcelable {


	/**
	 * デフォルトコンストラクター.
	 */
	public BuyListParamDto() {
	}


	/**
	 * 構築子
	 */
	public BuyListParamDto(Parcel in) {
		// The first and last values are booleans sent as one-element arrays.
		isBulkSearch = in.createBooleanArray()[0];
		searchType = in.readInt();
		// The nested DTO is rebuilt with this class's loader; a null DTO written below reads back
		// as null.
		propertyListRequestDto = in.readParcelable(BuyListParamDto.class.getClassLoader());
		commuteTime = in.readString();
		transferNumber = in.readString();
		commuteStationNm = in.readString();
		initialDisplayProjectCd = in.readString();
		initialDisplayType = in.readString();
		initialDisplayIsMs = in.createBooleanArray()[0];
	}


	/** 一括検索フラグ */
	public boolean isBulkSearch;

	/**
	 * 検索タイプ.
	 *
	 * BuyListActivityの検索タイプの定数を使うこと。
	 * 利用ケース:
	 *  ・ジャパン(一括検索)→ジャパン(一括検索)：SEARCH_TYPE_BULK
	 *  ・一都三県（10件みたす）→ジャパン(一括検索)：SEARCH_TYPE_BULK
	 *  ・エリア検索→一都三県(10件に満たずまだ検索対象がある場合)：SEARCH_TYPE_AREA
	 *  ・一都三県（10件みたない）→ジャパン（残りの検索対象ゼロ)：SEARCH_TYPE_AREA
	 *
	 */
	public int searchType;

	/** 検索条件 */
	public PropertyListRequestDto propertyListRequestDto;

	/** 通勤時間 */
	public String commuteTime;

	/** 乗車駅数 */
	public String transferNumber;

	/** 勤務先最寄駅名 */
	public String commuteStationNm;

	/** 物件リスト起動時フィッル物件のプロジェクトコード(ex.マイリストから内部へ入った時、物件概要) */
	public String initialDisplayProjectCd;

	/** 物件リスト起動時フィッル物件の物件種別(ex.マイリストから内部へ入った時、物件概要) */
	public String initialDisplayType;

	/** 物件リスト起動時フィッル物件のMsフラグ(ex.マイリストから内部へ入った時、物件概要) */
	public boolean initialDisplayIsMs;

	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dst, int flags) {
		// Write order mirrors the Parcel constructor, and a subclass's fields follow the last
		// value here.
		dst.writeBooleanArray(new boolean[] { this.isBulkSearch });
		dst.writeInt(searchType);
		// The nested DTO is always written with PARCELABLE_WRITE_RETURN_VALUE rather than the
		// flags passed in.
		dst.writeParcelable(this.propertyListRequestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dst.writeString(commuteTime);
		dst.writeString(transferNumber);
		dst.writeString(commuteStationNm);
		dst.writeString(initialDisplayProjectCd);
		dst.writeString(initialDisplayType);
		dst.writeBooleanArray(new boolean[] { this.initialDisplayIsMs });

	}


	public static final Parcelable.Creator<BuyListParamDto> CREATOR = new Creator<BuyListParamDto>() {
		@Override
		public BuyListParamDto createFromParcel(Parcel in) {
			return new BuyListParamDto(in);
		}
		@Override
		public BuyListParamDto[] newArray(int size) {
			return new BuyListParamDto[size];
		}
	};

}
