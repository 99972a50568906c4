/*
 * Sets the activity binding's isLoading flag to true when the map tutorial view reports that it
 * was closed.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMapTutorialView

class MsPropertyListMapTutorialActionListener(
        val activity: MsPropertyListActivity,
) : MsPropertyListMapTutorialView.ActionListener {

    override fun onTutorialClosed() {
        activity.binding.isLoading = true
    }

}
