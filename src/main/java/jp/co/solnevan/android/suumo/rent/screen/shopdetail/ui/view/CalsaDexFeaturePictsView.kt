/*
 * Inflates a data-bound layout of the shop's feature photos into this LinearLayout and exposes the
 * binding so callers can set its variables directly.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexFeaturePictsViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * 店舗の特徴写真を表示するView
 */
class CalsaDexFeaturePictsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /*  main layout  */
    val binding: CalsaDexFeaturePictsViewBinding

    init {
        // Attaches the inflated layout as a child of this view and supplies SuumoBindingComponent
        // for any binding adapters the layout uses.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_rent_rentshopdetailfeatureview,
            this, true,
            SuumoBindingComponent()
        )
    }
}
