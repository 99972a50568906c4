/*
 * A FrameLayout that inflates the repeat-cassette layout and holds the row models for it.
 * updateCassette picks one cassette type from the view model's stored project codes, styles the
 * frame for that type and starts viewModel.load(). If no codes exist, it hides the cassette and
 * calls actionListener.onEmpty(). RepeatVariable derives its flags and drawables from its type
 * when it is built. The companion's getFrameDrawable keeps the row frame and the cassette
 * background on the same drawable per type. Both viewModel and actionListener are lateinit and
 * must be assigned before updateCassette.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListRepeatViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListRepeatViewModel

class MsPropertyListRepeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Throws ClassCastException at construction if the view is inflated with a context that is not
     * a FragmentActivity.
     */
    val activity: FragmentActivity = context as FragmentActivity
    /**
     * Must be set before updateCassette can reach the empty branch, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionListener: ActionListener
    /**
     * Declared before binding because property initializers run in order. Assigning a new
     * component later does not change the binding already inflated with this one.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /**
     * attachToParent is true, so the inflated layout becomes this FrameLayout's child.
     */
    val binding: MsPropertyListRepeatViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_mspropertylist_mspropertylistrepeatview, this, true, dataBindingComponent)


    /**
     * Label text, text colour and frame drawable for a cassette. The three shared instances are
     * built once in the companion.
     */
    class Pict(val text: String?, val color: Int?, @DrawableRes val frameResId: Int) {
        companion object {
            val viewedPict = Pict("よく閲覧している物件", Color.parseColor("#325769"), R.drawable.shape_ui_buy_mspropertylist_pict_frame_blue)
            val favoritePict = Pict("お気に入りした物件", Color.parseColor("#f94d77"), R.drawable.shape_ui_buy_mspropertylist_pict_frame_pink)
            val inquiryPict = Pict("問い合わせが未完了の物件", Color.parseColor("#f36c00"), R.drawable.shape_ui_buy_mspropertylist_pict_frame_orange)
        }

    }

    /**
     * The ids run from 1 to 3, in declaration order.
     */
    enum class CassetteType(val id: Int) {
        HISTORY(0x01), MYLIST(0x02), RETENTION(0x03)
    }

    /**
     * Row model for a cassette. Derived values are computed once from the constructor arguments,
     * so they do not follow later changes to the var fields.
     */
    data class RepeatVariable(
            val type: CassetteType,
            val projectCd: String,
            val pict: Pict,
            val imageUrl: String?,
            val projectName: String?,
            val price: SpannableStringBuilder,
            val period: String?,
            val roomLayout: String?,
            val address: String?,
            var isVisit: Boolean,
            val isInquiry: Boolean,
            var quickVisitUrl: String? = null,
            var quickVisitBalloonId: Int? = null,
            val inquiryBalloonId: Int?,
    ) {
        /**
         * Only RETENTION rows give false.
         */
        val isNotRetention: Boolean = type != CassetteType.RETENTION
        val periodEmpty: Boolean = period.isNullOrEmpty()
        val roomLayoutEmpty: Boolean = roomLayout.isNullOrEmpty()
        val addressEmpty: Boolean = address.isNullOrEmpty()
        @DrawableRes
        val cassetteFrameRes: Int = getFrameDrawable(type)
        @DrawableRes
        val arrowRes: Int = when (type) {
            CassetteType.HISTORY -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_blue
            CassetteType.MYLIST -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_pink
            CassetteType.RETENTION -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_orange
        }
    }

    lateinit var viewModel: MsPropertyListRepeatViewModel

    fun updateCassette() {
        // Returns silently, with no visibility change and no callback, if viewModel has not been
        // assigned.
        if (!::viewModel.isInitialized) return

        val cassetteType: CassetteType?
        binding.run {
            // The cassette is shown first; it is hidden again below when no codes exist.
            cassetteLayout.visibility = View.VISIBLE

            val historyCassette = CassetteType.HISTORY
            // Binds a blank HISTORY variable with empty strings and no balloons before the type is
            // chosen, so the layout shows empty values at this point whichever type wins.
            setRepeatVariable(RepeatVariable(historyCassette, "", Pict.viewedPict, "", "", SpannableStringBuilder(), "", "", "", isVisit = false, isInquiry = false, inquiryBalloonId = null))
            // Retention takes precedence over bookmarks, bookmarks over history
            cassetteType = when {
                // Example: no retained codes and bookmarks ["A"] select MYLIST, even if history
                // codes also exist. With all three sources empty, the result is null.
                viewModel.retentionRepository.getRetainedProjectCds().isNotEmpty() -> CassetteType.RETENTION
                viewModel.getBookmarkProjectCodes().isNotEmpty() -> CassetteType.MYLIST
                viewModel.getHistoryProjectCodes().isNotEmpty() -> historyCassette
                else -> null
            }

            if (cassetteType != null) {
                // Only the frame background is set per type here. The bound variable above stays
                // HISTORY-typed.
                cassetteLayout.background = context.getDrawable(getFrameDrawable(cassetteType))

                viewModel.load()
            } else {
                cassetteLayout.visibility = View.GONE

                // Called after the layout is set to GONE, so the listener sees the cassette
                // already hidden.
                actionListener.onEmpty()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @DrawableRes
        @JvmStatic
        private fun getFrameDrawable(cassetteType: CassetteType) = when (cassetteType) {
            CassetteType.HISTORY -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_history_layout
            CassetteType.MYLIST -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_mylist_layout
            CassetteType.RETENTION -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_retention_layout
        }
    }

    /**
     * A fun interface, so callers can assign actionListener with a lambda.
     */
    fun interface ActionListener {
        fun onEmpty()
    }

}
