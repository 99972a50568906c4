/*
 * Passes the detail response, the quick-visit response and a string between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the three fields in the same order:
 * detail, quick-visit, string. CREATOR builds instances through that constructor. Nested objects
 * may be null and stay null after unparcelling.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

public class MsLocationParamDto implements Parcelable {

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

    public MsLocationParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        // A null string is written as a null marker and readString returns null for it.
        dest.writeString(propertyListDetailResponseDtoString);
    }

    public MsLocationParamDto(Parcel in) {
        // The type's own class loader is supplied so readParcelable can find the CREATOR of the
        // nested response.
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
    }

    public static final Parcelable.Creator<MsLocationParamDto> CREATOR = new Parcelable.Creator<MsLocationParamDto>() {
        public MsLocationParamDto createFromParcel(Parcel in) {
            return new MsLocationParamDto(in);
        }

        public MsLocationParamDto[] newArray(int size) {
            return new MsLocationParamDto[size];
        }
    };
}
