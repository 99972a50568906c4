/*
 * A checkbox condition row holding a code, a label, the current checked state and the state
 * applied on clear.
 */
package jp.co.solnevan.android.suumo.dto.app;

/**
 * チェックボックスで条件選択する項目によるアイテム用Dto.
 */
public class CheckConditionItemDto extends ConditionItemDto {

    /**
     * isClearChecked stays false with this constructor.
     */
    public CheckConditionItemDto(String code, String label, boolean isChecked) {
        this.code = code;
        this.label = label;
        this.isChecked = isChecked;
    }

    /**
     * Same as the three-argument form, but also sets the state applied on clear.
     */
    public CheckConditionItemDto(String code, String label, boolean isChecked, boolean isClearChecked) {
        this.code = code;
        this.label = label;
        this.isChecked = isChecked;
        this.isClearChecked = isClearChecked;
    }

    /** チェックボックスのコード。検索項目によって意味が異なる。 */
    public String code;

    /** チェックボックスのラベル。 */
    public String label;

    /** 選択状態を表す真偽値。 */
    public boolean isChecked;

    /** クリアによってチェックがつく。 */
    public boolean isClearChecked;

}
