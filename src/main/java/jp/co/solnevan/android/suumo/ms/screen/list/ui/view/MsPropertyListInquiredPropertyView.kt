/*
 * A frame view that inflates the inquired-property layout into itself and owns an adapter whose
 * action listener hands back this view. The context must be a FragmentActivity, because the cast
 * runs during construction. A ScrollListener copies the list's layout-manager state into viewModel
 * on every scroll, so viewModel must be assigned before any scroll happens. updateVisibility
 * disables the binding at once and re-enables it after a short delay.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListInquiredPropertyViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListInquiredPropertyViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListInquiredPropertyViewModel

/**
 * 新築マンション物件一覧画面 問い合わせ済み物件View
 */
class MsPropertyListInquiredPropertyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val activity = context as FragmentActivity

    val binding: MsPropertyListInquiredPropertyViewBinding = binding()
    /**
     * The adapter is created after binding, since properties initialize in declaration order. Its
     * anonymous listener returns this view as its view property.
     */
    val inquiredPropertyAdapter = MsPropertyListInquiredPropertyViewAdapter(activity, SuumoBindingComponent(), object : MsPropertyListInquiredPropertyViewAdapter.ActionListener {
        override val view: MsPropertyListInquiredPropertyView
            get() = this@MsPropertyListInquiredPropertyView
    })
    var isInitialized = false
    var adapter: MsPropertyListAdapter? = null
    lateinit var viewModel: MsPropertyListInquiredPropertyViewModel

    fun binding(): MsPropertyListInquiredPropertyViewBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspropertylist_mspropertylistinquiredpropertyview,
            this,
            true,
            SuumoBindingComponent()
        )
    }

    /**
     * リスナー
     */
    interface ActionListener {
        fun onInquiredPropertyLoaded(isEmpty: Boolean)
    }

    /**
     * リスト項目用変数
     */
    data class ItemVariable(
        val projectCd: String,
        val imageUrl: String?,
        val projectName: String?,
        val price: SpannableStringBuilder,
        val period: String?,
        val roomLayout: String?,
        val address: String?,
        val quickVisitUrl: String?,
        val quickVisitBalloonId: Int?
    ){
        /**
         * These flags are computed once from the constructor values. For example, a period of ""
         * gives isPeriodEmpty true, just as null does.
         */
        val isPeriodEmpty = period.isNullOrEmpty()
        val isRoomLayoutEmpty = roomLayout.isNullOrEmpty()
        val isAddressEmpty = address.isNullOrEmpty()
        /**
         * This is true only when no balloon id was given; an id of 0 still counts as present.
         */
        val isQuickVisitIconNull = quickVisitBalloonId == null
    }

    /**
     * リスト用スクロールリスナー
     */
    class ScrollListener(private val view: MsPropertyListInquiredPropertyView) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // savedState is overwritten on each scroll callback, so it holds the latest position.
            // A null layout manager stores null. Reading viewModel throws if it was never
            // assigned.
            view.viewModel.savedState = recyclerView.layoutManager?.onSaveInstanceState()
        }
    }

    fun updateVisibility(isUpdateEnabled: Boolean, isScrolling: Boolean) {
        // When updates are enabled, the binding is disabled at once. While scrolling, the overlay
        // is also removed, and the frame's layout params, with height set to wrap content, are
        // applied to this view.
        if (isUpdateEnabled) {
            binding.setEnabled(false)
            if (isScrolling) {
                binding.inquiredOverlay.visibility = View.GONE
                val lp = binding.inquiredFrame.layoutParams
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = lp
            }

        } else {
            // Re-enabling is posted 50 ms later on the main looper. If another disable arrives
            // within that window, the posted task still runs afterward and enables the binding
            // again.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.setEnabled(true)
                }, 50
            )
        }
    }
}
