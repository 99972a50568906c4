/*
 * Carries five strings (title, viewCaption, dialogCaption, dialogNote, dialogBody) between Android
 * components as a Parcelable. The Parcel constructor reads them back in exactly the order
 * writeToParcel writes them, and CREATOR connects the two for the platform.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.buy;

import android.os.Parcel;
import android.os.Parcelable;

public class MsEventDto implements Parcelable {
    public String title;
    public String viewCaption;
    public String dialogCaption;
    public String dialogNote;
    public String dialogBody;
    public MsEventDto() {}
    /**
     * Reads in the same order that writeToParcel writes. Because all five values are strings,
     * swapping any two lines would silently move text into the wrong field rather than fail. A
     * null written here comes back as null.
     */
    public MsEventDto(Parcel parcel) {
        this.title = parcel.readString();
        this.viewCaption = parcel.readString();
        this.dialogCaption = parcel.readString();
        this.dialogNote = parcel.readString();
        this.dialogBody = parcel.readString();
    }
    public MsEventDto(String title,
                      String viewCaption,
                      String dialogCaption,
                      String dialogNote,
                      String dialogBody) {
        this.title = title;
        this.viewCaption = viewCaption;
        this.dialogCaption = dialogCaption;
        this.dialogNote = dialogNote;
        this.dialogBody = dialogBody;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.viewCaption);
        parcel.writeString(this.dialogCaption);
        parcel.writeString(this.dialogNote);
        parcel.writeString(this.dialogBody);
    }
    public static final Parcelable.Creator<MsEventDto> CREATOR = new Parcelable.Creator<MsEventDto>() {
        public MsEventDto createFromParcel(Parcel parcel) {
            return new MsEventDto(parcel);
        }
        public MsEventDto[] newArray(int size) {
            return new MsEventDto[size];
        }
        };
}
