/*
 * Gson target for the buy top banner list; each Banner holds a link, phone and tablet image URLs,
 * start and end dates as raw strings, and an enable flag.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 売買TOPバナー情報APIのレスポンスDTO
 *
 */
public class BuyTopBannerResponseDto {

    @SerializedName("banners")
    public List<Banner> banners;

    public static class Banner {

        @SerializedName("android_url")
        public String url;

        @SerializedName("image_url_phone")
        public String imageUrlPhone;

        @SerializedName("image_url_tablet")
        public String imageUrlTablet;

        @SerializedName("start_date")
        public String startDate;

        @SerializedName("end_date")
        public String endDate;

        /**
         * A missing "enable" key leaves this false.
         */
        @SerializedName("enable")
        public boolean isEnable;
    }
}
