/*
 * Maps a survey-style JSON response onto plain public fields through @JsonName keys, so the JSON
 * reader fills this object by key, not by field order. Every value is kept as the String it
 * arrives as; nothing here parses numbers or checks ranges. The top level holds a list of Result
 * entries plus an AdditionalData block. Each Result carries its own list of TempoKuchikomi
 * entries.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;

import json.JsonName;

/**
 * Holds no logic; callers must read the fields themselves and allow for nulls wherever a key was
 * absent.
 */
public class SurveyResponseDto {

    /** 情報一覧 */
    @JsonName("resultList")
    public List<Result> result;
    
    /**
     * One entry of resultList; the five tempoScoreNCnt and tempoScoreNCntHiritsu pairs are
     * separate keys and are not linked to each other by any code here.
     */
    public static class Result {

        @JsonName("tempoScore2CntHiritsu")
        public String tempoScore2CntHiritsu;

        @JsonName("tempoScore1CntHiritsu")
        public String tempoScore1CntHiritsu;

        @JsonName("tempoScore4CntHiritsu")
        public String tempoScore4CntHiritsu;

        @JsonName("tempoScore3CntHiritsu")
        public String tempoScore3CntHiritsu;

        @JsonName("tempoScore5CntHiritsu")
        public String tempoScore5CntHiritsu;

        /**
         * Nested element type of tempoKuchikomiList. Its score fields are Strings, so any
         * comparison or sum needs a conversion by the caller.
         */
        public static class TempoKuchikomi {

            @JsonName("shcTeianScore")
            public String shcTeianScore;

            @JsonName("shcRikaiScore")
            public String shcRikaiScore;

            @JsonName("cusNickname")
            public String cusNickname;

            @JsonName("cusInfoDisp")
            public String cusInfoDisp;

            @JsonName("kounyuSoudanKbn")
            public String kounyuSoudanKbn;

            @JsonName("tempoComment")
            public String tempoComment;

            @JsonName("cusAvatarCd")
            public String cusAvatarCd;

            @JsonName("cusComment")
            public String cusComment;

            @JsonName("shcSeiriScore")
            public String shcSeiriScore;

            @JsonName("shcSogoScore")
            public String shcSogoScore;
        }

        @JsonName("tempoScore1Cnt")
        public String tempoScore1Cnt;

        @JsonName("tempoScore5Cnt")
        public String tempoScore5Cnt;

        @JsonName("tempoScore3Cnt")
        public String tempoScore3Cnt;

        @JsonName("tempoScore2Cnt")
        public String tempoScore2Cnt;

        @JsonName("tempoSeiriScore")
        public String tempoSeiriScore;

        @JsonName("tempoScore4Cnt")
        public String tempoScore4Cnt;

        @JsonName("tempoSogoScore")
        public String tempoSogoScore;

        /**
         * Stays null when the key is missing, so iterate only after a null check.
         */
        @JsonName("tempoKuchikomiList")
        public List<TempoKuchikomi> tempoKuchikomiList;

        @JsonName("tempoRikaiScore")
        public String tempoRikaiScore;

        @JsonName("tempoSogoCnt")
        public String tempoSogoCnt;

        @JsonName("tempoTeianScore")
        public String tempoTeianScore;
    }

    /**
     * Sits beside resultList at the top level, not inside any Result.
     */
    @JsonName("additionalData")
    public AdditionalData additionalData;

    public static class AdditionalData {

        /**
         * Kept as a String; convert it before using it as a count.
         */
        @JsonName("totalHits")
        public String totalHits;
    }
}
