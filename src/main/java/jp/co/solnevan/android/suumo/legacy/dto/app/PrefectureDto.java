/*
 * Parcelable holder for a prefecture's name and code, plus the area code and name it belongs to.
 * All four strings are written and read back in the same order, and CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

public class PrefectureDto implements Parcelable{

    public String areaCd;
    public String areaNm;
    public String prefectureName;
    public String prefectureCd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is areaCd, areaNm, prefectureName, prefectureCd; the constructor must read the
        // same sequence, since swapping two strings would silently mix up fields.
        dest.writeString(areaCd);
        dest.writeString(areaNm);
        dest.writeString(prefectureName);
        dest.writeString(prefectureCd);
    }
    
    public PrefectureDto(Parcel in) {
        this.areaCd = in.readString();
        this.areaNm = in.readString();
        this.prefectureName = in.readString();
        this.prefectureCd = in.readString();
    }
    
    public PrefectureDto() {}
    
    /** インスタンスの復元に必要なパラメータ */
    public static final Parcelable.Creator<PrefectureDto> CREATOR = new Parcelable.Creator<PrefectureDto>() {
        @Override
        public PrefectureDto[] newArray(int size) {
            return new PrefectureDto[size];
        }
        
        @Override
        public PrefectureDto createFromParcel(Parcel in) {
            return new PrefectureDto(in);
        }
    };
}
