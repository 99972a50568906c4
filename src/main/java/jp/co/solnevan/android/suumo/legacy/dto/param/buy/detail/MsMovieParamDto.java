/*
 * Carries one movie URL string through a Parcel; the constructor reads back the single string that
 * writeToParcel writes, and CREATOR calls that constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class MsMovieParamDto implements Parcelable {

    // 動画URL
    public String movieUrl;

    public MsMovieParamDto() {
    }

    public MsMovieParamDto(Parcel in) {
        // A null URL written by writeString reads back as null.
        movieUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieUrl);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsMovieParamDto> CREATOR = new Parcelable.Creator<MsMovieParamDto>() {
        @Override
        public MsMovieParamDto createFromParcel(Parcel in) {
            return new MsMovieParamDto(in);
        }

        @Override
        public MsMovieParamDto[] newArray(int size) {
            return new MsMovieParamDto[size];
        }
    };
}
