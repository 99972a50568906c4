/*
 * Holds the list of selected values from a condition screen and passes it through a Parcel as a
 * single string list.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 検索条件画面の選択項目の値保持用Dto.
 */
public class ConditionResultDto implements Parcelable {

    /**
     * Starting with an empty list lets callers add values without a null check.
     */
    public ConditionResultDto() {
        values = new ArrayList<String>();
    }

    /** 値リスト */
    public List<String> values;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(values);
    }

    public static final Parcelable.Creator<ConditionResultDto> CREATOR = new Parcelable.Creator<ConditionResultDto>() {
        @Override
        public ConditionResultDto createFromParcel(Parcel source) {
            return new ConditionResultDto(source);
        }

        @Override
        public ConditionResultDto[] newArray(int size) {
            return new ConditionResultDto[size];
        }
    };

    /**
     * Reads into a fresh list, so the rebuilt object's values field is never null, whatever the
     * sender held.
     */
    public ConditionResultDto(Parcel in) {
        values = new ArrayList<String>();
        in.readStringList(values);
    }

}
