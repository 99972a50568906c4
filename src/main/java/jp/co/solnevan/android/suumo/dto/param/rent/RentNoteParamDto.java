/*
 * Carries one note string to the rent property note screen, writing it with writeString and
 * reading it back in the Parcel constructor.
 */
package jp.co.solnevan.android.suumo.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  賃貸の物件備考画面へのパラメータDTO
 *
 */
public class RentNoteParamDto implements Parcelable {
    // 物件備考
    public String bukkenBikou = "";

    /**
     * Keeps the empty-string default for bukkenBikou.
     */
    public RentNoteParamDto() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public RentNoteParamDto(Parcel in) {
        // The read replaces the empty-string default, so a null that was written comes back as
        // null.
        bukkenBikou = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bukkenBikou);
    }

    /**
     * The framework looks this field up by name rather than through a direct reference, which is
     * why the unused warning is suppressed.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RentNoteParamDto> CREATOR = new Parcelable.Creator<RentNoteParamDto>() {
        public RentNoteParamDto createFromParcel(Parcel source) {
            return new RentNoteParamDto(source);
        }

        @Override
        public RentNoteParamDto[] newArray(int size) {
            return new RentNoteParamDto[size];
        }
    };

}
