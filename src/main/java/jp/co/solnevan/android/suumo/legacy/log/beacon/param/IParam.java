package jp.co.solnevan.android.suumo.legacy.log.beacon.param;

/**
 * 送客ビーコン のパラメータを表すインターフェイス
 */
public interface IParam {

    /**
     * このパラメータを送客ビーコンのクエリパラメータとして表す文字列
     */
    String toParams();
}
