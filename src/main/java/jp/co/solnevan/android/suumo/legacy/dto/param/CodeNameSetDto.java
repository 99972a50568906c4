/*
 * Pairs a code with a name and makes the pair Parcelable, writing the code first and then the
 * name.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeNameSetDto implements Parcelable {

    public String code;

    public String name;

    public CodeNameSetDto() {
        super();
    }

    /**
     * Either argument may be null, and Parcel strings carry a null through a round trip.
     */
    public CodeNameSetDto(String code, String name) {
        super();
        this.code = code;
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes, code first; changing the order on only one side
     * would swap the two fields.
     */
    public CodeNameSetDto(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Creator<CodeNameSetDto> CREATOR = new Creator<CodeNameSetDto>() {

        @Override
        public CodeNameSetDto createFromParcel(Parcel source) {
            return new CodeNameSetDto(source);
        }

        @Override
        public CodeNameSetDto[] newArray(int size) {
            return new CodeNameSetDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }
}
