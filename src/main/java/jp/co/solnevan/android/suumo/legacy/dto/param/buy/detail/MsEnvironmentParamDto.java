/*
 * Moves a detail response, quick-visit info and a property-list detail string through a Parcel so
 * they can be passed between Android components. writeToParcel flattens two nested parcelables and
 * then a string. The Parcel constructor rebuilds them in the same sequence, and CREATOR invokes it
 * when the system restores the object.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

public class MsEnvironmentParamDto implements Parcelable {
    public MsDetailResponseDto msDetailResponseDto;

    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    public String propertyListDetailResponseDtoString;

    public MsEnvironmentParamDto() {
    }

    /**
     * Each nested object's class loader is passed in so Android can find its class when
     * unparceling; a null entry reads back as null.
     */
    public MsEnvironmentParamDto(Parcel in) {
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
        // The constant is inherited from Parcelable, so it needs no prefix here.
        dest.writeParcelable(msDetailResponseDto, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsEnvironmentParamDto> CREATOR = new Parcelable.Creator<MsEnvironmentParamDto>() {
        @Override
        public MsEnvironmentParamDto createFromParcel(Parcel in) {
            return new MsEnvironmentParamDto(in);
        }

        @Override
        public MsEnvironmentParamDto[] newArray(int size) {
            return new MsEnvironmentParamDto[size];
        }
    };
}
