/*
 * Builds the pages of the ViewPager in MsPhotoSlideView from a list of MsPhotoDto, where each
 * entry's pageType chooses between a photo page and an action page. A photo page loads the photo
 * URL and shows the advertising label when corporateAdvertisingFlag is set; an action page shows
 * one of four blocks: quick visit days, visit, inquiry or my list. Clicks on photos and on the
 * visit, inquiry and my list blocks go through click listener objects built with this adapter,
 * while quick visit callbacks are forwarded to listener.listener. Because getItemPosition reports
 * POSITION_NONE, changing imageResource or mylistAdded and then calling notifyDataSetChanged
 * rebuilds every page with the new values.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.listeners2.MultiClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPhotoSlidePagerActionItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPhotoSlidePagerPageItemBinding
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView
import calvizo.core.util.DisplayUtil

/**
 * 画像スライダーのアダプタ。
 */
class MsPhotoSlidePagerAdapter(
        val context: Context,
        val photos: List<MsPhotoDto>,
        val listener: MsPhotoSlideView,
        val quickVisitInfo: MsQuickVisitInfoResponseDto?, var imageResource: Int?, var mylistAdded: Boolean): PagerAdapter() {

    private val inflater = LayoutInflater.from(context)

    interface ActionListener {
    }

    /**
     * obj is the root view returned by instantiateItem, so the cast holds for pages this adapter
     * created.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return photos.size
    }

    /**
     * Every live page is therefore destroyed and inflated again on each notifyDataSetChanged, even
     * when its photo has not changed.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photo = photos[position]

        // The subject and branch are swapped: the first branch runs when photo.pageType equals
        // PHOTO, and every other page type falls through to the action layout.
        val item = when (MsPhotoSlideView.PageType.PHOTO) {
            // 画像
            photo.pageType -> {
                val binding = DataBindingUtil.inflate<MsPhotoSlidePagerPageItemBinding>(inflater, R.layout.ui_buy_msphotoslidepager_page_item, container, false)
                binding.setPageClickListener(MultiClickListener(position, this@MsPhotoSlidePagerAdapter, 9))

                ImageViewUtil().loadImage(binding.itemImage, photo.url)
                // GONE rather than INVISIBLE, so the label takes no space on photos without the
                // flag.
                binding.advertisingText.visibility = if (photo.corporateAdvertisingFlag) View.VISIBLE else View.GONE

                binding.root
            }

            // アクション
            else -> {
                val binding = DataBindingUtil.inflate<MsPhotoSlidePagerActionItemBinding>(inflater, R.layout.ui_buy_msphotoslidepager_action_item, container, false)

                val quickvisitItem = binding.quickvisitItem
                // All four blocks start hidden and the when below shows one of them, so an action
                // page never shows more than one block.
                quickvisitItem.root.visibility = View.GONE

                val visitItem = binding.visitItem
                visitItem.root.visibility = View.GONE

                val inquiryItem = binding.inquiryItem
                inquiryItem.root.visibility = View.GONE

                val mylistItem = binding.mylistItem
                mylistItem.root.visibility = View.GONE

                when (photo.pageType) {
                    MsPhotoSlideView.PageType.QUICK_VISIT -> {
                        quickvisitItem.root.visibility = View.VISIBLE
                        quickvisitItem.root.setViewMargins(right = DisplayUtil.dpToPx(8, context))

                        // The quick visit days view is built from quickVisitInfo, which may be
                        // null, and is given two fixed tag strings. Its taps are passed on to the
                        // slide view's listener along with the tapped item or view.
                        val list = MsQuickVisitInfoDaysView.toVisitItems(quickVisitInfo)
                        quickvisitItem.quickVisitInfoDaysView.setup(list, "_bukken-top_top-sch", "_bukken-top_top-sch-otherday")
                        quickvisitItem.quickVisitInfoDaysView.setActionListener (object : MsQuickVisitInfoDaysView.ActionListener {
                            override fun onVisitItemClick(visitItem: MsQuickVisitInfoDaysView.VisitItem, view: View) {
                                listener.listener.onVisitItemClick(visitItem, view)
                            }
                            // 「他の日程」タップ時
                            override fun onOtherDateLinkClick(view: TextView) {
                                listener.listener.onOtherDateClick(view)
                            }
                        })
                    }
                    MsPhotoSlideView.PageType.VISIT -> {
                        visitItem.root.visibility = View.VISIBLE
                        visitItem.root.setViewMargins(right = DisplayUtil.dpToPx(-2, context))

                        binding.setVisitClickListener(PhotoSlideClickListener(this@MsPhotoSlidePagerAdapter, 1))
                    }
                    // 問い合わせ
                    MsPhotoSlideView.PageType.INQUIRY -> {
                        inquiryItem.root.visibility = View.VISIBLE
                        inquiryItem.root.setViewMargins(right = DisplayUtil.dpToPx(1, context))
                        // When imageResource is null, the balloon keeps whatever image the layout
                        // defines.
                        imageResource?.let{
                            inquiryItem.balloonImageView.setImageResource(it)
                        }

                        binding.setInquiryClickListener(PhotoSlideClickListener(this@MsPhotoSlidePagerAdapter, 0))
                    }
                    // マイリスト
                    else -> {
                        // This else branch also takes any non-photo page type other than the three
                        // handled above.
                        mylistItem.root.visibility = View.VISIBLE
                        mylistItem.root.setViewMargins(right = DisplayUtil.dpToPx(-1, context))

                        // The label and the heart icon both follow mylistAdded: true gives the
                        // already-added text with heart_on, and false gives the add text with
                        // heart_off.
                        val resTextId = when (mylistAdded) {
                            true -> R.string.label_ui_buy_msphotoslidepager_action_item_already_added_mylist
                            else -> R.string.label_ui_buy_msphotoslidepager_action_item_added_mylist
                        }
                        mylistItem.mylistTextView.setText(resTextId)
                        val resDrawableId = when (mylistAdded) {
                            true -> R.drawable.btn_ui_buy_msphotoslidepager_action_item_icn_heart_on
                            else -> R.drawable.btn_ui_buy_msphotoslidepager_action_item_icn_heart_off
                        }
                        mylistItem.mylistTextView.setCompoundDrawablesWithIntrinsicBounds(resDrawableId, 0, 0, 0)

                        binding.setMylistClickListener(PhotoSlideClickListener(this@MsPhotoSlidePagerAdapter, 2))
                    }
                }
                binding.root
            }
        }

        // The page must be added to the container here, and the returned view is also the key that
        // isViewFromObject and destroyItem receive.
        container.addView(item)

        return item
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
