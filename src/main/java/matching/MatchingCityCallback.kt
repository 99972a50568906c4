package matching

import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopJukatsuCampaignView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment

// mode 0: shows the title on the city fragment, otherwise opens the given url from the campaign view
class MatchingCityCallback(
    val target: Any,
    val mode: Int
) : (String) -> Unit {
    /**
     * target must be the class that matches mode, or the cast throws ClassCastException. For modes
     * other than 0, name holds the url to open.
     */
    override fun invoke(name: String) {
        when (mode) {
            0 -> {
                (target as MatchingPropertyConditionsCityFragment).binding.prefectureView.text = name
            }
            else -> (target as MsTopJukatsuCampaignView).context.startActivity(IntentUtil.createWebIntent(name))
        }
    }
}
