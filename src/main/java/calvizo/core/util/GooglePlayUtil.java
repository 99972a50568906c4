package calvizo.core.util;

/**
 * GooglePlay関連ユーティリティクラス。<br>
 */
public final class GooglePlayUtil {

}
