package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.data

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto

/**
 * 検索条件履歴情報クラス
 */
class KrPersonalizeTopSearchHistory {

    /**
     * 物件一覧APIに渡すRequestDto
     */
    var requestDto: PropertyListRequestDto? = null

    /**
     * ユーザーによる入力/選択文字列を保持
     */
    var label: String? = null

    /**
     * ソート順
     */
    var sortOrder: Int = 0

    /**
     * 物件件数を保持
     */
    var count: Int = 0

    /**
     * areaCode eg. "135101"
     */
    var areaCode: String? = null

    /**
     * 入力した検索ワード
     */
    var keyword: String? = null

    /**
     * 検索条件を記録した日付
     */
    var recordedAt: String? = null

    /**
     * 固定
     */
    var pinned: Boolean = false

    /**
     * 有効
     */
    var enabled: Boolean = true
}
