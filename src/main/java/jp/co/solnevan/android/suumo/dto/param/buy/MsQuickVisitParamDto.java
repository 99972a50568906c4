/*
 * Carries a project code, a type and a URL between Android components as a Parcelable.
 * writeToParcel writes the three strings in that order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Any new field must go at the same position
 * on both sides.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * クイック見学に渡すデータ
 * 
 */
public class MsQuickVisitParamDto implements Parcelable {

    public String projectCd;

    public String type;

    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, because writeString marks a null and readString returns null
        // for it.
        dest.writeString(projectCd);
        dest.writeString(type);
        dest.writeString(url);
    }

    public MsQuickVisitParamDto(Parcel in) {
        projectCd = in.readString();
        type = in.readString();
        url = in.readString();
    }

    public MsQuickVisitParamDto() {
    }

    /**
     * CREATOR定数
     */
    public static final Parcelable.Creator<MsQuickVisitParamDto> CREATOR = new Parcelable.Creator<MsQuickVisitParamDto>() {
        public MsQuickVisitParamDto createFromParcel(Parcel in) {
            return new MsQuickVisitParamDto(in);
        }

        public MsQuickVisitParamDto[] newArray(int size) {
            return new MsQuickVisitParamDto[size];
        }
    };
}
