/*
 * Holds property outline data as read by Gson: building-level strings at the top, a list of ItemB
 * blocks that carry their own details and ItemMb image entries, and a list of ItemMp image
 * entries. The constructor and ItemB's initializer start every list empty, so keys missing from
 * the JSON leave empty lists rather than null. getFirstItemB is the only accessor and gives the
 * first ItemB or null.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

import com.google.gson.annotations.SerializedName;

public class PropertyOutlineResponseDto {

    /**
     * Gson calls this no-arg constructor before filling fields, so itemB and itemMp are empty
     * lists when their keys are absent. An explicit JSON null can still replace them, which is why
     * getFirstItemB checks for null too.
     */
    public PropertyOutlineResponseDto() {
        itemB = new ArrayList<>();
        itemMp = new ArrayList<>();
    }

    @SerializedName("item_b")
    public List<ItemB> itemB;

    @SerializedName("k_seko")
    public String kSeko;

    @SerializedName("yoto")
    public String yoto;

    @SerializedName("item_mp")
    public List<ItemMp> itemMp;

    @SerializedName("kanrikeitai")
    public String kanrikeitai;

    @SerializedName("nobe_m")
    public String nobeM;

    @SerializedName("kenchiku_m")
    public String kenchikuM;

    @SerializedName("shikichi_m")
    public String shikichiM;

    @SerializedName("kozo")
    public String kozo;

    @SerializedName("soko_su")
    public String sokoSu;

    @SerializedName("minibike")
    public String minibike;

    @SerializedName("bike")
    public String bike;

    @SerializedName("bicycle")
    public String bicycle;

    @SerializedName("car")
    public String car;

    @SerializedName("kenrikeitai")
    public String kenrikeitai;

    @SerializedName("k_toiawase")
    public String kToiawase;

    /**
     * One block per property; its fields are raw display strings taken as they come.
     */
    public static class ItemB {

        @SerializedName("bukken_cd")
        public String bukkenCd;

        @SerializedName("shokeihi")
        public String shokeihi;

        @SerializedName("shohiyo")
        public String shohiyo;

        @SerializedName("k_joken")
        public String kJoken;

        @SerializedName("seko")
        public String seko;

        @SerializedName("zosei_k_jiki")
        public String zoseiKJiki;

        @SerializedName("kozo_koho")
        public String kozoKoho;

        @SerializedName("yoto_b")
        public String yotoB;

        @SerializedName("sonota_s")
        public String sonotaS;

        @SerializedName("soko_su_b")
        public String sokoSuB;

        @SerializedName("h_kukaku")
        public String hKukaku;

        @SerializedName("doro")
        public String doro;

        @SerializedName("yoseki")
        public String yoseki;

        @SerializedName("shozai_k")
        public String shozaiK;

        @SerializedName("tumitate_kikin")
        public String tumitateKikin;

        @SerializedName("chimoku")
        public String chimoku;

        @SerializedName("s_futan")
        public String sFutan;

        @SerializedName("t_jokyo")
        public String tJokyo;

        @SerializedName("reformi")
        public String reformi;

        @SerializedName("sonota_m")
        public String sonotaM;

        @SerializedName("hanbai_s")
        public String hanbaiS;

        @SerializedName("tumitate")
        public String tumitate;

        @SerializedName("sonota")
        public String sonota;

        @SerializedName("hikiwatashii")
        public String hikiwatashii;

        @SerializedName("event")
        public String event;

        @SerializedName("junbikin")
        public String junbikin;

        @SerializedName("kansei")
        public String kansei;

        @SerializedName("t_kenrikeitai")
        public String tKenrikeitai;

        @SerializedName("sonota_gb")
        public String sonotaGb;

        /**
         * Starts as an empty list from the instance initializer below, so an ItemB without
         * "item_mb" still yields a list to iterate.
         */
        @SerializedName("item_mb")
        public List<ItemMb> itemMb;

        {
            itemMb = new ArrayList<>();
        }
    }

    /**
     * ItemMp and ItemMb each wrap a single image URL string.
     */
    public static class ItemMp {

        @SerializedName("mp_url")
        public String mpUrl;
    }

    public static class ItemMb {

        @SerializedName("mb_url")
        public String mbUrl;
    }

    /**
     * Returns the first block, or null when the list is null or empty, so callers must handle
     * null.
     */
    public ItemB getFirstItemB() {
        if (ArrayUtil.isNullOrEmpty(itemB)) return null;
        return itemB.get(0);
    }

}
