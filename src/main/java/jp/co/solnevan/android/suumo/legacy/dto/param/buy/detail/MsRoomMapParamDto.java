/*
 * Packs four values for a route map screen into a Parcel so they can be handed between components:
 * the detail response, the quick-visit info response, a string form of a property-list detail
 * response and a room layout group. writeToParcel and the Parcel constructor handle these fields
 * in the same order, and CREATOR connects them for the framework.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

/**
 * マンション見学ルートマップ表示のパラメータを格納
 *
 */
public class MsRoomMapParamDto implements Parcelable {
    public MsDetailResponseDto msDetailResponseDto;
    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;
    public String propertyListDetailResponseDtoString;
    public String roomLayoutGroup;

    // Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position, not by name, so this write order must match the Parcel
     * constructor exactly. The nested objects get PARCELABLE_WRITE_RETURN_VALUE in place of the
     * incoming flags. A null field is written as a null marker and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
        dest.writeString(roomLayoutGroup);
    }

    public static final Creator<MsRoomMapParamDto> CREATOR
            = new Creator<MsRoomMapParamDto>() {
        public MsRoomMapParamDto createFromParcel(Parcel in) {
            return new MsRoomMapParamDto(in);
        }

        public MsRoomMapParamDto[] newArray(int size) {
            return new MsRoomMapParamDto[size];
        }
    };

    public MsRoomMapParamDto() {
    }

    public MsRoomMapParamDto(Parcel in) {
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        this.msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        this.msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        this.propertyListDetailResponseDtoString = in.readString();
        this.roomLayoutGroup = in.readString();
    }
}
