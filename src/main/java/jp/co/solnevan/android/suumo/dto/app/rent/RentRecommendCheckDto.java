/*
 * Pairs a property code with whether its inquiry check is set, and passes the pair between
 * components as a Parcelable.
 */
package jp.co.solnevan.android.suumo.dto.app.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * おすすめ情報DTO(物件コードのみ)
 *
 */
public class RentRecommendCheckDto implements Parcelable {

    /** 物件コード */
    public String propertyCd;

    /** 問い合わせチェック状態（「True：チェック済」、「False：チェックなし」） */
    public boolean inquiryChecked;

    /**
     * コンストラクタ
     */
    public RentRecommendCheckDto() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(propertyCd);
        // The flag is written as a one-element boolean array, so the matching read must use
        // createBooleanArray and take index 0.
        dest.writeBooleanArray(new boolean[] { inquiryChecked });
    }

    public static final Parcelable.Creator<RentRecommendCheckDto> CREATOR = new Parcelable.Creator<RentRecommendCheckDto>() {

        @Override
        public RentRecommendCheckDto createFromParcel(Parcel source) {
            return new RentRecommendCheckDto(source);
        }

        @Override
        public RentRecommendCheckDto[] newArray(int size) {
            return new RentRecommendCheckDto[size];
        }
    };

    /**
     * コンストラクタ（Parcelable 用）
     */
    public RentRecommendCheckDto(Parcel dest) {

        propertyCd = dest.readString();
        // createBooleanArray rebuilds the array written above, so element 0 is the stored flag. It
        // has to come after the property code to match the write order.
        inquiryChecked = dest.createBooleanArray()[0];
    }

}
