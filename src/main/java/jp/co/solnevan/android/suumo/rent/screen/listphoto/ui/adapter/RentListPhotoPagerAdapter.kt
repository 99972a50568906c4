/*
 * Shows a pager of full-screen photo pages for a rent property, followed by one closing action
 * page. setData turns the variable's photos into Photo pages, appends the Action page, copies note
 * visibility, mylist state and property into fields, and calls notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, the pager then rebuilds every page from those fields.
 * instantiateItem inflates a data-binding layout for each page kind and adds its root to the
 * container; that root doubles as the page key, and destroyItem removes it again.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto.ui.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRentlistphotoPageItemActionBinding
import jp.co.solnevan.android.suumo.databinding.RentRentlistphotoPageItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoVariable
import p2.RentListPhotoMylistClickListener

class RentListPhotoPagerAdapter(
    val activity: RentListPhotoActivity
) : PagerAdapter() {

    /**
     * Within this adapter only whether a listener is set matters: it is checked when a photo frame
     * finishes its animation.
     */
    interface ActionListener {
        fun toggleFlag()
    }

    /**
     * setData always builds a list of Photo pages with exactly one Action page at the end.
     */
    sealed class Page {
        data class Photo(val item: RentListPhotoVariable.Photo) : Page()
        data object Action : Page()
    }

    /**
     * The index equals the pager position; with 3 photos, positions 0 to 2 are photos, position 3
     * is the action page and getCount returns 4.
     */
    var pages: List<Page> = emptyList()

    /**
     * Read only when an action page is inflated, so changing it without a data set change leaves
     * an existing page as it was.
     */
    var showNote: Boolean = false

    /**
     * Selects the mylist label, icon and text colour together on the action page.
     */
    var alreadyAdded: Boolean = false

    /**
     * Handed to the action page binding; stays null until setData runs.
     */
    var property: RentListPhotoVariable.Property? = null

    private val inflater = LayoutInflater.from(activity)
    private val imageViewUtil = ImageViewUtil()

    var activityCallback: ActionListener? = null

    /**
     * 写真ページの後にアクションページを置いて作り直す. The action page's note and detail button show
     * unless the variable hides the detail button.
     */
    fun setData(variable: RentListPhotoVariable) {
        // An empty photo list still gives one page, the action page.
        pages = variable.photos.map { Page.Photo(it) } + Page.Action
        showNote = !variable.showDetailButtonGone
        alreadyAdded = variable.initialMylist
        property = variable.property
        notifyDataSetChanged()
    }

    override fun getCount(): Int =
        pages.size

    /**
     * instantiateItem returns the inflated root view as the key, so comparing the view with the
     * key is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        view == `object`

    // POSITION_NONE makes every page be rebuilt when the data set changes
    override fun getItemPosition(`object`: Any): Int =
        PagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The position must lie within pages, or the list lookup throws.
        val view = when (val page = pages[position]) {
            is Page.Photo ->
                DataBindingUtil
                    .inflate<RentRentlistphotoPageItemBinding>(
                        inflater, R.layout.rent_rentlistphoto_page_item, container, false,
                        SuumoBindingComponent()
                    )
                    .apply {

                        photoView.also { photoView ->
                            imageViewUtil.loadImage(photoView, page.item.url, 0, 0, true)
                            photoView.setOnViewTapListener(
                                ForwardingListener(this@RentListPhotoPagerAdapter, 9)
                            )
                        }
                        photoFrame.also { photoFrame ->
                            photoFrame.setActionListener(object : PhotoFrameLayout.ActionListener {
                                override fun onAnimationFinished() {
                                    // The activity is finished only when activityCallback is
                                    // non-null; the callback itself is not invoked here.
                                    activityCallback?.let { activity.finish() }
                                }
                            })
                            // The frame gets its photo view after its listener is set, tying the
                            // frame's animation to the loaded photo.
                            photoFrame.setPhotoView(photoView)
                        }
                    }
                    .root
            is Page.Action ->
                DataBindingUtil
                    .inflate<RentRentlistphotoPageItemActionBinding>(
                        inflater, R.layout.rent_rentlistphoto_page_item_action, container, false,
                        SuumoBindingComponent()
                    )
                    .apply {

                        // Each of the three click areas gets its own listener instance, told apart
                        // by its index.
                        setFrameClickListener(RentListPhotoMylistClickListener(this@RentListPhotoPagerAdapter, 0))
                        setLinearClickListener(RentListPhotoMylistClickListener(this@RentListPhotoPagerAdapter, 1))
                        setRelativeClickListener(RentListPhotoMylistClickListener(this@RentListPhotoPagerAdapter, 2))

                        // The string resource holds HTML markup, which is parsed into styled text
                        // for the note.
                        text = Html.fromHtml(
                            activity.getString(R.string.label_rent_rentlistphotopageradapter_page_item_action_note2),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                        setVisible(showNote)

                        mylistTextView.also { mylistTextView ->
                            val stringResId = if (alreadyAdded) {
                                R.string.label_activityx_rentpropertydetail_already_added_mylist
                            } else {
                                R.string.label_activityx_rentpropertydetail_add_mylist
                            }

                            val imageResId = if (alreadyAdded) {
                                R.drawable.rent_lv_1_icon_on_off_24_px_favorite_active
                            } else {
                                R.drawable.rent_lv_1_icon_on_off_24_px_favorite_inactive_blue
                            }

                            mylistTextView.setText(stringResId)
                            // A zero resource id leaves that side empty, so only the start-side
                            // icon is drawn.
                            mylistTextView.setCompoundDrawablesWithIntrinsicBounds(
                                imageResId,
                                0,
                                0,
                                0
                            )

                            val textColor = if (alreadyAdded) {
                                mylistTextView.context.getColor(R.color.activityx_rentpropertydetail_firstview_exist_mylist)
                            } else {
                                mylistTextView.context.getColor(R.color.dark_gray)
                            }
                            mylistTextView.setTextColor(textColor)
                        }

                        // The qualified this is needed because the binding has its own property;
                        // without it the binding would be assigned its own value.
                        this.property = this@RentListPhotoPagerAdapter.property
                    }
                    .root
        }

        // The pager shows only views added to the container; the same view is returned as the page
        // key.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because every key comes from instantiateItem as a View.
        container.removeView(`object` as View)
    }
}
