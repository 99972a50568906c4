/*
 * Holds one station selection (line code and name, station code and name, railway company name) as
 * five strings and moves it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel is read back by position.
 * CREATOR is the entry the framework uses to rebuild instances.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 駅のデータDTO
 */
public class CommuteStationDto implements Parcelable {

	/** 駅データの選択リスト画面で選択されている路線コード */
	public String ensenHomenCd;
	/** 駅データの選択リスト画面で選択されている路線名 */
	public String ensenHomenNm;
	/** 駅コード */
	public String ekiCd;
	/** 駅名 */
	public String ekiNm;
	/** 駅データの選択リスト画面で選択されている電鉄会社名 */
	public String tetsudoKaishaNm;

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		// This order is the contract with the Parcel constructor, so a new field must be added at
		// the same position on both sides.
		dest.writeString(ensenHomenCd);
		dest.writeString(ensenHomenNm);
		dest.writeString(ekiCd);
		dest.writeString(ekiNm);
		dest.writeString(tetsudoKaishaNm);
	}

	/**
	 * コンストラクタ
	 */
    public CommuteStationDto() {
    	// do nothing
	}
    
    /**
     * コンストラクタ
     * @param in 復元対象のデータ
     */
    public CommuteStationDto(Parcel in) {
    	this.ensenHomenCd = in.readString();
    	this.ensenHomenNm = in.readString();
    	this.ekiCd = in.readString();
    	this.ekiNm = in.readString();
    	this.tetsudoKaishaNm = in.readString();
	}

    /**
     * インスタンスの復元に必要なパラメータ
     */
	public static final Parcelable.Creator<CommuteStationDto> CREATOR = new Parcelable.Creator<CommuteStationDto>() {
		@Override
		public CommuteStationDto[] newArray(int size) {
			return new CommuteStationDto[size];
		}
		
		@Override
		public CommuteStationDto createFromParcel(Parcel in) {
			return new CommuteStationDto(in);
		}
	};
}
