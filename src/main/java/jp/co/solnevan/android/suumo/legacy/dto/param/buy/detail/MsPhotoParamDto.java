package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto;

/**
 * Carries a photo list, the selected photo position, a property number, a property-list detail
 * string, inquiry and visit availability flags, a quick-visit URL and a balloon resource id
 * through a Parcel. writeToParcel writes these eleven values in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR rebuilds instances through that
 * constructor. Booleans are encoded as single bytes.
 */
public class MsPhotoParamDto implements Parcelable {

    // 写真一覧情報一式
    public List<MsPhotoDto> msPhotoDtos;
    // 写真の選択されたポジション
    public int position;

    // 物件番号
    public String nc;

    public String propertyListDetailResponseDtoString;

    public boolean canInquiry;
    public boolean canVisit;
    public boolean canQuickVisit;
    public String quickVisitUrl;

    public int balloonResourceId;

    public MsPhotoParamDto(Parcel in) {
        // The list must exist before readList, because readList adds the elements into the list it
        // is given rather than returning a new one.
        msPhotoDtos = new ArrayList<>();
        in.readList(msPhotoDtos, MsPhotoDto.class.getClassLoader());
        position = in.readInt();
        nc = in.readString();
        propertyListDetailResponseDtoString = in.readString();
        // True is stored as 1, so any other byte value reads back as false.
        canInquiry = (in.readByte() == 1 ? true : false);
        canVisit = (in.readByte() == 1 ? true : false);
        canQuickVisit = (in.readByte() == 1 ? true : false);
        quickVisitUrl = in.readString();
        balloonResourceId = in.readInt();
    }

    /**
     * Starting with an empty list means callers can add photos straight away, and writeList has a
     * list to write.
     */
    public MsPhotoParamDto() {
        msPhotoDtos = new ArrayList<>();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor exactly, since a Parcel is read back strictly
        // in sequence.
        dest.writeList(msPhotoDtos);
        dest.writeInt(position);
        dest.writeString(nc);
        dest.writeString(propertyListDetailResponseDtoString);
        // Each flag becomes one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (canInquiry ? 1 : 0));
        dest.writeByte((byte) (canVisit ? 1 : 0));
        dest.writeByte((byte) (canQuickVisit ? 1 : 0));
        dest.writeString(quickVisitUrl);
        dest.writeInt(balloonResourceId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MsPhotoParamDto> CREATOR = new Parcelable.Creator<MsPhotoParamDto>() {
        @Override
        public MsPhotoParamDto createFromParcel(Parcel in) {
            return new MsPhotoParamDto(in);
        }

        @Override
        public MsPhotoParamDto[] newArray(int size) {
            return new MsPhotoParamDto[size];
        }
    };
}
