/*
 * Carries one free-text string as a Parcelable. writeToParcel writes it, and the Parcel
 * constructor, reached through CREATOR, reads it back.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class MsPremiumFreeNoteParamDto implements Parcelable {
    
    /**
     * 備考タブのプレミアムフリー専用フリー入力領域を表示する
     */
    public String tabNotePremium;
    
    public MsPremiumFreeNoteParamDto() {
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabNotePremium);
    }
    
    public MsPremiumFreeNoteParamDto(Parcel in) {
        tabNotePremium = in.readString();
    }
    
    /**
     * Parcel uses createFromParcel to rebuild a single object and newArray to allocate a typed
     * array of a given size.
     */
    public static final Parcelable.Creator<MsPremiumFreeNoteParamDto> CREATOR = new Parcelable.Creator<MsPremiumFreeNoteParamDto>() {
        public MsPremiumFreeNoteParamDto createFromParcel(Parcel in) {
            return new MsPremiumFreeNoteParamDto(in);
        }
        
        public MsPremiumFreeNoteParamDto[] newArray(int size) {
            return new MsPremiumFreeNoteParamDto[size];
        }
    };
    
}
