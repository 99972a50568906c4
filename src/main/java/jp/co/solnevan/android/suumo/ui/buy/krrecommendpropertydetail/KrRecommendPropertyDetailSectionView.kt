/*
 * Wraps one content view under a title in a vertical LinearLayout. The title is set once at
 * construction. setContentView replaces whatever is in the contents layout, and getContentView
 * returns the first element that i0_2.a gives for it.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import p6.KrRecommendPropertyDetailSectionViewBinding
import s0.i0_2

/**
 * 추천매물 섹션 뷰
 */
class KrRecommendPropertyDetailSectionView(
    context: Context?, title: String?
) : LinearLayout(context) {

    /**
     * Declared before binding, so it is already initialized when it is passed to inflate.
     * Reassigning it later does not change the binding that already exists.
     */
    var dataBindingComponent: BindingComponent = BindingComponent()

    /**
     * The context must be a FragmentActivity. Any other Context makes this cast throw during
     * construction.
     */
    private val binding: KrRecommendPropertyDetailSectionViewBinding =
        DataBindingUtil.inflate(
            (context as FragmentActivity).layoutInflater,
            R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailsectionview,
            this,
            true,
            dataBindingComponent
        )

    init {
        orientation = VERTICAL
        binding.titleTextView.text = title
    }

    /**
     * 콘텐츠 뷰 설정
     *
     * @param v 뷰
     */
    fun setContentView(v: View?) {
        // Clearing first means this method leaves at most one content view in the layout.
        binding.contentsLayout.removeAllViews()
        binding.contentsLayout.addView(v)
    }

    /**
     * 콘텐츠 뷰 얻기
     *
     * @return 뷰
     */
    fun getContentView(): View? {
        return i0_2.a(binding.contentsLayout).firstOrNull()
    }
}
