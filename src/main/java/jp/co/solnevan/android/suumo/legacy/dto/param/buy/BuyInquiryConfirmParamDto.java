/*
 * Holds a multi-property inquiry form's contact details, checkbox choices, sale intention and the
 * list of properties asked about, and passes them through a Parcel. The outer writeToParcel writes
 * its scalars and hands the list to each nested Property's writeToParcel via writeTypedList. The
 * Parcel constructor mirrors this with createTypedArrayList and Property.CREATOR. Property also
 * builds a combined code from its kaishaCd and madoCd through getKissCd.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquirySaleIntentionView;

import org.apache.commons.lang3.StringUtils;

/**
 * パラメータ格納DTOクラス.
 *
 * <BR>
 *
 * 対象パラメータ
 * ・お問い合わせ確認(複数物件)
 */
public class BuyInquiryConfirmParamDto implements Parcelable {

    // ---- リクエスト用 --------------------------------

    /** 名前 */
    public String name;

    /** 名前（ふりがな） */
    public String nameKana;

    /** 郵便番号 */
    public String zip;

    /** 都道府県 */
    public String prefectureName;

    /** 都道府県コード */
    public String prefectureCode;

    /** 市区町村 */
    public String cityName;

    /** 市区町村コード */
    public String cityCode;

    /** 町・丁目 */
    public String address;
    
    /** 電話番号 */
    public String tel;

    /** メールアドレス */
    public String mail;

    /** 資料請求 */
    public boolean isContentSeeChecked;

    /** 相談 */
    public boolean isContentAdviseChecked;


    /** 問い合わせに関するご相談等 */
    public String other;

    /** メールマガジン配信 */
    public boolean isMailMagazineChecked;

	/** 売却意向*/
	public BuyInquirySaleIntentionView.SaleIntention saleIntention;


    /**
     * Starts empty, but the Parcel constructor replaces it with whatever list was parceled. A null
     * list written by writeTypedList comes back as null, not empty.
     */
    public List<Property> properties = new ArrayList<>();


    // ---- リクエスト内部用 --------------------------------

    /** 物件情報画面チェックフラグ */
    public boolean isFromInquiryFinish;



    /**
     * 構築子
     */
    public BuyInquiryConfirmParamDto() {
    }

    /**
     * 構築子
     */
    public BuyInquiryConfirmParamDto(Parcel in){
        // Reads must follow writeToParcel exactly, including the two checkbox bytes between mail
        // and other.
        name = in.readString();
        nameKana = in.readString();
        zip = in.readString();
        prefectureName = in.readString();
        prefectureCode = in.readString();
        cityName = in.readString();
        cityCode = in.readString();
        address = in.readString();
        tel = in.readString();
        mail = in.readString();
        // Booleans are stored as a single byte, 1 for true and 0 for false, and only the value 1
        // reads back as true.
        isContentSeeChecked = in.readByte() == 1;
        isContentAdviseChecked = in.readByte() == 1;
        other = in.readString();
        isMailMagazineChecked = in.readByte() == 1;
        properties = in.createTypedArrayList(Property.CREATOR);
        isFromInquiryFinish = in.readByte() == 1;
		// saleIntention and bukkenPvId are the last two values. saleIntention goes through Java
		// serialization and may be null.
		saleIntention = (BuyInquirySaleIntentionView.SaleIntention) in.readSerializable();
		bukkenPvId = in.readString();
    }

    /**
	 * 物件PV識別シーケンスコード.
	 */
	public String bukkenPvId;

	@Override public int describeContents() {
        return 0;
    }

	@Override public void writeToParcel(Parcel dst, int flags) {
        dst.writeString(name);
        dst.writeString(nameKana);
        dst.writeString(zip);
        dst.writeString(prefectureName);
        dst.writeString(prefectureCode);
        dst.writeString(cityName);
        dst.writeString(cityCode);
        dst.writeString(address);
        dst.writeString(tel);
        dst.writeString(mail);
        dst.writeByte((byte) (isContentSeeChecked ? 1 : 0));
        dst.writeByte((byte) (isContentAdviseChecked ? 1 : 0));
        dst.writeString(other);
        dst.writeByte((byte) (isMailMagazineChecked ? 1 : 0));
        // writeTypedList writes the size and then each Property with its own writeToParcel.
        // Property's field order is therefore part of this parcel's layout too.
        dst.writeTypedList(properties);
        dst.writeByte((byte) (isFromInquiryFinish ? 1 : 0));
		dst.writeSerializable(saleIntention);
		dst.writeString(bukkenPvId);
	}

    public static final Parcelable.Creator<BuyInquiryConfirmParamDto> CREATOR = new Parcelable.Creator<BuyInquiryConfirmParamDto>() {
        @Override
        public BuyInquiryConfirmParamDto createFromParcel(Parcel in) {
            return new BuyInquiryConfirmParamDto(in);
        }
        @Override
        public BuyInquiryConfirmParamDto[] newArray(int size) {
            return new BuyInquiryConfirmParamDto[size];
        }
    };


    /**
     * One property row inside the inquiry; its eleven strings are parceled in declaration order.
     */
    public static class Property implements Parcelable {

        /** 物件ID*/
        public String propertyCd;

        /** 種別ID*/
        public String propertyType;

        /** 物件画像 */
        public String imageUrl;

        /** 物件名 */
        public String propertyName;

        /** 価格 */
        public String price;

        /** 住所・アクセス */
        public String address;

        /** 提供会社名 */
        public String company;

        /** 営業所/店舗 */
        public String companyInfo;

        /** areaCd */
        public String areaCd;

        /** kaishaCd */
        public String kaishaCd;

        /** madoCd */
        public String madoCd;


        /**
         * 構築子
         */
        public Property() {
        }

        /**
         * 構築子
         */
        public Property(Parcel in){
            // Reading order mirrors writeToParcel below. Each Property is read inside the outer
            // list, so a mismatch here would also shift every outer field read after the list.
            propertyCd = in.readString();
            propertyType = in.readString();
            imageUrl = in.readString();
            propertyName = in.readString();
            price = in.readString();
            address = in.readString();
            company = in.readString();
            companyInfo = in.readString();
            areaCd = in.readString();
            kaishaCd = in.readString();
            madoCd = in.readString();
        }


        /* (非 Javadoc)
         * @see android.os.Parcelable#describeContents()
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * キス用コードを取得.
         *
         * @return 会社コード + 窓口コードを結合させた文字列
         */
        public String getKissCd() {
            // StringUtils.isAnyEmpty is true when either value is null or empty, so a code is
            // built only when both parts have text. For example, kaishaCd "12" and madoCd "34"
            // give "1234", while madoCd "" gives null.
            if (!StringUtils.isAnyEmpty(kaishaCd, madoCd)) {
                return kaishaCd + madoCd;
            }

            return null;
        }


        /* (非 Javadoc)
         * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
         */
        @Override
        public void writeToParcel(Parcel dst, int flags) {
            // Same order as the Parcel constructor: propertyCd first, madoCd last.
            dst.writeString(propertyCd);
            dst.writeString(propertyType);
            dst.writeString(imageUrl);
            dst.writeString(propertyName);
            dst.writeString(price);
            dst.writeString(address);
            dst.writeString(company);
            dst.writeString(companyInfo);
            dst.writeString(areaCd);
            dst.writeString(kaishaCd);
            dst.writeString(madoCd);
        }

        public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
            @Override
            public Property createFromParcel(Parcel in) {
                return new Property(in);
            }
            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };

    }
}
