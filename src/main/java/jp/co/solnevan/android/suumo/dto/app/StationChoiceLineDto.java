/*
 * Groups a railway line's stations for station choice, together with the company and line names
 * and their display order strings.
 */
package jp.co.solnevan.android.suumo.dto.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 駅選択で利用する構造Dto.
 * 
 */
public class StationChoiceLineDto {

    /**
     * The display order fields stay null, and stations starts as an empty list.
     */
    public StationChoiceLineDto(String companyName, String lineName) {
        this.companyName = companyName;
        this.lineName = lineName;
    }

    /** 鉄道会社名 */
    public String companyName;

    /** 路線名 */
    public String lineName;

    /** 路線表示順 */
    public String lineDispSeq;

    /** 鉄道会社表示順 */
    public String companyDispSeq;

    /** 駅リスト */
    public List<StationChoiceStationDto> stations = new ArrayList<StationChoiceStationDto>();

}
