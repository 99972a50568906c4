/*
 * Gson-mapped response holding a list of item_h entries, each with company codes, a logo and a
 * nested item_d list of image and tokucho strings. Field names differ from the JSON keys, so the
 * SerializedName annotations alone decide the mapping, and getKissCd joins the two codes into one
 * identifier.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

public class CompanyShopsResponseDto {
    @SerializedName("item_h")
    public List<ItemH> itemHs;

    public static class ItemH {
        @SerializedName("kaisha_cd")
        public String kaishaCd;

        @SerializedName("mdg_cd")
        public String mdgCd;

        @SerializedName("original_logo")
        public String originalLogo;

        /**
         * The field name mItemDs is free to change because the key item_d is fixed by the
         * annotation.
         */
        @SerializedName("item_d")
        public List<ItemD> mItemDs;

        /**
         * Returns kaishaCd followed by mdgCd, so "123" and "45" give "12345"; when
         * SuumoStringUtil.allNotEmpty rejects the pair it returns an empty string, never a partial
         * key.
         */
        public String getKissCd() {
            if (!SuumoStringUtil.allNotEmpty(kaishaCd, mdgCd)) {
                return "";
            }
            return kaishaCd + mdgCd;
        }

        public static class ItemD {
            @SerializedName("original_tennai")
            public String originalTennai;

            @SerializedName("original_gaikan")
            public String originalGaikan;

            @SerializedName("original_tenpo_staff_img")
            public String originalTenpoStaffImg;

            @SerializedName("tokucho")
            public String tokucho;
        }

    }
}
