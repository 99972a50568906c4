/*
 * Turns the fragment's cross-boundary switch off and refreshes its list state with showAll set to
 * false.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

/** 駅またぎのテキストスイッチを強制OFFに */
internal class LoadOverSwitchOff(private val fragment: MsStationChoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.overSwitch.isChecked = false
        fragment.refreshOverState(false)
    }
}
