/*
 * Carries one premium supplementary text string through a Parcel; the constructor reads back the
 * single string that writeToParcel writes, and CREATOR calls that constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class MsPremiumFreeNoteParamDto implements Parcelable {

    // プレミアム物件補足説明文
    public String tabNotePremium;

    public MsPremiumFreeNoteParamDto() {
    }

    public MsPremiumFreeNoteParamDto(Parcel in) {
        // A null note written by writeString reads back as null.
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

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsPremiumFreeNoteParamDto> CREATOR = new Parcelable.Creator<MsPremiumFreeNoteParamDto>() {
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
