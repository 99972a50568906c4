/*
 * Holds a list of line and station records. items starts as an empty list, every Item field starts
 * as an empty string rather than null, and no field carries a JsonName annotation.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.ArrayList;
import java.util.List;

public class RailwayLineStationResponseDto {
    
    public List<Item> items = new ArrayList<Item>();
    
    public static class Item {
        public String ensenCd ="";
        public String ensenNm ="";
        public String ekiCd ="";
        public String ekiNm ="";
        public String ido ="";
        public String keido ="";
    }
}
