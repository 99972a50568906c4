/*
 * Holds the detailed inquiry form for the confirmation screen and passes it as a Parcelable. The
 * form covers contact name and reading, postal code, prefecture and city names with their codes,
 * address, phone and mail, transaction-type checkboxes, free-text requests, newsletter opt-in, a
 * sale intention and the list of target properties. Booleans are packed as single bytes, the
 * properties go as a typed list of the nested Property type, and the sale intention goes as a
 * Serializable. The writer and the Parcel constructor share one field order that both must keep.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.ui.buy.BuyInquirySaleIntentionView;

/**
 * 詳細問い合わせ確認画面に渡すパラメータ
 *
 */
public class BuyInquiryConfirmParamDto implements Parcelable {
    /** 氏名 */
    public String name;
    /** フリガナ */
    public String nameKana;
    /** 郵便番号 */
    public String zip;
    /** 都道府県 */
    public String prefectureName;
    public String prefectureCode;

    /** 市区名 */
    public String cityName;
    public String cityCode;
    /** 住所 */
    public String address;
    /** 電話番号 */
    public String tel;
    /** メールアドレス */
    public String mail;
    /** お取引様態 「買い」のみ：true */
    public boolean isContentSeeChecked;
    /** お取引様態 「買い」と「相談」：true */
    public boolean isContentAdviseChecked;
    /** その他ご要望事項 */
    public String other;
    /** メール配信希望 true：配信希望 */
    public boolean isMailMagazineChecked;
    /** 対象の物件 */
    public List<Property> properties = new ArrayList<Property>();
    /** 問い合わせ完了画面から遷移してきた時 true */
    public boolean isFromInquiryFinish;
    /** お売りになりたいお客様向け 現在お考えの売却意向（1要素のみ選択可） */
    public BuyInquirySaleIntentionView.SaleIntention saleIntention;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nameKana);
        dest.writeString(zip);
        dest.writeString(prefectureName);
        dest.writeString(prefectureCode);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeString(mail);
        // Each flag becomes byte 1 for true and 0 for false; the reader compares with 1, so only a
        // byte of exactly 1 reads back as true.
        dest.writeByte((byte) (isContentSeeChecked ? 1 : 0));
        dest.writeByte((byte) (isContentAdviseChecked ? 1 : 0));
        dest.writeString(other);
        dest.writeByte((byte) (isMailMagazineChecked ? 1 : 0));
        // writeTypedList writes the element count and then each Property through its own
        // writeToParcel, without a class name per element, so the reader has to name
        // Property.CREATOR itself. A null list is written as count -1.
        dest.writeTypedList(properties);
        dest.writeByte((byte) (isFromInquiryFinish ? 1 : 0));
        // saleIntention is written with Java serialization, so its type must stay Serializable; a
        // null value is carried as null.
        dest.writeSerializable(saleIntention);
    }

    public static final Creator<BuyInquiryConfirmParamDto> CREATOR = new Creator<BuyInquiryConfirmParamDto>() {
        @Override
        public BuyInquiryConfirmParamDto createFromParcel(Parcel source) {
            return new BuyInquiryConfirmParamDto(source);
        }

        @Override
        public BuyInquiryConfirmParamDto[] newArray(int size) {
            return new BuyInquiryConfirmParamDto[size];
        }
    };

    public BuyInquiryConfirmParamDto() {
    }

    public BuyInquiryConfirmParamDto(Parcel in) {
        this.name = in.readString();
        this.nameKana = in.readString();
        this.zip = in.readString();
        this.prefectureName = in.readString();
        this.prefectureCode = in.readString();
        this.cityName = in.readString();
        this.cityCode = in.readString();
        this.address = in.readString();
        this.tel = in.readString();
        this.mail = in.readString();
        // Booleans come back in the writer's order: the two transaction-type bytes here, then the
        // newsletter byte after other.
        this.isContentSeeChecked = in.readByte() == 1;
        this.isContentAdviseChecked = in.readByte() == 1;
        this.other = in.readString();
        this.isMailMagazineChecked = in.readByte() == 1;
        // Replaces the empty list from the field initializer with the list built from the parcel;
        // if a null list had been written, this yields null rather than an empty list.
        this.properties = in.createTypedArrayList(Property.CREATOR);
        this.isFromInquiryFinish = in.readByte() == 1;
        // The cast assumes the serialized object is a SaleIntention, as writeToParcel wrote it.
        this.saleIntention = (BuyInquirySaleIntentionView.SaleIntention) in.readSerializable();
    }

    /**
     * 対象物件
     */
    public static class Property implements Parcelable {
        /** プロジェクトコード */
        public String propertyCd;
        /** 物件種別 */
        public String propertyType;
        /** 画像URL */
        public String imageUrl;
        /** 物件名 */
        public String propertyName;
        /** 物件価格 */
        public String price;
        /** 住所 */
        public String address;
        /** 会社名 */
        public String company;
        /** 会社情報(免許・団体加入) */
        public String companyInfo;
        /** エリアコード */
        public String areaCd;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine strings in declaration order; the Property(Parcel) constructor reads them back
            // in the same order.
            dest.writeString(propertyCd);
            dest.writeString(propertyType);
            dest.writeString(imageUrl);
            dest.writeString(propertyName);
            dest.writeString(price);
            dest.writeString(address);
            dest.writeString(company);
            dest.writeString(companyInfo);
            dest.writeString(areaCd);
        }

        /**
         * The outer class's createTypedArrayList calls this to rebuild each list element, since
         * the typed list carries no per-element class name.
         */
        public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
            @Override
            public Property createFromParcel(Parcel source) {
                return new Property(source);
            }

            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };

        public Property() {
        }

        /**
         * Any change to the string order here must match the nested writeToParcel, or, for
         * example, price and address would swap values.
         */
        public Property(Parcel in) {
            this.propertyCd = in.readString();
            this.propertyType = in.readString();
            this.imageUrl = in.readString();
            this.propertyName = in.readString();
            this.price = in.readString();
            this.address = in.readString();
            this.company = in.readString();
            this.companyInfo = in.readString();
            this.areaCd = in.readString();
        }
    }
}
