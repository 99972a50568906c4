/*
 * Parameters for the inquiry input screen: the project codes being asked about and optional
 * phone-number suggestion info, parceled as a plain list followed by a nested Parcelable.
 */
package jp.co.solnevan.android.suumo.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.fragment.buy.dialog.BuyTelSuggestDialogFragment;

/**
 * 詳細問い合わせ入力画面に渡すパラメータ
 *
 */
public class BuyInquiryInputParamDto implements Parcelable {
    /** プロジェクトコード */
    public List<String> projectCds;
    /** 電話番号サジェスト情報 */
    public BuyTelSuggestDialogFragment.TelInfo telSuggestInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type, and Strings need no class loader to be read
        // back, so the reader can pass null as its loader.
        dest.writeList(projectCds);
        // writeParcelable records the class name before the object, so the reader must supply a
        // loader that can find TelInfo; a null value comes back as null.
        dest.writeParcelable(telSuggestInfo, flags);
    }

    public static final Creator<BuyInquiryInputParamDto> CREATOR = new Creator<BuyInquiryInputParamDto>() {
        @Override
        public BuyInquiryInputParamDto createFromParcel(Parcel source) {
            return new BuyInquiryInputParamDto(source);
        }

        @Override
        public BuyInquiryInputParamDto[] newArray(int size) {
            return new BuyInquiryInputParamDto[size];
        }
    };

    public BuyInquiryInputParamDto() {
        this.projectCds = new ArrayList<String>();
    }

    /**
     * projectCds is set to a new list before readList fills it, so it is never null after
     * unparceling.
     */
    public BuyInquiryInputParamDto(Parcel in) {
        this.projectCds = new ArrayList<String>();
        in.readList(this.projectCds, null);
        this.telSuggestInfo = in.readParcelable(BuyTelSuggestDialogFragment.TelInfo.class.getClassLoader());
    }
}
