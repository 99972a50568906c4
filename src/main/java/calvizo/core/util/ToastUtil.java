/*
 * Holder class whose only member is an empty nested listener interface.
 */
package calvizo.core.util;

import android.annotation.TargetApi;

/**
 * Toastに関するユーティリティクラス
 */
@TargetApi(4)
public class ToastUtil {

	public interface OnCreateToastListener {
	}
}
