/*
 * Drives a ViewPager whose pages are either photo pages or action pages, chosen by the runtime
 * type of each list item. Photo pages load an image and show a category, a caption and a link.
 * Whether these appear depends on the "prefecture_photo_flg" preference and on which photo fields
 * are present. Action pages show inquiry, quick visit and mylist buttons, and the mylist label and
 * heart icon come from a repository lookup made while the page is built. Clicks go through
 * numbered ItemActionClickListener instances, and back presses from PhotoFrameLayout are forwarded
 * to the activity's ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.work.impl.e
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.WelneVikActionPageItemBinding
import jp.co.solnevan.android.suumo.databinding.WelneVikPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.WelneVikActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class WelneVikPagerAdapter(
        context: WelneVikActivity,
        private val itemVariables: List<WelneVikActivity.ItemVariable>,
        listener: ActionListener
) : PagerAdapter(), PhotoFrameLayout.ActionListener {

    private val context: Context = context
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val listener: WelneVikPagerAdapter.ActionListener = listener
    /**
     * The repository is built once per adapter, and each action page queries it while being
     * instantiated, so the mylist state on a page is only as current as the moment that page was
     * built.
     */
    private val mylistRepository = BuyMylistRepository(context, BaibaiBookmarkDao(context))

    private val preferenceConfig: PreferenceConfig = PreferenceConfig(context)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return itemVariables.size
    }

    /**
     * Every page reports POSITION_NONE, so notifyDataSetChanged rebuilds all live pages, and a
     * rebuilt action page reads its mylist state from the repository again.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val itemVariable: WelneVikActivity.ItemVariable = itemVariables[position]

        val view: View
        // Items that are ActionItemVariable get the action layout, and any other item takes the
        // photo branch, where it is cast to PhotoItemVariable.
        if (itemVariable is WelneVikActivity.ActionItemVariable) {

            val binding = DataBindingUtil.inflate<WelneVikActionPageItemBinding>(
                    inflater,
                    R.layout.activityx_buy_detail_welnevik_action_page_item,
                    container,
                    false,
                    DataBindingUtil.getDefaultComponent()
            )

            // アクションボタン
            val canVisit = itemVariable.canVisit
            val canQuickVisit = itemVariable.canQuickVisit
            // Either visit flag turns on the quick visit button, but canQuickVisit alone decides
            // whether its balloon image appears. For example, canVisit true with canQuickVisit
            // false shows the button without a balloon.
            val quickVisitButtonMode = canVisit || canQuickVisit
            val canInquiry = itemVariable.canInquiry
            binding.actionArea.visibility =
                if (quickVisitButtonMode || canInquiry) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The note is picked from the two button states: both shown gives note1_1, inquiry
            // only gives note1_2, and quick visit only gives note1_3. With neither, the note is
            // left empty and hidden below, and a chosen string is parsed as HTML.
            val labelNote1 = if (quickVisitButtonMode && canInquiry) {
                context.getString(R.string.label_buy_detail_welnevik_action_page_item_note1_1)
            } else if (!quickVisitButtonMode && canInquiry) {
                context.getString(R.string.label_buy_detail_welnevik_action_page_item_note1_2)
            } else if (quickVisitButtonMode && !canInquiry) {
                context.getString(R.string.label_buy_detail_welnevik_action_page_item_note1_3)
            } else {
                ""
            }
            if (labelNote1.isNotEmpty()) {
                binding.noteText.text = Html.fromHtml(labelNote1, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.noteText.visibility = View.GONE
            }

            binding.inquiryButton.visibility =
                if (canInquiry) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.inquiryBalloonImage.setImageResource(itemVariable.inquiryBalloonResourceId
                    ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon)
            binding.quickVisitButton.visibility =
                if (quickVisitButtonMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (canQuickVisit) {
                binding.quickVisitBalloonImage.setImageResource(itemVariable.quickVisitBalloonResourceId
                        ?: R.drawable.ic_buy_ms_quickvisit_balloon)
                binding.quickVisitBalloonImage.visibility = View.VISIBLE
            } else {
                binding.quickVisitBalloonImage.visibility = View.GONE
            }
            // Worked case: canVisit false, canQuickVisit true and canInquiry false give a visible
            // action area with note1_3, and the quick visit button and its balloon are shown. The
            // inquiry button and the divider are hidden, because the divider appears only when
            // both buttons are visible.
            binding.actionDivider.visibility =
                if (quickVisitButtonMode && canInquiry) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.quickVisitArea.visibility =
                if (quickVisitButtonMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // お気に入りボタン
            val isAddedMyList = mylistRepository.findMylist(itemVariable.projectCd) != null

            @StringRes val label: Int = (if (isAddedMyList)
                R.string.label_ui_buy_msphotoslidepager_action_item_already_added_mylist
            else
                R.string.label_ui_buy_msphotoslidepager_action_item_added_mylist)
            @DrawableRes val icon: Int = (if (isAddedMyList)
                R.drawable.btn_ui_buy_msphotoslidepager_action_item_icn_heart_on
            else
                R.drawable.btn_ui_buy_msphotoslidepager_action_item_icn_heart_off)

            binding.mylistButton.setText(label)
            binding.mylistButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)

            // 番号でどのアクションかを区別する
            binding.setBackToGalleryClickListener(ItemActionClickListener(this, 1))
            // Together with the back-to-gallery listener above, the codes are 1 for back, 2 for
            // mylist, 3 for inquiry and 4 for quick visit, and 0 is used by the photo link on
            // photo pages.
            binding.setMylistClickListener(ItemActionClickListener(this, 2))
            binding.setInquiryClickListener(ItemActionClickListener(this, 3))
            binding.setQuickVisitClickListener(ItemActionClickListener(this, 4))

            view = binding.root


        } else {

            val binding = DataBindingUtil.inflate<WelneVikPhotoPageItemBinding>(
                    inflater,
                    R.layout.activityx_buy_detail_welnevik_photo_page_item,
                    container,
                    false,
                    DataBindingUtil.getDefaultComponent()
            )
            binding.photoView.scaleType = ImageView.ScaleType.FIT_CENTER

            // Any item that is not an ActionItemVariable must be a PhotoItemVariable, or this cast
            // throws a ClassCastException.
            val photoItemVariable = itemVariable as WelneVikActivity.PhotoItemVariable

            // 画像表示
            SuumoViewUtil.loadImage(
                    binding.photoView, photoItemVariable.imageUrl
            )

            // 画像タップリスナー
            binding.photoView.setOnViewTapListener(e(this, 11))

            // custom ViewGroup
            val photoFrameLayout = binding.photoFrameLayout
            photoFrameLayout.setActionListener(this)
            photoFrameLayout.setPhotoView(binding.photoView)

            // 情報表示

            val enabledPhotoDetail = preferenceConfig.getBoolean("prefecture_photo_flg", false)

            val caption = photoItemVariable.caption
            // On the category line, a non-blank category is shown when the flag is on. Otherwise a
            // non-blank caption gives a single space, which keeps the category row present, and
            // with neither the row is removed.
            val category = photoItemVariable.category

            // 　photo_flgがtrueの場合
            if (enabledPhotoDetail && category != null && !category.isBlank()) {
                binding.categoryText.text = category
                binding.categoryText.visibility = View.VISIBLE
            } else if (caption != null && !caption.isBlank()) {
                // ブランクを設定
                binding.categoryText.text = " "
                binding.categoryText.visibility = View.VISIBLE
            } else {
                binding.categoryText.visibility = View.GONE
            }

            // photo_flgがtrueかつcaptionがある場合
            if (enabledPhotoDetail && caption != null && !caption.isBlank()) {
                binding.captionText.text = caption
                binding.captionText.visibility = View.VISIBLE
            } else {
                binding.captionText.visibility = View.GONE
            }

            // 写真リンク
            val categoryCd = photoItemVariable.categoryCd
            // photo_flgがfalse、categoryまたはcategoryCdがnullか空文字の場合は非表示
            if (!enabledPhotoDetail || category == null || category.isEmpty()
                    || categoryCd == null || categoryCd.isEmpty()) {
                binding.photoLinkText.visibility = View.GONE
            } else {
                binding.photoLinkText.visibility = View.VISIBLE
                // Example: a category X with a null or blank planCd gives "Xを見る", and with a
                // non-blank planCd it becomes "このXを見る".
                binding.photoLinkText.text = if (photoItemVariable.planCd == null || photoItemVariable.planCd!!.isBlank()) {
                    category + "を見る"
                } else {
                    "この" + category + "を見る"
                }
                // The page index is stored in the link view's tag, and the listener with code 0 is
                // attached only on this path, where the link is visible.
                binding.photoLinkText.tag = position
                binding.setPhotoLinkClickListener(ItemActionClickListener(this, 0))
            }

            // キャプションとリンクが両方非表示なら余白も隠す
            if (binding.captionText.visibility == View.GONE && binding.photoLinkText.visibility == View.GONE) {
                binding.captionSpacer.visibility = View.GONE
            } else {
                binding.captionSpacer.visibility = View.VISIBLE
            }

            view = binding.root
        }

        // Both branches reach this point, so every page is added to the container here, and the
        // root view is the key that isViewFromObject and destroyItem later receive.
        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * This is called by PhotoFrameLayout on photo pages, since each photo page sets this adapter
     * as its action listener.
     */
    override fun onBackPressed() {
        listener.onBackClick()
    }

    interface ActionListener {
        fun onQuickVisitClick()
        fun onInquiryClick()
        fun onAddMylistClick()
        fun onRemoveMylistClick()
        fun onBackClick()
        fun onPhotoSelected(position: Int)
    }

}
