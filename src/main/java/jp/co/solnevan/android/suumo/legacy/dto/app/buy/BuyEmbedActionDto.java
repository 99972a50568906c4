/*
 * Carries the purchase contact and action data for an embedded map panel: property code, type,
 * brochure and visit-reservation flags, phone text, shop name and note, hours and closing days.
 * fromDetail fills it from a KrDetailResponseDto and sets isFree from the free-dial block.
 * writeToParcel and the Parcel constructor let it pass between Android components.
 * getToiawaseTelDispTrimed gives the display phone text without its label.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

import calvizo.core.util.StringUtil;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;

/**
 * 地図埋込み文字情報(東日本 新築)を保持するクラス
 */
public class BuyEmbedActionDto implements Parcelable {

    /** 物件コード */
    public String projectCd;
    /** タイプ */
    public String type;
    /** 資料請求可否 */
    public String shiryoSeikyuFlg;
    /** 来場予約可否 */
    public String raijoYoyakuFlg;
    /** お問い合わせ電話/表示 */
    public String toiawaseTelDisp;
    /** お問い合わせ電話/フリーダイヤル */
    public String toiawaseTelFreeBlock;
    /** 店舗名 */
    public String tenpoNm;
    /** 店舗補足 */
    public String tenpoHosoku;
    /** フリーダイヤルフラグ */
    public boolean isFree;
    /** 受付時間 */
    public String hours;
    /** 休業日 */
    public String holiDay;

    /**
     * お問い合わせ電話番号を取得する
     */
    public String getToiawaseTelDispTrimed() {

        // Only the first "TEL：" occurrence is removed, so "TEL：xx" becomes "xx". The colon is the
        // full-width character, and a half-width "TEL:" is left as it is. A value StringUtil
        // reports as blank is returned unchanged.
        if (!StringUtil.isBlank(this.toiawaseTelDisp)) {
            return this.toiawaseTelDisp.replaceFirst("TEL：", "");
        } else {
            return toiawaseTelDisp;
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every field is a String or a boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, field by
        // field, because Parcel data has no names. Adding a field means inserting it at the same
        // position in both places.
        dest.writeString(this.projectCd);
        dest.writeString(this.type);
        dest.writeString(this.shiryoSeikyuFlg);
        dest.writeString(this.raijoYoyakuFlg);
        dest.writeString(this.toiawaseTelDisp);
        dest.writeString(this.toiawaseTelFreeBlock);
        dest.writeString(this.tenpoNm);
        dest.writeString(this.tenpoHosoku);
        // The boolean goes out as a one-element array, so the reader must call createBooleanArray
        // and take index 0 instead of reading a single value.
        dest.writeBooleanArray(new boolean[] { this.isFree });
        dest.writeString(this.hours);
        dest.writeString(this.holiDay);
    }

    public BuyEmbedActionDto() {

    }

    /**
     * The detail's shop contact for the action panel. isFree is true whenever the free-dial block
     * is non-empty, the same rule callPropertyTel uses.
     */
    public static BuyEmbedActionDto fromDetail(String projectCd, String type, KrDetailResponseDto krDetail) {
        // krDetail is dereferenced for each field, so it must not be null. hours and holiDay come
        // from the shop business-hours and regular-holiday fields of the detail.
        BuyEmbedActionDto embedAction = new BuyEmbedActionDto();
        embedAction.projectCd = projectCd;
        embedAction.type = type;
        embedAction.shiryoSeikyuFlg = krDetail.shiryoSeikyuFlg;
        embedAction.raijoYoyakuFlg = krDetail.raijoYoyakuFlg;
        embedAction.toiawaseTelDisp = krDetail.toiawaseTelDisp;
        embedAction.toiawaseTelFreeBlock = krDetail.toiawaseTelFreeBlock;
        embedAction.tenpoNm = krDetail.tenpoNm;
        embedAction.tenpoHosoku = krDetail.tenpoHosoku;
        embedAction.isFree = StringUtil.isNotEmpty(embedAction.toiawaseTelFreeBlock);
        embedAction.hours = krDetail.tenpoEigyoJikan;
        embedAction.holiDay = krDetail.tenpoTeikyubi;
        return embedAction;
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them. isFree is the first element
     * of the array written there.
     */
    public BuyEmbedActionDto(Parcel in) {
        projectCd = in.readString();
        type = in.readString();
        shiryoSeikyuFlg = in.readString();
        raijoYoyakuFlg = in.readString();
        toiawaseTelDisp = in.readString();
        toiawaseTelFreeBlock = in.readString();
        tenpoNm = in.readString();
        tenpoHosoku = in.readString();
        isFree = in.createBooleanArray()[0];
        hours = in.readString();
        holiDay = in.readString();
    }

    /**
     * Android finds this factory through the public static field named CREATOR when it rebuilds
     * the object from a Parcel.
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
}
