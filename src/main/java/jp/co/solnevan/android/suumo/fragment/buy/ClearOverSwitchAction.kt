package jp.co.solnevan.android.suumo.fragment.buy

/**
 * 他エリアチェックスイッチを OFF にする.
 */
internal class ClearOverSwitchAction
/**
 * コンストラクタ.
 *
 * @param fragment フラグメント
 */
(private val fragment: MsStationChoiceFragment) : () -> Unit {

    override fun invoke() {
        fragment.overSwitch.isChecked = false
        // Also unchecks every station and refreshes the footer buttons.
        fragment.updateSelection(false)
    }

}
