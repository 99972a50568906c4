/*
 * Bundles a detail response, quick-visit info, a property-list detail string and a room layout
 * code for passing through a Parcel. writeToParcel writes two parcelables and then two strings,
 * and the Parcel constructor reads them back in that exact order. CREATOR rebuilds instances
 * through that constructor, so any new field must go in the same position on both sides.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

public class MsRoomLayoutParamDto implements Parcelable {

    public MsDetailResponseDto msDetailResponseDto;

    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    public String propertyListDetailResponseDtoString;

    public String roomLayoutCd;

    public MsRoomLayoutParamDto() {
    }

    /**
     * Each nested parcelable is read with its own class loader; a null entry reads back as null.
     */
    public MsRoomLayoutParamDto(Parcel in) {
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
        // The layout code is read last because it is written last.
        roomLayoutCd = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects are written with the return-value flag instead of the incoming flags.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
        dest.writeString(roomLayoutCd);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsRoomLayoutParamDto> CREATOR = new Parcelable.Creator<MsRoomLayoutParamDto>() {
        @Override
        public MsRoomLayoutParamDto createFromParcel(Parcel in) {
            return new MsRoomLayoutParamDto(in);
        }

        @Override
        public MsRoomLayoutParamDto[] newArray(int size) {
            return new MsRoomLayoutParamDto[size];
        }
    };
}
