/*
 * Carries the values needed to open a buy-side shop detail view across an Android Parcel: four
 * code strings, a flag and three nested parcelable response or action objects. The Parcel
 * constructor, reached through CREATOR, reads the fields in exactly the order writeToParcel writes
 * them, so any field that is added or moved must change in both places together.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyEmbedActionDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyReviewResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;

public class BuyShopDetailParamDto implements Parcelable{
	public String propertyType;
	public String contactCd;
	public String companyCd;
	public String kissCd;
	public boolean isFrk;
	public KrDetailResponseDto krDetailResponseDto;
	public CompanyReviewResponseDto companyReviewResponseDto;
	public BuyEmbedActionDto buyEmbedActionDto;
	public BuyShopDetailParamDto(){
	}
	public BuyShopDetailParamDto(Parcel p){
		propertyType = p.readString();
		contactCd = p.readString();
		companyCd = p.readString();
		kissCd = p.readString();
		// isFrk is written as a one-element boolean array, so it is read back with
		// createBooleanArray and element 0 is taken; the write and read sides must stay matched.
		isFrk = p.createBooleanArray()[0];
		// Each nested object is read with its own class loader so the Parcel can rebuild the
		// concrete type whose name writeParcelable recorded.
		krDetailResponseDto = p.readParcelable(KrDetailResponseDto.class.getClassLoader());
		companyReviewResponseDto = p.readParcelable(CompanyReviewResponseDto.class.getClassLoader());
		buyEmbedActionDto = p.readParcelable(BuyEmbedActionDto.class.getClassLoader());
	}
	public static final Creator<BuyShopDetailParamDto> CREATOR = new Creator<BuyShopDetailParamDto>() {

		@Override
		public BuyShopDetailParamDto[] newArray(int size) {
			return new BuyShopDetailParamDto[size];
		}

		@Override
		public BuyShopDetailParamDto createFromParcel(Parcel p) {
			return new BuyShopDetailParamDto(p);
		}
	};



	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(propertyType);
		dest.writeString(contactCd);
		dest.writeString(companyCd);
		dest.writeString(kissCd);
		dest.writeBooleanArray(new boolean[]{isFrk});
		dest.writeParcelable(krDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeParcelable(companyReviewResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeParcelable(buyEmbedActionDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	}
}
