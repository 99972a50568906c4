/*
 * Parcels a single int, flowType, and serves as the base whose parcel layout subclasses extend by
 * writing after it.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowTypeParamDto implements Parcelable{
    public int flowType;

    /**
     * Subclass Parcel constructors call this first, so the int is consumed before their own data.
     */
    public FlowTypeParamDto(Parcel in) {
        this.flowType = in.readInt();
    }
    /**
     * flowType stays 0 until a caller sets it.
     */
    public FlowTypeParamDto() {
        super();
    }

    public static final Creator<FlowTypeParamDto> CREATOR = new Creator<FlowTypeParamDto>() {

        @Override
        public FlowTypeParamDto createFromParcel(Parcel source) {
            return new FlowTypeParamDto(source);
        }

        @Override
        public FlowTypeParamDto[] newArray(int size) {
            return new FlowTypeParamDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flowType);
    }
}
