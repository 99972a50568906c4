/*
 * Describes one keyword entry with a label, key, note and either a subKey or a list of words,
 * depending on the constructor used. The four-string constructor keeps words as the empty list
 * from its initialiser. The list constructor replaces it with the caller's list unchecked, even
 * when that list is null.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import java.util.ArrayList;
import java.util.List;

public class KeywordListItemDto {

    public String label;
    public String key;
    public String subKey;
    public String note;
    public List<String> words = new ArrayList<String>();

    public KeywordListItemDto() { }

    public KeywordListItemDto(String label, String key, String subKey, String note) {
        this.label = label;
        this.key = key;
        this.subKey = subKey;
        this.note = note;
    }

    public KeywordListItemDto(String label,String key,List<String> words,String note){
        this.label = label;
        this.key = key;
        this.words = words;
        this.note = note;
    }
}
