/*
 * Turns values pushed by KrPhotoActivity into updates on that activity's binding. The integer
 * caseId, fixed at construction, picks the one branch each instance runs, and that branch decides
 * how the single argument is cast. Pager branches reach page fragments through the pager's adapter
 * and silently do nothing when the adapter, the fragment type or the fragment's view does not
 * match. Other branches toggle views with animations, move the pager, set texts, or open a dialog
 * or another activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.KrPhotoItemFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.KrPhotoActionItemFragment
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil

/**
 * Observer callbacks of [KrPhotoActivity]; [caseId] selects which one this instance handles.
 */
class KrPhotoActivityHandler(
    val activity: KrPhotoActivity,
    val caseId: Int
) : (Any?) -> Unit {

    /**
     * The type of value depends on caseId, and each branch casts it directly, so the wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        // Only the branch for caseId runs, so each instance reacts to exactly one kind of value.
        when (caseId) {
            0 -> {
                // The page index whose image zoom is reset to 1.0; the chain stops if the fragment
                // has no view yet, because its binding is not usable then.
                val position = value as Int
                val pager = activity.binding.photoViewPager
                (pager.adapter as? KrPhotoActivity.KrPhotoPagerAdapter)
                    ?.let { it.instantiateItem(pager, position) }
                    ?.let { it as? KrPhotoItemFragment }
                    ?.takeIf { it.view != null }
                    ?.let { it.binding }
                    ?.let {
                        it.photoWebImageView.setScale(1.0f)
                    }
            }
            1 -> {
                // The current page's own fragment is not touched; only its neighbours get
                // isVisible.
                val pair = value as Pair<Int, Boolean>
                val position = pair.first
                val isVisible = pair.second
                val pager = activity.binding.photoViewPager
                (pager.adapter as? KrPhotoActivity.KrPhotoPagerAdapter)
                    ?.also {
                        // Update the neighbouring pages on both sides of the current one
                        if (1 <= position) {
                            // Skipped for position 0, which has no left neighbour. For example,
                            // position 0 with count 5 updates page 1 only.
                            it.instantiateItem(pager, position - 1)
                                ?.let { it as? KrPhotoItemFragment }
                                ?.setPagerItemVisible(isVisible)
                        }
                        // Skipped on the last page. For example, position 4 with count 5 updates
                        // page 3 only.
                        if (position + 1 < it.count) {
                            it.instantiateItem(pager, position + 1)
                                ?.let { it as? KrPhotoItemFragment }
                                ?.setPagerItemVisible(isVisible)
                        }
                    }
            }
            2 -> {
                val bool = value as Boolean
                val pager = activity.binding.photoViewPager
                // The action item is the last page of the pager
                (pager.adapter as? KrPhotoActivity.KrPhotoPagerAdapter)
                    ?.let { it.instantiateItem(pager, it.count - 1) }
                    ?.let { it as? KrPhotoActionItemFragment }
                    ?.also {
                        // The flag is stored on the fragment even when its binding is null, so the
                        // button state is kept even though it is not drawn now.
                        it.mylistChecked = bool
                        it.binding
                            ?.let { binding ->
                                binding.mylistButton.setFavorite(bool)
                            }
                    }
            }
            3 -> {
                val isProgress = value as Boolean
                // A loading indicator is shown while true and removed from layout (GONE) while
                // false.
                val viewVisibility = if (isProgress) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                activity.binding.loadingLinearLayout.visibility = viewVisibility
            }
            4 -> {
                value as Unit
                val pager = activity.binding.photoViewPager
                // Moves one page forward from the current index; the value carries no data and is
                // only a trigger.
                pager.currentItem = activity.binding.photoViewPager.currentItem + 1
            }
            5 -> {
                value as Unit
                val pager = activity.binding.photoViewPager
                // Moves one page back from the current index.
                pager.currentItem = activity.binding.photoViewPager.currentItem - 1
            }
            6 -> {
                val text = value as String
                activity.binding.titleTextView.text = text
            }
            7 -> {
                value as Unit
                val binding = activity.binding
                // Shows the page number counted from 1, so currentItem 0 displays "1".
                val text = (binding.photoViewPager.currentItem + 1).toString()
                binding.categoryTextView.text = text
            }
            8 -> {
                // Both elements are forced with !!, so a null in either throws
                // NullPointerException before the arrows are updated.
                val pair = value as Pair<Boolean?, Boolean?>
                val isLeft = pair.first
                val isRight = pair.second
                activity.binding.also {
                    it.previousArrowImageView.visibility = if (isLeft!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    it.nextArrowImageView.visibility = if (isRight!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            9 -> {
                val isVisible = value as Boolean
                val viewVisibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Acts only on a real change, so a repeated value does not restart the fade.
                if (activity.binding.toolbar.visibility != viewVisibility) {
                    // Visibility is set before the fade starts, so a fade-in is drawn on a visible
                    // view.
                    activity.binding.toolbar.visibility = viewVisibility
                    val anim = if (isVisible) {
                        AlphaAnimation(0F, 1F)
                    } else {
                        AlphaAnimation(1F, 0F)
                    }
                    val view = activity.binding.toolbar
                    // A 700 ms fade that plays once (repeatCount 0).
                    anim.duration = 700
                    anim.repeatMode = Animation.RESTART
                    anim.repeatCount = 0
                    view.startAnimation(anim)
                }
            }
            10 -> {
                val isVisible = value as Boolean
                val viewVisibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (activity.binding.footerLinearLayout.visibility != viewVisibility) {
                    // Slides by the footer's own height. With a height of 120, showing goes from y
                    // 120 to 0 (up from below) and hiding goes from 0 to 120.
                    val y = if (isVisible) {
                        activity.binding.footerLinearLayout.height.toFloat()
                    } else {
                        0F
                    }
                    val y2 = if (isVisible) {
                        0F
                    } else {
                        activity.binding.footerLinearLayout.height.toFloat()
                    }
                    val anim = TranslateAnimation(0F, 0F, y, y2)
                    anim.duration = 700
                    activity.binding.footerLinearLayout.startAnimation(anim)
                    // Set right after the slide starts, in the same change-only check as the
                    // toolbar.
                    activity.binding.footerLinearLayout.visibility = viewVisibility
                }
            }
            11 -> {
                value as Unit
                MylistUtil.showCleaningDialog(
                    activity.supportFragmentManager,
                    (activity.viewModel.paramDto as KrPhotoParamDto).property?.shubetsu,
                    null
                )
            }
            12 -> {
                // Only paramDto of the transition data is used, as the parcelable extra for
                // BuyInquiryInputActivity.
                val data = value as TransitionData<*>
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity,
                        BuyInquiryInputActivity::class.java,
                        data.paramDto
                    )
                )
            }
            else -> {
                // Reached for every caseId other than 0 to 12; the Event itself is not read.
                value as Event<*>
                val title =
                    activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title)
                val message =
                    activity.getString(R.string.msg_common_kenpin_shiryo_seikyu)
                // "inquiryKenpinConfirm" is the tag the dialog manager is given.
                val dialog = AlertDialogFragmentX.Manager("inquiryKenpinConfirm", title, message, true)
                val text = activity.getString(R.string.label_common_ok_button)
                dialog.setPositiveButton(
                    text,
                    { BuyViewModelInitializer(activity, 1)() }
                )
                dialog.show(activity)
            }
        }
    }
}
