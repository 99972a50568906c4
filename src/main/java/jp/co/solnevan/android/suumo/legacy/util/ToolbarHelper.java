/*
 * Gives a toolbar the up icon and makes tapping it finish the given activity, which returns the
 * user to the screen beneath it in the back stack instead of opening a declared parent.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.android.suumo.R;

public class ToolbarHelper {

    public static void setUpNavigation(Toolbar toolbar, final Activity activity) {
        toolbar.setNavigationIcon(R.drawable.ic_common_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }

}
