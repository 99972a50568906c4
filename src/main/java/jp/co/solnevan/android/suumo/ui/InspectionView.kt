/*
 * Builds a collapsible panel of text rows from a list of strings and reports the index of a tapped
 * row through LiveData. The panel is inflated into this FrameLayout by populateItems, which must
 * run before setInspectionViewGravity because that method touches the lateinit inspectionView.
 * Each row's click listener writes its index into the same LiveData that getOnTapItem returns.
 * Once populated, the parent panel is hidden whenever the window focus changes.
 */
package jp.co.solnevan.android.suumo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import p6.InspectionViewBinding

@SuppressLint("ViewConstructor")
class InspectionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var inspectionView: LinearLayout
    lateinit var inspectionParentView: LinearLayout
    private val tapItemData = MutableLiveData<Int>()
    lateinit var binding: InspectionViewBinding
    var dataBindingComponent: BindingComponent = BindingComponent()

    fun populateItems(list: List<String>) {
        val inflater = LayoutInflater.from(context)
        // Passing true as the attach flag adds the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_inspectionview, this, true, dataBindingComponent)
        // The toggle flips only the inner list between VISIBLE and GONE and leaves the parent
        // panel as it is.
        binding.setOnClickToggle(View.OnClickListener {
            binding.inspectionView.visibility =
                    if (binding.inspectionView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        })
        inspectionView = binding.inspectionView
        inspectionParentView = binding.inspectionParentView

        // Existing rows are cleared first, so the new list replaces the old rows rather than being
        // appended to them.
        inspectionView.removeAllViews()
        list.forEachIndexed { index, item ->
            val itemTextView = TextView(context).apply {
                text = item
                setBackgroundResource(R.drawable.selector_inspection_viewitem)
                setOnClickListener {
                    // The index is zero-based, so tapping the third row emits 2.
                    tapItemData.value = index
                }
                // setPadding takes raw pixels, not dp.
                setPadding(12, 30, 12, 30)
            }
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                // The 1 px bottom margin leaves a thin gap between rows, through which the
                // background shows as a divider.
                bottomMargin = 1
            }
            inspectionView.addView(itemTextView, params)
        }

        binding.inspectionParentView.setOnClickListener {
            // Consumes the click.
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Focus changes can arrive before populateItems has run, and reading the uninitialised
        // lateinit field would throw, so the hide step is skipped until then.
        if (::inspectionParentView.isInitialized) {
            inspectionParentView.visibility = View.GONE
        }
    }

    fun setInspectionViewGravity(value: Int) {
        inspectionView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            this.gravity = value
        }
    }

    fun getOnTapItem(): LiveData<Int> {
        return tapItemData
    }
}
