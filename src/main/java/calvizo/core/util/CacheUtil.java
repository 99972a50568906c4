package calvizo.core.util;

/**
 * キャッシュユーティリティクラス。<br>
 */
public class CacheUtil {

}
