/*
 * Describes one selectable API endpoint on the settings screen: a name, code, domain, full URL and
 * a production flag, parcelled in that order.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 設定画面のAPIリスト用Dto.
 * 
 */
public class SettingApiUrlItemDto implements Parcelable {

    /** 表示名 */
    public String apiName;

    /** APIコード */
    public String apiCd;

    /** APIドメイン */
    public String apiDomain;

    /** APIフルURL */
    public String apiFullUrl;
    
    /** 本番か否か */
    public boolean isProduct;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiName);
        dest.writeString(apiCd);
        dest.writeString(apiDomain);
        dest.writeString(apiFullUrl);
        // The flag is sent as a one-element array and read back as element 0 of
        // createBooleanArray.
        dest.writeBooleanArray(new boolean[] { isProduct });
    }

    public static final Parcelable.Creator<SettingApiUrlItemDto> CREATOR = new Parcelable.Creator<SettingApiUrlItemDto>() {
        @Override
        public SettingApiUrlItemDto createFromParcel(Parcel source) {
            return new SettingApiUrlItemDto(source);
        }

        @Override
        public SettingApiUrlItemDto[] newArray(int size) {
            return new SettingApiUrlItemDto[size];
        }
    };

    /**
     * Reads the four strings and then the flag in writeToParcel order; adding a field means
     * changing both methods in step.
     */
    public SettingApiUrlItemDto(Parcel in) {
        apiName = in.readString();
        apiCd = in.readString();
        apiDomain = in.readString();
        apiFullUrl = in.readString();
        isProduct = in.createBooleanArray()[0];
    }

    /**
     * Leaves all strings null and isProduct false.
     */
    public SettingApiUrlItemDto() {
    }
}
