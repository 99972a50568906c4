/*
 * Pop-up menu view whose rows are rebuilt from a list of titles each time populateItems runs.
 * populateItems inflates the layout into this FrameLayout, keeps references to the inner menu box
 * and the full-screen parent, then adds one TextView per title. Tapping a row hides the menu and
 * posts that row's index to tapItemLiveData, which callers read through onTapItem. Tapping the
 * parent, or any change in window focus, hides the parent. populateItems must run before
 * setInspectionViewGravity, because inspectionView is lateinit until then.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.InspectionViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * 検討メニュービューです。
 * 直下にParent用のLinearLayoutを作成して、その中にOption要素を入れ子にします。
 * 項目変化時は子をremoveして入れなおす。
 */
@SuppressLint("ViewConstructor")
class InspectionView : FrameLayout {

    /**
     * Public and mutable, but observers normally use onTapItem; a tap posts the list index of the
     * tapped row.
     */
    val tapItemLiveData = MutableLiveData<Int>()

    // 検討メニューの矩形
    private lateinit var inspectionView: LinearLayout

    // 画面全体を包むためのビュー
    private var inspectionParentView: LinearLayout? = null

    /**
     * Holds the binding from the most recent populateItems call; reading it before the first call
     * throws.
     */
    lateinit var binding: InspectionViewBinding

    // カスタムBindingAdapter
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Inspection Click Listener
     */
    val onTapItem: LiveData<Int>
        get() = tapItemLiveData

    /**
     * This is the only constructor, and it is the one XML inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 項目を設定してメニューを構築する
     */
    fun populateItems(items: List<String>) {
        // Layout Inflation
        removeAllViews()
        // removeAllViews above drops the previous inflation, so repeated calls replace the menu
        // instead of stacking copies.
        val binding = DataBindingUtil.inflate<InspectionViewBinding>(
                LayoutInflater.from(context), R.layout.ui_inspectionview, this, true, bindingComponent)
        binding.setClickListener(jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener(binding, 0))

        inspectionView = binding.inspectionLayout
        inspectionParentView = binding.parentLayout
        this.binding = binding

        // Clears any children the layout itself declares, so only the generated rows remain.
        inspectionView.removeAllViews()

        // Rows get indices 0 to n-1 in list order; for items ["A", "B"], tapping "B" posts 1.
        var i = 0
        for (title in items) {
            // Add View Dynamically
            val tv = TextView(context)
            tv.text = title
            tv.setBackgroundResource(R.drawable.selector_inspection_viewitem)
            tv.setOnClickListener(MultiClickListener(i++, tapItemLiveData))
            // Padding values are pixels, not dp.
            tv.setPadding(12, 30, 12, 30)
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A 1-pixel gap separates consecutive rows.
            params.bottomMargin = 1
            inspectionView.addView(tv, params)
        }

        // Add Inspection Hide ClickEvent
        this.binding.parentLayout.setOnClickListener(ViewHideClickListener())
    }

    /**
     * Any focus change, gained or lost, hides the parent. Before populateItems the parent is null
     * and the call is skipped.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // WindowFocusの変化時に非表示にする
        inspectionParentView?.visibility = View.GONE
    }

    /**
     * 検討メニューの開始位置を指定させる。
     *
     * @param gravity TOP / CENTER / BOTTOM
     */
    fun setInspectionViewGravity(gravity: Int) {
        // 引数で指定
        val params = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The gravity only takes effect inside this FrameLayout, because the params are
        // FrameLayout.LayoutParams.
        params.gravity = gravity
        // 位置セット
        inspectionView.layoutParams = params
    }

    /**
     * 画面のタップでクローズを実現するためにClickListener
     */
    class ViewHideClickListener : View.OnClickListener {
        /**
         * Hides whichever view the listener is attached to, here the full-screen parent layout.
         */
        override fun onClick(v: View) {
            // 非表示。
            v.visibility = View.GONE
        }
    }

    /**
     * Inspection Child View Click Listener
     */
    private inner class MultiClickListener internal constructor(private val position: Int, private val liveData: MutableLiveData<Int>)
        : View.OnClickListener {
        override fun onClick(v: View) {
            // The row stays unclickable until populateItems creates new rows, so each row reports
            // at most once.
            v.isClickable = false
            // Goes three ancestors up from the tapped row and hides that view; the cast throws if
            // the layout's nesting changes.
            val layout = v.parent.parent.parent as LinearLayout
            layout.visibility = View.GONE
            // Runs on the main thread from the click, so setting value directly delivers the index
            // to active observers.
            liveData.value = position
        }
    }

    /**
     * バインディングに渡すクリックリスナー
     */
    class PersonalizeClickListener internal constructor(private val binding: InspectionViewBinding)
}
