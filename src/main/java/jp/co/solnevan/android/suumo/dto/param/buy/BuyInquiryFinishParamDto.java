/*
 * Parameters for the inquiry-finished screen: a list of target properties, each with a project
 * code, type and area code, plus the city name, transaction-type checkboxes, free-text requests,
 * sale intention and two flags. It repeats part of BuyInquiryConfirmParamDto but uses its own
 * smaller nested Property type, whose fields and order differ, so the two Property types cannot
 * read each other's parcels. Serialization follows one fixed order in writeToParcel and the Parcel
 * constructor.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.ui.buy.BuyInquirySaleIntentionView;

/**
 * 詳細問い合わせ完了画面に渡すパラメータ
 *
 */
public class BuyInquiryFinishParamDto implements Parcelable {
    /** 対象物件 */
    public List<Property> properties = new ArrayList<Property>();
    /** 問い合わせ完了画面から遷移してきた時 true */
    public boolean isFromInquiryFinish = false;
    /** 問い合わせ拒否 true：問い合わせを拒否している */
    public boolean isInquiryReject;
    /** 市区名 */
    public String cityName;
    /** お取引様態 「買い」のみ：true */
    public boolean isContentSeeChecked;
    /** お取引様態 「買い」と「相談」：true */
    public boolean isContentAdviseChecked;
    /** その他ご要望事項 */
    public String other;
    /** お売りになりたいお客様向け 現在お考えの売却意向（1要素のみ選択可) */
    public BuyInquirySaleIntentionView.SaleIntention saleIntention;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order, with isInquiryReject written last,
        // and the reader follows this write order, not the field list.
        dest.writeTypedList(properties);
        // Flags are single bytes, 1 for true and 0 for false, and read back by comparing with 1.
        dest.writeByte((byte) (isFromInquiryFinish ? 1 : 0));
        dest.writeString(cityName);
        dest.writeByte((byte) (isContentSeeChecked ? 1 : 0));
        dest.writeByte((byte) (isContentAdviseChecked ? 1 : 0));
        dest.writeString(other);
        dest.writeSerializable(saleIntention);
        dest.writeByte((byte) (isInquiryReject ? 1 : 0));
    }

    public static final Creator<BuyInquiryFinishParamDto> CREATOR = new Creator<BuyInquiryFinishParamDto>() {
        @Override
        public BuyInquiryFinishParamDto createFromParcel(Parcel source) {
            return new BuyInquiryFinishParamDto(source);
        }

        @Override
        public BuyInquiryFinishParamDto[] newArray(int size) {
            return new BuyInquiryFinishParamDto[size];
        }
    };

    public BuyInquiryFinishParamDto() {
    }

    public BuyInquiryFinishParamDto(Parcel in) {
        // Replaces the initializer's empty list; a list written as null comes back as null here.
        this.properties = in.createTypedArrayList(Property.CREATOR);
        this.isFromInquiryFinish = in.readByte() == 1;
        this.cityName = in.readString();
        this.isContentSeeChecked = in.readByte() == 1;
        this.isContentAdviseChecked = in.readByte() == 1;
        this.other = in.readString();
        // The Serializable read must stay between other and isInquiryReject to match the writer.
        this.saleIntention = (BuyInquirySaleIntentionView.SaleIntention) in.readSerializable();
        this.isInquiryReject = in.readByte() == 1;
    }

    /**
     * 対象物件
     */
    public static class Property implements Parcelable {
        /** 物件プロジェクトコード */
        public String propertyCd;
        /** 物件種別 */
        public String propertyType;
        /** エリアコード */
        public String areaCd;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // propertyType is written before propertyCd, the reverse of declaration order. The
            // constructor reads in this same reversed order, so changing just one side would swap
            // the two codes.
            dest.writeString(this.propertyType);
            dest.writeString(this.propertyCd);
            dest.writeString(this.areaCd);
        }

        /**
         * The outer class's createTypedArrayList calls this to rebuild each element of properties.
         */
        public static final Creator<Property> CREATOR = new Creator<Property>() {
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

        public Property(Parcel in) {
            this.propertyType = in.readString();
            this.propertyCd = in.readString();
            this.areaCd = in.readString();
        }
    }
}
