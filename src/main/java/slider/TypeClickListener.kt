package slider

import android.view.View
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalTypeView

/**
 * Click on one of the type view's four buttons; index 0 is used house, 1 new house, 2 used
 * mansion and 3 land. The type's code goes to the view's ActionListener.
 */
class TypeClickListener(
    @JvmField val view: MatchingPropertyListConditionModalTypeView,
    @JvmField val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val type = when (index) {
            0 -> PropertyType.UsedHouse
            1 -> PropertyType.NewHouse
            2 -> PropertyType.UsedMansion
            else -> PropertyType.Land
        }
        view.actionListener?.onTypeSelected(type.value)
    }
}
