/*
 * Describes one drawer menu entry: int resource IDs for the label and icon, an id, flags for a
 * divider and fixed display, and a class name, and can be sent as a Parcelable. The five-argument
 * constructor leaves id at 0, while the six-argument one sets it. writeToParcel and the Parcel
 * constructor share the order id, label, icon, hasDivider, isFixed, className.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DrawerMenuのリストの表示データ.
 */
public class RightMenuItemDto implements Parcelable {

    /** 区切り線表示 */
    public boolean hasDivider;
    /** リソースID */
    public int icon;
    /** ID */
    public int id;
    /** ラベル */
    public int label;
    /** クラス名 */
    public String className;
    /** 固定表示 */
    public boolean isFixed;

    public RightMenuItemDto() {
    }

    /**
     * The parameters come in the order isFixed, hasDivider while the fields are assigned by name,
     * so swapping the two boolean arguments at a call site silently swaps the flags.
     */
    public RightMenuItemDto(int label, int icon, boolean isFixed,
                          boolean hasDivider, String className) {
        this.label = label;
        this.icon = icon;
        this.hasDivider = hasDivider;
        this.isFixed = isFixed;
        this.className = className;
    }

    public RightMenuItemDto(int id, int label, int icon, boolean isFixed,
            boolean hasDivider, String className) {
        this.id = id;
        this.label = label;
        this.icon = icon;
        this.hasDivider = hasDivider;
        this.isFixed = isFixed;
        this.className = className;
    }

    public RightMenuItemDto(Parcel in) {
        this.id = in.readInt();
        this.label = in.readInt();
        this.icon = in.readInt();
        // Each boolean arrives as a one-element array written by writeToParcel, and
        // createBooleanArray()[0] takes its only element.
        this.hasDivider = in.createBooleanArray()[0];
        this.isFixed = in.createBooleanArray()[0];
        this.className = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(label);
        dest.writeInt(icon);
        dest.writeBooleanArray(new boolean[]{hasDivider});
        dest.writeBooleanArray(new boolean[]{isFixed});
        dest.writeString(className);
    }

    public static final Parcelable.Creator<RightMenuItemDto> CREATOR = new Parcelable.Creator<RightMenuItemDto>() {
        public RightMenuItemDto createFromParcel(Parcel in) {
            return new RightMenuItemDto(in);
        }

        public RightMenuItemDto[] newArray(int size) {
            return new RightMenuItemDto[size];
        }
    };

}
