/*
 * Holds the parameters for the rent inquiry completion screen: inquired properties as nested
 * Property parcelables, the entered contact fields, a recommend-inquiry flag, a list of displayed
 * pickups, a PR type and string options. Property parcels its four strings on its own, and the
 * outer class embeds them with writeTypedList and restores them with createTypedArrayList through
 * Property.CREATOR. This layout starts with the property list and ends with displayedPickups, and
 * the Parcel constructor reads the fields in exactly that order.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;

/**
 *  賃貸問い合わせ完了画面へのパラメータDTO
 */
public class RentInquiryFinishParamDto implements Parcelable {

    /** 問い合わせ物件情報 */
    public static class Property implements Parcelable {

        public String propertyCd;
        public String kissCd;
        public String source;
        public String recId;

        /**
         * Sets all four fields in one call. The empty constructor below still exists for callers
         * that set the fields afterwards.
         */
        public Property(String aPropertyCd, String aKissCd, String aSource, String aRecId) {
            this.propertyCd = aPropertyCd;
            this.kissCd = aKissCd;
            this.source = aSource;
            this.recId = aRecId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor of Property reads these strings in this same order.
            dest.writeString(this.propertyCd);
            dest.writeString(this.kissCd);
            dest.writeString(this.source);
            dest.writeString(this.recId);
        }

        public Property() {
        }

        public Property(Parcel in) {
            this.propertyCd = in.readString();
            this.kissCd = in.readString();
            this.source = in.readString();
            this.recId = in.readString();
        }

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

    /** 物件情報 */
    public List<Property> properties = new ArrayList<Property>();
    /** コンテンツコード */
    public String contentCd;

    /** 名前 */
    public String name;
    /** メールアドレス */
    public String mail;
    /** 電話番号 */
    public String tel;
    /** 連絡事項 */
    public String other;
    /** おすすめ問い合わせか */
    public boolean isRecommendInquiry;
    /** 表示されたピックアップ */
    public List<String> displayedPickups;
    /** 遷移元のPR種別 */
    public RentListPrType prTypeFrom;
    /** 反響種別 */
    public String hankyoType;
    /** ボタンプリセット */
    public String buttonPreset;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The property list comes first in this layout, so the reading constructor begins with
        // createTypedArrayList.
        dest.writeTypedList(this.properties);
        dest.writeString(this.contentCd);
        dest.writeString(this.name);
        dest.writeString(this.mail);
        dest.writeString(this.tel);
        dest.writeString(this.other);
        // The flag is wrapped in a one-element boolean array, and the reader takes element 0.
        dest.writeBooleanArray(new boolean[] {this.isRecommendInquiry});
        dest.writeParcelable(this.prTypeFrom, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(this.hankyoType);
        dest.writeString(this.buttonPreset);
        // displayedPickups has no initializer, so it stays null unless the caller sets it. A null
        // list is written as -1 and reads back as null.
        dest.writeStringList(this.displayedPickups);
    }

    public RentInquiryFinishParamDto() {
    }

    public RentInquiryFinishParamDto(Parcel in) {
        // Replaces the initialized empty list; if a null list was written, properties becomes
        // null.
        this.properties = in.createTypedArrayList(Property.CREATOR);
        this.contentCd = in.readString();
        this.name = in.readString();
        this.mail = in.readString();
        this.tel = in.readString();
        this.other = in.readString();
        // Takes element 0 of the one-element array written for isRecommendInquiry.
        this.isRecommendInquiry = in.createBooleanArray()[0];
        this.prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
        this.hankyoType = in.readString();
        this.buttonPreset = in.readString();
        // Read last, which matches its position as the last value written.
        this.displayedPickups = in.createStringArrayList();
    }

    public static final Parcelable.Creator<RentInquiryFinishParamDto> CREATOR = new Parcelable.Creator<RentInquiryFinishParamDto>() {
        public RentInquiryFinishParamDto createFromParcel(Parcel source) {
            return new RentInquiryFinishParamDto(source);
        }

        @Override
        public RentInquiryFinishParamDto[] newArray(int size) {
            return new RentInquiryFinishParamDto[size];
        }
    };
    
}
