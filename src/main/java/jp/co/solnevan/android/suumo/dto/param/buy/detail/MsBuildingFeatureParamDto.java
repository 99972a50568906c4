/*
 * Carries two API response objects and a string between Android components as a Parcelable.
 * writeToParcel writes the detail response, then the quick-visit response, then the string. The
 * Parcel constructor reads them back in that same order and CREATOR invokes it. Either response
 * may be null and comes back null.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

public class MsBuildingFeatureParamDto implements Parcelable {

    /**
     * 新築マンション詳細APIレスポンス
     */
    public MsDetailResponseDto msDetailResponseDto;

    /**
     * クイック&見学APIレスポンス
     */
    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    /** 物件一覧APIのレスポンスDto */
    public String propertyListDetailResponseDtoString;

    public MsBuildingFeatureParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        // The field is a String, so it goes out through writeString rather than writeParcelable.
        dest.writeString(propertyListDetailResponseDtoString);
    }

    public MsBuildingFeatureParamDto(Parcel in) {
        // Each class loader lets readParcelable locate the matching type's CREATOR.
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
    }

    public static final Parcelable.Creator<MsBuildingFeatureParamDto> CREATOR = new Parcelable.Creator<MsBuildingFeatureParamDto>() {
        public MsBuildingFeatureParamDto createFromParcel(Parcel in) {
            return new MsBuildingFeatureParamDto(in);
        }

        public MsBuildingFeatureParamDto[] newArray(int size) {
            return new MsBuildingFeatureParamDto[size];
        }
    };
}
