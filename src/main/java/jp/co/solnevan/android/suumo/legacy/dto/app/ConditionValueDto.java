/*
 * Parcelable holder for one condition value: a display name, current and default string lists,
 * current and default check flags, and a param string. Both lists are created by their field
 * initialisers, which the Parcel constructor relies on, because readStringList fills an existing
 * list. Fields are written and read in one fixed order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ConditionValueDto implements Parcelable {
    
    public String displayName;
    public List<String> values = new ArrayList<String>();
    public List<String> defaultValues = new ArrayList<String>();
    public boolean valueCheck;
    public boolean defaultValueCheck;
    public String param;

    public ConditionValueDto() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(displayName);
        parcel.writeStringList(values);
        parcel.writeStringList(defaultValues);
        // Each boolean is sent as a one-element array, and the constructor reads it back with
        // createBooleanArray()[0], so both sides must keep this form and this order.
        parcel.writeBooleanArray(new boolean[]{valueCheck});
        parcel.writeBooleanArray(new boolean[]{defaultValueCheck});
        parcel.writeString(param);
    }

    public ConditionValueDto(Parcel parcel) {
        displayName = parcel.readString();
        // Field initialisers run before this constructor body, so the lists read into here already
        // exist.
        parcel.readStringList(values);
        parcel.readStringList(defaultValues);
        valueCheck = parcel.createBooleanArray()[0];
        defaultValueCheck = parcel.createBooleanArray()[0];
        param = parcel.readString();
    }
    public static final Parcelable.Creator<ConditionValueDto> CREATOR = new Parcelable.Creator<ConditionValueDto>() {
        public ConditionValueDto createFromParcel( Parcel in ) {
            return new ConditionValueDto(in);
        }
     
        public ConditionValueDto[] newArray( int size ) {
            return new ConditionValueDto[size];
        }
    };
}
