/*
 * Packs the values passed to a rent visit reservation into a Parcel: a source-screen int, two
 * property codes and two nested parcelables. The Parcel constructor, called from CREATOR, mirrors
 * writeToParcel field by field, so the five reads and the five writes must keep the same order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType;

/**
 * 来店予約に出すパラメータです。
 */
public class RentVisitParamDto implements Parcelable {
	/**
	 * Value callers can place in srcDisp; it is the only source-screen constant declared in this
	 * class.
	 */
	public static final int SRC_DISP_RENT_DETAIL = 1;
	/** 来店遷移元画面 1:賃貸詳細画面　*/
	public int srcDisp;
	/** 来店予約対象	物件コード */
	public String propertyCd;
	/** 来店予約対象	住宅コード */
	public String jukoTopPropertyCd;
	public RentTelDialogParamDto telSuggestInfo;
	public RentListPrType prTypeFrom;

	public RentVisitParamDto() {}

	public RentVisitParamDto(Parcel p){
		super();
		srcDisp				= p.readInt();
		propertyCd			= p.readString();
		jukoTopPropertyCd	= p.readString();
		// The two nested objects are read with their own class loaders in the order written,
		// telSuggestInfo before prTypeFrom, and either comes back null if null was written.
		telSuggestInfo	 	= p.readParcelable(RentTelDialogParamDto.class.getClassLoader());
		prTypeFrom			= p.readParcelable(RentListPrType.class.getClassLoader());
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(srcDisp);
		dest.writeString(propertyCd);
		dest.writeString(jukoTopPropertyCd);
		dest.writeParcelable(telSuggestInfo, flags);
		dest.writeParcelable(prTypeFrom, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	}
	public static final Parcelable.Creator<RentVisitParamDto> CREATOR = new Parcelable.Creator<RentVisitParamDto>() {
		@Override
		public RentVisitParamDto createFromParcel(Parcel source) {
			return new RentVisitParamDto(source);
		}

		@Override
		public RentVisitParamDto[] newArray(int size) {
			return new RentVisitParamDto[size];
		}
	};
}
