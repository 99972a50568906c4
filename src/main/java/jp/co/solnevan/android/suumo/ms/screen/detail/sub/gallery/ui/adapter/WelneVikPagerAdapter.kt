/*
 * Builds the pages of a swipeable gallery from the itemVariables list: each ActionItemVariable
 * becomes an action page and every other entry is treated as a PhotoItemVariable photo page. On an
 * action page, the bookmark lookup for the project code drives the mylist button, and the page
 * type picks which one of four hidden sections is shown. On a photo page, the image is loaded and
 * a stored preference flag decides whether the category, subtitle, caption link and footer appear.
 * Clicks go through GalleryActionListener objects wrapping this adapter, while ActionListener
 * supplies the hosting activity and parameter DTO. Each page view is added to the container when
 * created, removed when destroyed, and doubles as the page key.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.ui.adapter

import android.content.Context
import app.gallery.GalleryActionListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.WelneVikActionPageItemBinding
import jp.co.solnevan.android.suumo.databinding.WelneVikPhotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity.ActionItemVariable
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity.ItemVariable
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity.PhotoItemVariable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView.PageType
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView
import calvizo.core.util.DisplayUtil

/**
 * Also acts as the PhotoFrameLayout listener for every photo page, so a frame animation ending on
 * any photo closes the hosting activity.
 */
