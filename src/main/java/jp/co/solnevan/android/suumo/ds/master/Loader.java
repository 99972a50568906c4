/*
 * Declares a single load step, plus an unchecked exception that wraps a cause under one fixed
 * message.
 */
package jp.co.solnevan.android.suumo.ds.master;

/**
 * ロード処理を示すインターフェース.
 *
 */
public interface Loader {

    /**
     * ロード処理.
     */
    public void load();

    /**
     * ロード処理で発生した例外を回収するクラス.
     */
    public final class LoadException extends RuntimeException {

        public LoadException(Throwable cause) {
            super("error occured while loading data.", cause);
        }

    }

}
