/*
 * Sets the fragment's cross-boundary switch on and leaves refreshing the list state to the caller.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

/** 駅またぎのテキストスイッチを強制ONに */
internal class LoadOverSwitchOn(private val fragment: MsStationChoiceFragment) : () -> Unit {
    override fun invoke() {
        fragment.overSwitch.isChecked = true
    }
}
