/*
 * Wraps a list of condition strings so it can be written to and read from a Parcel as a single
 * string list.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件値リストをParcelableで扱うようにするDTO.<br>
 */
public class ConditionParamDto implements Parcelable {

    public List<String> values;

    public ConditionParamDto() {
        super();
        this.values = new ArrayList<String>();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy. Later changes to that list show
     * up in this DTO and in what writeToParcel writes.
     */
    public ConditionParamDto(List<String> values) {
        super();
        this.values = new ArrayList<String>();
        this.values = values;
    }

    /**
     * Reads into a freshly created list, so the rebuilt DTO never shares a list with the sender.
     */
    public ConditionParamDto(Parcel source) {
        this.values = new ArrayList<String>();
        source.readStringList(this.values);
    }

    public static final Creator<ConditionParamDto> CREATOR = new Creator<ConditionParamDto>() {

        @Override
        public ConditionParamDto createFromParcel(Parcel source) {
            return new ConditionParamDto(source);
        }

        @Override
        public ConditionParamDto[] newArray(int size) {
            return new ConditionParamDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.values);
    }
}
