/*
 * Turns the input screen's scroll view auto-scroll on while the soft keyboard is visible and off
 * while it is hidden.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input

import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout

/**
 * スクロール可否をSoftInputによって制御
 */
class AutoScrollSoftInputListener(
    private val activity: RalvoVelInputActivity
) : SoftInputDetectableLinearLayout.OnSoftInputVisibleListener {

    override fun onSoftInputVisibilityChanged(visible: Boolean) {
        activity.scrollView.run {
            // The visibility flag maps directly to the enabled state, so each keyboard change
            // overwrites the previous setting.
            if (visible) {
                // キーボードが出てるときはスクロールOK
                setAutoScrollEnabled(true)
            } else {
                // キーボードが出てないときはスクロールさせない
                setAutoScrollEnabled(false)
            }
        }
    }
}
