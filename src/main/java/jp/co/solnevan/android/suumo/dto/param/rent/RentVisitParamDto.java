/*
 * Carries what the store-visit screen needs as a Parcelable: the source screen, two property
 * codes, phone-suggestion info, the PR type of the source, and a property-list detail response
 * already serialized to a JSON string. writeToParcel and the Parcel constructor move the six
 * fields positionally, so their orders must match.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelSuggestDialogFragment;

/**
 * 来店画面に渡すパラメータ.
 */
public class RentVisitParamDto implements Parcelable
{
    /** 遷移元: 物件詳細画面 */
    public static final int SRC_DISP_RENT_DETAIL = 1;

    /** 遷移元 */
    public int srcDisp;

    /** 物件コード */
    public String propertyCd;

    /** jukoTop の物件コード */
    public String jukoTopPropertyCd;

    /** 電話サジェスト情報 */
    public RentTelSuggestDialogFragment.TelInfo telSuggestInfo;

    /** 遷移元のPR種別 */
    public RentListPrType prTypeFrom;

    /** 物件一覧詳細レスポンスをJSONシリアライズした文字列 */
    public String propertyListDetailResponseDtoString;

    public RentVisitParamDto() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order is int, two strings, two parcelables, then the JSON string. telSuggestInfo passes
        // on the caller's flags, while prTypeFrom is always written with flag 1.
        dest.writeInt(srcDisp);
        dest.writeString(propertyCd);
        dest.writeString(jukoTopPropertyCd);
        dest.writeParcelable(telSuggestInfo, flags);
        dest.writeParcelable(prTypeFrom, 1);
        dest.writeString(propertyListDetailResponseDtoString);
    }

    public static final Creator<RentVisitParamDto> CREATOR = new Creator<RentVisitParamDto>() {
        @Override
        public RentVisitParamDto createFromParcel(Parcel source)
        {
            return new RentVisitParamDto(source);
        }

        @Override
        public RentVisitParamDto[] newArray(int i)
        {
            return new RentVisitParamDto[i];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The two parcelables are resolved
     * with their own classes' loaders. srcDisp comes back as a plain int, for example
     * SRC_DISP_RENT_DETAIL (1) when opened from the property detail screen.
     */
    public RentVisitParamDto(Parcel in)
    {
        srcDisp = in.readInt();
        propertyCd = in.readString();
        jukoTopPropertyCd = in.readString();
        telSuggestInfo = in.readParcelable(RentTelSuggestDialogFragment.TelInfo.class.getClassLoader());
        prTypeFrom = in.readParcelable(RentListPrType.class.getClassLoader());
        propertyListDetailResponseDtoString = in.readString();
    }
}
