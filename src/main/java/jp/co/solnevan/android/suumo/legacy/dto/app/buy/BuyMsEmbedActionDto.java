/*
 * Holds the condominium map-panel actions: the property code, the brochure and visit-reservation
 * flags, and the visit-reservation URL. All four are Strings. They travel through a Parcel in a
 * fixed order that writeToParcel and the Parcel constructor must share.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地図埋込み文字情報(マンション)を保持するクラス
 */
public class BuyMsEmbedActionDto implements Parcelable {

    /** 物件コード */
    public String projectCd;
    /** 資料請求可否 */
    public String shiryoSeikyuFlg;
    /** 来場予約可否 */
    public String raijoYoyakuFlg;
    /** 来場予約URL */
    public String raijoYoyakuUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order projectCd, shiryoSeikyuFlg, raijoYoyakuFlg, raijoYoyakuUrl must stay identical
        // to the reads in the Parcel constructor.
        dest.writeString(this.projectCd);
        dest.writeString(this.shiryoSeikyuFlg);
        dest.writeString(this.raijoYoyakuFlg);
        dest.writeString(this.raijoYoyakuUrl);
    }

    public BuyMsEmbedActionDto() {

    }

    public BuyMsEmbedActionDto(Parcel in) {
        projectCd = in.readString();
        shiryoSeikyuFlg = in.readString();
        raijoYoyakuFlg = in.readString();
        raijoYoyakuUrl = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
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
}
