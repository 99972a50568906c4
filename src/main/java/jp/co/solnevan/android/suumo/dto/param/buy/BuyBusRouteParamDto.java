/*
 * Carries what a bus-route screen needs across an Intent or Bundle as a Parcelable: the property's
 * name, address and coordinates, the bus stop's name and coordinates, a station name and two
 * display flags. A Parcel holds no field names, so writeToParcel and the Parcel constructor must
 * list the fields in the same order with the same types. CREATOR is the entry point Android uses
 * to rebuild the object.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * バス経路表示用パラメータクラス
 */
public class BuyBusRouteParamDto implements Parcelable {

    /** 物件名 */
    public String propertyName;
    /** 物件住所 */
    public String propertyAddress;
    /** 物件緯度 */
    public double propertyLatitude;
    /** 物件経度 */
    public double propertyLongitude;
    /** バス停名 */
    public String busstopName;
    /** バス停緯度 */
    public double busstopLatitude;
    /** バス停経度 */
    public double busstopLongitude;
    /** 駅名 */
    public String railName;
    /** 現地ピンであるかないか */
    public boolean isGenchiPin;
    /** ピンを表示させる位置情報を有しているかどうか */
    public boolean canPlot;

    public BuyBusRouteParamDto() {}

    @Override
    public int describeContents() {
        // Returns 0 because nothing here writes a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.propertyName);
        dest.writeString(this.propertyAddress);
        dest.writeDouble(this.propertyLatitude);
        dest.writeDouble(this.propertyLongitude);
        dest.writeString(this.busstopName);
        dest.writeDouble(this.busstopLatitude);
        dest.writeDouble(this.busstopLongitude);
        dest.writeString(this.railName);
        // Each flag travels as a one-element boolean array, and the constructor takes element 0 of
        // the array it reads back, so each write here pairs with exactly one createBooleanArray
        // there.
        dest.writeBooleanArray(new boolean[] { this.isGenchiPin });
        dest.writeBooleanArray(new boolean[] { this.canPlot });
    }

    public static final Creator<BuyBusRouteParamDto> CREATOR = new Creator<BuyBusRouteParamDto>() {
        @Override
        public BuyBusRouteParamDto createFromParcel(final Parcel source) {
            return new BuyBusRouteParamDto(source);
        }

        @Override
        public BuyBusRouteParamDto[] newArray(final int size) {
            return new BuyBusRouteParamDto[size];
        }
    };

    /**
     * Reads values back in exactly the write order; a field added to only one of the two methods
     * shifts every later read onto the wrong value.
     */
    public BuyBusRouteParamDto(final Parcel in) {
        this.propertyName = in.readString();
        this.propertyAddress = in.readString();
        this.propertyLatitude = in.readDouble();
        this.propertyLongitude = in.readDouble();
        this.busstopName = in.readString();
        this.busstopLatitude = in.readDouble();
        this.busstopLongitude = in.readDouble();
        this.railName = in.readString();
        this.isGenchiPin = in.createBooleanArray()[0];
        this.canPlot = in.createBooleanArray()[0];
    }
}
