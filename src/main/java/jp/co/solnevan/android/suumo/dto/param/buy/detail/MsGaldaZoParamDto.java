/*
 * Packs two API response objects and a string into a Parcel and restores them. writeToParcel emits
 * detail response, quick-visit response and string. The Parcel constructor consumes them in that
 * exact order, which CREATOR relies on. A response left null is written as a null marker and reads
 * back null.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

public class MsGaldaZoParamDto implements Parcelable {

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

    public MsGaldaZoParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        // The string comes after both nested objects, so it must also be read after them.
        dest.writeString(propertyListDetailResponseDtoString);
    }

    public MsGaldaZoParamDto(Parcel in) {
        // Each readParcelable needs the class loader of the expected type to resolve its CREATOR.
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
    }

    public static final Parcelable.Creator<MsGaldaZoParamDto> CREATOR = new Parcelable.Creator<MsGaldaZoParamDto>() {
        public MsGaldaZoParamDto createFromParcel(Parcel in) {
            return new MsGaldaZoParamDto(in);
        }

        public MsGaldaZoParamDto[] newArray(int size) {
            return new MsGaldaZoParamDto[size];
        }
    };
}
