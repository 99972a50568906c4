package jp.co.solnevan.android.suumo.legacy.dto.app;

/**
 * CheckConditionItemの表示データ.
 */
public class CheckConditionItemDto extends ConditionItemDto {
    /**
     * isClearChecked is the state restored on clear; the three-argument constructor leaves it
     * false.
     */
    public String code;
    public String label;
    public boolean isChecked;
    public boolean isClearChecked;
    
    /**
     * コンストラクタ.
     * 
     * @param code 値
     * @param label 表示ラベル
     * @param isChecked チェック状態
     */
    public CheckConditionItemDto(String code, String label, boolean isChecked) {
        // Unlike the four-argument form, isClearChecked is not set here.
        this.code = code;
        this.label = label;
        this.isChecked = isChecked;
    }
    
    /**
     * コンストラクタ.
     * 
     * @param code 値
     * @param label 表示ラベル
     * @param isChecked 初期状態
     * @param isClearChecked クリア時状態
     */
    public CheckConditionItemDto(String code, String label, boolean isChecked, boolean isClearChecked) {
        this.code = code;
        this.label = label;
        this.isChecked = isChecked;
        this.isClearChecked = isClearChecked;
    }
}
