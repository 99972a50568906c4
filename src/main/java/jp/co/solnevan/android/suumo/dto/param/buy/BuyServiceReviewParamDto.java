/*
 * Carries a contact point's codes, phone number, opening hours, notes and flags as a Parcelable
 * for the review screen. writeToParcel and the Parcel constructor list the same fields in the same
 * order. That order differs from declaration order, because staffImageUrl comes before isFrk.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 引数をparcelableで作成できるようにする為のDtoクラス
 * 
 */
public class BuyServiceReviewParamDto implements Parcelable {

	//プロジェクトCD
	public String projectCd;

	// 問合せ種別
	public String type;

	// 会社CD
	public String companyCd;

	// 拠点CD
	public String contactCd;

	// 拠点に対して問い合わせ可否
	public boolean canInquiry;

	// 電話番号
	public String phoneNumber;

	//無料かどうか
	public boolean isFree;

	//拠点名
	public String contactName;

	// 営業時間
	public String hours;

	// 休業日
	public String holiDay;

	// 店舗補足
	public String tenpoHosoku;

	//フランチャイズかどうか
	public boolean isFrk;

	// 担当者画像URL
	public String staffImageUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(projectCd);
		dest.writeString(type);
		
		dest.writeString(companyCd);
		dest.writeString(contactCd);
		// canInquiry is stored as one byte, 1 for true and 0 for false, while isFree and isFrk use
		// one-element boolean arrays. Each reader must use the matching call, or every following
		// read shifts.
		dest.writeByte((byte) (this.canInquiry ? 1 : 0));
		
		dest.writeString(this.phoneNumber);
		dest.writeBooleanArray(new boolean[] { isFree });
		
		dest.writeString(contactName);
		dest.writeString(hours);
		dest.writeString(holiDay);
		dest.writeString(tenpoHosoku);
		
		dest.writeString(staffImageUrl);
		dest.writeBooleanArray(new boolean[] { isFrk });
	}

	public static final Parcelable.Creator<BuyServiceReviewParamDto> CREATOR = new Parcelable.Creator<BuyServiceReviewParamDto>() {
		public BuyServiceReviewParamDto createFromParcel(Parcel in) {
			return new BuyServiceReviewParamDto(in);
		}

		public BuyServiceReviewParamDto[] newArray(int size) {
			return new BuyServiceReviewParamDto[size];
		}
	};

	public BuyServiceReviewParamDto() {
	}

	public BuyServiceReviewParamDto(Parcel in) {
		
		projectCd = in.readString();
		type = in.readString();
		
		companyCd = in.readString();
		contactCd = in.readString();
		// Any non-zero byte counts as true.
		canInquiry = in.readByte() != 0;
		
		phoneNumber = in.readString();
		isFree = in.createBooleanArray()[0];
		
		contactName = in.readString();
		hours = in.readString();
		holiDay = in.readString();
		tenpoHosoku = in.readString();
		
		staffImageUrl = in.readString();
		// isFrk is read last, after staffImageUrl, to match its position in writeToParcel.
		isFrk = in.createBooleanArray()[0];
	}
}
