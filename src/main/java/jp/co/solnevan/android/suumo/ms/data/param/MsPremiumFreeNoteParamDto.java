/*
 * Carries a single optional text value, the free additional-cost premium note, between Android
 * components by writing it to a Parcel and reading it back.
 */
package jp.co.solnevan.android.suumo.ms.data.param;

import android.os.Parcel;
import android.os.Parcelable;

public class MsPremiumFreeNoteParamDto implements Parcelable {

    /**
     * May be null; writeString and readString carry a null through unchanged.
     */
    public String tabNotePremium;//追加費用無料特典内容

    public MsPremiumFreeNoteParamDto() {
    }

    /**
     * Called by CREATOR; it reads the one string that writeToParcel writes, so both methods must
     * keep to that single field.
     */
    public MsPremiumFreeNoteParamDto(Parcel in) {
        tabNotePremium = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabNotePremium);
    }

    public static final Creator<MsPremiumFreeNoteParamDto> CREATOR = new Creator<MsPremiumFreeNoteParamDto>() {
        @Override
        public MsPremiumFreeNoteParamDto createFromParcel(Parcel in) {
            return new MsPremiumFreeNoteParamDto(in);
        }

        @Override
        public MsPremiumFreeNoteParamDto[] newArray(int size) {
            return new MsPremiumFreeNoteParamDto[size];
        }
    };
}
