/*
 * A list of keyword search rows, plus the master type they came from (one of the four SEARCH_TYPE
 * constants) and whether searching is offered. searchable defaults to true.
 */
package jp.co.solnevan.android.suumo.dto.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 関連名称検索画面用の表示用Dto.
 */
public class KeywordListDto {

    /** 市区郡コード */
    public static final int SEARCH_TYPE_CITY = 1;

    /** 路線コード */
    public static final int SEARCH_TYPE_LINE = 2;

    /** 駅コード */
    public static final int SEARCH_TYPE_STATION = 3;

    /** 物件名称コード */
    public static final int SEARCH_TYPE_PROPERTY_NAME = 4;

    /** 検索処理を持つかの判定を持つフラグ */
    public boolean searchable = true;

    /**
     * searchType stays 0, which matches no SEARCH_TYPE constant.
     */
    public KeywordListDto() {
    }

    public KeywordListDto(int searchType) {
        this.searchType = searchType;
    }

    /** マスタから選択した際の選択タイプ。 */
    public int searchType;

    /** 表示するリスト */
    public List<KeywordListItemDto> items = new ArrayList<KeywordListItemDto>();

}
