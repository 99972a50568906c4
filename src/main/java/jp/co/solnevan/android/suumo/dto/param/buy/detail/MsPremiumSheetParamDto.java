/*
 * Carries a detail response, a quick-visit response, a string and a plan code between Android
 * components by flattening them into a Parcel. writeToParcel writes the four fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Adding, removing or reordering a field therefore means changing both places together, or later
 * fields will be read from the wrong position.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto;

/**
 * 中古マンション詳細プレミアムシートパラメータ
 * 
 */
public class MsPremiumSheetParamDto implements Parcelable {
	
	public MsDetailResponseDto msDetailResponseDto;
	public MsQuickVisitInfoResponseDto msQuickVisitInfoResponseDto;
	public String propertyListDetailResponseDtoString;	
	public String planCd;	//プレミアムシート

	/**
	 * コンストラクタ
	 */
	public MsPremiumSheetParamDto(){}
	
	// Parcelable
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The nested objects are written as Parcelables with flags set to 1; a null field is
		// written as a null marker and comes back as null on reading.
		dest.writeParcelable(msDetailResponseDto, 1);		
		dest.writeParcelable(msQuickVisitInfoResponseDto, 1);
		dest.writeString(propertyListDetailResponseDtoString);
		dest.writeString(planCd);
	}
	
	public MsPremiumSheetParamDto(Parcel in){
		// Each class loader lets readParcelable locate the nested type's CREATOR; the four reads
		// must match the write order exactly.
		msDetailResponseDto = in.readParcelable(MsDetailResponseDto.class.getClassLoader());
		msQuickVisitInfoResponseDto = in.readParcelable(MsQuickVisitInfoResponseDto.class.getClassLoader());
		propertyListDetailResponseDtoString = in.readString();
		planCd = in.readString();
	}
	
	/**
	 * Zero tells Android the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android calls createFromParcel to rebuild an instance and newArray when it needs a typed
	 * array of them.
	 */
	public static final Parcelable.Creator<MsPremiumSheetParamDto> CREATOR = new Parcelable.Creator<MsPremiumSheetParamDto>() {

		@Override
		public MsPremiumSheetParamDto createFromParcel(Parcel source) {
			return new MsPremiumSheetParamDto(source);
		}

		@Override
		public MsPremiumSheetParamDto[] newArray(int size) {
			return new MsPremiumSheetParamDto[size];
		}
	
	};
}
