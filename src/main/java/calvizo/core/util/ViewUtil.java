package calvizo.core.util;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.util.AttributeSet;

/**
 * Viewの初期化に関するユーティリティクラス
 */
// API Level 4以上
@TargetApi(4)
public class ViewUtil {

    /**
     * AttributeSet内の文字列を返す。<br/>
     * 指定されたリソースIDの文字列 or 指定された文字列 or null<br/>
     * @param resources リソース
     * @param attrs 対象AttributeSet
     * @param name 属性名
     * @return 指定された文字列
     */
    public static String resolveStringAttribute(Resources resources, AttributeSet attrs, String name) {
        // The attribute is tried as a resource reference first. A literal value gives resId 0 and
        // is returned raw, and an absent attribute gives null.
        int resId = attrs.getAttributeResourceValue(null, name, 0);
        return resId == 0 ? attrs.getAttributeValue(null, name) : resources.getString(resId);
    }

}
