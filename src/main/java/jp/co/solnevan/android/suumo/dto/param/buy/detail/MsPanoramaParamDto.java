/*
 * Carries a panorama URL, a project code and a flag as a Parcelable. The two strings are written
 * first and the flag last, and the Parcel constructor reads them in that same order through
 * CREATOR.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * パノラマビューに渡すデータ
 * 
 */
public class MsPanoramaParamDto implements Parcelable {

    /** パノラマ写真のURL */
    public String panoramaUrl;

    /** プロジェクトコード */
    public String projectCd;

    /** プレミアムなお部屋プランかどうか */
    public boolean isPremiumSheet;

    /**
     * コンストラクタ
     */
    public MsPanoramaParamDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(panoramaUrl);
        dest.writeString(projectCd);
        // The flag goes out as a one-element boolean array rather than a single value.
        dest.writeBooleanArray(new boolean[] { isPremiumSheet });
    }

    public MsPanoramaParamDto(Parcel in) {
        panoramaUrl = in.readString();
        projectCd = in.readString();
        // Reads that array back and takes index 0, which holds the one element written above.
        isPremiumSheet = in.createBooleanArray()[0];
    }

    /**
     * CREATOR定数
     */
    public static final Parcelable.Creator<MsPanoramaParamDto> CREATOR = new Parcelable.Creator<MsPanoramaParamDto>() {
        public MsPanoramaParamDto createFromParcel(Parcel in) {
            return new MsPanoramaParamDto(in);
        }

        public MsPanoramaParamDto[] newArray(int size) {
            return new MsPanoramaParamDto[size];
        }
    };
}
