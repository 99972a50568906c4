/*
 * Carries a property code and a URL across a Parcel for a rent shop mistake report. writeToParcel
 * writes propertyCd then url, and the Parcel constructor used by CREATOR reads them in that same
 * order, while the default constructor leaves both null for callers to fill.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

public class RentShopMistakeReportParamDto implements Parcelable {
	public RentShopMistakeReportParamDto() {
	}
	public String propertyCd;
	public String url;
	public RentShopMistakeReportParamDto(Parcel p){
		super();
		propertyCd = p.readString();
		url = p.readString();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(propertyCd);
		dest.writeString(url);
	}
	public static final Parcelable.Creator<RentShopMistakeReportParamDto> CREATOR = new Parcelable.Creator<RentShopMistakeReportParamDto>() {

		@Override
		public RentShopMistakeReportParamDto[] newArray(int size) {
			return new RentShopMistakeReportParamDto[size];
		}

		@Override
		public RentShopMistakeReportParamDto createFromParcel(Parcel source) {
			return new RentShopMistakeReportParamDto(source);
		}
	};
}
