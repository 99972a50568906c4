/*
 * Carries the text of a member event: a title, a caption for the view, and a caption, note and
 * body for a dialog. It can be built directly from all five strings or rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor share one field order.
 */
package jp.co.solnevan.android.suumo.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ＭＳ会員イベントDTO
 *
 */
public class MsEventDto implements Parcelable {

    /** タイトル（ＭＳ会員イベント） */
    public String title;

    /** キャプション */
    public String viewCaption;

    /** ダイアログ キャプション */
    public String dialogCaption;

    /** ダイアログ 補足情報 */
    public String dialogNote;

    /** ダイアログ本文 */
    public String dialogBody;

    /**
     * コンストラクタ
     */
    public MsEventDto() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, view caption, dialog caption, note, then body; the Parcel constructor
        // reads the same sequence.
        dest.writeString(title);
        dest.writeString(viewCaption);
        dest.writeString(dialogCaption);
        dest.writeString(dialogNote);
        dest.writeString(dialogBody);
    }

    public static final Parcelable.Creator<MsEventDto> CREATOR = new Parcelable.Creator<MsEventDto>() {
        @Override
        public MsEventDto createFromParcel(Parcel source) {
            return new MsEventDto(source);
        }

        @Override
        public MsEventDto[] newArray(int size) {
            return new MsEventDto[size];
        }
    };

    /**
     * コンストラクタ（Parcelable 用）
     */
    public MsEventDto(Parcel dest) {
        title = dest.readString();
        viewCaption = dest.readString();
        dialogCaption = dest.readString();
        dialogNote = dest.readString();
        dialogBody = dest.readString();
    }

    /**
     * コンストラクタ
     */
    public MsEventDto(String title, String viewCaption, String dialogCaption,
                      String dialogNote, String dialogBody) {
        // Sets all five fields from the arguments without checks, so null strings are stored as
        // given and later written to a Parcel as nulls.
        this.title = title;
        this.viewCaption = viewCaption;
        this.dialogCaption = dialogCaption;
        this.dialogNote = dialogNote;
        this.dialogBody = dialogBody;
    }
}
