/*
 * Groups the stations of one railway line under its company and line names, with display-order
 * strings for each; stations starts as an empty list that callers fill.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import java.util.ArrayList;
import java.util.List;

public class StationChoiceLineDto {

    public String companyName;
    public String lineName;
    public String companyDispSeq;
    public String lineDispSeq;
    public List<StationChoiceStationDto> stations = new ArrayList<StationChoiceStationDto>();

    public StationChoiceLineDto(String companyName,String lineName){
        this.companyName = companyName;
        this.lineName = lineName;
    }
}
