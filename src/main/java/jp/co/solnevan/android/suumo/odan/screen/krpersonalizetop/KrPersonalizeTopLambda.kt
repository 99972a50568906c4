/*
 * Turns LiveData emissions from the activity's view model into screen updates on
 * KrPersonalizeTopActivity, with each instance bound to one kind that picks the branch. Kind 0
 * stores the cassette list and, for a matching-condition cassette, creates the condition view
 * once. That is the X variant when the pattern is "B", the plain one otherwise. It then registers
 * new instances of this class (kinds 8 and 9, or kind 10) to feed that view, and finally refreshes
 * the adapter and dismisses the progress dialog. Because kind 0 creates each view before
 * observing, kinds 8–10 find their view already set.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionViewX

/**
 * Implementing Function1 lets an instance be handed straight to observeLiveData as the observer
 * body.
 */
@Suppress("LocalVariableName")
class KrPersonalizeTopLambda(
    private val activity: KrPersonalizeTopActivity,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * The kinds of the condition card (0, 8–10), the MV modal (4) and the progress (11); the rest
     * of the class is in KrPersonalizeTopLambda.2.kt, out of the build.
     *
     * kind is fixed per instance and picks the branch; each observer registered below passes its
     * own kind. payload is cast differently in every branch, so pairing a kind with a LiveData of
     * another type throws ClassCastException.
     */
    override fun invoke(payload: Any?) {
        val activity = activity
        when (kind) {
            0 -> {
                // メモ：CassetteType別に処理を実装
                (payload as List<KrPersonalizeTopActivity.CassetteTypeEnum>?)?.let { activity.cassettes = it }
                // Iterates the stored list, not the payload, so a null payload reruns this setup
                // over the cassettes kept from an earlier emission.
                activity.cassettes.forEach {
                    when (it) {
                        KrPersonalizeTopActivity.CassetteTypeEnum.MATCHING_CONDITION -> {
                            // パターンBのときはX版のビューを使用
                            if ("B" == activity.viewModel.matchingConditionPattern) {
                                // The null check keeps one view across repeated kind 0 emissions;
                                // only the listener and observers below are set again.
                                if (activity.matchingConditionViewX == null) {
                                    activity.matchingConditionViewX = KrPersonalizeTopMatchingConditionViewX(activity, null)
                                }
                                // A new observer pair is registered every time this branch runs
                                // for a matching-condition cassette.
                                activity.viewModel.matchingConditionItem.observeLiveData(activity, KrPersonalizeTopLambda(activity, 8))
                                activity.viewModel.matchingCountLiveData.observeLiveData(activity, KrPersonalizeTopLambda(activity, 9))
                                (activity.matchingConditionViewX ?: throw UninitializedPropertyAccessException("matchingConditionViewX"))
                                    .onConditionClickListener = activity.createMatchingConditionXClickListener()
                            } else {
                                if (activity.matchingConditionView == null) {
                                    activity.matchingConditionView = KrPersonalizeTopMatchingConditionView(activity, null)
                                }
                                activity.viewModel.matchingFloatText.observeLiveData(activity, KrPersonalizeTopLambda(activity, 10))
                                (activity.matchingConditionView ?: throw UninitializedPropertyAccessException("matchingConditionView"))
                                    .onConditionClickListener = activity.createMatchingConditionClickListener()
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
                (activity.adapter ?: throw UninitializedPropertyAccessException("adapter")).notifyDataSetChanged()
                // Dismissal is skipped once the activity is destroyed.
                if (!activity.isDestroyed) {
                    activity.progressDialogManager.dismiss(activity)
                }
            }
            // Kind 1 ignores its payload and only redraws the list.
            1 -> {
                (activity.adapter ?: throw UninitializedPropertyAccessException("adapter")).notifyDataSetChanged()
            }

            4 -> {
                // Reads content directly rather than through getContentIfNotHandled, so the same
                // event is acted on each time it is delivered.
                if ((payload as Event<Boolean>).content) {
                    // MVモーダルビューの表示
                    (activity.layoutInflater.inflate(R.layout.ui_krpersonalizetop_mv_modal_view, null)).also {
                        activity.mvModalView = it
                        it.startAnimation(AnimationUtils.loadAnimation(activity.applicationContext, R.anim.ui_krpersonalizetop_mv_modal_view_appear))
                        activity.addContentView(
                            it,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                    }
                } else {
                    // MVモーダルビューの非表示
                    activity.mvModalView?.run {
                        startAnimation(AnimationUtils.loadAnimation(activity.applicationContext, R.anim.ui_krpersonalizetop_mv_modal_view_disappear))
                        // The modal is hidden but stays in the view hierarchy; a later true
                        // payload adds another view on top rather than reusing this one.
                        visibility = View.GONE
                    }
                }
            }
            8 -> {
                // A null item hides the X card, a non-null one shows it and fills it in.
                val item = (payload as Event<KrPersonalizeTopMatchingConditionViewX.Item?>).content
                if (item != null) {
                    (activity.matchingConditionViewX ?: throw UninitializedPropertyAccessException("matchingConditionViewX")).run {
                        visibility = View.VISIBLE
                        setItem(item)
                    }
                } else { // item == null
                    (activity.matchingConditionViewX ?: throw UninitializedPropertyAccessException("matchingConditionViewX")).visibility = View.GONE
                }
            }
            // The count is passed as is, including zero; a failed count (null) hides the label as zero does.
            9 -> {
                // メモ：到着件数受信による新着バッジテキストの更新
                val newArrivalCount = payload as Int? ?: 0
                (activity.matchingConditionViewX ?: throw UninitializedPropertyAccessException("matchingConditionViewX")).also { it.setNewArrivalText(newArrivalCount) }
            }
            // Same show-or-hide rule as kind 8, for the plain card and a text payload.
            10 -> {
                val item = (payload as Event<String?>).content
                if (item != null) {
                    (activity.matchingConditionView ?: throw UninitializedPropertyAccessException("matchingConditionView")).run {
                        visibility = View.VISIBLE
                        setConditionText(item)
                    }
                } else { // item == null
                    (activity.matchingConditionView ?: throw UninitializedPropertyAccessException("matchingConditionView")).visibility = View.GONE
                }
            }
            // getContentIfNotHandled gives each event one effect, so a redelivered event does not
            // toggle the spinner again; null content changes nothing.
            11 -> {
                // スピナー表示・非表示
                (payload as Event<Boolean?>).getContentIfNotHandled()?.also { show ->
                    if (show) {
                        activity.progressDialogManager.show(activity)
                    } else {
                        activity.progressDialogManager.dismiss(activity)
                    }
                }
            }
        }
    }

}
