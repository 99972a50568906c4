package jp.co.solnevan.android.suumo.ws;

/**
 * リコメンド問い合わせのタイプ.
 */
public enum RentBuyApi$RecommendRalvoVel$RecommendType {
    /**
     * Declaration order sets ordinal() and values(), so reordering changes both.
     */
    INPUT,      // 入力ステップ
    CONFIRM,    // 入力内容確認ステップ
    FINISH      // 送信完了
}
