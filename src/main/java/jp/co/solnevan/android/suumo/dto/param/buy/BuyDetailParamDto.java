/*
 * Launch parameters for the property detail screen, passed between components as a Parcelable.
 * They hold codes for the project, type, plan and content, the tab selection, recommendation tag
 * values, navigation flags, a loop count and a vos string. writeToParcel writes fifteen values in
 * a fixed sequence and the Parcel constructor reads them in the same sequence; CREATOR hands that
 * constructor to Android when the object is unpacked.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物件詳細Activity起動パラメータクラス
 */
public class BuyDetailParamDto  implements Parcelable {

    /** プロジェクトコード */
    public String projectCd;

    /** 物件種別 01:新築 02:マンション中古 03:マンション未入居 04:戸建て中古 */
    public String type;

    /** マイリストから遷移したことを表すフラグ */
    public boolean fromMylist;

    /** 表示するタブ */
    public String tab;

    /** 現在表示しているタブの位置 */
    public int tabPosition;

    /** プラン区分コード */
    public String planCd;

    /** コンテンツ区分コード */
    public String contentKbn;

    /** 以下2つは、レコメンドタグ情報 */
    public String rnm;
    public String recommnendRuleId;

    public String recommendPictId;

    public String recInfo;

    public String baseKbn;

    /** メニュー画面から問い合わせ画面へ画面遷移したことを表すフラグ */
    public boolean isTransitionInquiry;

    /** 遷移元のループカウント */
    public int loopCount = 0;

    /** 遷移元の VOS */
    public String vos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.projectCd);
        dest.writeString(this.type);
        // Booleans go as one-element arrays and ints as plain ints. The constructor mirrors each
        // call type, so changing tabPosition from writeInt to writeString, for example, needs the
        // same change in the reader.
        dest.writeBooleanArray(new boolean[] { this.fromMylist });
        dest.writeString(this.tab);
        dest.writeInt(this.tabPosition);
        dest.writeString(this.planCd);
        dest.writeString(this.contentKbn);
        dest.writeString(this.rnm);
        dest.writeString(this.recommnendRuleId);
        dest.writeString(this.recommendPictId);
        dest.writeString(this.recInfo);
        dest.writeString(this.baseKbn);
        dest.writeBooleanArray(new boolean[] { this.isTransitionInquiry });
        dest.writeInt(this.loopCount);
        dest.writeString(this.vos);
    }

    public static final Creator<BuyDetailParamDto> CREATOR = new Creator<BuyDetailParamDto>() {
        @Override
        public BuyDetailParamDto createFromParcel(final Parcel source) {
            return new BuyDetailParamDto(source);
        }

        @Override
        public BuyDetailParamDto[] newArray(final int size) {
            return new BuyDetailParamDto[size];
        }
    };

    /**
     * Leaves the strings null and the flags false; loopCount starts at 0 from its initializer and
     * tabPosition at 0 by Java default.
     */
    public BuyDetailParamDto() {
    }

    /**
     * Reads in the writer's order: the fromMylist array comes third and the isTransitionInquiry
     * array thirteenth, each unpacked from element 0.
     */
    public BuyDetailParamDto(Parcel in) {
        this.projectCd = in.readString();
        this.type = in.readString();
        this.fromMylist = in.createBooleanArray()[0];
        this.tab = in.readString();
        this.tabPosition = in.readInt();
        this.planCd = in.readString();
        this.contentKbn = in.readString();
        this.rnm = in.readString();
        this.recommnendRuleId = in.readString();
        this.recommendPictId = in.readString();
        this.recInfo = in.readString();
        this.baseKbn = in.readString();
        this.isTransitionInquiry = in.createBooleanArray()[0];
        this.loopCount = in.readInt();
        this.vos = in.readString();
    }
}
