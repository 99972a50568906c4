/*
 * Carries one entry of the quick-visit availability response and lets it travel between Android
 * components as a Parcelable. Gson fills it from the JSON keys named in @SerializedName. The outer
 * DTO holds project-level flags plus two nested lists, availability per date (YoyakuAkiJokyo) and
 * visit menus (MenuInfo), and each nested type is Parcelable with its own CREATOR. Each
 * writeToParcel and its matching Parcel constructor handle the same fields in the same order, and
 * the typed lists are rebuilt through the nested CREATOR objects, so a new field must be added to
 * both sides together.
 */
package jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MsQuickVisitInfoResponseDto implements Parcelable {
    /**
     * 即時案内の案内空き状況一覧情報取得APIレスポンス用のDTOです。
     * 
     */
    public MsQuickVisitInfoResponseDto() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and the two lists are rebuilt
     * as new lists through the nested CREATOR objects.
     */
    public MsQuickVisitInfoResponseDto(Parcel parcel) {
        projectCd = parcel.readString();
        sokujiYoyakuFlg = parcel.readString();
        sokujiYoyakuUrl = parcel.readString();
        yoyakuAkiJokyoList = parcel.createTypedArrayList(YoyakuAkiJokyo.CREATOR);
        sonotaYoyakuWakuUmuFlg = parcel.readString();
        yoyakuKanouKikan = parcel.readString();
        menuInfoList = parcel.createTypedArrayList(MenuInfo.CREATOR);
    }

    @SerializedName("projectCd")
    public String projectCd;

    @SerializedName("sokujiYoyakuFlg")
    public String sokujiYoyakuFlg;

    @SerializedName("sokujiYoyakuUrl")
    public String sokujiYoyakuUrl;

    @SerializedName("yoyakuAkiJokyoList")
    public List<YoyakuAkiJokyo> yoyakuAkiJokyoList;

    /**
     * Gson matches the key given here exactly, with lowercase "flg", not the field name that ends
     * in "Flg".
     */
    @SerializedName("sonotaYoyakuWakuUmuflg")
    public String sonotaYoyakuWakuUmuFlg;

    @SerializedName("yoyakuKanouKikan")
    public String yoyakuKanouKikan;

    @SerializedName("menuInfoList")
    public List<MenuInfo> menuInfoList;

    /**
     * レスポンスDTOの yoyakuAkiJokyoListの構成要素となる予約空き状況dto です。
     * 
     */
    public static class YoyakuAkiJokyo implements Parcelable {

        public YoyakuAkiJokyo() {
        }

        /**
         * Read order yoyakuUktDate, yoyakuUktDateHolidayFlg, akiJokyoKbn mirrors writeToParcel
         * below.
         */
        public YoyakuAkiJokyo(Parcel parcel) {
            yoyakuUktDate = parcel.readString();
            yoyakuUktDateHolidayFlg = parcel.readString();
            akiJokyoKbn = parcel.readString();
        }

        @SerializedName("yoyakuUktDate")
        public String yoyakuUktDate;

        @SerializedName("yoyakuUktDateHolidayFlg")
        public String yoyakuUktDateHolidayFlg;

        @SerializedName("akiJokyoKbn")
        public String akiJokyoKbn;

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild
         * yoyakuAkiJokyoList.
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

        /**
         * Returns 0 because no field holds a file descriptor.
         */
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
     * レスポンスDTOの menuInfoListの構成要素となる物件メニュー情報dto です。
     * 
     */
    public static class MenuInfo implements Parcelable {

        /**
         * Restores the four menu fields in the order writeToParcel writes them.
         */
        public MenuInfo(Parcel parcel) {
            menuName = parcel.readString();
            shoyoJikan = parcel.readString();
            catchCopy = parcel.readString();
            menuSetsumeiBun = parcel.readString();
        }

        @SerializedName("menuName")
        public String menuName;

        @SerializedName("shoyoJikan")
        public String shoyoJikan;

        @SerializedName("catchCopy")
        public String catchCopy;

        @SerializedName("menuSetsumeiBun")
        public String menuSetsumeiBun;

        /**
         * Used by the outer Parcel constructor to rebuild menuInfoList.
         */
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists are written with writeTypedList, which stores each element through its own
     * writeToParcel, and the order here must match the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectCd);
        dest.writeString(sokujiYoyakuFlg);
        dest.writeString(sokujiYoyakuUrl);
        dest.writeTypedList(yoyakuAkiJokyoList);
        dest.writeString(sonotaYoyakuWakuUmuFlg);
        dest.writeString(yoyakuKanouKikan);
        dest.writeTypedList(menuInfoList);
    }

    /**
     * Lets Parcel and Intent extras recreate the outer DTO through the Parcel constructor.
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
}
