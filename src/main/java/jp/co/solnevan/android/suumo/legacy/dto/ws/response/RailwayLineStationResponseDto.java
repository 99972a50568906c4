/*
 * Holds a list of line and station entries, with ido and keido kept as strings; every field starts
 * as "" or an empty list, so a fresh instance has no null fields.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.ArrayList;
import java.util.List;

public class RailwayLineStationResponseDto {

    public List<Item> items = new ArrayList<>();

    public static class Item {

        public String ensenCd = "";
        public String ensenNm = "";

        public String ekiCd = "";
        public String ekiNm = "";

        public String ido = "";
        public String keido = "";
    }
}
