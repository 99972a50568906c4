package jp.co.solnevan.android.suumo.ms.ui.view

import android.view.View

/**
 * Runs MsFlowPictsView.updateLayout once, after the next layout pass of the chips' container, and
 * then removes itself.
 */
class FlowPictsLayoutListener(private val view: MsFlowPictsView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        MsFlowPictsView.updateLayout(view)
    }
}
