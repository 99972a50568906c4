/*
 * Describes one menu entry: an id, int label and icon values, divider and fixed flags, and the
 * class name of the screen to open. It is parcelled field by field, with the two flags sent as
 * one-element boolean arrays.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * メニュー表示項目Dto.
 * 
 */
public class RightMenuItemDto implements Parcelable {

    /** ID */
    public int id;

    /** 表示名 */
    public int label;

    /** アイコン */
    public int icon;
    
    /** 区切り線を記述する場合のフラグ */
    public boolean hasDivider;

    /** 固定項目の場合はtrue. */
    public boolean isFixed;

    /** 遷移先画面 */
    public String className;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(label);
        dest.writeInt(icon);
        // The reader takes element 0 of createBooleanArray in the same position, so hasDivider
        // must stay before isFixed on both sides.
        dest.writeBooleanArray(new boolean[] { hasDivider });
        dest.writeBooleanArray(new boolean[] { isFixed });
        dest.writeString(className);
    }

    public static final Parcelable.Creator<RightMenuItemDto> CREATOR = new Parcelable.Creator<RightMenuItemDto>() {
        @Override
        public RightMenuItemDto createFromParcel(Parcel source) {
            return new RightMenuItemDto(source);
        }

        @Override
        public RightMenuItemDto[] newArray(int size) {
            return new RightMenuItemDto[size];
        }
    };

    /**
     * @param id
     * @param label
     * @param icon
     * @param isFixed
     * @param hasDivider
     * @param className
     */
    public RightMenuItemDto(int id, int label, int icon, boolean isFixed, boolean hasDivider, String className) {
        // The parameters come as isFixed then hasDivider, the reverse of the field and parcel
        // order, so passing the flags in field order would swap them.
        this.id = id;
        this.label = label;
        this.icon = icon;
        this.hasDivider = hasDivider;
        this.isFixed = isFixed;
        this.className = className;
    }

    /**
     * idを指定しないコンストラクタ。
     * 
     * @param label RIGHT MENU ITEM ID
     * @param icon RIGHT MENU ICON ID
     * @param isFixed isFixed
     * @param hasDivider hasDivider
     * @param className クラス名
     */
    public RightMenuItemDto(int label, int icon, boolean isFixed, boolean hasDivider, String className) {
        // id stays 0 with this constructor.
        this.label = label;
        this.icon = icon;
        this.hasDivider = hasDivider;
        this.isFixed = isFixed;
        this.className = className;
    }
    
    /**
     * Reads id, label, icon, hasDivider, isFixed and className, matching writeToParcel.
     */
    public RightMenuItemDto(Parcel in) {
        id = in.readInt();
        label = in.readInt();
        icon = in.readInt();
        hasDivider = in.createBooleanArray()[0];
        isFixed = in.createBooleanArray()[0];
        className = in.readString();
    }

    /**
     * All ints start at 0, the flags false and className null.
     */
    public RightMenuItemDto() {
    }
}
