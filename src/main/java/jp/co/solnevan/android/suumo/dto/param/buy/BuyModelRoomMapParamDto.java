/*
 * Extends the list launch parameters with a project code, property name and coordinates for a
 * model-room map. writeToParcel writes the parent's fields first and then its own four strings,
 * and the Parcel constructor reads them back in that same order.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;

/**
 * 物件詳細（モデルルーム詳細）マップ用一覧Activity起動パラメータクラス
 */
public class BuyModelRoomMapParamDto extends BuyListParamDto {

    /** プロジェクトコード */
    public String projectCd;
    /** 物件名 */
    public String propertyName;
    /** 物件緯度 */
    public String latitude;
    /** 物件経度 */
    public String longitude;

    public BuyModelRoomMapParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Must come first, because super(in) in the constructor consumes the parent's fields
        // before this class's strings are read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.propertyName);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.projectCd);
    }

    /**
     * Shadows the parent's CREATOR, so a parcel written from this subclass is rebuilt as
     * BuyModelRoomMapParamDto and keeps the four extra strings.
     */
    public static final Creator<BuyModelRoomMapParamDto> CREATOR = new Creator<BuyModelRoomMapParamDto>() {
        @Override
        public BuyModelRoomMapParamDto createFromParcel(final Parcel source) {
            return new BuyModelRoomMapParamDto(source);
        }

        @Override
        public BuyModelRoomMapParamDto[] newArray(final int size) {
            return new BuyModelRoomMapParamDto[size];
        }
    };

    public BuyModelRoomMapParamDto(final Parcel in) {
        super(in);
        // Reads propertyName, latitude, longitude, then projectCd, matching the write order rather
        // than the declaration order.
        this.propertyName = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.projectCd = in.readString();
    }
}
