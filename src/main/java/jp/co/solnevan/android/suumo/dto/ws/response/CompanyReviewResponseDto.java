/*
 * Holds review data for a company or its staff, with fields tied to a_2 keys, and carries all of
 * it across Parcel boundaries. writeToParcel and the Parcel constructor move the thirteen strings
 * in one fixed order: the tempo fields first, then the shop total score, the customer fields and
 * the remaining shop scores. CREATOR rebuilds instances through that constructor.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import android.os.Parcel;
import android.os.Parcelable;

import kb.a_2;

/**
 * 会社や担当者に対するコメントのリスト。
 */
public class CompanyReviewResponseDto implements Parcelable {

	/**	お客様情報表示フラグ（0=非表示,1=表示） */
	@a_2("cus_info_disp") public String cusInfoDisp;
	/** お客様アバターコード */
	@a_2("cus_avatar_cd") public String cusAvatarCd;
	/** ニックネーム */
	@a_2("cus_nickname") public String cusNickname;
	/** 購入相談区分コード */
	@a_2("kounyu_soudan_kbn") public String kounyuSoudanKbn;
	/** 相談重視ポイントコメント */
	@a_2("cus_comment") public String cusComment;
	/** 担当者評価コメント */
	@a_2("tempo_comment") public String tempoComment;

	/** 店舗・サービス項目評価点 */
	@a_2("shc_teian_score") public String shcTeianScore;
	/** 店舗・サービス項目評価点 */
	@a_2("shc_rikai_score") public String shcRikaiScore;
	/** 店舗・サービス項目評価点 */
	@a_2("shc_seiri_score") public String shcSeiriScore;
	/** 店舗・サービス総合点 */
	@a_2("shc_sogo_score") public String shcSogoScore;

	/** 担当者口コミ表示フラグ（0=非表示,1=表示） */
	@a_2("tempo_kuchikomi_disp_flg") public String tempoKuchikomiDispFlg;
	/** 担当者口コミ総合点 */
	@a_2("tempo_sogo_score") public String tempoSogoScore;
	/** 口コミ総合点数 */
	@a_2("tempo_kuchikomi_cnt") public String tempoKuchikomiCnt;

	// PARCELABLE
	public static final Parcelable.Creator<CompanyReviewResponseDto> CREATOR =
			new Parcelable.Creator<CompanyReviewResponseDto>() {
				@Override
				public CompanyReviewResponseDto createFromParcel(Parcel in) {
					return new CompanyReviewResponseDto(in);
				}

				@Override
				public CompanyReviewResponseDto[] newArray(int size) {
					// Returns an array of the requested size with every slot null.
					return new CompanyReviewResponseDto[size];
				}
			};

	public CompanyReviewResponseDto() {}
	/**
	 * Reads must follow writeToParcel's order exactly, because a Parcel holds no field names;
	 * swapping two lines in either method silently puts one value in another field. A new field
	 * has to be added at the same position in both methods.
	 */
	public CompanyReviewResponseDto(Parcel in) {
		tempoKuchikomiDispFlg = in.readString();
		tempoSogoScore = in.readString();
		tempoKuchikomiCnt = in.readString();
		shcSogoScore = in.readString();
		cusAvatarCd = in.readString();
		cusNickname = in.readString();
		kounyuSoudanKbn  = in.readString();
		cusInfoDisp = in.readString();
		cusComment = in.readString();
		tempoComment = in.readString();
		shcRikaiScore = in.readString();
		shcSeiriScore = in.readString();
		shcTeianScore = in.readString();
	}
	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tempoKuchikomiDispFlg);
		dest.writeString(tempoSogoScore);
		dest.writeString(tempoKuchikomiCnt);
		dest.writeString(shcSogoScore);
		dest.writeString(cusAvatarCd);
		dest.writeString(cusNickname);
		dest.writeString(kounyuSoudanKbn);
		dest.writeString(cusInfoDisp);
		dest.writeString(cusComment);
		dest.writeString(tempoComment);
		dest.writeString(shcRikaiScore);
		dest.writeString(shcSeiriScore);
		dest.writeString(shcTeianScore);
	}
}
