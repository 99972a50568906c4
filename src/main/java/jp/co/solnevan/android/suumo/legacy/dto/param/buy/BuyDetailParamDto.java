/*
 * Holds a project code and type, a referer enum, tab values, floor-plan codes, recommendation
 * identifiers and a few flags, and sends them between components as a Parcelable. The Parcel
 * constructor and writeToParcel share one field order, which differs from the declaration order. A
 * new field must be placed at the same point in both.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import jp.co.solnevan.android.suumo.legacy.constants.buy.BuyDetailReferer;

public class BuyDetailParamDto implements Parcelable {

	/**
	 * ループ回数
	 */
	public int loopCount = 0;

    /** 物件識別子(プロジェクト管理番号) */
    public String projectCd;

    /** ボタンが押されたタブのid */
    public String tab;

    /** タブの位置(バーガーグローバルNaviのタブ) */
    public int tabPosition;

    /**
     * 物件種別識別子(詳細ページ取得API用)<br>
     * 「完成在庫」「新築分譲」の場合"kanseinew"<br>
     * 「未完成在庫」の場合"miss"<br>
     */
    public String type;

    /** マイリストから来遷したか否かのフラグ */
    public boolean fromMylist;

    /** 遷移元を表す定数 */
    @NonNull
    public BuyDetailReferer referer = BuyDetailReferer.None;

    /** 間取図ページ用プランコード*/
    public String planCd;

    /** 間取図ページ用コンテンツ区分*/
    public String contentKbn;

    /** レコメンド用物件識別子 */
    public String rnm;

    /** レコメンド用ルールID */
    public String recommnendRuleId;

    /** レコメンド用トランザクションID */
    public String recommendRequestId;

    /** レコメンド用案件別ID */
    public String recommendPictId;

    /* レコメンド用付加情報（おすすめ理由メッセージ。基本的には空文字）*/
    public String recInfo;

    /** 基準区分 */
    public String baseKbn;

	/** 問い合わせへの遷移フラグ */
	public boolean isTransitionInquiry;

	/** ローカルプッシュ通知用バリュー */
	public String vos;

    /**
     * デフォルトコンストラクタ
     */
    public BuyDetailParamDto(){}


    /**
     * 構築子
     */
    public BuyDetailParamDto(Parcel in){
        projectCd = in.readString();
    	type = in.readString();
        this.fromMylist = in.createBooleanArray()[0];
        // The referer enum goes through Java serialization. requireNonNull makes construction
        // throw NullPointerException if the Parcel held null, which keeps the field's @NonNull
        // contract.
        BuyDetailReferer referer = (BuyDetailReferer) in.readSerializable();
        Objects.requireNonNull(referer);
        this.referer = referer;
        tab = in.readString();
        tabPosition = in.readInt();
        planCd = in.readString();
        contentKbn = in.readString();

        // Recommendation values are ordered rnm, rule ID, pict ID, recInfo, then request ID. This
        // matches the writes, not the field declarations.
        rnm = in.readString();
        recommnendRuleId = in.readString();
        recommendPictId = in.readString();
        recInfo = in.readString();
		recommendRequestId = in.readString();

		baseKbn = in.readString();
		this.isTransitionInquiry = in.createBooleanArray()[0];
		// loopCount is the second-to-last value in the Parcel, although it is the first field
		// declared.
		loopCount = in.readInt();
		vos = in.readString();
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
		dst.writeString(projectCd);
		dst.writeString(type);
        dst.writeBooleanArray(new boolean[] { this.fromMylist });
        // referer defaults to None and is declared @NonNull, so this normally writes a non-null
        // value that the constructor's check accepts.
        dst.writeSerializable(this.referer);
        dst.writeString(tab);
        dst.writeInt(tabPosition);
        dst.writeString(planCd);
        dst.writeString(contentKbn);
        dst.writeString(rnm);
        dst.writeString(recommnendRuleId);
        dst.writeString(recommendPictId);
        dst.writeString(recInfo);
        dst.writeString(recommendRequestId);

		dst.writeString(baseKbn);

		dst.writeBooleanArray(new boolean[] { this.isTransitionInquiry });
		dst.writeInt(loopCount);
		dst.writeString(vos);
	}


	public static final Parcelable.Creator<BuyDetailParamDto> CREATOR = new Creator<BuyDetailParamDto>() {
        @Override
        public BuyDetailParamDto createFromParcel(Parcel in) {
            return new BuyDetailParamDto(in);
        }
        @Override
        public BuyDetailParamDto[] newArray(int size) {
            return new BuyDetailParamDto[size];
        }
    };
}
