/*
 * Builds the recommend section by first setting its data-binding variable. Then, if recommendView
 * exists, it inflates the section layout into that view and one item layout per recommended record
 * into the section's item container. Each item's button gets a ListItemClickListener with id 4,
 * holding that item's record and a single RecommendActionListener shared by all items.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailRecommendViewBinding
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailRecommendViewItemBinding
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.ui.adapter.ListItemClickListener

/**
 * 賃貸スーモ 物件詳細画面 - 「おすすめの賃貸物件」セクションのBinder
 */
internal class RecommendSectionBinder(val activity: RentPropertyDetailActivity) :
        (RentPropertyDetailActivity.RecommendSection) -> Unit {
    override fun invoke(section: RentPropertyDetailActivity.RecommendSection) {
        activity.binding.setRecommendSection(section)

        // AddView as ListView Adapter
        activity.recommendView?.let { view ->
            val item = section.recommendList
            // One listener instance serves every item, and each item's click listener also
            // receives its own record.
            val listener = RecommendActionListener(activity)

            val inflater = LayoutInflater.from(view.context)
            val bindingComponent = view.bindingComponent

            // Because attachToRoot is true, the inflated section is added to view as a child.
            // view.binding is then replaced, so the item loop below fills the container of this
            // newly inflated layout.
            view.binding = DataBindingUtil.inflate<RentPropertyDetailRecommendViewBinding>(
                    inflater,
                    R.layout.uix_rentpropertydetailrecommendview,
                    view,
                    true,
                    bindingComponent
            )
            // An empty recommendList leaves the container without items.
            for (record in item) {
                val itemBinding =
                        DataBindingUtil.inflate<RentPropertyDetailRecommendViewItemBinding>(
                                inflater,
                                R.layout.uix_rentpropertydetailrecommendview_item,
                                view.binding.recommendItemContainer,
                                true,
                                bindingComponent
                        )
                itemBinding.itemButton.setOnClickListener(
                        ListItemClickListener(4, listener, record))
                itemBinding.setItem(record)
            }
        }
    }

}
