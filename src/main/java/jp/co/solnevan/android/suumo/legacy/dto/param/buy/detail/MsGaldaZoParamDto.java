/*
 * Holds a detail response, quick-visit info and a property-list detail string and flattens them
 * into a Parcel for transfer between Android components. Reads in the Parcel constructor mirror
 * the writes in writeToParcel one for one: two parcelables, then one string. CREATOR builds
 * instances through that constructor and also allocates typed arrays of them.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

public class MsGaldaZoParamDto implements Parcelable {
    public MsDetailResponseDto msDetailResponseDto;

    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    public String propertyListDetailResponseDtoString;

    public MsGaldaZoParamDto() {
    }

    /**
     * Order of reads must match writeToParcel, because a Parcel has no field names and is read
     * strictly in sequence.
     */
    public MsGaldaZoParamDto(Parcel in) {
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
        // Nested objects are written with the return-value flag, whatever flags are passed in.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsGaldaZoParamDto> CREATOR = new Parcelable.Creator<MsGaldaZoParamDto>() {
        @Override
        public MsGaldaZoParamDto createFromParcel(Parcel in) {
            return new MsGaldaZoParamDto(in);
        }

        @Override
        public MsGaldaZoParamDto[] newArray(int size) {
            return new MsGaldaZoParamDto[size];
        }
    };
}
