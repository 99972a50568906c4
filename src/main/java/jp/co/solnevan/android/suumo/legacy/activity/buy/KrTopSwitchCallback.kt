/*
 * Turns each value observed from the buy top view model into a screen transition or a UI change,
 * picking the branch by the caseId fixed at construction. Most branches cast the value to
 * TransitionData, build a parcelable intent from its paramDto and start an activity. Some of them
 * first attach BeaconFlowData so the next screen is tracked. Other branches show a confirm dialog,
 * toggle the matching-condition banner, open the matching list, or build a search around the
 * prefecture capital and re-post it on historyEvent. Any caseId outside 0..14 is treated as the
 * accordion toggle.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.constants.PrefecturalCapitals
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity

/**
 * caseId must match the kind of value passed to invoke, because each branch casts the value
 * without checking it and a mismatch throws ClassCastException.
 */
class KrTopSwitchCallback(val activity: KrTopActivity, val caseId: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when(caseId) {
            0 -> {
                val t = (value as TransitionData<*>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(
                        activity, SearchTopPrefectureActivity::class.java, t.paramDto)

                val flowData = BeaconFlowData()
                flowData.prefectureCode = ""
                BeaconFlowManager.putFlowData(intent, flowData)

                activity.startActivity(intent)
            }
            1 -> {
                val marker = KrTopActivity.defaultValue

                // The observed value is ignored here; only a fixed confirm dialog built from
                // string resources is shown.
                DialogUtil.showSimpleConfirmDialog(
                        activity.supportFragmentManager,
                        null,
                        "kenpinInquiry",
                        activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                        activity.getString(R.string.msg_common_kenpin_shiryo_seikyu))
            }
            2 -> {
                val t = (value as TransitionData<*>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, t.paramDto)
                activity.startActivity(intent)
            }
            3 -> {
                // The type argument is not checked at runtime, so a paramDto of the wrong type
                // only fails when it is used on the lines below.
                val t = (value as TransitionData<BuyListParamDto>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyListActivity::class.java, t.paramDto)
                val flowData = BeaconFlowData()
                // The !! throws if the transition has no paramDto; the prefecture code is copied
                // from the flow data the transition carries.
                flowData.pageType = BeaconUtil.normalizeCategoryCodes(t.paramDto!!.propertyListRequestDto.type)
                flowData.prefectureCode = t.flow.prefectureCode
                BeaconFlowManager.putFlowData(intent, flowData)

                activity.startActivity(intent)
            }
            4 -> {
                val t = (value as TransitionData<*>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, BuyCityActivity::class.java, t.paramDto)
                activity.startActivity(intent)
            }
            5 -> {
                val t = (value as TransitionData<*>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, BuyStationActivity::class.java, t.paramDto)
                activity.startActivity(intent)
            }
            6 -> {
                val marker = KrTopActivity.defaultValue

                // The search only goes ahead when this call returns false; when it returns true,
                // the helper has handled the Play Services error under the given tag.
                if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
                    val v = activity.viewModel
                    // The lookup uses the current flow's prefecture code; if that code is absent
                    // from capitalLatLngs, the null result cannot be cast to LatLng and the cast
                    // throws.
                    val pref = PrefecturalCapitals.capitalLatLngs[v.flowData.prefectureCode] as LatLng
                    val param = v.buildBuyListParam()
                    // The current conditions are turned into a searchType 9 request around the
                    // capital with distance "1". That request is re-posted on historyEvent, so
                    // another observer performs the navigation rather than this branch.
                    param.searchType = 9
                    val a = param.propertyListRequestDto
                    a.distance = "1"
                    a.latitude = pref.latitude
                    a.longitude = pref.longitude
                    v.historyEvent.setValue(Event(TransitionData(param)))
                }
            }
            7 -> {
                val t = (value as TransitionData<*>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, BuyKrCurrentLocationMapActivity::class.java, t.paramDto)
                activity.startActivity(intent)
            }
            8 -> {
                val t = (value as TransitionData<BuyDetailParamDto>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, KrPropertyDetailActivity::class.java, t.paramDto)
                val flowData = BeaconFlowData()
                // The detail type fills both the property-type field and the page type, using the
                // single-code normalizeCategoryCode rather than the normalizeCategoryCodes used by
                // the list branches.
                val type = t.paramDto!!.type
                flowData.propertyType(type)
                flowData.pageType = BeaconUtil.normalizeCategoryCode(type)
                BeaconFlowManager.putFlowData(intent, flowData)

                activity.startActivity(intent)
            }
            9 -> {
                val t = (value as TransitionData<*>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, BuyCommuteConditionsActivity::class.java, t.paramDto)
                // The commute screens name their beacon page by the property type, as the list does.
                val flowData = BeaconFlowData()
                // The cast throws if this transition's paramDto is not a BuyListParamDto.
                flowData.pageType = BeaconUtil.normalizeCategoryCodes((t.paramDto as BuyListParamDto).propertyListRequestDto.type)
                flowData.screenId = flowData.pageType
                // The flow is attached with putRewriteData rather than the putFlowData used
                // elsewhere, and its screenId copies the page type.
                BeaconFlowManager.putRewriteData(intent, flowData)
                activity.startActivity(intent)
            }
            10 -> {
                val t = (value as TransitionData<*>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, BuyRailwayMapActivity::class.java, t.paramDto)
                activity.startActivity(intent)
            }
            11 -> {
                val t = (value as TransitionData<*>)
                val marker = KrTopActivity.defaultValue

                val intent = IntentUtil.createParcelableIntent(activity, BuyKeywordActivity::class.java, t.paramDto)
                activity.startActivity(intent)
            }
            12 -> {
                val e = (value as Event<*>)
                val marker = KrTopActivity.defaultValue

                // Null content hides the matching-condition layout, and any string shows it with
                // that text, so the banner follows the latest emitted value.
                val s = e.content as String?
                if (s != null) {
                    activity.binding.buyBuytopMatchingConditionSearchLayout.visibility = View.VISIBLE
                    activity.binding.buyBuytopMatchingConditionSearchText.text = s
                } else {
                    activity.binding.buyBuytopMatchingConditionSearchLayout.visibility = View.GONE
                }
            }
            13 -> {
                // The value only signals the tap, and the cast throws if anything other than Unit
                // arrives.
                val unit = value as Unit
                val marker = KrTopActivity.defaultValue

                val intent = Intent(activity, MatchingPropertyListActivity::class.java)
                BeaconFlowManager.putFlowData(intent, BeaconFlowData())

                // The extra tells the matching list which screen opened it; this branch and the
                // next pass the same value.
                intent.putExtra("key_from_screen_name", "kr_search_top")
                activity.startActivity(intent)

            }
            14 -> {
                val e = (value as Event<*>)
                val marker = KrTopActivity.defaultValue

                val dto = e.content as MatchingPropertyListRequestDto?
                val intent = Intent(activity, MatchingPropertyListActivity::class.java)
                BeaconFlowManager.putFlowData(intent, BeaconFlowData())
                // The request is stored under the DTO class's canonical name and is null when the
                // event has no content.
                intent.putExtra(MatchingPropertyListRequestDto::class.java.canonicalName, dto)
                intent.putExtra("key_from_screen_name", "kr_search_top")

                activity.startActivity(intent)

            }
            else -> {
                // This value says whether the accordion is expanding (true) or collapsing.
                val expanded = (value as Boolean)
                val marker = KrTopActivity.defaultValue

                val view = activity.binding.accordionLayout

                // アニメーション開始時にはいったんInvisibleからVisibleに変更
                if (expanded) {
                    view.alpha = 0f
                    view.visibility = View.VISIBLE
                    // setListener(null) clears any end listener left by an earlier collapse, which
                    // would otherwise set GONE on the view after it expands.
                    view.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .setListener(null)
                } else {
                    // On collapse the view stays VISIBLE during the 300 ms fade and only becomes
                    // GONE in onAnimationEnd.
                    view.alpha = 1f
                    view.visibility = View.VISIBLE
                    view.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    view.visibility = View.GONE
                                }
                            })
                }

                // The height runs between 0 and activity.savedFlowType over the same 300 ms as the
                // fade. For example, with savedFlowType 480, expanding animates 0 to 480 and
                // collapsing animates 480 to 0, and LayoutHeightUpdater applies each frame.
                val startHeight = if (expanded) 0 else activity.savedFlowType
                val endHeight = if (expanded) activity.savedFlowType else 0

                val animator = ValueAnimator.ofInt(startHeight, endHeight)
                animator.duration = 300L
                animator.addUpdateListener(LayoutHeightUpdater(view))
                animator.start()
            }
        }
    }

}
