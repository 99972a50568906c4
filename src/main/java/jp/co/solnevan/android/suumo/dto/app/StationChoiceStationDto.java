package jp.co.solnevan.android.suumo.dto.app;

/**
 * 駅選択で利用する構造Dto.
 * 
 */
public class StationChoiceStationDto {

    /** 駅コード */
    public String code;

    /** 都道府県コード */
    public String prefectureCd;

    /** 駅名 */
    public String label;

    /** 登録済みフラグ */
    public boolean isChecked;

    public String note;

    /**
     * コンストラクタ
     * @param code 駅コード
     * @param prefectureCd 都道府県コード
     * @param label 駅名
     * @param isChecked 登録済みフラグ
     * @param note
     */
    public StationChoiceStationDto(String code, String prefectureCd, String label, boolean isChecked, String note) {
        // There is no no-arg constructor, so every instance has all five fields set, any of which
        // may be null.
        this.code = code;
        this.prefectureCd = prefectureCd;
        this.label = label;
        this.isChecked = isChecked;
        this.note = note;
    }

}
