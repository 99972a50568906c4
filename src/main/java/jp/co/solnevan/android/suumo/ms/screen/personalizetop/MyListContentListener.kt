/*
 * onRemoveRequested tells the activity that the "MylistCassette" cassette has loaded with a null
 * result.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView

/**
 * The mylist cassette's listener.
 */
internal class MyListContentListener(val activity: MsPersonalizeTopActivity) : MsPersonalizeMylistView.ActionListener {

    fun onRemoveRequested() {
        activity.onCassetteLoaded(null, "MylistCassette")
    }
}
