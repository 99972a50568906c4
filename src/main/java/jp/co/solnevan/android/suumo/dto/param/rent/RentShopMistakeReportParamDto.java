/*
 * Carries the property code and URL to the screen that reports mistakes or typos in a listing, as
 * a Parcelable so it can travel in an Intent or Bundle.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 不備や誤植を報告する画面に渡すパラメータ.
 */
public class RentShopMistakeReportParamDto implements Parcelable
{
    /** 物件コード */
    public String propertyCd;

    /** URL */
    public String url;

    public RentShopMistakeReportParamDto() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order is property code, then URL. The Parcel constructor reads them back in the
        // same order, so the two methods must change together.
        dest.writeString(propertyCd);
        dest.writeString(url);
    }

    public static final Creator<RentShopMistakeReportParamDto> CREATOR = new Creator<RentShopMistakeReportParamDto>() {
        @Override
        public RentShopMistakeReportParamDto createFromParcel(Parcel source)
        {
            return new RentShopMistakeReportParamDto(source);
        }

        @Override
        public RentShopMistakeReportParamDto[] newArray(int i)
        {
            return new RentShopMistakeReportParamDto[i];
        }
    };

    /**
     * Rebuilds the DTO from a Parcel for CREATOR. It reads fields positionally, so a field added
     * to writeToParcel must be read here at the same position.
     */
    public RentShopMistakeReportParamDto(Parcel in)
    {
        propertyCd = in.readString();
        url = in.readString();
    }
}
