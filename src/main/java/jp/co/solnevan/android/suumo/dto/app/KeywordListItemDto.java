/*
 * One row of the keyword search list: a label, a selection key, extra display words, and a second
 * key with a note.
 */
package jp.co.solnevan.android.suumo.dto.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 関連名称検索画面のリストの項目用Dto.
 */
public class KeywordListItemDto {

    /** 表示名 */
    public String label;

    /** 選択した時のキー */
    public String key;

    /** 表示用 */
    public List<String> words;

    /** 2つ目以降の表示用STRING */
    public String note;

    /** 2つ目以降の表示用 */
    public String subKey;

    public KeywordListItemDto() {
        this.words = new ArrayList<String>();
    }

    /**
     * Calls this() first, so words is an empty list rather than null.
     */
    public KeywordListItemDto(String label, String key, String subKey, String note) {
        this();
        this.label = label;
        this.key = key;
        this.subKey = subKey;
        this.note = note;
    }

    public KeywordListItemDto(String label, String key, List<String> words, String note) {
        this();
        this.label = label;
        this.key = key;
        // Stores the caller's list itself, not a copy; a null argument leaves words null.
        this.words = words;
        this.note = note;
    }
}
