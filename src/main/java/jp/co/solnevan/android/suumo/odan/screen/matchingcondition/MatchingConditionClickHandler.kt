/*
 * Runs one of four click actions on the matching-condition screen, chosen by the caseIndex fixed
 * at construction. Each action works on the page at the pager's current position in the activity.
 * Indexes 0 and 1 hand that page to the view model's back and next handlers. Index 2 logs a
 * "TapNext" beacon, saves the condition, sets preference flags and then either returns a result to
 * the caller or opens KrPersonalizeTopActivity before finishing. Every other index, negative ones
 * included, logs "TapSkip" and opens the same activity.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import android.app.Activity
import android.content.Intent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.MyPageUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.MatchingConditionPropertyTypeFragment

class MatchingConditionClickHandler(
    private val activity: MatchingConditionActivity,
    private val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // viewPager.currentItem must be a valid index into pagerAdapter.pages, or this
                // lookup throws; the same holds for every case here.
                activity.viewModel.goBack(activity.pagerAdapter.pages[activity.viewPager.currentItem])
            }
            1 -> {
                activity.viewModel.onTapNext(activity.pagerAdapter.pages[activity.viewPager.currentItem])
            }
            2 -> {
                val viewModel = activity.viewModel
                val page = activity.pagerAdapter.pages[activity.viewPager.currentItem]
                val dto = viewModel.dto
                val analytics = viewModel.analytics
                // The beacon is built from the page and dto as they are before saveCondition runs.
                val beaconData = MatchingConditionAnalytics.fillBeaconData(page, dto)
                BkRepository.trackEventBeacon(analytics.repository, "TapNext", beaconData)
                val useCase = viewModel.useCase
                // Saving comes before the flags and the navigation branches, so the condition is
                // stored whichever branch runs below.
                useCase.saveCondition(viewModel.dto)
                val context = useCase.context
                PreferenceUtil.putBoolean(context, "new_install_user_flg", false)
                PreferenceUtil.putBoolean(context, "skip_welcome_flg", true)
                // Callers from these four screens get a result back instead of a jump to
                // KrPersonalizeTopActivity.
                if (listOf(
                        MatchingConditionParamDto.FromScreenName.UsedMansion,
                        MatchingConditionParamDto.FromScreenName.NewHouse,
                        MatchingConditionParamDto.FromScreenName.UsedHouse,
                        MatchingConditionParamDto.FromScreenName.Land,
                    ).contains(viewModel.paramDto.fromScreenName)
                ) {
                    val router = viewModel.router
                    val position = viewModel.paramDto.position
                    var intent: Intent? = null
                    // With no position the result intent stays null, so the caller gets RESULT_OK
                    // with no extras; a position of 3 becomes the Int extra "position" = 3.
                    if (position != null) {
                        intent = Intent()
                        intent.putExtra("position", position.toInt())
                    }
                    router.activity.setResult(Activity.RESULT_OK, intent)
                    viewModel.router.finishScreen()
                } else if (viewModel.paramDto.answerStatus == MatchingConditionParamDto.AnswerStatus.FirstResponse ||
                    viewModel.paramDto.answerStatus == MatchingConditionParamDto.AnswerStatus.Unanswered
                ) {
                    // First or unanswered responses open KrPersonalizeTopActivity, which the personalize
                    // top choice (MyPageUtil's caches) now names.
                    viewModel.router.activity.setResult(Activity.RESULT_OK, null)
                    // The three caches are set before startActivity, so they hold these values
                    // when the new activity is launched.
                    MyPageUtil.chintaiOnlyCache = false
                    MyPageUtil.baibaiOnlyCache = false
                    MyPageUtil.krTopCache = true
                    val router = viewModel.router
                    router.activity.startActivity(Intent(router.activity, KrPersonalizeTopActivity::class.java))
                }
                // Runs after every branch, even after finishScreen in the first one; when neither
                // condition matches, no result is set and nothing is launched, so the screen only
                // closes.
                activity.finish()
            }
            else -> {
                val viewModel = activity.viewModel
                val analytics = viewModel.analytics
                // The beacon always names the property type fragment class, whatever page is
                // showing.
                BkRepository.trackEventBeacon(
                    analytics.repository,
                    "TapSkip",
                    BeaconData(MatchingConditionPropertyTypeFragment::class.java),
                )
                // Only the skip flag is set here; new_install_user_flg is left as it is, unlike in
                // case 2.
                PreferenceUtil.putBoolean(viewModel.useCase.context, "skip_welcome_flg", true)
                val router = viewModel.router
                // Unlike case 2, this path sets no result and does not touch MyPageUtil's caches.
                router.activity.startActivity(Intent(router.activity, KrPersonalizeTopActivity::class.java))
                viewModel.router.finishScreen()
            }
        }
    }
}
