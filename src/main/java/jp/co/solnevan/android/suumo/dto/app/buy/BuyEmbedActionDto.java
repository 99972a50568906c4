/*
 * Holds a property's contact and action details (contact type, document-request and
 * visit-reservation flags, phone texts, shop name and note, toll-free flag, hours and closing day)
 * and passes them between Android components as a Parcelable. A Parcel is read back by position,
 * so writeToParcel and the Parcel constructor must walk the fields in the same order.
 * getToiawaseTelDispTrimed derives a display phone string from toiawaseTelDisp.
 */
package jp.co.solnevan.android.suumo.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

import util.StringUtils;

/**
 * 物件の連絡先・アクション情報DTO
 *
 */
public class BuyEmbedActionDto implements Parcelable {

    /** 物件コード */
    public String projectCd;

    /** 連絡先種別 */
    public String type;

    /** 資料請求「1」 */
    public String shiryoSeikyuFlg;

    /** 来場予約フラグ */
    public String raijoYoyakuFlg;

    /** 連絡先電話番号＆受付時間（メッセージテキスト） */
    public String toiawaseTelDisp;

    /** 連絡先フリーダイヤル電話番号＆受付時間（メッセージテキスト） */
    public String toiawaseTelFreeBlock;

    /** 店舗名 */
    public String tenpoNm;

    /** 店舗補足 */
    public String tenpoHosoku;

    /** フリーダイヤル対応 */
    public boolean isFree;

    /** 営業時間 */
    public String hours;

    /** 定休 */
    public String holiDay;

    /**
     * コンストラクタ
     */
    public BuyEmbedActionDto() {}

    /**
     * トリム後の問い合わせ電話番号抽出
     *
     * @return String 問い合わせ電話番号文字列
     */
    public String getToiawaseTelDispTrimed() {
        // When StringUtils.isEmpty accepts the value, it is returned as is, so null or empty input
        // passes through untouched.
        if (StringUtils.isEmpty(toiawaseTelDisp)) {
            return toiawaseTelDisp;
        }
        // Removes only the first "TEL：" (full-width colon), wherever it occurs; for example
        // "TEL：xxx" becomes "xxx", while a half-width "TEL:" is left in place.
        return toiawaseTelDisp.replaceFirst("TEL：", "");
    }

    /* Parcelable ____________________ ____________________ ____________________ */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(projectCd);
        dest.writeString(type);
        dest.writeString(shiryoSeikyuFlg);
        dest.writeString(raijoYoyakuFlg);
        dest.writeString(toiawaseTelDisp);
        dest.writeString(toiawaseTelFreeBlock);
        dest.writeString(tenpoNm);
        dest.writeString(tenpoHosoku);
        // The flag is written as a one-element boolean array, so the constructor must read it back
        // with createBooleanArray()[0] at this same position.
        dest.writeBooleanArray(new boolean[] { isFree });
        dest.writeString(hours);
        dest.writeString(holiDay);
    }

    /**
     * Android looks up this public static field by name to rebuild instances, and typed arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<BuyEmbedActionDto> CREATOR = new Parcelable.Creator<BuyEmbedActionDto>() {

        @Override
        public BuyEmbedActionDto createFromParcel(Parcel source) {
            return new BuyEmbedActionDto(source);
        }

        @Override
        public BuyEmbedActionDto[] newArray(int size) {
            return new BuyEmbedActionDto[size];
        }
    };

    /**
     * コンストラクタ（Parcelable 用）
     */
    public BuyEmbedActionDto(Parcel dest) {

        // Reads in exactly the order writeToParcel writes; adding or moving a field on only one
        // side shifts every later value into the wrong field.
        projectCd = dest.readString();
        type = dest.readString();
        shiryoSeikyuFlg = dest.readString();
        raijoYoyakuFlg = dest.readString();
        toiawaseTelDisp = dest.readString();
        toiawaseTelFreeBlock = dest.readString();
        tenpoNm = dest.readString();
        tenpoHosoku = dest.readString();
        isFree = dest.createBooleanArray()[0];
        hours = dest.readString();
        holiDay = dest.readString();
    }

}
