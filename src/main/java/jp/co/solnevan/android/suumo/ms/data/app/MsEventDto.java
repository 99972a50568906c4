/*
 * Holds the text for one visit-reservation event, a heading plus captions, a note and a body for a
 * detail view and a dialog, and moves it between Android components as a Parcelable. The five
 * String fields are written and read in the same fixed order, title through dialogBody, so a new
 * field must be added to writeToParcel and the Parcel constructor at the same position.
 */
package jp.co.solnevan.android.suumo.ms.data.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 来場予約イベント説明用情報dtoです。
 *
 */
public class MsEventDto implements Parcelable {

    /**
     * ここで使用する来場予約イベント情報リストの構成要素となる。
     *
     */
    public MsEventDto() {

    }

    /**
     * Sets all five text fields at once, while the no-argument constructor leaves them null to be
     * filled in later.
     */
    public MsEventDto(String title, String viewCaption, String dialogCaption,
                      String dialogNote, String dialogBody) {
        super();
        this.title = title;
        this.viewCaption = viewCaption;
        this.dialogCaption = dialogCaption;
        this.dialogNote = dialogNote;
        this.dialogBody = dialogBody;
    }

    public MsEventDto(Parcel in) {
        title = in.readString();
        viewCaption = in.readString();
        dialogCaption = in.readString();
        dialogNote = in.readString();
        dialogBody = in.readString();
    }

    public static final Creator<MsEventDto> CREATOR = new Creator<MsEventDto>() {
        @Override
        public MsEventDto createFromParcel(Parcel in) {
            return new MsEventDto(in);
        }

        @Override
        public MsEventDto[] newArray(int size) {
            return new MsEventDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(viewCaption);
        dest.writeString(dialogCaption);
        dest.writeString(dialogNote);
        dest.writeString(dialogBody);
    }

    /** 見出し */
    public String title;
    /** 詳細画面表示用キャプション */
    public String viewCaption;
    /** ダイアログ用キャプション */
    public String dialogCaption;
    /** ダイアログ用注釈 */
    public String dialogNote;
    /** ダイアログ用説明文 */
    public String dialogBody;
}
