/*
 * Builds the request body for the recommendation call as a Query tree whose keys come from the
 * SerializedName annotations. The Query constructor seeds one InputBukken and one CountParemeter.
 * addProperty then adds each property both to the flat "nc" list and to the first InputBukken, so
 * the two lists keep the same order. The static string constants are not part of the body, because
 * Gson skips static fields by default.
 */
package jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RalvoVelRecommendRequestDto {

    public static final String QUERY = "query";
    public static final String PRETTY = "pretty";
    public static final String PRETTY_VALUE = "true";
    public static final String CONTENTS_TYPE = "rec";

    /**
     * Created eagerly, so a new request already holds a seeded Query.
     */
    public Query query = new Query();

    public static class Query {
        @SerializedName("nc")
        List<String> projectCds = new ArrayList<>();
        @SerializedName("ab_parameter")
        public String abParameter;
        @SerializedName("uu_id")
        public String uuId;
        @SerializedName("page_id")
        public String pageId;
        @SerializedName("input_bukkens")
        List<InputBukken> inputBukkens = new ArrayList<>();
        @SerializedName("count_parameters")
        public List<CountParemeter> countParameters = new ArrayList<>();
        @SerializedName("search_queries")
        List<String> searchQueries = new ArrayList<>();
        /**
         * Left empty unless code in this package fills them; Gson writes empty lists as [], while
         * unset String fields such as abParameter are left out under default settings.
         */
        @SerializedName("filter_parameters")
        List<String> filterParameters = new ArrayList<>();
        @SerializedName("extend_parameters")
        List<String> extendParameters = new ArrayList<>();

        public static class CountParemeter {
            @SerializedName("contents_type")
            String contentsType = "rec";
            @SerializedName("count")
            public String count = "10";
        }

        public static class InputBukken {
            @SerializedName("bukken_type")
            String bukkenType = "target";
            @SerializedName("bukkens")
            List<Bukken> bukkens = new ArrayList<>();

            public static class Bukken {
                @SerializedName("se")
                String se = "010";
                @SerializedName("nc")
                String nc;
                @SerializedName("ar")
                String ar;

                public Bukken(String nc, String ar) {
                    this.nc = nc;
                    this.ar = ar;
                }
            }

        }

        public Query() {
            // addProperty reads index 0, so without this add the first addProperty call would
            // throw IndexOutOfBoundsException.
            inputBukkens.add(new InputBukken());
            countParameters.add(new CountParemeter());
        }

        /**
         * Duplicates are not filtered: calling addProperty("A", "x") twice gives nc ["A", "A"] and
         * two identical Bukken entries.
         */
        public void addProperty(@NonNull String projectCd, @NonNull String area) {
            projectCds.add(projectCd);
            InputBukken.Bukken bukken = new InputBukken.Bukken(projectCd, area);
            inputBukkens.get(0).bukkens.add(bukken);
        }
    }
}
