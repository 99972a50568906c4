/*
 * Pairs a prefecture's code and name with its area's code and name, and sends all four as strings
 * through a Parcel.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

public class PrefectureDto implements Parcelable {

    /** 地方コード */
    public String areaCd;

    /** 地方名称 */
    public String areaNm;

    /** 都道府県名称 */
    public String prefectureName;

    /** 都道府県コード */
    public String prefectureCd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is areaCd, areaNm, prefectureName, prefectureCd, and the Parcel
        // constructor must read in exactly this order.
        dest.writeString(areaCd);
        dest.writeString(areaNm);
        dest.writeString(prefectureName);
        dest.writeString(prefectureCd);
    }

    public static final Parcelable.Creator<PrefectureDto> CREATOR = new Parcelable.Creator<PrefectureDto>() {
        @Override
        public PrefectureDto createFromParcel(Parcel source) {
            return new PrefectureDto(source);
        }

        @Override
        public PrefectureDto[] newArray(int size) {
            return new PrefectureDto[size];
        }
    };

    /**
     * The reading order mirrors writeToParcel. The area's code comes before its name, but the
     * prefecture's name comes before its code.
     */
    public PrefectureDto(Parcel in) {
        areaCd = in.readString();
        areaNm = in.readString();
        prefectureName = in.readString();
        prefectureCd = in.readString();
    }

    /**
     * コンストラクタ
     */
    public PrefectureDto() {
    }

}
