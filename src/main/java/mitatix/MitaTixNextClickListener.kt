/*
 * Handles the "next" click on the city selection screen. Both branches first write the codes of
 * the checked cities into the activity's shared paramDto, so whichever screen opens receives the
 * current selection inside that same dto. Kind 0 opens the property list directly. Any other kind
 * opens the conditions screen and waits for its result.
 */
package mitatix

import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity

// kind 0 opens the property list, any other value opens the conditions screen
class MitaTixNextClickListener(
    @JvmField val activity: MsMitaTixActivity,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The codes are copied into a fresh ArrayList before being stored on the request,
                // so the request does not hold the mapped list itself; an empty selection stores
                // an empty list.
                val city = ArrayList(
                    activity.choiceView.checkedItems.map { cityBean ->
                        cityBean.code
                    },
                )
                activity.paramDto.propertyListRequestDto.city = city
                val dto = activity.paramDto
                activity.startActivity(
                    //物件一覧画面へ
                    IntentUtil.createParcelableIntent(activity, MsPropertyListActivity::class.java, dto),
                )
            }

            else -> {
                val city = ArrayList(
                    activity.choiceView.checkedItems.map { cityBean ->
                        cityBean.code
                    },
                )
                activity.paramDto.propertyListRequestDto.city = city
                val dto = activity.paramDto
                // The conditions screen's result returns to this activity under request code 2,
                // which the result handler must match.
                activity.startActivityForResult(
                    //条件画面へ
                    IntentUtil.createParcelableIntent(activity, BuyConditionsActivity::class.java, dto),
                    2,
                )
            }
        }
    }
}
