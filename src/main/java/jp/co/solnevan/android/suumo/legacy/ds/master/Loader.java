/*
 * Contract for loading master data into the database, with an unchecked exception that wraps
 * failures raised during a load.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master;

/**
 * ローダ。
 * TSVからデータを読み込み、DBにインポートします。
 */
public interface Loader {

    /**
     * マスタデータをDBにロードします。
     */
    void load();

    /**
     * ロード中に発生した例外のラッパー。
     */
    public final class LoadException extends RuntimeException {
        public LoadException(final String detailMessage, final Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
