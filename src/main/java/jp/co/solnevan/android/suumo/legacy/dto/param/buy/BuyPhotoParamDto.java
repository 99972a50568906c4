/*
 * Holds a list of PhotoDto entries together with a position, a resize flag and the nc string, so a
 * photo screen can receive them through a Parcel. writeToParcel and the Parcel constructor must
 * handle the four values in the same order: list, position, flag, nc.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;

public class BuyPhotoParamDto implements Parcelable {

    public List<PhotoDto> photoList;
    public int position;
    public boolean isResize;
    public String nc;

    public BuyPhotoParamDto(Parcel parcel) {
        // A fresh list is created first because readList adds into an existing list. PhotoDto's
        // class loader lets the list elements be recreated.
        photoList = new ArrayList<PhotoDto>();
        parcel.readList(photoList, PhotoDto.class.getClassLoader());
        position = parcel.readInt();
        isResize = parcel.createBooleanArray()[0];
        nc = parcel.readString();
    }

    /**
     * Starts with an empty list, so callers can add photos without a null check.
     */
    public BuyPhotoParamDto() {
        photoList = new ArrayList<PhotoDto>();
    }

    public static final Creator<BuyPhotoParamDto> CREATOR = new Creator<BuyPhotoParamDto>() {
        @Override
        public BuyPhotoParamDto createFromParcel(Parcel parcel) {
            return new BuyPhotoParamDto(parcel);
        }

        @Override
        public BuyPhotoParamDto[] newArray(int i) {
            return new BuyPhotoParamDto[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        parcel.writeList(photoList);
        parcel.writeInt(position);
        // The flag is wrapped as a one-element array to match createBooleanArray()[0] in the
        // reader.
        boolean[] bool = new boolean[1];
        bool[0] = isResize;
        parcel.writeBooleanArray(bool);
        parcel.writeString(nc);
    }
}
