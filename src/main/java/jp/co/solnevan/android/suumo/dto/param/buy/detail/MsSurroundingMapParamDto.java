/*
 * Bundles a detail response with an int named center for passing through a Parcel. writeToParcel
 * writes the object then the int, and the Parcel constructor, used by CREATOR, reads them back in
 * that order.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;

/**
 * 中古マンション詳細周辺マップパラメータ
 * 
 */
public class MsSurroundingMapParamDto implements Parcelable {
	
	/**
	 * These are the center values defined here; center is not checked against them and stays 0 if
	 * never set.
	 */
	public static final int CENTER_LOCAL = 1;
	public static final int CENTER_MODEL_ROOM = 2;
	
	
	public MsDetailResponseDto msDetailResponseDto;
	public int center;

	/**
	 * コンストラクタ
	 */
	public MsSurroundingMapParamDto(){}
	
	// Parcelable
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The nested object is written with flags of 1; a null object is written as a marker and
		// read back as null.
		dest.writeParcelable(msDetailResponseDto, 1);		
		dest.writeInt(center);
	}
	
	public MsSurroundingMapParamDto(Parcel in){
		msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
		// The int is read exactly as written, so any value, not just the constants, survives the
		// round trip.
		center = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<MsSurroundingMapParamDto> CREATOR = new Parcelable.Creator<MsSurroundingMapParamDto>() {

		@Override
		public MsSurroundingMapParamDto createFromParcel(Parcel source) {
			return new MsSurroundingMapParamDto(source);
		}

		@Override
		public MsSurroundingMapParamDto[] newArray(int size) {
			return new MsSurroundingMapParamDto[size];
		}
	};
}
