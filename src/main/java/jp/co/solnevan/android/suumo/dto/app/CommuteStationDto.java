/*
 * Carries a commute point's facility and station code/name pairs and can travel between components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the four strings in the
 * same order.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通勤地点用Dto.
 *
 */
public class CommuteStationDto implements Parcelable {

    /** 駅/施設コード */
    public String ensenHomenCd;

    /** 駅/施設名称 */
    public String ensenHomenNm;

    /** 駅コード */
    public String ekiCd;

    /** 駅名称 */
    public String ekiNm;

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CommuteStationDto> CREATOR = new Parcelable.Creator<CommuteStationDto>() {
        @Override
        public CommuteStationDto createFromParcel(Parcel source) {
            return new CommuteStationDto(source);
        }

        @Override
        public CommuteStationDto[] newArray(int size) {
            return new CommuteStationDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ensenHomenCd);
        dest.writeString(ensenHomenNm);
        dest.writeString(ekiCd);
        dest.writeString(ekiNm);
    }

    /**
     * Reads in write order: ensenHomenCd, ensenHomenNm, ekiCd, ekiNm. Swapping any two lines would
     * silently swap their values.
     */
    public CommuteStationDto(Parcel in) {
        ensenHomenCd = in.readString();
        ensenHomenNm = in.readString();
        ekiCd = in.readString();
        ekiNm = in.readString();
    }

    public CommuteStationDto() {
    }

}
