/*
 * Holds a photo url with an optional caption, category name, category code and kkkCd, and sends
 * them through a Parcel as five strings. Each convenience constructor sets a leading run of these
 * fields in parcel order and leaves the rest null. writeToParcel and the Parcel constructor must
 * keep the same field order for a round trip to work.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

public class MsPhotoDto implements Parcelable {
    public String url;
    public String caption;
    public String categoryNm;
    public String categoryCd;
    public String kkkCd;
    
    public MsPhotoDto() {}
    
    public MsPhotoDto(String url, String caption) {
        this.url = url;
        this.caption = caption;
    }
    /**
     * Only url is set here. For example, new MsPhotoDto(u) writes u followed by four null strings,
     * which read back as nulls.
     */
    public MsPhotoDto(String url) {
        this.url = url;
    }
    
    public MsPhotoDto(String url, String caption, String categoryNm) {
        this.url = url;
        this.caption = caption;
        this.categoryNm = categoryNm;
    }
    public MsPhotoDto(String url, String caption, String categoryNm, String categoryCd) {
        this.url = url;
        this.caption = caption;
        this.categoryNm = categoryNm;
        this.categoryCd = categoryCd;
    }
    public MsPhotoDto(String url, String caption, String categoryNm, String categoryCd, String kkkCd) {
        this.url = url;
        this.caption = caption;
        this.categoryNm = categoryNm;
        this.categoryCd = categoryCd;
        this.kkkCd = kkkCd;
    }
    public MsPhotoDto(Parcel parcel) {
        this.url = parcel.readString();
        this.caption = parcel.readString();
        this.categoryNm = parcel.readString();
        this.categoryCd = parcel.readString();
        this.kkkCd = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeString(this.caption);
        parcel.writeString(this.categoryNm);
        parcel.writeString(this.categoryCd);
        parcel.writeString(this.kkkCd);
    }
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<MsPhotoDto> CREATOR = new Parcelable.Creator<MsPhotoDto>()
    {
       public MsPhotoDto createFromParcel(Parcel parcel)
       {
          return new MsPhotoDto(parcel);
       }
       public MsPhotoDto[] newArray(int size)
       {
          return new MsPhotoDto[size];
       }
    };
}
