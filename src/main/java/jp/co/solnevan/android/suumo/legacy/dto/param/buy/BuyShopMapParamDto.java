/*
 * Extends the list parameters with a shop's name, location, coordinates and an embedded action for
 * a shop map screen, and sends them through a Parcel after the parent's own fields. Instances are
 * rebuilt through CREATOR, which calls the Parcel constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyEmbedActionDto;

/**
 * BUY:店舗詳細マップ画面パラメータDTO
 */
public class BuyShopMapParamDto extends BuyListParamDto {

    /** プロジェクトコード */
    public String projectCd;
    /** 名称 */
    public String shopName;
    /** 店舗所在地 */
    public String shopLocation;
    /** 緯度 */
    public String latitude;
    /** 経度 */
    public String longitude;

    /** 埋め込みアクションパラメータ */
	public BuyEmbedActionDto embedActionDto;

    /**
     * Leaves every field null, so callers set them before parceling.
     */
    public BuyShopMapParamDto() {}

    /**
     * The stream order is the parent's fields, then projectCd, shopLocation, shopName, the coordinates, then embedActionDto.
     * writeToParcel must keep this same order.
     */
    public BuyShopMapParamDto(Parcel parcel) {
        // The parent must read first, since its writeToParcel runs first in this class's writer.
        super(parcel);
        projectCd = parcel.readString();
        shopLocation = parcel.readString();
        shopName = parcel.readString();
        latitude = parcel.readString();
        longitude = parcel.readString();
        // Passing BuyEmbedActionDto's class loader lets the nested object be recreated.
        embedActionDto = parcel.readParcelable(BuyEmbedActionDto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parent's fields go out before this class's, mirroring the constructor's super call.
        super.writeToParcel(parcel, flags);
        parcel.writeString(projectCd);
        parcel.writeString(shopLocation);
        parcel.writeString(shopName);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeParcelable(embedActionDto, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuyShopMapParamDto> CREATOR = new Creator<BuyShopMapParamDto>() {
        @Override
        public BuyShopMapParamDto createFromParcel(Parcel parcel) {
            return new BuyShopMapParamDto(parcel);
        }

        @Override
        public BuyShopMapParamDto[] newArray(int i) {
            return new BuyShopMapParamDto[i];
        }
    };

}
