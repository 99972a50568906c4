/*
 * Carries the parameters for the rent property list screen: a search type, a nested request DTO,
 * commute conditions, the property code shown first and a from-top flag. writeToParcel and the
 * Parcel constructor exchange these fields in the same fixed order. RentPropertyMapParamDto and
 * RentShopMapParamDto extend this class.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;

/**
 *  賃貸の物件一覧へのパラメータDTO
 */
public class RentListParamDto implements Parcelable {

    /** 検索種別 */
    public int searchType;
    /** 物件リスト取得パラメータDTO */
    public PropertyListRequestDto propertyListRequestDto;
    /** 通勤時間 */
    public String commuteTime;
    /** 乗換回数 */
    public String transferNumber;
    /** 通勤駅名 */
    public String commuteStationNm;
    /** 初期表示物件CD */
    public String initialDisplayPropertyCd;
    /** トップからの遷移か */
    public boolean fromTop;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int search type is the first value in the layout and is the first value read back.
        dest.writeInt(this.searchType);
        // The nested request DTO is written with its class name, so it can be rebuilt on the
        // reading side.
        dest.writeParcelable(this.propertyListRequestDto, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.commuteTime);
        dest.writeString(this.transferNumber);
        dest.writeString(this.commuteStationNm);
        dest.writeString(this.initialDisplayPropertyCd);
        // The boolean is sent as a one-element array, and the reader takes element 0.
        dest.writeBooleanArray(new boolean[] {this.fromTop});
    }

    public RentListParamDto() {
    }

    public RentListParamDto(Parcel in) {
        this.searchType = in.readInt();
        this.propertyListRequestDto = in.readParcelable(RentListParamDto.class.getClassLoader());
        this.commuteTime = in.readString();
        this.transferNumber = in.readString();
        this.commuteStationNm = in.readString();
        this.initialDisplayPropertyCd = in.readString();
        // Takes index 0 of the one-element array written for fromTop.
        this.fromTop = in.createBooleanArray()[0];
    }

    /**
     * Subclasses declare their own CREATOR, so unparceling through this one always yields a
     * RentListParamDto.
     */
    public static final Parcelable.Creator<RentListParamDto> CREATOR = new Parcelable.Creator<RentListParamDto>() {
        public RentListParamDto createFromParcel(Parcel source) {
            return new RentListParamDto(source);
        }

        @Override
        public RentListParamDto[] newArray(int size) {
            return new RentListParamDto[size];
        }
    };
 
}
