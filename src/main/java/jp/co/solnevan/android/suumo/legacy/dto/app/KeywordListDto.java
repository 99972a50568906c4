/*
 * Holds the keyword items for one search kind. searchType is meant to take one of the four
 * SEARCH_TYPE_* codes, searchable defaults to true, and items starts as an empty list for callers
 * to fill.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import java.util.ArrayList;
import java.util.List;

public class KeywordListDto {

    public static final int SEARCH_TYPE_CITY = 1;
    public static final int SEARCH_TYPE_LINE = 2;
    public static final int SEARCH_TYPE_STATION = 3;
    public static final int SEARCH_TYPE_PROPERTY_NAME = 4;

    public boolean searchable = true;
    public int searchType;
    public List<KeywordListItemDto> items = new ArrayList<KeywordListItemDto>();

    public KeywordListDto() { }

    public KeywordListDto(int searchType) {
        this.searchType = searchType;
    }

}
