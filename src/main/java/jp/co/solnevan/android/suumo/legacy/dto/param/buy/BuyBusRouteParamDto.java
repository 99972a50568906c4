/*
 * Carries a property's and a bus stop's names and coordinates, plus two flags, between components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry point Android uses to rebuild an
 * instance. Adding a field means inserting it at the same position in both methods.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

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

    /** 最寄り駅名 */
    public String railName;

    /** 現地ピンフラグ(マップ画面用) */
    public boolean isGenchiPin;

    /** 徒歩ルート検索可否 */
    public boolean canPlot;


    /**
     * デフォルトコンストラクタ
     */
    public BuyBusRouteParamDto(){}


    /**
     * 構築子
     */
    public BuyBusRouteParamDto(Parcel in){
    	// Reads must follow exactly the order of writeToParcel. A shifted read would hand, say,
    	// the address string to the name field and misread every value after it.
    	propertyName = in.readString();
    	propertyAddress = in.readString();
    	propertyLatitude = in.readDouble();
    	propertyLongitude = in.readDouble();
    	busstopName = in.readString();
    	busstopLatitude = in.readDouble();
    	busstopLongitude = in.readDouble();
    	railName = in.readString();
        // Each boolean travels as a one-element array, so index 0 holds the only value.
        this.isGenchiPin = in.createBooleanArray()[0];
        this.canPlot = in.createBooleanArray()[0];
    }


    /* (非 Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /* (非 Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dst, int flags) {
        dst.writeString(propertyName);
        dst.writeString(propertyAddress);
        dst.writeDouble(propertyLatitude);
        dst.writeDouble(propertyLongitude);
        dst.writeString(busstopName);
        dst.writeDouble(busstopLatitude);
        dst.writeDouble(busstopLongitude);
        dst.writeString(railName);
        // Writing a single-element array matches the createBooleanArray()[0] read in the
        // constructor.
        dst.writeBooleanArray(new boolean[] { this.isGenchiPin });
        dst.writeBooleanArray(new boolean[] { this.canPlot });
    }


    public static final Parcelable.Creator<BuyBusRouteParamDto> CREATOR = new Creator<BuyBusRouteParamDto>() {
        @Override
        public BuyBusRouteParamDto createFromParcel(Parcel in) {
            return new BuyBusRouteParamDto(in);
        }
        @Override
        public BuyBusRouteParamDto[] newArray(int size) {
            return new BuyBusRouteParamDto[size];
        }
    };

}
