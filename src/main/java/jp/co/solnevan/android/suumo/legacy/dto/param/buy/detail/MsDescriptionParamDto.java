/*
 * Packs a detail response, quick-visit info, a property-list detail string and an anchor link view
 * id into a Parcel for hand-off between Android components. writeToParcel writes two parcelables,
 * a string and then an int. The Parcel constructor reads them back in that exact order, and
 * CREATOR sends reconstruction through that constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;

public class MsDescriptionParamDto implements Parcelable {
    public MsDetailResponseDto msDetailResponseDto;
    public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;

    public String propertyListDetailResponseDtoString;

    // アンカーリンク用ID
    public int anchorLinkViewId = -1;

    public MsDescriptionParamDto() {
    }

    public MsDescriptionParamDto(Parcel in) {
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
        // The id is read last because it is written last; reading it any earlier would shift every
        // value that follows.
        anchorLinkViewId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the order the Parcel constructor reads in, so any field added on one
        // side needs the same position on the other.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(propertyListDetailResponseDtoString);
        dest.writeInt(anchorLinkViewId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsDescriptionParamDto> CREATOR = new Parcelable.Creator<MsDescriptionParamDto>() {
        @Override
        public MsDescriptionParamDto createFromParcel(Parcel in) {
            return new MsDescriptionParamDto(in);
        }

        @Override
        public MsDescriptionParamDto[] newArray(int size) {
            return new MsDescriptionParamDto[size];
        }
    };
}
