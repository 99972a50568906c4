/*
 * Carries the detail response, the quick-visit response and a string as a Parcelable. The write
 * order is detail response, quick-visit response, string, and the Parcel constructor reads in the
 * same sequence. A null response survives the round trip as null. CREATOR routes unparcelling to
 * that constructor.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

public class MsEnvironmentParamDto implements Parcelable {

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

    public MsEnvironmentParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PARCELABLE_WRITE_RETURN_VALUE is passed through to the nested object's writeToParcel.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
    }

    public MsEnvironmentParamDto(Parcel in) {
        // Class loaders of the response types let the Parcel find their CREATORs when rebuilding
        // them.
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
    }

    public static final Parcelable.Creator<MsEnvironmentParamDto> CREATOR = new Parcelable.Creator<MsEnvironmentParamDto>() {
        public MsEnvironmentParamDto createFromParcel(Parcel in) {
            return new MsEnvironmentParamDto(in);
        }

        public MsEnvironmentParamDto[] newArray(int size) {
            return new MsEnvironmentParamDto[size];
        }
    };
}