class WelneVikPagerAdapter(
    private val context: Context,
    val itemVariables: List<ItemVariable>,
    val listener: ActionListener
) : PagerAdapter(), PhotoFrameLayout.ActionListener {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Implemented by the host so pages can reach the activity's view model and the shared
     * parameter DTO without keeping their own references.
     */
    interface ActionListener {
        val activity: WelneVikActivity
        val paramDto: MsPhotoParamDto
        fun onPrefectureFlagClicked()
    }

    /**
     * Created once per adapter and queried on every action-page instantiation, so bookmark state
     * reflects the store at the time each page is built.
     */
    private val mylistRepository = BuyMylistRepository(
        context,
        BaibaiBookmarkDao(context)
    )
    private val preferenceConfig = PreferenceConfig(context)

    /**
     * Runs on demand as the pager needs a page, so the same position can be rebuilt several times;
     * all view state is derived afresh from itemVariables and stored data.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemVariable = itemVariables[position]
        val item: View

        if (itemVariable is ActionItemVariable) {
            val scope = itemVariable

            val itemBinding = DataBindingUtil.inflate<WelneVikActionPageItemBinding>(
                inflater,
                R.layout.activityx_buy_detail_welnevik_action_page_item,
                container, false
            )


            // All four sections start hidden, and exactly one is made visible by the when below,
            // so a page never shows two sections at once.
            itemBinding.quickVisitBinding.root.visibility = View.GONE
            itemBinding.visitBinding.root.visibility = View.GONE
            itemBinding.inquiryBinding.root.visibility = View.GONE
            itemBinding.mylistBinding.root.visibility = View.GONE

            itemBinding.setMylistHandler(GalleryActionListener(this@WelneVikPagerAdapter, 2))
            itemBinding.setQuickVisitHandler(GalleryActionListener(this@WelneVikPagerAdapter, 3))

            // A non-null entity means the project is bookmarked; the flag is computed once and
            // passed to whichever section's mylist button ends up visible.
            val mylistEntity = mylistRepository.findBookmarkByCode(scope.projectCd)
            val isMylisted = mylistEntity != null

            // QUICK_VISIT, VISIT and INQUIRY each get their own section; any other page type falls
            // through to the mylist-only section.
            when (scope.pageType) {
                PageType.QUICK_VISIT -> { // クイック内見
                    itemBinding.quickVisitBinding.root.visibility = View.VISIBLE
                    itemBinding.quickVisitBinding.root.setViewMargins(
                        top = DisplayUtil.dpToPx(7, context)
                    )

                    val visitItems =
                        MsQuickVisitInfoDaysView.toVisitItems(scope.quickVisitInfoResponseDto)
                    val dt = ""
                    val ng = ""

                    itemBinding.quickVisitBinding.quickVisitInfoDaysView.setup(
                        visitItems, dt,
                        ng
                    )
                    itemBinding.quickVisitBinding.quickVisitInfoDaysView.setActionListener(
                        object : MsQuickVisitInfoDaysView.ActionListener {
                            override fun onOtherDateLinkClick(view: TextView) {
                                val paramDto = listener.paramDto
                                // Nothing happens when the DTO's nc is null, so both date
                                // callbacks are no-ops without it.
                                paramDto.nc?.let { nc ->
                                    val act = listener.activity
                                    val vm = act.viewModel
                                    val visitInfoDto =
                                        (vm.paramDto as MsPhotoParamDto).msQuickVisitInfoResponseDto
                                    // The days list is read from the view model's DTO, which is
                                    // cast to MsPhotoParamDto; an empty or null list makes the
                                    // other-date link do nothing.
                                    val days = visitInfoDto?.yoyakuAkiJokyoList
                                    days?.firstOrNull()?.let {
                                        // Six days after the first listed date
                                        val initialDate = try {
                                            Calendar.getInstance().apply {
                                                // Parses the yyyyMMdd text, then add moves six days
                                                // forward with month and year rollover, e.g. the
                                                // 28th of a 30-day month becomes the 4th of the next
                                                // month.
                                                time = SimpleDateFormat(
                                                    "yyyyMMdd",
                                                    Locale.JAPAN
                                                ).parse(it.yoyakuUktDate)
                                                add(Calendar.DAY_OF_MONTH, 6)
                                            }
                                        } catch (e: ParseException) {
                                            null
                                        }

                                        vm.logKengakuTap("soku_photo_sch-otherday")
                                        vm.startQuickVisit(nc, initialDate)
                                    }
                                }
                            }

                            // Uses the tapped item's own calendar directly, with no offset, unlike
                            // the other-date link.
                            override fun onVisitItemClick(
                                visitItem: MsQuickVisitInfoDaysView.VisitItem,
                                view: View
                            ) {
                                val paramDto = listener.paramDto
                                paramDto.nc?.let { nc ->
                                    val act = listener.activity
                                    val vm = act.viewModel
                                    val date = visitItem.calendar

                                    vm.logKengakuTap("soku_photo_sch")
                                    vm.startQuickVisit(nc, date)
                                }
                            }
                        }
                    )


                    updateMylistButton(itemBinding.quickVisitBinding.mylistTextview, isMylisted)
                }
                PageType.VISIT -> { // 予約内覧
                    itemBinding.visitBinding.root.visibility = View.VISIBLE
                    itemBinding.visitBinding.root.setViewMargins(
                        top = DisplayUtil.dpToPx(-2, context)
                    )

                    updateMylistButton(itemBinding.visitBinding.mylistTextview, isMylisted)
                    // The visit handler is bound only in the VISIT branch, whereas the mylist and
                    // quick-visit handlers above are bound on every action page.
                    itemBinding.setVisitHandler(GalleryActionListener(this@WelneVikPagerAdapter, 3))
                }
                PageType.INQUIRY -> { // 問い合わせ
                    itemBinding.inquiryBinding.root.visibility = View.VISIBLE
                    itemBinding.inquiryBinding.root.setViewMargins(
                        top = DisplayUtil.dpToPx(1, context)
                    )

                    // The balloon image keeps the layout's default when no resource id is given.
                    scope.inquiryBalloonResourceId?.let {
                        itemBinding.inquiryBinding.inquiryBalloonImageView.setImageResource(
                            it
                        )
                    }


                    updateMylistButton(itemBinding.inquiryBinding.mylistTextview, isMylisted)
                    itemBinding.setInquiryHandler(GalleryActionListener(this@WelneVikPagerAdapter, 4))
                }
                else -> {
                    // マイリストのみの場合
                    itemBinding.mylistBinding.root.visibility = View.VISIBLE
                    itemBinding.mylistBinding.root.setViewMargins(
                        top = DisplayUtil.dpToPx(-1, context)
                    )

                    updateMylistButton(itemBinding.mylistBinding.mylistTextview, isMylisted)
                }
            }

            item = itemBinding.root
        } else {
            val itemBinding = DataBindingUtil.inflate<WelneVikPhotoPageItemBinding>(
                inflater,
                R.layout.activityx_buy_detail_welnevik_photo_page_item,
                container, false
            )


            // Any non-action entry is cast here, so an ItemVariable of a third kind would throw
            // ClassCastException.
            val photoItem = itemVariable as PhotoItemVariable
            itemBinding.photoView.apply {
                scaleType = ImageView.ScaleType.FIT_CENTER

                val url = photoItem.imageUrl
                SuumoViewUtil.loadImageWithDefaultPlaceholder(this, url)

                // A tap anywhere on the photo reports to the host listener, independent of the
                // caption link below.
                setOnViewTapListener { _, _, _ -> listener.onPrefectureFlagClicked() }
            }

            itemBinding.titleTextView.visibility =
                if (photoItem.corporateAdvertisingFlag) View.VISIBLE else View.GONE

            itemBinding.photoFrameLayout.apply {
                // Registering the adapter means onAnimationFinished is invoked for this frame, and
                // the frame is given the photo view it works with.
                setActionListener(this@WelneVikPagerAdapter)
                setPhotoView(itemBinding.photoView)
            }

            // Read on every photo-page instantiation, so a change to the preference shows on pages
            // built afterwards.
            val isPrefecture = preferenceConfig.getBoolean("prefecture_photo_flg", false)
            val caption = photoItem.caption
            val category = photoItem.category

            // With the flag off, a non-blank caption still keeps this view visible but with a
            // single space, so the category is never shown unless the flag is on.
            itemBinding.categoryTextView.let {
                if (isPrefecture && !category.isNullOrBlank()) {
                    it.text = category
                    it.visibility = View.VISIBLE
                } else if (!caption.isNullOrBlank()) {
                    it.text = " "
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }

            // Shows the caption only when the preference flag is on; otherwise the caption text is
            // never displayed anywhere.
            itemBinding.subTitleTextView.let {
                if (isPrefecture && !caption.isNullOrBlank()) {
                    it.text = caption
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }

            val captionTextView = itemBinding.captionTextView.apply {
                val categoryCd = photoItem.categoryCd
                // Requires the flag plus non-empty category and category code; any miss hides the
                // link and skips the click binding and tag.
                if (!isPrefecture || category.isNullOrEmpty() || categoryCd.isNullOrEmpty()) {
                    visibility = View.GONE
                    return@apply
                }

                val planCd = photoItem.planCd

                // The category text is inserted into one of two fixed templates, chosen by whether
                // planCd is blank.
                text = if (planCd.isNullOrBlank()) {
                    "${category}\u3092\u898b\u308b"
                } else {
                    "\u3053\u306e${category}\u3092\u898b\u308b"
                }
                visibility = View.VISIBLE
                // Position for the caption click
                tag = position
                // The click handler is bound only when the caption link is visible, so hidden
                // captions carry no handler.
                itemBinding.setPhotoClickListener(GalleryActionListener(this@WelneVikPagerAdapter, 0))
            }

            // The footer depends on views set above, so it must be evaluated after the subtitle
            // and caption steps have run; the category view alone does not keep it visible.
            itemBinding.footerLayout.let {
                if (itemBinding.subTitleTextView.visibility != View.GONE
                    || captionTextView.visibility != View.GONE
                ) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }

            item = itemBinding.root
        }

        // The pager expects instantiateItem to attach the view itself; returning the view as the
        // key pairs with isViewFromObject and destroyItem.
        container.addView(item)

        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Safe to cast because instantiateItem always returns the page's root View as the key.
        container.removeView(obj as View)
    }

    /**
     * Identity comparison works because the key object and the page view are the same instance.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = itemVariables.size

    /**
     * Reporting every page as changed makes notifyDataSetChanged destroy and rebuild all pages,
     * which re-runs the bookmark lookup and preference read.
     */
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    override fun onAnimationFinished() {
        // Called back through PhotoFrameLayout.ActionListener, ending the gallery screen from
        // within the adapter.
        listener.activity.finish()
    }

    /**
     * Sets both the label and the left-hand heart icon from the same flag so they cannot disagree;
     * zeros clear the other three drawable slots.
     */
    private fun updateMylistButton(textView: TextView, isMylisted: Boolean) {
        textView.setText(
            if (isMylisted) R.string.label_ui_buy_msphotoslidepager_action_item_already_added_mylist else R.string.label_ui_buy_msphotoslidepager_action_item_added_mylist
        )
        textView.setCompoundDrawablesWithIntrinsicBounds(
            if (isMylisted) R.drawable.btn_ui_buy_msphotoslidepager_action_item_icn_heart_on else R.drawable.btn_ui_buy_msphotoslidepager_action_item_icn_heart_off,
            0, 0, 0
        )
    }
}
