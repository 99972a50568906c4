/*
 * Carries a list of project codes, a phone-number suggestion object and a PV sequence code through
 * a Parcel. The constructor reads the three values back in the order writeToParcel writes them.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment;

/**
 * パラメータ格納DTOクラス.
 *
 * <BR>
 *
 * 対象パラメータ
 * ・お問い合わせ入力(複数物件)
 */
public class BuyInquiryInputParamDto implements Parcelable {

    /** 問い合わせしようとしている物件のプロジェクト管理番号一覧 */
    public List<String> projectCds;

    /** 電話番号サジェスト情報 */
    public BuyTelSuggestDialogFragment.TelInfo telSuggestInfo;

    /**
     * 物件PV識別シーケンスコード.
     */
    public String bukkenPvId;

    public BuyInquiryInputParamDto(){
        projectCds = new ArrayList<>();
    }


    public BuyInquiryInputParamDto(Parcel in) {
		// A fresh list is created and filled in one step. readList is given no class loader, and
		// the String elements written by writeList need none.
		in.readList(projectCds = new ArrayList<>(), null);
		// The TelInfo class loader is used to rebuild that Parcelable. A null telSuggestInfo
		// written by writeParcelable reads back as null.
		telSuggestInfo = in.readParcelable(BuyTelSuggestDialogFragment.TelInfo.class.getClassLoader());
		bukkenPvId = in.readString();
    }


    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dst, int flags) {
		dst.writeList(projectCds);
		dst.writeParcelable(telSuggestInfo, flags);
		dst.writeString(bukkenPvId);
    }

    public static final Parcelable.Creator<BuyInquiryInputParamDto> CREATOR = new Creator<BuyInquiryInputParamDto>() {
        @Override public BuyInquiryInputParamDto createFromParcel(Parcel in) {
            return new BuyInquiryInputParamDto(in);
        }

        @Override public BuyInquiryInputParamDto[] newArray(int size) {
            return new BuyInquiryInputParamDto[size];
        }
    };

}
