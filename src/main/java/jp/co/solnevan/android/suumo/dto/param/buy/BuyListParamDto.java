/*
 * Launch parameters for the condition-based property list: a bulk-search flag, the search type, a
 * nested PropertyListRequestDto, commute and transfer conditions with a station name, and which
 * project or property-type tab to show first. Fields are read back in the order they are written.
 * BuyModelRoomMapParamDto extends this class and appends its own fields after these, so any change
 * here moves where the subclass's data starts.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;

/**
 * 条件別一覧Activity起動パラメータクラス
 */
public class BuyListParamDto implements Parcelable {

    /** 一括検索かどうか */
    public boolean isBulkSearch;
    /** 検索種別 */
    public int searchType;
    /** 初期表示タブの種類（プロジェクトコード） */
    public String initialDisplayProjectCd;
    /** 初期表示タブの種類（物件種別） */
    public String initialDisplayType;
    public boolean initialDisplayIsMs;
    /** 物件一覧リクエストDTO */
    public PropertyListRequestDto propertyListRequestDto;
    /** 「〜までの時間」（引き渡すデータは500や300などの数値のみ） */
    public String commuteTime;
    /** 乗り換え回数（引き渡すデータは1,2,3などの数値のみ */
    public String transferNumber;
    /** 通勤先駅名 */
    public String commuteStationNm;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeBooleanArray(new boolean[] { this.isBulkSearch });
        dest.writeInt(this.searchType);
        // The nested request DTO is written with its class name through writeParcelable, passing
        // PARCELABLE_WRITE_RETURN_VALUE as the flags instead of the flags given to this method.
        dest.writeParcelable(this.propertyListRequestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.commuteTime);
        dest.writeString(this.transferNumber);
        dest.writeString(this.commuteStationNm);
        // The initial-display fields are written after the commute fields, though they are
        // declared earlier; the reader follows this same order.
        dest.writeString(this.initialDisplayProjectCd);
        dest.writeString(this.initialDisplayType);
        // initialDisplayIsMs goes last as a one-element array; the reader takes element 0.
        dest.writeBooleanArray(new boolean[] { this.initialDisplayIsMs });
    }

    public static final Creator<BuyListParamDto> CREATOR = new Creator<BuyListParamDto>() {
        @Override
        public BuyListParamDto createFromParcel(final Parcel source) {
            return new BuyListParamDto(source);
        }

        @Override
        public BuyListParamDto[] newArray(final int size) {
            return new BuyListParamDto[size];
        }
    };

    public BuyListParamDto() {
    }

    public BuyListParamDto(final Parcel in) {
        this.isBulkSearch = in.createBooleanArray()[0];
        this.searchType = in.readInt();
        // readParcelable finds the class named in the parcel through this class's loader; a DTO
        // written as null comes back as null.
        this.propertyListRequestDto = in.readParcelable(BuyListParamDto.class.getClassLoader());
        this.commuteTime = in.readString();
        this.transferNumber = in.readString();
        this.commuteStationNm = in.readString();
        this.initialDisplayProjectCd = in.readString();
        this.initialDisplayType = in.readString();
        this.initialDisplayIsMs = in.createBooleanArray()[0];
    }
}
