/*
 * Carries a detail response, quick-visit info and a property-list detail string between Android
 * components by flattening them into a Parcel. The Parcel constructor reads the fields in the same
 * order that writeToParcel writes them: two nested parcelables, then a string. CREATOR calls that
 * constructor when the system rebuilds the object, so the constructor and writeToParcel must
 * always change together.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

public class MsBuildingFeatureParamDto implements Parcelable {

    public MsDetailResponseDto msDetailResponseDto;

    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    public String propertyListDetailResponseDtoString;

    public MsBuildingFeatureParamDto() {
    }

    /**
     * Each nested parcelable is read with its own class's loader so its type can be resolved; a
     * null that was written comes back as null.
     */
    public MsBuildingFeatureParamDto(Parcel in) {
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects are written with the return-value flag, not with the flags the caller
        // passed in.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
    }

    @SuppressWarnings("unused")
    public static final Creator<MsBuildingFeatureParamDto> CREATOR = new Creator<MsBuildingFeatureParamDto>() {
        @Override
        public MsBuildingFeatureParamDto createFromParcel(Parcel in) {
            return new MsBuildingFeatureParamDto(in);
        }

        @Override
        public MsBuildingFeatureParamDto[] newArray(int size) {
            return new MsBuildingFeatureParamDto[size];
        }
    };
}
