/*
 * Carries a detail response, a quick-visit response, a string and a room layout code through a
 * Parcel. writeToParcel writes the fields in declaration order and the Parcel constructor, reached
 * from CREATOR, reads them back in the same order. Both methods must change together whenever a
 * field is added or moved, since Parcel reads are positional.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

/**
 * 中古マンション詳細物件間取りパラメータ
 * 
 */
public class MsRoomLayoutParamDto  implements Parcelable{
	
	public MsDetailResponseDto msDetailResponseDto; 
	public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;
	public String propertyListDetailResponseDtoString;	
	public String roomLayoutCd;

	/**
	 * コンストラクタ
	 */
	public MsRoomLayoutParamDto(){}
	
	// Parcelable
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Flags of 1 are passed for each nested Parcelable; a null field is written as a null
		// marker and read back as null.
		dest.writeParcelable(msDetailResponseDto, 1);		
		dest.writeParcelable(msQuickVisitInfoResponseDto, 1);
		dest.writeString(propertyListDetailResponseDtoString);
		dest.writeString(roomLayoutCd);
	}
	
	public MsRoomLayoutParamDto(Parcel in){
		// The class loader of each nested type lets readParcelable find that type's CREATOR;
		// reading out of order would misassign the two strings and objects.
		msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
		msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
		propertyListDetailResponseDtoString = in.readString();
		roomLayoutCd = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * createFromParcel delegates to the Parcel constructor; newArray only allocates an empty typed
	 * array.
	 */
	public static final Parcelable.Creator<MsRoomLayoutParamDto> CREATOR = new Parcelable.Creator<MsRoomLayoutParamDto>() {

		@Override
		public MsRoomLayoutParamDto createFromParcel(Parcel source) {
			return new MsRoomLayoutParamDto(source);
		}

		@Override
		public MsRoomLayoutParamDto[] newArray(int size) {
			return new MsRoomLayoutParamDto[size];
		}
	};

}
