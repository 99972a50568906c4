/*
 * Inflates a fixed separator row for the recommendation list into this layout, and defines the
 * list item data that carries its count text.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewSeparatorItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity

/**
 * おすすめリア境界線View
 */
@OpenForTesting
open class KrPersonalizeTopRecommendBoarderItemView : RelativeLayout {

    @VisibleForTesting
    val binding: KrPersonalizeTopRecommendViewSeparatorItemBinding

    /**
     * Created once per view and passed to the inflation call.
     */
    private val dataBindingComponent = SuumoBindingComponent()

    /**
     * JvmOverloads yields both the one- and two-argument constructors; the context must be a
     * FragmentActivity, otherwise the cast throws ClassCastException.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val activity = context as FragmentActivity
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.ui_krpersonalizetoprecommendview_separatoritem, this, true, getDataBindingComponent())

    }

    fun getDataBindingComponent(): DataBindingComponent {
        return dataBindingComponent
    }

    /**
     * Because this is a data class, two border items are equal exactly when their itemCountText
     * matches; the text can still be changed after creation.
     */
    data class BorderItemVariable(var itemCountText: String) : KrPersonalizeTopActivity.RecommendItemVariable()
}
