/*
 * Carries one prefecture name, parcelled as a single string so it can travel between Android
 * components.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GoogleMapsから都道府県を取得APIのレスポンスDto
 */
public class GoogleMapsGeocodePrefectureResponseDto implements Parcelable {

    /** 都道府県名 */
    public String prefecture;

    /**
     * Reads the one string that writeToParcel wrote; the two methods must stay in step if fields
     * are added.
     */
    public GoogleMapsGeocodePrefectureResponseDto(Parcel in) {
        prefecture = in.readString();
    }

    public GoogleMapsGeocodePrefectureResponseDto() {
        super();
    }

    /* (非 Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns zero.
        return 0;
    }

    /* (非 Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prefecture);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GoogleMapsGeocodePrefectureResponseDto> CREATOR
            = new Parcelable.Creator<GoogleMapsGeocodePrefectureResponseDto>() {
        @Override
        public GoogleMapsGeocodePrefectureResponseDto createFromParcel(Parcel in) {
            return new GoogleMapsGeocodePrefectureResponseDto(in);
        }

        @Override
        public GoogleMapsGeocodePrefectureResponseDto[] newArray(int size) {
            return new GoogleMapsGeocodePrefectureResponseDto[size];
        }
    };
}
