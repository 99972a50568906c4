/*
 * Carries a bus stop's name, code and coordinates, the nearby property's name, address and
 * coordinates, and three flags as a Parcelable. Unlike the route DTO, every coordinate is kept as
 * a String, so it passes through the Parcel without any numeric conversion. The Parcel constructor
 * and writeToParcel must list all eleven fields in one order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * パラメータ格納DTOクラス.
 */
public class BuyBusStopInfoParamDto implements Parcelable {

    /**
     * デフォルトコンストラクタ
     */
    public BuyBusStopInfoParamDto(){}


    /**
     * 構築子
     */
    public BuyBusStopInfoParamDto(Parcel in){
    	// The fields are declared below, but Java runs their initializers, including canPlot =
    	// true, before this body. The value read from the Parcel therefore always replaces that
    	// default.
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

    /** バスの乗り場名 */
    public String busName;

    /** バスの乗り場コード */
    public String busCode;

    /** バス停の緯度 */
    public String latitude;

    /** バス停の経度 */
    public String longitude;

    /** 物件の緯度 */
    public String propertyLatitude;

    /** 物件の経度 */
    public String propertyLongitude;

    /** 物件名 */
    public String propertyName;

    /** 物件住所 */
    public String propertyAddress;

    /** 現地ピンフラグ（マップ画面用） */
    public boolean isGenchiPin;

    /** 徒歩ルート検索可否 */
    public boolean canPlot = true;

    /** マップ画面から取得フラグ */
	public boolean fromMs;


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
    	dst.writeString(busName);
    	dst.writeString(busCode);
    	dst.writeString(latitude);
    	dst.writeString(longitude);
        dst.writeString(propertyLatitude);
        dst.writeString(propertyLongitude);
        dst.writeString(propertyName);
        dst.writeString(propertyAddress);
        // The three flags go last, each as a one-element boolean array read back with
        // createBooleanArray()[0].
        dst.writeBooleanArray(new boolean[] { this.isGenchiPin });
        dst.writeBooleanArray(new boolean[] { this.canPlot });
        dst.writeBooleanArray(new boolean[] { this.fromMs });

	}


    public static final Parcelable.Creator<BuyBusStopInfoParamDto> CREATOR = new Creator<BuyBusStopInfoParamDto>() {
        @Override
        public BuyBusStopInfoParamDto createFromParcel(Parcel in) {
            return new BuyBusStopInfoParamDto(in);
        }
        @Override
        public BuyBusStopInfoParamDto[] newArray(int size) {
            return new BuyBusStopInfoParamDto[size];
        }
    };

}
