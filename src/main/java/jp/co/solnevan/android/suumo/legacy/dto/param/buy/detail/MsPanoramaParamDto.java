/*
 * Moves a panorama URL, a project code and a premium-sheet flag through a Parcel between Android
 * components. writeToParcel writes two strings and then the flag, and the Parcel constructor reads
 * them in the same order. CREATOR rebuilds instances through that constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class MsPanoramaParamDto implements Parcelable {

    public String panoramaUrl;

    public String projectCd;

    public boolean isPremiumSheet;

    public MsPanoramaParamDto() {
    }

    public MsPanoramaParamDto(Parcel in) {
        panoramaUrl = in.readString();
        projectCd = in.readString();
        // The flag travels as a one-element array: writeBooleanArray stores the length and then
        // the value, and createBooleanArray rebuilds the array so that index 0 holds the flag.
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
        dest.writeBooleanArray(new boolean[] {isPremiumSheet});
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsPanoramaParamDto> CREATOR = new Parcelable.Creator<MsPanoramaParamDto>() {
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
