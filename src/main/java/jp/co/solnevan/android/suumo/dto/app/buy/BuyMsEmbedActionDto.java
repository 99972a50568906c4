/*
 * Holds a property's code, its document-request and visit-reservation flags, and the
 * visit-reservation URL, and passes them between Android components as a Parcelable. The four
 * strings are written and read by position, so writeToParcel and the Parcel constructor must keep
 * the same order.
 */
package jp.co.solnevan.android.suumo.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ＭＳ物件の連絡先・アクション情報DTO
 *
 */
public class BuyMsEmbedActionDto implements Parcelable {

    /** 物件コード */
    public String projectCd;

    /** 資料請求「1」 */
    public String shiryoSeikyuFlg;

    /** 来場予約フラグ */
    public String raijoYoyakuFlg;

    /** 来場予約URL */
    public String raijoYoyakuUrl;

    /**
     * コンストラクタ
     */
    public BuyMsEmbedActionDto() {}

    /* Parcelable ____________________ ____________________ ____________________ */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes code, request flag, reservation flag, then URL; the Parcel constructor relies on
        // this sequence.
        dest.writeString(projectCd);
        dest.writeString(shiryoSeikyuFlg);
        dest.writeString(raijoYoyakuFlg);
        dest.writeString(raijoYoyakuUrl);
    }

    /**
     * Android uses this field to recreate the object, or an array of it, from a Parcel.
     */
    public static final Parcelable.Creator<BuyMsEmbedActionDto> CREATOR = new Parcelable.Creator<BuyMsEmbedActionDto>() {

        @Override
        public BuyMsEmbedActionDto createFromParcel(Parcel source) {
            return new BuyMsEmbedActionDto(source);
        }

        @Override
        public BuyMsEmbedActionDto[] newArray(int size) {
            return new BuyMsEmbedActionDto[size];
        }
    };

    /**
     * コンストラクタ（Parcelable 用）
     */
    public BuyMsEmbedActionDto(Parcel dest) {

        projectCd = dest.readString();
        shiryoSeikyuFlg = dest.readString();
        raijoYoyakuFlg = dest.readString();
        raijoYoyakuUrl = dest.readString();
    }

}
