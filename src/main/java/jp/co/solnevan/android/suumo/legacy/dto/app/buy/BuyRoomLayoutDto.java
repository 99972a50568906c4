/*
 * Holds one floor-plan image for the layout-view action: its code, two image URLs, title, caption,
 * and two ordered key/value maps for outline and detail rows. The object is parcelled with the
 * scalar fields first. Each map follows as a count and then its key/value pairs, and the Parcel
 * constructor reads them back in the same order. Both maps are LinkedHashMaps, so row order
 * survives the round trip.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 間取り画像表示アクションでの間取り画像情報を保持するクラス
 */

public class BuyRoomLayoutDto implements Parcelable {

    /** 間取りコード */
    public String code;
    /** キャプションなし画像URL */
    public String imageUrl;
    /** キャプションあり画像URL */
    public String imageUrlForPhoto;
    /** 間取り図タイトル */
    public String title;
    /** 間取り図テキスト */
    public String caption;
    /** 間取り概要情報 */
    public Map<String, String> outlines = new LinkedHashMap<String, String>();
    /** 間取り詳細情報 */
    public Map<String, String> details = new LinkedHashMap<String, String>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.code);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageUrlForPhoto);
        dest.writeString(this.title);
        dest.writeString(this.caption);
        // Each map is written as its size followed by alternating key and value strings. For
        // example, outlines {"a"="1","b"="2"} writes 2, "a", "1", "b", "2". Iteration follows
        // insertion order, so the reader rebuilds the same row sequence.
        dest.writeInt(this.outlines.size());
        for (Map.Entry<String, String> outline : this.outlines.entrySet()) {
            dest.writeString(outline.getKey());
            dest.writeString(outline.getValue());
        }
        dest.writeInt(this.details.size());
        for (Map.Entry<String, String> detail : this.details.entrySet()) {
            dest.writeString(detail.getKey());
            dest.writeString(detail.getValue());
        }
    }

    public BuyRoomLayoutDto() {

    }

    public BuyRoomLayoutDto(Parcel in) {

        this.code = in.readString();
        this.imageUrl = in.readString();
        this.imageUrlForPhoto = in.readString();
        this.title = in.readString();
        this.caption = in.readString();

        // The count read here tells the loop how many key/value pairs to consume before the
        // details block begins. If it disagrees with what was written, every later read shifts.
        int outlineCount = in.readInt();
        for (int i = 0; i < outlineCount; i++) {
            String key = in.readString();
            String value = in.readString();
            this.outlines.put(key, value);
        }

        int detailCount = in.readInt();
        for (int i = 0; i < detailCount; i++) {
            String key = in.readString();
            String value = in.readString();
            this.details.put(key, value);
        }
    }

    /**
     * Android looks up this CREATOR to rebuild the object or to allocate arrays of it.
     */
    public static final Parcelable.Creator<BuyRoomLayoutDto> CREATOR = new Parcelable.Creator<BuyRoomLayoutDto>() {

        @Override
        public BuyRoomLayoutDto createFromParcel(Parcel source) {
            return new BuyRoomLayoutDto(source);
        }

        @Override
        public BuyRoomLayoutDto[] newArray(int size) {
            return new BuyRoomLayoutDto[size];
        }

    };
}
