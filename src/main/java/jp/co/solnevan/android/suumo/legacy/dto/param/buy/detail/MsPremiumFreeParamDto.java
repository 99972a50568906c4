/*
 * Bundles a detail response, quick-visit info, a property-list detail string, a plan code and a
 * rule id for passing through a Parcel. writeToParcel writes two parcelables and then three
 * strings. The Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor on reconstruction.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

public class MsPremiumFreeParamDto implements Parcelable {

    public MsDetailResponseDto msDetailResponseDto;

    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    public String propertyListDetailResponseDtoString;

    public String planCd;

    public String ruleId;

    public MsPremiumFreeParamDto() {
    }

    /**
     * Class loaders let the nested parcelables resolve their types; a null written on either side
     * reads back as null.
     */
    public MsPremiumFreeParamDto(Parcel in) {
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
        // The plan code and rule id come last, after the property-list string, in the same order
        // that writeToParcel writes them.
        planCd = in.readString();
        ruleId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects use the return-value flag rather than the caller's flags.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
        dest.writeString(planCd);
        dest.writeString(ruleId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsPremiumFreeParamDto> CREATOR = new Parcelable.Creator<MsPremiumFreeParamDto>() {
        @Override
        public MsPremiumFreeParamDto createFromParcel(Parcel in) {
            return new MsPremiumFreeParamDto(in);
        }

        @Override
        public MsPremiumFreeParamDto[] newArray(int size) {
            return new MsPremiumFreeParamDto[size];
        }
    };
}
