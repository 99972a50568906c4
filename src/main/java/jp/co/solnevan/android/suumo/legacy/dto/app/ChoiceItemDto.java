package jp.co.solnevan.android.suumo.legacy.dto.app;

/**
 * One row of a choice list: the code it stands for, the label shown and an optional note (such as
 * a hit count) shown under it.
 */
public class ChoiceItemDto {

    public String code;
    public String label;
    public String note;

    public ChoiceItemDto(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public ChoiceItemDto(String code, String label, String note) {
        this.code = code;
        this.label = label;
        this.note = note;
    }
}
