package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * WebService現場版：アプリレビュー用口コミ取得APIのレスポンスDto
 */
public class SurveyResponseDto {

    /**
     * 配列
     */
    @SerializedName("resultList")
    public List<Result> result;

    /**
     * 総件数
     */
    @SerializedName("additionalData")
    public AdditionalData additionalData;

    /**
     * 配列型のresultList要素。
     */
    public static class Result {

        /**
         * テンポリカイースコア
         */
        @SerializedName("tempoRikaiScore")
        public String tempoRikaiScore;

        /**
         * テンポキソウサクイセイスコア
         */
        @SerializedName("tempoSeiriScore")
        public String tempoSeiriScore;

        /**
         * テンポテイアンカイゼンスコア
         */
        @SerializedName("tempoTeianScore")
        public String tempoTeianScore;

        /**
         * テンポ総合スコア
         */
        @SerializedName("tempoSogoScore")
        public String tempoSogoScore;

        /**
         * SCOREが1となっている口コミ件数。
         */
        @SerializedName("tempoScore1Cnt")
        public String tempoScore1Cnt;

        /**
         * SCOREが2となっている口コミ件数。
         */
        @SerializedName("tempoScore2Cnt")
        public String tempoScore2Cnt;

        /**
         * SCOREが3となっている口コミ件数。
         */
        @SerializedName("tempoScore3Cnt")
        public String tempoScore3Cnt;

        /**
         * SCOREが4となっている口コミ件数。
         */
        @SerializedName("tempoScore4Cnt")
        public String tempoScore4Cnt;

        /**
         * SCOREが5となっている口コミ件数。
         */
        @SerializedName("tempoScore5Cnt")
        public String tempoScore5Cnt;

        /**
         * テンポのレビュー件数合計。
         */
        @SerializedName("tempoSogoCnt")
        public String tempoSogoCnt;

        /**
         * SCOREが1となっている口コミ割合。（APPレビュー用）
         */
        @SerializedName("tempoScore1CntHiritsu")
        public String tempoScore1CntHiritsu;

        /**
         * SCOREが2となっている口コミ割合。（APPレビュー用）
         */
        @SerializedName("tempoScore2CntHiritsu")
        public String tempoScore2CntHiritsu;

        /**
         * SCOREが3となっている口コミ割合。（APPレビュー用）
         */
        @SerializedName("tempoScore3CntHiritsu")
        public String tempoScore3CntHiritsu;

        /**
         * SCOREが4となっている口コミ割合。（APPレビュー用）
         */
        @SerializedName("tempoScore4CntHiritsu")
        public String tempoScore4CntHiritsu;

        /**
         * SCOREが5となっている口コミ割合。（APPレビュー用）
         */
        @SerializedName("tempoScore5CntHiritsu")
        public String tempoScore5CntHiritsu;

        /**
         * 配列型のtempoKuchikomiList要素。
         */
        @SerializedName("tempoKuchikomiList")
        public List<TempoKuchikomi> tempoKuchikomiList;

        /**
         * 配列型のtempoKuchikomiList要素。
         */
        public static class TempoKuchikomi {

            /**
             * アバターコード。
             */
            @SerializedName("cusAvatarCd")
            public String cusAvatarCd;

            /**
             * ニックネーム。
             */
            @SerializedName("cusNickname")
            public String cusNickname;

            /**
             * ユーザのコメント。
             */
            @SerializedName("cusComment")
            public String cusComment;

            /**
             * キークチコメントのスコア１。
             */
            @SerializedName("shcRikaiScore")
            public String shcRikaiScore;

            /**
             * キークチコメントのスコア２。
             */
            @SerializedName("shcSeiriScore")
            public String shcSeiriScore;

            /**
             * キークチコメントのスコア３。
             */
            @SerializedName("shcTeianScore")
            public String shcTeianScore;

            /**
             * キークチコメントのスコア４。
             */
            @SerializedName("shcSogoScore")
            public String shcSogoScore;

            /**
             * 店舗のコメント。
             */
            @SerializedName("tempoComment")
            public String tempoComment;

            /**
             * 購入検討種類。
             */
            @SerializedName("kounyuSoudanKbn")
            public String kounyuSoudanKbn;

            /**
             * ユーザ情報表示区分。
             */
            @SerializedName("cusInfoDisp")
            public String cusInfoDisp;
        }
    }

    /**
     * 総件数。
     */
    public static class AdditionalData {

        /**
         * 総件数。
         */
        @SerializedName("totalHits")
        public String totalHits;
    }

}
