/*
 * Carries a single movie URL string as a Parcelable. writeToParcel writes it, and the Parcel
 * constructor, called by CREATOR, reads it back.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class MsMovieParamDto implements Parcelable {
    
    /** 動画URL */
    public String movieUrl;
    
    public MsMovieParamDto() {
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieUrl);
    }
    
    public MsMovieParamDto(Parcel in) {
        // A null URL written by the sender reads back as null.
        movieUrl = in.readString();
    }
    
    /**
     * CREATOR定数
     */
    public static final Parcelable.Creator<MsMovieParamDto> CREATOR = new Parcelable.Creator<MsMovieParamDto>() {
        public MsMovieParamDto createFromParcel(Parcel in) {
            return new MsMovieParamDto(in);
        }
        
        public MsMovieParamDto[] newArray(int size) {
            // Parcel calls this to allocate a typed array of the requested size.
            return new MsMovieParamDto[size];
        }
    };
}
