/*
 * Bundles a property detail response with a choice of map center, so that both travel together in
 * one Parcel. The Parcel constructor reads the fields in exactly the order that writeToParcel
 * writes them: the nested response first, then the center int. Changing the order on only one side
 * would misread the data.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;

public class MsPropertyMapParamDto implements Parcelable {

    public static final int CENTER_LOCAL = 1;//物件所在地
    public static final int CENTER_MODEL_ROOM = 2;//モデルルーム

    public MsDetailResponseDto msDetailResponseDto;
    /**
     * Expected to be CENTER_LOCAL or CENTER_MODEL_ROOM, but nothing here checks it. An instance
     * made by the default constructor holds 0, which matches neither constant.
     */
    public int center;//センター指定:1:物件所在地, 2:モデルルーム

    public MsPropertyMapParamDto() {
    }

    public MsPropertyMapParamDto(Parcel in) {
        // The response class's loader is needed to rebuild the nested object. A null response
        // written by writeParcelable is read back as null.
        msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        center = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeInt(center);
    }

    public static final Creator<MsPropertyMapParamDto> CREATOR = new Creator<MsPropertyMapParamDto>() {
        @Override
        public MsPropertyMapParamDto createFromParcel(Parcel in) {
            return new MsPropertyMapParamDto(in);
        }

        @Override
        public MsPropertyMapParamDto[] newArray(int size) {
            return new MsPropertyMapParamDto[size];
        }
    };
}
