/*
 * Packs a single movie URL into a Parcelable so it can be handed to the movie playback screen, and
 * writeToParcel and the Parcel constructor each handle only movieUrl.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 動画再生画面に渡すデータです。
 * 
 */
public class MsMovieParamDto implements Parcelable {

    /**
     * Left null by the no-argument constructor until a caller assigns it.
     */
    public String movieUrl;

    public MsMovieParamDto() {
        super();
    }

    public MsMovieParamDto(Parcel in) {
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

    public static final Creator<MsMovieParamDto> CREATOR = new Creator<MsMovieParamDto>() {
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
