/*
 * Parcelable parameters for a bus-stop screen: the bus stop's name, code and coordinates for the
 * larger map, and the property's coordinates, name and address for the smaller one, plus three
 * flags. Coordinates are kept as strings here, unlike the doubles in BuyBusRouteParamDto. Fields
 * are written and read back in one fixed order through writeToParcel and the Parcel constructor,
 * and CREATOR rebuilds instances for Android.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * バス停情報表示用パラメータクラス
 */
public class BuyBusStopInfoParamDto implements Parcelable {

    /* 大枠のマップ情報 */
    /** バス口名 */
    public String busName;
    /** バス口コード */
    public String busCode;
    /** バス口緯度 */
    public String latitude;
    /** バス口経度 */
    public String longitude;

    /* 小枠のマップ情報（物件の情報） */
    /** 物件緯度 */
    public String propertyLatitude;
    /** 物件経度 */
    public String propertyLongitude;
    /** 物件名 */
    public String propertyName;
    /** 物件住所 */
    public String propertyAddress;

    /** 現地ピンであることを表すフラグ */
    public boolean isGenchiPin;
    /** ピンを表示させる位置情報を有しているかどうか */
    public boolean canPlot = true;
    public boolean fromMs;

    /**
     * Leaves canPlot at its initializer value true and the other two flags false; the Parcel
     * constructor instead overwrites canPlot with whatever value was written.
     */
    public BuyBusStopInfoParamDto() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busName);
        dest.writeString(this.busCode);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.propertyLatitude);
        dest.writeString(this.propertyLongitude);
        dest.writeString(this.propertyName);
        dest.writeString(this.propertyAddress);
        // The three flags go as one-element arrays in the order isGenchiPin, canPlot, fromMs, and
        // the constructor reads them back in that same order.
        dest.writeBooleanArray(new boolean[] {this.isGenchiPin});
        dest.writeBooleanArray(new boolean[] {this.canPlot});
        dest.writeBooleanArray(new boolean[] {this.fromMs});
    }

    public static final Creator<BuyBusStopInfoParamDto> CREATOR = new Creator<BuyBusStopInfoParamDto>() {
        @Override
        public BuyBusStopInfoParamDto createFromParcel(final Parcel source) {
            return new BuyBusStopInfoParamDto(source);
        }

        @Override
        public BuyBusStopInfoParamDto[] newArray(final int size) {
            return new BuyBusStopInfoParamDto[size];
        }
    };

    /**
     * Mirrors writeToParcel call for call: eight strings, then three one-element boolean arrays
     * from which element 0 is taken.
     */
    public BuyBusStopInfoParamDto(final Parcel in) {
        this.busName = in.readString();
        this.busCode = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.propertyLatitude = in.readString();
        this.propertyLongitude = in.readString();
        this.propertyName = in.readString();
        this.propertyAddress = in.readString();
        this.isGenchiPin = in.createBooleanArray()[0];
        this.canPlot = in.createBooleanArray()[0];
        this.fromMs = in.createBooleanArray()[0];
    }
}
