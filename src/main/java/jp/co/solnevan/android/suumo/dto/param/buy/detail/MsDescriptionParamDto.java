/*
 * Carries two API response objects, a string and an anchor view id as a Parcelable. writeToParcel
 * writes them in declaration order, and the Parcel constructor reads them in that same order. The
 * int comes last, so inserting a field before it shifts every read that follows.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

public class MsDescriptionParamDto implements Parcelable {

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

    /** ジャンプ先アンカーLink View ID */
    public int anchorLinkViewId = -1;

    public MsDescriptionParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
        // If the sender never set an anchor, the default -1 travels unchanged and the receiver
        // sees -1 too.
        dest.writeInt(anchorLinkViewId);
    }

    public MsDescriptionParamDto(Parcel in) {
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
        // Replaces the -1 default with whatever value the sender wrote.
        anchorLinkViewId = in.readInt();
    }

    public static final Parcelable.Creator<MsDescriptionParamDto> CREATOR = new Parcelable.Creator<MsDescriptionParamDto>() {
        public MsDescriptionParamDto createFromParcel(Parcel in) {
            return new MsDescriptionParamDto(in);
        }

        public MsDescriptionParamDto[] newArray(int size) {
            return new MsDescriptionParamDto[size];
        }
    };
}
