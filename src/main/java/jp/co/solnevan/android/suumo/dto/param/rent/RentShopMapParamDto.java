/*
 * Extends RentListParamDto with the property code, coordinates, company address and name, and a PR
 * type for the rent shop map screen. writeToParcel writes these fields in a fixed order, and the
 * Parcel constructor reads them back in that order. Its own CREATOR makes unparceling yield this
 * subtype.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;

/**
 *  賃貸の店舗地図画面へのパラメータDTO
 */
public class RentShopMapParamDto extends RentListParamDto implements Parcelable {

    /** 物件CD */
    public String propertyCd;
    /** 緯度 */
    public String latitude;
    /** 経度 */
    public String longitude;
    /** 会社住所 */
    public String kaishaJusho;
    /** 会社名 */
    public String kaishaName;
    /** 遷移元のPR種別 */
    public RentListPrType prTypeFrom;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these strings in exactly this order, with the PR type last.
        dest.writeString(this.propertyCd);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.kaishaJusho);
        dest.writeString(this.kaishaName);
        // The PR type is written with its class name, so it can be rebuilt with the class loader
        // of RentListPrType.
        dest.writeParcelable(this.prTypeFrom, PARCELABLE_WRITE_RETURN_VALUE);
    }

    public RentShopMapParamDto() {
    }

    /**
     * Each read consumes the next value, so any field added to writeToParcel needs a matching read
     * at the same position here.
     */
    public RentShopMapParamDto(Parcel in) {
        this.propertyCd = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.kaishaJusho = in.readString();
        this.kaishaName = in.readString();
        this.prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
    }

    /**
     * This CREATOR hides the inherited one, so createFromParcel builds a RentShopMapParamDto
     * rather than its parent type.
     */
    public static final Parcelable.Creator<RentShopMapParamDto> CREATOR = new Parcelable.Creator<RentShopMapParamDto>() {
        public RentShopMapParamDto createFromParcel(Parcel source) {
            return new RentShopMapParamDto(source);
        }

        @Override
        public RentShopMapParamDto[] newArray(int size) {
            return new RentShopMapParamDto[size];
        }
    };
 
}
