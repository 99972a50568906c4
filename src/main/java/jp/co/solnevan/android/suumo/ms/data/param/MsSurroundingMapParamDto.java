/*
 * Pairs a property detail response with a map center choice so they can pass through a Parcel. The
 * response is written as a nested Parcelable and the center as an int, and the Parcel constructor
 * reads them back in that same order. Code 1 centers on the property location and code 2 on the
 * model room.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;

public class MsSurroundingMapParamDto implements Parcelable {

    public static final int CENTER_LOCAL = 1;//物件所在地
    public static final int CENTER_MODEL_ROOM = 2;//モデルルーム

    public MsDetailResponseDto msDetailResponseDto;
    /**
     * Not validated, so values other than CENTER_LOCAL (1) or CENTER_MODEL_ROOM (2) pass through
     * unchanged. A fresh instance from the default constructor holds 0.
     */
    public int center;//センター:1:物件所在地, 2:モデルルーム

    public MsSurroundingMapParamDto() {
    }

    public MsSurroundingMapParamDto(Parcel in) {
        // Needs the response class's loader to rebuild the nested object. A null response written
        // by writeParcelable is read back as null, and the cast then yields null.
        msDetailResponseDto = (MsDetailResponseDto)in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        center = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is passed on to the nested response's own writeToParcel.
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeInt(center);
    }

    public static final Creator<MsSurroundingMapParamDto> CREATOR = new Creator<MsSurroundingMapParamDto>() {
        @Override
        public MsSurroundingMapParamDto createFromParcel(Parcel in) {
            return new MsSurroundingMapParamDto(in);
        }

        @Override
        public MsSurroundingMapParamDto[] newArray(int size) {
            return new MsSurroundingMapParamDto[size];
        }
    };

}
