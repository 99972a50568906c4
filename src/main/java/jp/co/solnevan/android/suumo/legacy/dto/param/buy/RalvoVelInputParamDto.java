/*
 * Sends a fromCd int and a list of project code strings through a Parcel, written and read in that
 * order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RalvoVelInputParamDto implements Parcelable {
    public int fromCd;
    public List<String> projectCds = new ArrayList<String>();

    /**
     * This class cannot be instantiated. Nothing here checks its int constants against fromCd.
     */
    public static final class From{
        private From(){}
        public static final int LIST = 1;
        public static final int DETAIL = 2;
        public static final int OTHER = 3;
    }

    public RalvoVelInputParamDto(){}
    public RalvoVelInputParamDto(Parcel source){
        this.fromCd = source.readInt();
        // writeList stores a type tag with each element, and Strings read back without a class
        // loader, so passing null works. Entries are appended to the list created by the field
        // initializer.
        source.readList(projectCds, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.fromCd);
        parcel.writeList(this.projectCds);
    }
    public static final Parcelable.Creator<RalvoVelInputParamDto> CREATOR = new Parcelable.Creator<RalvoVelInputParamDto>() {
        public RalvoVelInputParamDto createFromParcel(Parcel parcel) {
            return new RalvoVelInputParamDto(parcel);
        }
        public RalvoVelInputParamDto[] newArray(int size) {
            return new RalvoVelInputParamDto[size];
        }
    };
}
