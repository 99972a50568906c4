/*
 * Holds a display name, current and default value lists with a checked flag for each, and a
 * parameter string, all parcelled field by field. Reader and writer must agree on the order: name,
 * values, defaultValues, valueCheck, defaultValueCheck, param.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated. <br>
 * <b>代替クラス：CheckConditionItemDto </b><br>
 * 
 * アクション処理の表示項目Dto.
 * 
 */
@Deprecated
public class ConditionValueDto implements Parcelable {

    // //////////////////////////////
    // フィールド

    /** 表示名 */
    public String displayName;

    /** 表示値リスト */
    public List<String> values = new ArrayList<String>();

    /** デフォルトの表示値リスト。 */
    public List<String> defaultValues = new ArrayList<String>();

    /** 値用の選択状態を表す真偽値 */
    public boolean valueCheck;

    /** デフォルト値用の選択状態を表す真偽値 */
    public boolean defaultValueCheck;

    /** パラメータ */
    public String param;

    // //////////////////////////////
    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeStringList(values);
        dest.writeStringList(defaultValues);
        // Each boolean travels as a one-element array; the reader must take element 0 of a
        // matching createBooleanArray at the same position.
        dest.writeBooleanArray(new boolean[] { valueCheck });
        dest.writeBooleanArray(new boolean[] { defaultValueCheck });
        dest.writeString(param);
    }

    public static final Parcelable.Creator<ConditionValueDto> CREATOR = new Parcelable.Creator<ConditionValueDto>() {
        @Override
        public ConditionValueDto createFromParcel(Parcel source) {
            return new ConditionValueDto(source);
        }

        @Override
        public ConditionValueDto[] newArray(int size) {
            return new ConditionValueDto[size];
        }
    };

    /**
     * The field initializers run before this body, so readStringList fills lists that already
     * exist rather than null fields.
     */
    public ConditionValueDto(Parcel in) {
        displayName = in.readString();
        in.readStringList(values);
        in.readStringList(defaultValues);
        valueCheck = in.createBooleanArray()[0];
        defaultValueCheck = in.createBooleanArray()[0];
        param = in.readString();
    }

    /**
     * Both lists start empty, the flags start false and the strings start null.
     */
    public ConditionValueDto() {
    }

}
