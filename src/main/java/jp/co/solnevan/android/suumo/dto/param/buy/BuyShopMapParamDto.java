/*
 * Extends the list parameters with a shop's location, name, coordinates and an embed action for
 * the shop map list. Unlike BuyPropertyMapParamDto, it carries no station lists and no canPlot
 * flag, so its parcel after the parent's data is shorter.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.app.buy.BuyEmbedActionDto;

/**
 * 店舗地図一覧へ遷移する際に渡すパラメータ
 * 
 */
public class BuyShopMapParamDto extends BuyListParamDto {

	// プロジェクトCD
	public String projectCd;

	// 店舗所在地
	public String shopLocation;

	// 店舗名
	public String shopName;

	// 緯度
	public String latitude;

	// 経度
	public String longitude;

	// わいわい地図のembed
	public BuyEmbedActionDto embedActionDto;

	public static final Parcelable.Creator<BuyShopMapParamDto> CREATOR = new Parcelable.Creator<BuyShopMapParamDto>() {
		public BuyShopMapParamDto createFromParcel(Parcel in) {
			return new BuyShopMapParamDto(in);
		}

		public BuyShopMapParamDto[] newArray(int size) {
			return new BuyShopMapParamDto[size];
		}
	};

	public BuyShopMapParamDto() {
		super();
	}

	/**
	 * Reads the parent's fields, the five strings and then the embed action, in the same order
	 * writeToParcel writes them.
	 */
	public BuyShopMapParamDto(Parcel in) {
		super(in);
		projectCd = in.readString();
		shopLocation = in.readString();
		shopName = in.readString();
		latitude = in.readString();
		longitude = in.readString();

		embedActionDto = (BuyEmbedActionDto) in.readParcelable(BuyEmbedActionDto.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// super.writeToParcel must run first, since the constructor's super(in) reads the parent's
		// part before these fields.
		super.writeToParcel(dest, flags);
		dest.writeString(projectCd);
		dest.writeString(shopLocation);
		dest.writeString(shopName);
		dest.writeString(latitude);
		dest.writeString(longitude);

		// Writes the class name along with the data; a null embed action is read back as null.
		dest.writeParcelable(embedActionDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	}
}
