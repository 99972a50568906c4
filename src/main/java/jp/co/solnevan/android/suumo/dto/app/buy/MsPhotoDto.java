/*
 * Describes one photo by its URL, caption, category name, category code and kkkCd, and passes it
 * between components as a Parcelable. The constructors each fill a growing prefix of these fields
 * (url alone, url and caption, and so on up to all five) and leave the rest null. writeToParcel
 * and the Parcel constructor use one fixed field order.
 */
package jp.co.solnevan.android.suumo.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 写真情報DTO（ＭＳ会員）
 *
 */
public class MsPhotoDto implements Parcelable {
    /** 画像URL */
    public String url;

    /** キャプション */
    public String caption;

    /** カテゴリ名 */
    public String categoryNm;

    /** カテゴリー */
    public String categoryCd;

    /** KKKコード */
    public String kkkCd;

    /**
     * コンストラクタ
     */
    public MsPhotoDto() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as well, so every parcel holds five strings in this order and
        // the Parcel constructor can read them by position.
        dest.writeString(url);
        dest.writeString(caption);
        dest.writeString(categoryNm);
        dest.writeString(categoryCd);
        dest.writeString(kkkCd);
    }

    public static final Parcelable.Creator<MsPhotoDto> CREATOR = new Parcelable.Creator<MsPhotoDto>() {
        @Override
        public MsPhotoDto createFromParcel(Parcel source) {
            return new MsPhotoDto(source);
        }

        @Override
        public MsPhotoDto[] newArray(int size) {
            return new MsPhotoDto[size];
        }
    };

    /**
     * コンストラクタ
     */
    public MsPhotoDto(String url, String caption) {
        // Leaves categoryNm, categoryCd and kkkCd null; these are still written to a Parcel as
        // nulls.
        this.url = url;
        this.caption = caption;
    }

    /**
     * コンストラクタ
     */
    public MsPhotoDto(String url) {
        this.url = url;
    }

    /**
     * コンストラクタ
     */
    public MsPhotoDto(String url, String caption, String categoryNm) {
        this.url = url;
        this.caption = caption;
        this.categoryNm = categoryNm;
    }

    /**
     * コンストラクタ
     */
    public MsPhotoDto(String url, String caption, String categoryNm, String categoryCd) {
        this.url = url;
        this.caption = caption;
        this.categoryNm = categoryNm;
        this.categoryCd = categoryCd;
    }

    /**
     * コンストラクタ
     */
    public MsPhotoDto(String url, String caption, String categoryNm, String categoryCd, String kkkCd) {
        this.url = url;
        this.caption = caption;
        this.categoryNm = categoryNm;
        this.categoryCd = categoryCd;
        this.kkkCd = kkkCd;
    }

    /**
     * コンストラクタ（Parcelable 用）
     */
    public MsPhotoDto(Parcel dest) {
        // Matches the order of writeToParcel: url, caption, category name, category code, kkkCd.
        url = dest.readString();
        caption = dest.readString();
        categoryNm = dest.readString();
        categoryCd = dest.readString();
        kkkCd = dest.readString();
    }

}
