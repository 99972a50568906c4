/*
 * Carries a single panorama image URL to its screen as a Parcelable, written and read as one
 * string.
 */
package jp.co.solnevan.android.suumo.dto.param.rent.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * パノラマ画像の URL
 */
public class RentPanoramaParamDto implements Parcelable
{
    /** パノラマ画像の URL */
    public String panoramaUrl;

    public RentPanoramaParamDto() {}

    /**
     * Restores panoramaUrl from the one string written by writeToParcel. A null URL round-trips as
     * null through writeString and readString.
     */
    public RentPanoramaParamDto(Parcel in)
    {
        panoramaUrl = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(panoramaUrl);
    }

    public static final Creator<RentPanoramaParamDto> CREATOR = new Creator<RentPanoramaParamDto>() {
        @Override
        public RentPanoramaParamDto createFromParcel(Parcel source)
        {
            return new RentPanoramaParamDto(source);
        }

        @Override
        public RentPanoramaParamDto[] newArray(int size)
        {
            return new RentPanoramaParamDto[size];
        }
    };
}
