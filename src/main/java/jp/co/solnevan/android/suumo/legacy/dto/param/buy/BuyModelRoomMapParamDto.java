/*
 * Extends the list parameters with a property name, string coordinates and a project code,
 * appending these four strings to the parent's parcel layout.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * パラメータ格納DTOクラス.
 */
public class BuyModelRoomMapParamDto extends BuyListParamDto {

	public String propertyName;
	
	public String latitude;
	
	public String longitude;
	
	public String projectCd;
	
    public BuyModelRoomMapParamDto(){
    	super();
    }

    /**
     * 構築子
     */
	public BuyModelRoomMapParamDto(Parcel in) {
		// The parent's values must be read first, because super.writeToParcel puts them ahead of
		// this class's four strings.
		super(in);
		this.propertyName = in.readString();
		this.latitude = in.readString();
		this.longitude = in.readString();
		this.projectCd = in.readString();
	}

	@Override
	public int describeContents() {
        return 0;
    }

	@Override
    public void writeToParcel(Parcel dst, int flags){
		super.writeToParcel(dst, flags);
		dst.writeString(propertyName);
		dst.writeString(latitude);
		dst.writeString(longitude);
		dst.writeString(projectCd);
	}

	/**
	 * This CREATOR hides the parent's, so unparceling an instance of this class rebuilds the
	 * subclass rather than a plain BuyListParamDto.
	 */
	public static final Parcelable.Creator<BuyModelRoomMapParamDto> CREATOR = new Parcelable.Creator<BuyModelRoomMapParamDto>() {
		@Override
		public BuyModelRoomMapParamDto createFromParcel(Parcel in) {
			return new BuyModelRoomMapParamDto(in);
		}
		@Override
		public BuyModelRoomMapParamDto[] newArray(int size) {
			return new BuyModelRoomMapParamDto[size];
		}
	};

}
