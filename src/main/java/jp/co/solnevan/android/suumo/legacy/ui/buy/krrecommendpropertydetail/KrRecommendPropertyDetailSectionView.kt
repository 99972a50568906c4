/*
 * Places one content view under a title inside a vertical layout inflated through data binding
 * with SuumoBindingComponent. The title is fixed at construction; setContentView swaps the
 * container's child and getContentView reads it back.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailSectionViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * 物件詳細のセクション用のViewクラス
 */
class KrRecommendPropertyDetailSectionView(context: Context?, title: String?) :
    LinearLayout(context) {
    private val binding: KrRecommendPropertyDetailSectionViewBinding

    init {
        // The context must be a FragmentActivity; any other context throws ClassCastException at
        // this cast.
        binding = DataBindingUtil.inflate(
            (context as FragmentActivity).layoutInflater,
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailsectionview,
            this,
            true,
            SuumoBindingComponent()
        )
        orientation = VERTICAL

        binding.titleView.text = title
    }

    /**
     * 中身のViewを設定する
     */
    fun setContentView(v: View?) {
        // Clearing first keeps at most one child, which getContentView relies on by returning the
        // first child, or null when none has been set.
        binding.container.removeAllViews()
        binding.container.addView(v)
    }

    /**
     * 中身のViewを返す
     */
    fun getContentView(): View? {
        return binding.container.children.firstOrNull()
    }
}
