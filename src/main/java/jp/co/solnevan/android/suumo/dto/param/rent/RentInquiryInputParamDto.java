/*
 * Holds the parameters for the rent inquiry input screen: lists of property codes, telephone
 * suggestion info, a PR type, text options and a nested response DTO. writeToParcel writes the two
 * string lists with writeList, then the nested parcelables and the strings. The Parcel constructor
 * reads them back in the same order, appending the list contents into the lists created by the
 * field initializers.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;
import jp.co.solnevan.android.suumo.dto.ws.response.RentPropertyListInquiryInputResponseDto;
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelSuggestDialogFragment;

/**
 *  賃貸問い合わせ（入力）画面へのパラメータDTO
 */
public class RentInquiryInputParamDto implements Parcelable {

    /** 物件CDリスト */
    public List<String> propertyCds = new ArrayList<String>();
    /** JUKOトップの問い合わせ物件CDリスト */
    public List<String> jukoTopPropertyCds = new ArrayList<String>();
    /** 電話番号サジェスト情報 */
    public RentTelSuggestDialogFragment.TelInfo telSuggestInfo;
    /** 遷移元のPR種別 */
    public RentListPrType prTypeFrom;
    /** コンテンツキー */
    public String contentKey;
    /** その他問い合わせ事項 */
    public String otherRequest;
    /** 物件情報 */
    public String propertyListDetailResponseDtoString;
    /** 反響種別 */
    public String hankyoType;
    /** ボタンプリセット */
    public String buttonPreset;
    /** 物件情報 */
    public RentPropertyListInquiryInputResponseDto property;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with a type tag. Strings need no class loader when read,
        // which is why the reader passes null.
        dest.writeList(this.propertyCds);
        dest.writeList(this.jukoTopPropertyCds);
        // The tel suggestion info is written with the caller's flags.
        dest.writeParcelable(this.telSuggestInfo, flags);
        dest.writeParcelable(this.prTypeFrom, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.contentKey);
        dest.writeString(this.otherRequest);
        dest.writeString(this.propertyListDetailResponseDtoString);
        dest.writeString(this.hankyoType);
        dest.writeString(this.buttonPreset);
        dest.writeParcelable(this.property, flags);
    }

    public RentInquiryInputParamDto() {
    }

    public RentInquiryInputParamDto(Parcel in) {
        // readList appends into the lists already created by the initializers rather than
        // replacing them, so they end up holding exactly the written elements.
        in.readList(this.propertyCds, null);
        in.readList(this.jukoTopPropertyCds, null);
        this.telSuggestInfo = in.readParcelable(RentTelSuggestDialogFragment.TelInfo.class.getClassLoader());
        this.prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
        this.contentKey = in.readString();
        this.otherRequest = in.readString();
        this.propertyListDetailResponseDtoString = in.readString();
        this.hankyoType = in.readString();
        this.buttonPreset = in.readString();
        // The nested response DTO is read last, which matches the order of the writes.
        this.property = in.readParcelable(RentPropertyListInquiryInputResponseDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<RentInquiryInputParamDto> CREATOR = new Parcelable.Creator<RentInquiryInputParamDto>() {
        public RentInquiryInputParamDto createFromParcel(Parcel source) {
            return new RentInquiryInputParamDto(source);
        }

        @Override
        public RentInquiryInputParamDto[] newArray(int size) {
            return new RentInquiryInputParamDto[size];
        }
    };
 
}
