/*
 * Carries the detail response, the quick-visit response and a plan code as a Parcelable.
 * writeToParcel writes the two responses and then the plan code, and the Parcel constructor reads
 * them back in that order. CREATOR calls that constructor. The no-argument constructor leaves all
 * three fields null.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

public class MsPremiumFreeParamDto implements Parcelable {

    /**
     * 新築マンション詳細APIレスポンス
     */
    public MsDetailResponseDto msDetailResponseDto;

    /**
     * クイック&見学APIレスポンス
     */
    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

	/**
	 * プランコード
	 */
	public String planCd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null response is written as a null marker and read back as null.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		// The plan code is last, so any new field added before it must also be read before it.
		dest.writeString(planCd);
    }

    public MsPremiumFreeParamDto() {
    }

    public MsPremiumFreeParamDto(Parcel in) {
        // The class loaders of the response types let readParcelable locate their CREATORs.
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
		msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        planCd = in.readString();
    }

    public static final Parcelable.Creator<MsPremiumFreeParamDto> CREATOR = new Parcelable.Creator<MsPremiumFreeParamDto>() {
        public MsPremiumFreeParamDto createFromParcel(Parcel in) {
            return new MsPremiumFreeParamDto(in);
        }

        public MsPremiumFreeParamDto[] newArray(int size) {
            return new MsPremiumFreeParamDto[size];
        }
    };
}
