/*
 * Bundles a detail response, quick-visit info and a property-list detail string for passing
 * through a Parcel between Android components. writeToParcel appends two parcelables and then a
 * string. The Parcel constructor consumes them in that same order, and CREATOR calls it on
 * reconstruction, so the sequence in both places must stay aligned.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

public class MsLocationParamDto implements Parcelable {

    public MsDetailResponseDto msDetailResponseDto;

    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    public String propertyListDetailResponseDtoString;

    public MsLocationParamDto() {
    }

    /**
     * Passing each type's class loader lets the nested parcelables resolve; a null that was
     * written comes back as null.
     */
    public MsLocationParamDto(Parcel in) {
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
        // The return-value flag is used for the nested objects regardless of the incoming flags.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsLocationParamDto> CREATOR = new Parcelable.Creator<MsLocationParamDto>() {
        @Override
        public MsLocationParamDto createFromParcel(Parcel in) {
            return new MsLocationParamDto(in);
        }

        @Override
        public MsLocationParamDto[] newArray(int size) {
            return new MsLocationParamDto[size];
        }
    };
}
