/*
 * Holds three strings (a project code, a type and a request URL) and moves them through a Parcel
 * as one unit.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

public class MsQuickVisitParamDto implements Parcelable {

    public String projectCd;
    public String type;
    public String url;//リクエストURL


    public MsQuickVisitParamDto() {
    }

    /**
     * Reads projectCd, type and url in that order, matching writeToParcel. A field added to one of
     * these methods must be added to the other at the same position. Null strings come back as
     * null.
     */
    public MsQuickVisitParamDto(Parcel in) {
        projectCd = in.readString();
        type = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectCd);
        dest.writeString(type);
        dest.writeString(url);
    }

    public static final Creator<MsQuickVisitParamDto> CREATOR = new Creator<MsQuickVisitParamDto>() {
        @Override
        public MsQuickVisitParamDto createFromParcel(Parcel in) {
            return new MsQuickVisitParamDto(in);
        }

        @Override
        public MsQuickVisitParamDto[] newArray(int size) {
            return new MsQuickVisitParamDto[size];
        }
    };
}
