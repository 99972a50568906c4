/*
 * A code and name pair that can travel in a Parcel. The two strings are written and read in the
 * same order, code and then name, and either one may be null.
 */
package jp.co.solnevan.android.suumo.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeNameSetDto implements Parcelable {

    public String code;
    public String name;

    /**
     * The no-argument form leaves both fields null for the caller to set.
     */
    public CodeNameSetDto() {
        super();
    }

    public CodeNameSetDto(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static final Parcelable.Creator<CodeNameSetDto> CREATOR = new Parcelable.Creator<CodeNameSetDto>() {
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
        dest.writeString(code);
        dest.writeString(name);
    }
    /**
     * Called by CREATOR. It must read the fields in the order writeToParcel wrote them, or code
     * and name come back swapped.
     */
    public CodeNameSetDto(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

}
