/*
 * Bundles a project code, a type string and a url into a Parcelable. The three strings are read
 * back in the order they are written.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

public class MsQuickVisitParamDto implements Parcelable {
    public String projectCd;
    public String type;
    public String url;
    
    public MsQuickVisitParamDto(){}
    /**
     * Reads projectCd, type and url in write order. A new field must be appended at the same
     * position in both this constructor and writeToParcel.
     */
    public MsQuickVisitParamDto(Parcel parcel){
        this.projectCd = parcel.readString();
        this.type = parcel.readString();
        this.url  = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.projectCd);
        parcel.writeString(this.type);
        parcel.writeString(this.url);
    }
    public static final Parcelable.Creator<MsQuickVisitParamDto> CREATOR = new Parcelable.Creator<MsQuickVisitParamDto>() {
        public MsQuickVisitParamDto createFromParcel(Parcel parcel) {
            return new MsQuickVisitParamDto(parcel);
        }
        public MsQuickVisitParamDto[] newArray(int size) {
            return new MsQuickVisitParamDto[size];
        }
    };

}
