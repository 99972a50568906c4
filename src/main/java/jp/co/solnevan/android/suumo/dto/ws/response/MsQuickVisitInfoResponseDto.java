/*
 * Parcelable response object whose fields are filled from the JSON keys named in @JsonName and
 * whose whole tree can be written to and rebuilt from an Android Parcel. The outer object holds
 * flat strings plus two lists of nested Parcelable types, YoyakuAkiJokyo and MenuInfo, and each of
 * the three types has its own CREATOR. A Parcel is a positional stream with no field names. So at
 * every level, writeToParcel and the Parcel constructor must handle fields in exactly the same
 * order.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kb.JsonName;

public class MsQuickVisitInfoResponseDto implements Parcelable {

    @JsonName("projectCd")
    public String projectCd;
    @JsonName("sokujiYoyakuFlg")
    public String sokujiYoyakuFlg;
    @JsonName("sokujiYoyakuUrl")
    public String sokujiYoyakuUrl;
    @JsonName("yoyakuAkiJokyoList")
    public List<YoyakuAkiJokyo> yoyakuAkiJokyoList;
    @JsonName("sonotaYoyakuWakuUmuflg")
    public String sonotaYoyakuWakuUmuFlg;
    @JsonName("yoyakuKanouKikan")
    public String yoyakuKanouKikan;
    @JsonName("menuInfoList")
    public List<MenuInfo> menuInfoList;

    /**
     * One entry of yoyakuAkiJokyoList, holding three strings that travel through a Parcel in
     * declaration order.
     */
    public static class YoyakuAkiJokyo implements Parcelable {
        @JsonName("yoyakuUktDate")
        public String yoyakuUktDate;
        @JsonName("yoyakuUktDateHolidayFlg")
        public String yoyakuUktDateHolidayFlg;
        @JsonName("akiJokyoKbn")
        public String akiJokyoKbn;

        /**
         * Reads the three strings in the order writeToParcel writes them; reordering either side
         * shifts every later value into the wrong field.
         */
        public YoyakuAkiJokyo(Parcel in) {
            yoyakuUktDate = in.readString();
            yoyakuUktDateHolidayFlg = in.readString();
            akiJokyoKbn = in.readString();
        }

        public YoyakuAkiJokyo() {}

        /**
         * The outer constructor passes this to createTypedArrayList to rebuild each list entry;
         * newArray only allocates an empty array.
         */
        public static final Creator<YoyakuAkiJokyo> CREATOR = new Creator<YoyakuAkiJokyo>() {
            @Override
            public YoyakuAkiJokyo createFromParcel(Parcel in) {
                return new YoyakuAkiJokyo(in);
            }

            @Override
            public YoyakuAkiJokyo[] newArray(int size) {
                return new YoyakuAkiJokyo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(yoyakuUktDate);
            dest.writeString(yoyakuUktDateHolidayFlg);
            dest.writeString(akiJokyoKbn);
        }
    }

    /**
     * One entry of menuInfoList with four strings, parcelled in declaration order like
     * YoyakuAkiJokyo.
     */
    public static class MenuInfo implements Parcelable {

        @JsonName("menuName")
        public String menuName;
        @JsonName("shoyoJikan")
        public String shoyoJikan;
        @JsonName("catchCopy")
        public String catchCopy;
        @JsonName("menuSetsumeiBun")
        public String menuSetsumeiBun;

        /**
         * Reads in writeToParcel's order: menuName, shoyoJikan, catchCopy, menuSetsumeiBun.
         */
        public MenuInfo(Parcel in) {
            menuName = in.readString();
            shoyoJikan = in.readString();
            catchCopy = in.readString();
            menuSetsumeiBun = in.readString();
        }

        public static final Creator<MenuInfo> CREATOR = new Creator<MenuInfo>() {
            @Override
            public MenuInfo createFromParcel(Parcel in) {
                return new MenuInfo(in);
            }

            @Override
            public MenuInfo[] newArray(int size) {
                return new MenuInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(menuName);
            dest.writeString(shoyoJikan);
            dest.writeString(catchCopy);
            dest.writeString(menuSetsumeiBun);
        }
    }

    /**
     * Must mirror writeToParcel field for field: five strings and two typed lists, each in the
     * same position.
     */
    public MsQuickVisitInfoResponseDto(Parcel in) {
        projectCd = in.readString();
        sokujiYoyakuFlg = in.readString();
        sokujiYoyakuUrl = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // list comes back as null rather than as an empty list.
        yoyakuAkiJokyoList = in.createTypedArrayList(YoyakuAkiJokyo.CREATOR);
        sonotaYoyakuWakuUmuFlg = in.readString();
        yoyakuKanouKikan = in.readString();
        menuInfoList = in.createTypedArrayList(MenuInfo.CREATOR);
    }

    public MsQuickVisitInfoResponseDto() {}

    /**
     * Rebuilds instances through the Parcel constructor, which in turn rebuilds the nested lists
     * through their own CREATORs.
     */
    public static final Creator<MsQuickVisitInfoResponseDto> CREATOR = new Creator<MsQuickVisitInfoResponseDto>() {
        @Override
        public MsQuickVisitInfoResponseDto createFromParcel(Parcel in) {
            return new MsQuickVisitInfoResponseDto(in);
        }

        @Override
        public MsQuickVisitInfoResponseDto[] newArray(int size) {
            return new MsQuickVisitInfoResponseDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectCd);
        dest.writeString(sokujiYoyakuFlg);
        dest.writeString(sokujiYoyakuUrl);
        // writeTypedList writes the list length, or -1 for null, and then each element through
        // that element's own writeToParcel.
        dest.writeTypedList(yoyakuAkiJokyoList);
        dest.writeString(sonotaYoyakuWakuUmuFlg);
        dest.writeString(yoyakuKanouKikan);
        dest.writeTypedList(menuInfoList);
    }
}
