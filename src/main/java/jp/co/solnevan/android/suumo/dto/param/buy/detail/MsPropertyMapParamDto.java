/*
 * Bundles a detail response with an int named center so both can travel through a Parcel.
 * writeToParcel puts the object first and the int second, and the Parcel constructor, used by
 * CREATOR, reads them in that order.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;

/**
 * 中古マンション詳細マップパラメータ
 * 
 */
public class MsPropertyMapParamDto implements Parcelable {
	
	/**
	 * The two constants are the values this class defines for center; nothing here checks that
	 * center holds one of them, and a center never set stays 0.
	 */
	public static final int CENTER_LOCAL = 1;
	public static final int CENTER_MODEL_ROOM = 2;
	
	
	public MsDetailResponseDto msDetailResponseDto;
	public int center;

	/**
	 * コンストラクタ
	 */
	public MsPropertyMapParamDto(){}
	
	// Parcelable
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(msDetailResponseDto, 1);		
		dest.writeInt(center);
	}
	
	public MsPropertyMapParamDto(Parcel in){
		msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
		// The int round-trips as is, so a value other than the constants is read back unchanged.
		center = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<MsPropertyMapParamDto> CREATOR = new Parcelable.Creator<MsPropertyMapParamDto>() {

		@Override
		public MsPropertyMapParamDto createFromParcel(Parcel source) {
			return new MsPropertyMapParamDto(source);
		}

		@Override
		public MsPropertyMapParamDto[] newArray(int size) {
			return new MsPropertyMapParamDto[size];
		}
	};
}
