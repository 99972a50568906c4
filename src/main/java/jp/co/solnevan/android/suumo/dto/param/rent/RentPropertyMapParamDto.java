/*
 * Extends RentListParamDto with the property code, KISS code, address, name, coordinates, a
 * JUKO-top flag and a PR type for the rent property map screen. writeToParcel writes these fields
 * in a fixed order, and the Parcel constructor reads them back in that order. Declaring its own
 * CREATOR makes unparceling produce this subtype.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;

/**
 *  賃貸の物件地図画面へのパラメータDTO
 */
public class RentPropertyMapParamDto extends RentListParamDto implements Parcelable {

    /** 物件CD */
    public String propertyCd;
    /** KISSコード */
    public String kissCd;
    /** 物件住所 */
    public String address;
    /** 物件名 */
    public String propertyName;
    /** 緯度 */
    public String latitude;
    /** 経度 */
    public String longitude;
    /** JUKOトップからの遷移か */
    public boolean fromJukoTop;
    /** 遷移元のPR種別 */
    public RentListPrType prTypeFrom;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values in exactly this order, so the two methods must
        // be changed together.
        dest.writeString(this.propertyCd);
        dest.writeString(this.kissCd);
        dest.writeString(this.address);
        dest.writeString(this.propertyName);
        // The coordinates are parceled as strings, exactly as they are stored in the fields.
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        // The flag is wrapped in a one-element boolean array, and the reader takes element 0.
        dest.writeBooleanArray(new boolean[] {this.fromJukoTop});
        dest.writeParcelable(this.prTypeFrom, PARCELABLE_WRITE_RETURN_VALUE);
    }

    public RentPropertyMapParamDto() {
    }

    /**
     * Rebuilds the fields from a parcel written by writeToParcel above. The PR type is read last,
     * which matches its position as the last value written.
     */
    public RentPropertyMapParamDto(Parcel in) {
        this.propertyCd = in.readString();
        this.kissCd = in.readString();
        this.address = in.readString();
        this.propertyName = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.fromJukoTop = in.createBooleanArray()[0];
        this.prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
    }

    /**
     * This CREATOR hides the inherited one, so createFromParcel builds a RentPropertyMapParamDto
     * rather than its parent type.
     */
    public static final Parcelable.Creator<RentPropertyMapParamDto> CREATOR = new Parcelable.Creator<RentPropertyMapParamDto>() {
        public RentPropertyMapParamDto createFromParcel(Parcel source) {
            return new RentPropertyMapParamDto(source);
        }

        @Override
        public RentPropertyMapParamDto[] newArray(int size) {
            return new RentPropertyMapParamDto[size];
        }
    };
 
}
