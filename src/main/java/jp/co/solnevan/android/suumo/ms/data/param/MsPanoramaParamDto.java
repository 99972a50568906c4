/*
 * Bundles the panorama image name, project code and premium-sheet flag for the panorama screen as
 * a Parcelable, with fields written and read in the order panoramaUrl, projectCd, isPremiumSheet.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * パノラマ表示画面に渡すデータです。
 * 
 */
public class MsPanoramaParamDto implements Parcelable {

    /** パノラマ画像ファイル名 */
    public String panoramaUrl;
    /** 物件識別コード */
    public String projectCd;
    /** プレミア物件票フラグ */
    public boolean isPremiumSheet;

    public MsPanoramaParamDto() {
        super();
    }

    public MsPanoramaParamDto(Parcel in) {
        panoramaUrl = in.readString();
        projectCd = in.readString();
        // The flag travels as a one-element boolean array, so the read takes element 0 of the
        // array that writeToParcel built.
        isPremiumSheet = in.createBooleanArray()[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(panoramaUrl);
        dest.writeString(projectCd);
        // Wrapping the boolean in an array must stay paired with createBooleanArray in the
        // constructor.
        dest.writeBooleanArray(new boolean[] { isPremiumSheet });
    }

    public static final Creator<MsPanoramaParamDto> CREATOR = new Creator<MsPanoramaParamDto>() {
        @Override
        public MsPanoramaParamDto createFromParcel(Parcel in) {
            return new MsPanoramaParamDto(in);
        }

        @Override
        public MsPanoramaParamDto[] newArray(int size) {
            return new MsPanoramaParamDto[size];
        }
    };

}
