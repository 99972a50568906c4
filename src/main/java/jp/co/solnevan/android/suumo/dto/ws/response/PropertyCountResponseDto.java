package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.ArrayList;
import java.util.List;

import kb.JsonName;

public class PropertyCountResponseDto {
    @JsonName("item")
    public List<Item> item;

    /**
     * A newly constructed instance starts with an empty list, so code that reads item before any
     * values are bound sees no entries rather than null.
     */
    public PropertyCountResponseDto() {
        this.item = new ArrayList<PropertyCountResponseDto.Item>();
    }

    public static class Item {
        @JsonName("todofuken_cd")
        public String todofukenCd;

        @JsonName("shikugun_kukuri1_cd")
        public String shikugunKukuri1Cd;

        @JsonName("shikugun_kukuri2_cd")
        public String shikugunKukuri2Cd;

        @JsonName("shikugun_kukuri3_cd")
        public String shikugunKukuri3Cd;

        @JsonName("eki_cd")
        public String ekiCd;

        @JsonName("ensen_cd")
        public String ensenCd;

        @JsonName("area_cd")
        public String areaCd;

        @JsonName("count")
        public String count;
    }
}
