/*
 * Holds a detail response, quick-visit info, a property-list detail string, a plan code and a rule
 * id, flattened into a Parcel for transfer between Android components. Reads in the Parcel
 * constructor mirror the writes in writeToParcel: two parcelables, then three strings. CREATOR
 * builds instances through that constructor, so the two sequences must stay identical.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

public class MsPremiumSheetParamDto implements Parcelable {

    public MsDetailResponseDto msDetailResponseDto;

    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    public String propertyListDetailResponseDtoString;

    public String planCd;

    public String ruleId;

    public MsPremiumSheetParamDto() {
    }

    /**
     * Reads must follow the write order, because a Parcel has no field names and is consumed
     * strictly in sequence.
     */
    public MsPremiumSheetParamDto(Parcel in) {
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
        // If a string were swapped here without the same swap in writeToParcel, the plan code and
        // the rule id would silently trade values.
        planCd = in.readString();
        ruleId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The return-value flag is passed for the nested objects, whatever flags arrive.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
        dest.writeString(planCd);
        dest.writeString(ruleId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsPremiumSheetParamDto> CREATOR = new Parcelable.Creator<MsPremiumSheetParamDto>() {
        @Override
        public MsPremiumSheetParamDto createFromParcel(Parcel in) {
            return new MsPremiumSheetParamDto(in);
        }

        @Override
        public MsPremiumSheetParamDto[] newArray(int size) {
            return new MsPremiumSheetParamDto[size];
        }
    };
}
