/*
 * Tells a visit screen which project to show, whether it is a property or a shop, and which screen
 * sent the user there, coded as one of the FROM_ constants numbered 1 to 8. The three values
 * travel through a Parcel in the order projectCd, type, from.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyVisitParamDto implements Parcelable {

    /** 詳細画面からの送客 */
    public static final int FROM_DETAIL = 1;
    /** 価格マップからの送客 */
    public static final int FROM_MS_PROPERTY_MAP = 2;
    /** 間取りマップからの送客 */
    public static final int FROM_MS_MODEL_ROOM_MAP = 3;
    /** 間取りフロア図からの送客 */
    public static final int FROM_ROOM_LAYOUT = 4;
    /** 地図ボタンからの送客 */
    public static final int FROM_PROPERTY_MAP = 5;
    /** 店舗マップからの送客 */
    public static final int FROM_SHOP_MAP = 6;
    /** マイリストからの送客 */
    public static final int FROM_MYLIST = 7;
    /** 閲覧履歴からの送客 */
    public static final int FROM_HISTORYLIST = 8;

    /** プロジェクトコード */
    public String projectCd;
    /** 種別：物件／店舗 */
    public String type;
    /** 遷移元識別コード */
    public int from;

    /**
     * from stays 0 here, a value that none of the FROM_ constants uses, until a caller sets it.
     */
    public BuyVisitParamDto() {
    }

    public BuyVisitParamDto(Parcel parcel) {
    	projectCd = parcel.readString();
    	type = parcel.readString();
    	// The read order must stay identical to writeToParcel, with the int last.
    	from = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectCd);
        dest.writeString(type);
        dest.writeInt(from);
    }

    public static final Parcelable.Creator<BuyVisitParamDto> CREATOR = new Parcelable.Creator<BuyVisitParamDto>() {

		@Override
		public BuyVisitParamDto createFromParcel(Parcel source) {
			return new BuyVisitParamDto(source);
		}

		@Override
		public BuyVisitParamDto[] newArray(int size) {
			return new BuyVisitParamDto[size];
		}
    };
}
