/*
 * Moves a single property remark string through a Parcel, writing and reading only that one field.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 賃貸けんさく結果リスト→（賃貸メモ）のパラメータを格納
 *
 */
public class RentNoteParamDto implements Parcelable {

    /** 物件備考 */
    public String bukkenBikou = "";

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bukkenBikou);
    }

    public static final Creator<RentNoteParamDto> CREATOR = new Creator<RentNoteParamDto>() {
        public RentNoteParamDto createFromParcel(Parcel in) {
            return new RentNoteParamDto(in);
        }

        public RentNoteParamDto[] newArray(int size) {
            return new RentNoteParamDto[size];
        }
    };

    public RentNoteParamDto() {
    }

    public RentNoteParamDto(Parcel in) {
        // The empty-string default applies only to the no-arg constructor. If null was written,
        // null is read back here, not an empty string.
        this.bukkenBikou = in.readString();
    }
}
