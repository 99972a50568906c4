/*
 * Holds the parameters for the rent inquiry confirmation screen: the entered contact fields, the
 * inquired properties as nested Property parcelables, a list of property codes, a PR type and
 * string and boolean options. The nested Property type parcels its own strings, and the outer
 * writeToParcel embeds the list with writeTypedList so that the outer Parcel constructor can
 * rebuild it through Property.CREATOR. Both lists start as empty ArrayLists on direct
 * construction. The parcel layout starts with contentCd rather than following the declaration
 * order, and the reading constructor mirrors that layout exactly.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;

/**
 *  賃貸問い合わせ確認画面へのパラメータDTO
 */
public class RentInquiryConfirmParamDto implements Parcelable {

    /** 問い合わせ物件情報 */
    public static class Property implements Parcelable {

        public String propertyCd;
        public String imageUrl;
        public String rent;
        public String managementExpense;
        public String address;
        public String company;
        public String source;
        public String kissCd;
        public String recId;
    
        @Override
        public int describeContents() {
            return 0;
        }
    
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Property constructor that takes a Parcel reads these nine strings in this same
            // order.
            dest.writeString(this.propertyCd);
            dest.writeString(this.imageUrl);
            dest.writeString(this.rent);
            dest.writeString(this.managementExpense);
            dest.writeString(this.address);
            dest.writeString(this.company);
            dest.writeString(this.source);
            dest.writeString(this.kissCd);
            dest.writeString(this.recId);
        }
    
        public Property() {
        }
    
        public Property(Parcel in) {
            this.propertyCd = in.readString();
            this.imageUrl = in.readString();
            this.rent = in.readString();
            this.managementExpense = in.readString();
            this.address = in.readString();
            this.company = in.readString();
            this.source = in.readString();
            this.kissCd = in.readString();
            this.recId = in.readString();
        }
    
        /**
         * Used by the outer class's createTypedArrayList to rebuild each Property element.
         */
        public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
            public Property createFromParcel(Parcel source) {
                return new Property(source);
            }
    
            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };
    }

    /** 名前 */
    public String name;
    /** メールアドレス */
    public String mail;
    /** 電話番号 */
    public String tel;
    /** 連絡事項 */
    public String other;
    /** 物件情報 */
    public List<Property> properties = new ArrayList<Property>();
    /** コンテンツコード */
    public String contentCd;
    /** JUKOトップの問い合わせ物件CDリスト */
    public List<String> jukoTopPropertyCds = new ArrayList<String>();
    /** 遷移元のPR種別 */
    public RentListPrType prTypeFrom;
    /** 反響種別 */
    public String hankyoType;
    /** ボタンプリセット */
    public String buttonPreset;
    /** 入力をスキップするか */
    public boolean isInputSkip;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, not the declaration order, defines the layout, which is why contentCd
        // comes first here and is also read first.
        dest.writeString(this.contentCd);
        dest.writeString(this.name);
        dest.writeString(this.mail);
        dest.writeString(this.tel);
        dest.writeString(this.other);
        // writeTypedList writes a count followed by each element without class names. A null list
        // is written as a count of -1.
        dest.writeTypedList(this.properties);
        dest.writeStringList(this.jukoTopPropertyCds);
        dest.writeParcelable(this.prTypeFrom, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.hankyoType);
        dest.writeString(this.buttonPreset);
        // The single boolean travels as a one-element array written with writeBooleanArray, and
        // the reader takes element 0.
        dest.writeBooleanArray(new boolean[] {this.isInputSkip});
    }

    public RentInquiryConfirmParamDto() {
    }

    public RentInquiryConfirmParamDto(Parcel in) {
        this.contentCd = in.readString();
        this.name = in.readString();
        this.mail = in.readString();
        this.tel = in.readString();
        this.other = in.readString();
        // createTypedArrayList replaces the empty list set by the initializer. It returns null
        // when a null list was written, so properties can be null after unparceling.
        this.properties = in.createTypedArrayList(Property.CREATOR);
        // Behaves in the same way for the string list: the initializer's empty list is replaced,
        // and a written null comes back as null.
        this.jukoTopPropertyCds = in.createStringArrayList();
        this.prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
        this.hankyoType = in.readString();
        this.buttonPreset = in.readString();
        // Takes index 0 of the one-element array written by writeToParcel.
        this.isInputSkip = in.createBooleanArray()[0];
    }

    public static final Parcelable.Creator<RentInquiryConfirmParamDto> CREATOR = new Parcelable.Creator<RentInquiryConfirmParamDto>() {
        public RentInquiryConfirmParamDto createFromParcel(Parcel source) {
            return new RentInquiryConfirmParamDto(source);
        }

        @Override
        public RentInquiryConfirmParamDto[] newArray(int size) {
            return new RentInquiryConfirmParamDto[size];
        }
    };
    
}
