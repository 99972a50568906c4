/*
 * Describes one floor plan: a code, image URLs, title, caption and two ordered string maps of
 * outline and detail items, passed between components as a Parcelable. writeToParcel writes the
 * five strings, then each map as a count followed by key/value pairs. The Parcel constructor reads
 * the same sequence back into the maps, which start out empty so that it can fill them.
 */
package jp.co.solnevan.android.suumo.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 間取り情報DTO
 *
 */
public class BuyRoomLayoutDto implements Parcelable {
    /** 間取りコード */
    public String code;

    /** 画像URL */
    public String imageUrl;

    /** 写真用画像URL */
    public String imageUrlForPhoto;

    /** タイトル */
    public String title;

    /** キャプション */
    public String caption;

    /** 概要 */
    public Map<String, String> outlines = new LinkedHashMap<>();

    /** 詳細 */
    public Map<String, String> details = new LinkedHashMap<>();

    /**
     * コンストラクタ
     */
    public BuyRoomLayoutDto() {}

    /* Parcelable ____________________ ____________________ ____________________ */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(imageUrl);
        dest.writeString(imageUrlForPhoto);
        dest.writeString(title);
        dest.writeString(caption);

        // Map
        dest.writeInt(outlines.size());
        // Each map is encoded as its size, then key and value for each entry; for example outlines
        // {A=1, B=2} becomes 2, "A", "1", "B", "2". LinkedHashMap iterates in insertion order, so
        // the rebuilt map keeps the same item order.
        for (Map.Entry<String, String> entry : outlines.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(details.size());
        for (Map.Entry<String, String> entry : details.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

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

    /**
     * コンストラクタ（Parcelable 用）
     */
    public BuyRoomLayoutDto(Parcel dest) {
        code = dest.readString();
        imageUrl = dest.readString();
        imageUrlForPhoto = dest.readString();
        title = dest.readString();
        caption = dest.readString();

        // Map
        int size = dest.readInt();
        // Reads exactly size pairs, key before value; a size of 0 leaves the map empty. The
        // outline pairs must be fully consumed before the details count can be read.
        for (int i = 0; i < size; i++) {
            String key = dest.readString();
            String value = dest.readString();
            outlines.put(key, value);
        }
        // Reuses size for the details count, which follows directly after the outline pairs.
        size = dest.readInt();
        for (int i = 0; i < size; i++) {
            String key = dest.readString();
            String value = dest.readString();
            details.put(key, value);
        }
    }
}
