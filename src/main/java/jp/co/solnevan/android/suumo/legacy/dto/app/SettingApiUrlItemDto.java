/*
 * Parcelable entry for an API settings list: name, code, domain, default full URL and a production
 * flag. Fields go to the Parcel in the order apiName, apiCd, apiDomain, apiFullUrl, then isProduct
 * as a one-element boolean array. This order differs from the declaration order, and the Parcel
 * constructor reads the same sequence.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * API一覧表示設定のためのDto
 */
public class SettingApiUrlItemDto implements Parcelable {

	/** APISL */
	public String apiDomain;
	
	/** APISLのフルURL（デフォルト値）*/
	public String apiFullUrl;	
	
	/** APISLに対応する検索Activityクラス */
	public String apiCd;

	/** API名 */
	public String apiName;

	/** 本番/検証フラグ */
	public boolean isProduct;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Write order is fixed by the Parcel constructor, not by field declaration, so reordering
		// here alone would shift every string into the wrong field.
		parcel.writeString(apiName);
		parcel.writeString(apiCd);
		parcel.writeString(apiDomain);
		parcel.writeString(apiFullUrl);
		parcel.writeBooleanArray(new boolean[] { isProduct });
	}

	/**
	 * Parcelableデータからそのオブジェクトを復元するコンストラクタ.
	 * 
	 * @param parcel  Parcelableデータ
	 */
	public SettingApiUrlItemDto(Parcel parcel) {
		apiName = parcel.readString();
		apiCd = parcel.readString();
		apiDomain = parcel.readString();
		apiFullUrl = parcel.readString();
		// The flag was written as a one-element array, so the constructor takes element 0 of the
		// recreated array.
		isProduct = parcel.createBooleanArray()[0];
	}

	/**
	 * Parcelableデータを復元する.
	 * 
	 */	
    public static final Parcelable.Creator<SettingApiUrlItemDto> CREATOR = new Parcelable.Creator<SettingApiUrlItemDto>() {
        public SettingApiUrlItemDto createFromParcel( Parcel in ) {
            return new SettingApiUrlItemDto(in);
        }
     
        public SettingApiUrlItemDto[] newArray( int size) {
            return new SettingApiUrlItemDto[size];
        }
    };

    /** フィールドのない基底コンストラクタ */
    public SettingApiUrlItemDto(){};
}
