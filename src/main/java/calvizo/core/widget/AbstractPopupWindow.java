/*
 * Empty abstract base type for popup windows, marked for API level 4.
 */
package calvizo.core.widget;

import android.annotation.TargetApi;

@TargetApi(4)
public abstract class AbstractPopupWindow {
}
