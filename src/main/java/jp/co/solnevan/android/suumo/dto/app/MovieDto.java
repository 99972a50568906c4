/*
 * Holds a movie file name, a caption and a button label, and reports whether all three are unset.
 * It is parcelled as three strings in a fixed order.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * マイマップの動画再生用のDto.
 */
public class MovieDto implements Parcelable {

    /** 動画ファイル名 */
    public String movieFileName;

    /** キャプション */
    public String caption;

    /** ボタン名称 */
    public String buttonName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Judge whether this class's values are empty
     *
     * @return Whether this object doesn't have values
     */
    public boolean isEmpty() {
        // The object is empty only when all three fields are null; an empty string still makes it
        // non-empty.
        if (movieFileName == null && buttonName == null && caption == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as file name, button name, caption, which differs from the declaration order;
        // the Parcel constructor reads in this same order.
        dest.writeString(movieFileName);
        dest.writeString(buttonName);
        dest.writeString(caption);
    }

    public static final Parcelable.Creator<MovieDto> CREATOR = new Parcelable.Creator<MovieDto>() {
        @Override
        public MovieDto createFromParcel(Parcel source) {
            return new MovieDto(source);
        }

        @Override
        public MovieDto[] newArray(int size) {
            return new MovieDto[size];
        }
    };

    /**
     * Private, so rebuilding from a Parcel goes only through CREATOR.
     */
    private MovieDto(Parcel in) {
        movieFileName = in.readString();
        buttonName = in.readString();
        caption = in.readString();
    }

    public MovieDto() {
    }
}
