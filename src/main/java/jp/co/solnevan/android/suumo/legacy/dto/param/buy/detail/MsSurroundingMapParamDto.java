/*
 * Holds the detail response and a code for the point the surrounding map centers on. It moves both
 * through a Parcel, with writeToParcel and the Parcel constructor handling them in the same order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;

/**
 * マンション周辺地図マップ表示のパラメータを格納
 *
 */
public class MsSurroundingMapParamDto implements Parcelable {

    /**
     * 地図のセンタ：近隣情報
     */
    public static final int CENTER_LOCAL = 1;

    /**
     * 地図のセンタ：モデル・ルーム
     */
    public static final int CENTER_MODEL_ROOM = 2;

    public MsDetailResponseDto msDetailResponseDto;

    // 1 = 近隣情報のジオコードがセンタになります
    // 2 = モデル・ルームのジオコードがセンタになります
    public int center;

    // Parcelable
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        // center is written as a raw int with no check, so any value, not only CENTER_LOCAL or
        // CENTER_MODEL_ROOM, survives the round trip. An instance built with the no-arg
        // constructor holds 0, which matches neither constant, until a caller sets it.
        dest.writeInt(center);
    }

    public static final Creator<MsSurroundingMapParamDto> CREATOR
            = new Creator<MsSurroundingMapParamDto>() {
        public MsSurroundingMapParamDto createFromParcel(Parcel in) {
            return new MsSurroundingMapParamDto(in);
        }

        public MsSurroundingMapParamDto[] newArray(int size) {
            return new MsSurroundingMapParamDto[size];
        }
    };

    public MsSurroundingMapParamDto() {
    }

    public MsSurroundingMapParamDto(Parcel in) {
        this.msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
        this.center = in.readInt();
    }
}
