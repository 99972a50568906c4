package jp.co.solnevan.android.suumo.fragment.buy

/**
 * 他エリアチェックスイッチを ON にする.
 */
internal class SetOverSwitchCheckedAction
/**
 * コンストラクタ.
 *
 * @param fragment 対象のフラグメント
 */
internal constructor(private val fragment: MsStationChoiceFragment) : () -> Unit {

    override fun invoke() {
        // Setting isChecked fires the switch's checked-change listener when the value changes.
        fragment.overSwitch.isChecked = true
    }
}
