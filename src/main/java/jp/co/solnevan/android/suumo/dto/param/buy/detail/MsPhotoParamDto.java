/*
 * Carries a photo list, a start position, three permission flags, a URL, a resource id and two
 * strings as a Parcelable. writeToParcel follows its own order rather than the field order: list,
 * position, nc, the list-response string, the three flags, URL, then resource id. The Parcel
 * constructor mirrors that order exactly, so the two must stay in step. Both constructors create
 * an empty list, so msPhotoDtos is not null right after construction.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto;

/**
 * 写真ギャラリーに渡すデータ
 * 
 */
public class MsPhotoParamDto implements Parcelable {

    /** 写真リスト */
    public List<MsPhotoDto> msPhotoDtos;

    /** ViewPagerに表示するデータの位置 */
    public int position;

    /**
     * Each of the three booleans travels as a byte, 1 for true and 0 for false.
     */
    public boolean canInquiry;

    public boolean canVisit;

    public boolean canQuickVisit;

    public String quickVisitUrl;

    public String nc;

    public int balloonResourceId;

    /** 物件一覧APIのレスポンスDto */
    public String propertyListDetailResponseDtoString;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(msPhotoDtos);
        // The position is not checked against the list size here.
        dest.writeInt(position);
        dest.writeString(nc);
        dest.writeString(propertyListDetailResponseDtoString);
        dest.writeByte((byte) (canInquiry ? 1 : 0));
        dest.writeByte((byte) (canVisit ? 1 : 0));
        dest.writeByte((byte) (canQuickVisit ? 1 : 0));
        dest.writeString(quickVisitUrl);
        dest.writeInt(balloonResourceId);
    }

    public MsPhotoParamDto(Parcel in) {
        msPhotoDtos = new ArrayList<MsPhotoDto>();
        // readList appends into the fresh list, and the MsPhotoDto class loader is needed to
        // rebuild each element.
        in.readList(msPhotoDtos, MsPhotoDto.class.getClassLoader());
        position = in.readInt();
        nc = in.readString();
        propertyListDetailResponseDtoString = in.readString();
        // Only the byte value 1 reads back as true, and any other value gives false.
        canInquiry = (in.readByte() == 1);
        canVisit = (in.readByte() == 1);
        canQuickVisit = (in.readByte() == 1);
        quickVisitUrl = in.readString();
        balloonResourceId = in.readInt();
    }

    /**
     * コンストラクタ
     */
    public MsPhotoParamDto() {
        msPhotoDtos = new ArrayList<MsPhotoDto>();
    }

    /**
     * CREATOR定数
     */
    public static final Parcelable.Creator<MsPhotoParamDto> CREATOR = new Parcelable.Creator<MsPhotoParamDto>() {
        public MsPhotoParamDto createFromParcel(Parcel in) {
            return new MsPhotoParamDto(in);
        }

        public MsPhotoParamDto[] newArray(int size) {
            return new MsPhotoParamDto[size];
        }
    };
}
