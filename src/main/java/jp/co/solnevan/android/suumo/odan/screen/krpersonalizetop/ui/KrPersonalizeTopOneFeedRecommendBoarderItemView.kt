/*
 * Inflates a data-bound separator layout into a RelativeLayout for use among recommendation items,
 * and defines the row data that carries the separator's item count text. The binding is created
 * once in init with this view's own binding component.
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
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendViewSeparatorItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity

@OpenForTesting
open class KrPersonalizeTopOneFeedRecommendBoarderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    /**
     * Initialized before init runs, so the inflate call below receives a ready component.
     */
    private val bindingComponent = SuumoBindingComponent()
    val dataBindingComponent: DataBindingComponent
        get() = bindingComponent

    @VisibleForTesting
    val binding: KrPersonalizeTopOneFeedRecommendViewSeparatorItemBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context as FragmentActivity),
            R.layout.ui_krpersonalizetoponefeedrecommendview_separatoritem,
            this,
            true,
            dataBindingComponent,
        )
    }

    /**
     * itemCountText is a var, so it can change after creation. As a data class field, changing it
     * also changes equals and hashCode.
     */
    data class BorderItemVariable(
        var itemCountText: String,
    ) : KrPersonalizeTopActivity.RecommendItemVariable()
}
