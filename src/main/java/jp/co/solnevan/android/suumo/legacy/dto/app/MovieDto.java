/*
 * Holds a movie file name, link label and caption, and can travel as a Parcelable; the three
 * strings are written and read in the same order. The Parcel constructor is private, so outside
 * code rebuilds instances from a Parcel only through CREATOR.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  動画のデータ
 */
public class MovieDto implements Parcelable {

    /**
     *  ファイル名
     */
	public String movieFileName;
	/**
	 * リンク文字
	 */
	public String buttonName;
	/**
	 * 説明文
	 */
	public String caption;

	/**
	 *  空かどうか.
	 * @return  空ならばtrue
	 */
	public boolean isEmpty() {
		// True only when all three fields are null; a single non-null field makes the DTO
		// non-empty.
		return movieFileName == null && buttonName == null && caption == null;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(movieFileName);
		parcel.writeString(buttonName);
		parcel.writeString(caption);
	}

	/**
	 *  Parcelableデータからそのオブジェクトを復元するコンストラクタ.
	 *
	 * @param parcel  Parcelableデータ
	 */
	private MovieDto(Parcel parcel) {
		movieFileName = parcel.readString();
		buttonName = parcel.readString();
		caption = parcel.readString();
	}

	/**
	 *  Parcelableデータを復元する.
	 *
	 */
    public static final Parcelable.Creator<MovieDto> CREATOR = new Parcelable.Creator<MovieDto>() {
        @Override
		public MovieDto createFromParcel(Parcel parcel) {
            return new MovieDto(parcel);
        }

        @Override
		public MovieDto[] newArray(int size) {
            return new MovieDto[size];
        }
    };

    /** フィールドのない基底コンストラクタ */
    public MovieDto(){};

}
