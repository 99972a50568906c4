/*
 * Moves a detail response, a quick-visit response, a string and a room layout group value through
 * a Parcel. writeToParcel and the Parcel constructor, which CREATOR calls, share one fixed field
 * order: the two objects, then the two strings. Any change to the fields must be made in both
 * methods in the same order, because Parcel data carries no field names.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

/**
 * 中古マンション詳細部屋マップパラメータ
 * 
 */
public class MsRoomMapParamDto implements Parcelable {
	
	public MsDetailResponseDto msDetailResponseDto;
	public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;
	public String propertyListDetailResponseDtoString;	
	public String roomLayoutGroup;

	/**
	 * コンストラクタ
	 */
	public MsRoomMapParamDto(){}
	
	// Parcelable
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each nested object is written with flags of 1, and a null object is stored as a null
		// marker that reads back as null.
		dest.writeParcelable(msDetailResponseDto, 1);		
		dest.writeParcelable(msQuickVisitInfoResponseDto, 1);
		dest.writeString(propertyListDetailResponseDtoString);
		dest.writeString(roomLayoutGroup);
	}
	
	public MsRoomMapParamDto(Parcel in){
		// The nested types' class loaders are used to resolve their CREATORs; these reads mirror
		// the writes one for one.
		msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
		msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
		propertyListDetailResponseDtoString = in.readString();
		roomLayoutGroup = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android uses createFromParcel to rebuild an instance and newArray to allocate typed arrays.
	 */
	public static final Parcelable.Creator<MsRoomMapParamDto> CREATOR = new Parcelable.Creator<MsRoomMapParamDto>() {

		@Override
		public MsRoomMapParamDto createFromParcel(Parcel source) {
			return new MsRoomMapParamDto(source);
		}

		@Override
		public MsRoomMapParamDto[] newArray(int size) {
			return new MsRoomMapParamDto[size];
		}
	};
}
