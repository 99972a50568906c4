/*
 * Holds a multi-property inquiry's city name, checkbox choices, free text, sale intention, a list
 * of properties and four flags, and passes them through a Parcel. writeToParcel writes the
 * property list first and then the scalar fields. The Parcel constructor reads them in the same
 * sequence and rebuilds each element with the nested Property.CREATOR.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquirySaleIntentionView;

/**
 * パラメータ格納DTOクラス.
 *
 * <BR>
 *
 * 対象パラメータ
 * ・お問い合わせ内容完了(複数物件)
 */
public class BuyInquiryFinishParamDto implements Parcelable {

    // ---- レスポンス用 --------------------------------

    /** 市区町村 */
    public String cityName;

    /** 資料請求 */
    public boolean isContentSeeChecked;

    /** 相談 */
    public boolean isContentAdviseChecked;


    /** 問い合わせに関するご相談等 */
    public String other;

	/** 売却意向*/
	public BuyInquirySaleIntentionView.SaleIntention saleIntention;


    /**
     * The Parcel constructor replaces this list with the parceled one, which is null if a null
     * list was written.
     */
    public List<Property> properties = new ArrayList<>();


    // ---- リクエスト用 --------------------------------

    /** 物件情報画面チェックフラグ */
    public boolean isFromInquiryFinish;

    /** 後処理の呼ぶ呼ばないを決定するフラグ */
    public boolean isInquiryReject;

    /** カルテフラグ */
    public boolean isKarteConsent;

    /** API エラーフラグ */
    public boolean isConsentError;


    /**
     * 構築子
     */
    public BuyInquiryFinishParamDto() {
    }

    /**
     * 構築子
     */
    public BuyInquiryFinishParamDto(Parcel in){
        // The list is read first because writeToParcel writes it first. Every value after it is
        // read correctly only if its element count and each element's five strings are consumed in
        // full.
        properties = in.createTypedArrayList(Property.CREATOR);
        isFromInquiryFinish = in.readByte() == 1;
        cityName = in.readString();
        isContentSeeChecked = in.readByte() == 1;
        isContentAdviseChecked = in.readByte() == 1;
        other = in.readString();
		saleIntention = (BuyInquirySaleIntentionView.SaleIntention) in.readSerializable();
        // The three trailing flags come after the serialized saleIntention, each as a single byte
        // where only 1 means true.
        isInquiryReject = in.readByte() == 1;
        isKarteConsent = in.readByte() == 1;
        isConsentError = in.readByte() == 1;
    }

    @Override public int describeContents() {
        return 0;
    }

	@Override public void writeToParcel(Parcel dst, int flags) {
        // Field order here defines the parcel layout; keep it in step with the constructor.
        dst.writeTypedList(properties);
        dst.writeByte((byte) (isFromInquiryFinish ? 1 : 0));
        dst.writeString(cityName);
        dst.writeByte((byte) (isContentSeeChecked ? 1 : 0));
        dst.writeByte((byte) (isContentAdviseChecked ? 1 : 0));
        dst.writeString(other);
		dst.writeSerializable(saleIntention);
        dst.writeByte((byte) (isInquiryReject ? 1 : 0));
        dst.writeByte((byte) (isKarteConsent ? 1 : 0));
        dst.writeByte((byte) (isConsentError ? 1 : 0));
    }

	public static final Parcelable.Creator<BuyInquiryFinishParamDto> CREATOR = new Parcelable.Creator<BuyInquiryFinishParamDto>() {
        @Override
        public BuyInquiryFinishParamDto createFromParcel(Parcel in) {
            return new BuyInquiryFinishParamDto(in);
        }
        @Override
        public BuyInquiryFinishParamDto[] newArray(int size) {
            return new BuyInquiryFinishParamDto[size];
        }
    };


    /**
     * This is a separate type from the confirm DTO's Property, though it has the same name. It
     * holds only five codes, so the two parcel layouts differ and one cannot be read with the
     * other's CREATOR.
     */
    public static class Property implements Parcelable {

        public String propertyType;
        public String propertyCd;
        public String areaCd;
        public String kaishaCd;
        public String madoCd;

        /**
         * 構築子
         */
        public Property() {
        }


        public Property(Parcel in){
            // Reads the five codes in the order writeToParcel writes them, starting with
            // propertyType rather than propertyCd.
            propertyType = in.readString();
            propertyCd = in.readString();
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


        /* (非 Javadoc)
         * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
         */
        @Override
        public void writeToParcel(Parcel dst, int flags) {
            dst.writeString(propertyType);
            dst.writeString(propertyCd);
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
