/*
 * Plain holder for one selectable station: its code, prefecture code, label, check state and note,
 * all set by the single constructor and left public for callers to change.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

public class StationChoiceStationDto {

    public String code;
    public String prefectureCd;
    public String label;
    public boolean isChecked;
    public String note;

    public StationChoiceStationDto(String code,String prefectureCd, String label,boolean isChecked,String note){
        this.code = code;
        this.prefectureCd = prefectureCd;
        this.label = label;
        this.isChecked = isChecked;
        this.note = note;
    }
}
