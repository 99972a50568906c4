/*
 * Shows photos in a swipeable pager with previous and next arrows that hide at either end.
 * setItems copies the photos, gives the adapter a snapshot, registers a page listener and sets the
 * arrows for the starting page. After that, each page selection updates the arrows and forwards
 * the position to the optional actionListener. The static helpers step the pager one page either
 * way. No extra page is appended, so itemCount equals the pager's page count.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceListPhotoSlideViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPriceListPhotoSlidePagerAdapter

/**
 * 物件のフリック機能対応のフォト表示Viewとコントロールボタン
 *
 * @param context コンテキスト
 * @param attrs 属性
 */
class MsPriceListPhotoSlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MsPriceListPhotoSlidePagerAdapter.ActionListener {

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * 次のページへ操作
         *
         * @param view このViewクラス
         */
        @JvmStatic
        fun goToNextPage(view: MsPriceListPhotoSlideView) {
            // ViewPager clamps the target into the adapter's range, so stepping past the last page
            // leaves the pager on the last page.
            view.pager.setCurrentItem(view.pager.currentItem + 1)
        }

        /**
         * 前のページへ操作
         *
         * @param view このViewクラス
         */
        @JvmStatic
        fun goToPreviousPage(view: MsPriceListPhotoSlideView) {
            // Likewise, stepping back from page 0 stays on page 0.
            view.pager.setCurrentItem(view.pager.currentItem - 1)
        }
    }

    /**
     * Inflated into this view during construction. The previous and next click listeners receive
     * this view itself, with 0 and 1 respectively.
     */
    private val binding: MsPriceListPhotoSlideViewBinding =
        DataBindingUtil.inflate<MsPriceListPhotoSlideViewBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspricelistphotoslideview,
            this, true, SuumoBindingComponent()
        ).apply {
            setPrevListener(PriceListPhotoSlideClickListener(this@MsPriceListPhotoSlideView, 0))
            setNextListener(PriceListPhotoSlideClickListener(this@MsPriceListPhotoSlideView, 1))
        }

    /**
     * リスナー
     */
    @JvmField var actionListener: ActionListener? = null

    /**
     * フォトのスライドViewPager
     */
    private val pager: MsPhotoSlideViewPager by lazy { findViewById(R.id.view_pager) }

    /**
     * 前へ移動させるView
     */
    private val prevView: ImageView by lazy { findViewById(R.id.prev_view) }

    /**
     * 次へ移動させるView
     */
    private val nextView: ImageView by lazy { findViewById(R.id.next_view) }

    /**
     * 現在のViewのポジション
     */
    private val currentPosition: Int get() = pager.currentItem

    /**
     * ページャーにセットする画像
     */
    @JvmField var items: MutableList<MsPhotoDto> = mutableListOf()

    /**
     * ページャーにセットする画像数
     */
    private var itemCount: Int = -1

    /**
     * Replaced on each setItems call; reading it before the first call throws because it is
     * lateinit.
     */
    private lateinit var pagerAdapter: MsPriceListPhotoSlidePagerAdapter

    interface ActionListener {

        /**
         * ページが変更された時に呼び出されるメソッド
         *
         * @param position
         */
        fun onPageChanged(position: Int)

        /**
         * 各写真のページに対して呼び出すメソッド
         *
         * @param view
         * @param position
         */
        fun onPhotoPageBound(view: MsPriceListPhotoSlideView, position: Int)

    }

    /**
     * リスナーをセット
     *
     * @param listener リスナー
     */
    fun setActionListener(listener: ActionListener) {
        this.actionListener = listener
    }

    /**
     * Viewの高さ指定<br>
     * 高さを幅の2/3にする
     *
     * @param widthSpec
     * @param heightSpec
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {

        val width = View.MeasureSpec.getSize(widthSpec)

        // Height becomes two thirds of an exact positive width, for example 900 gives 600;
        // otherwise the specs pass through unchanged.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY && width > 0) {

            val powerAdsNativeHeight = width * 2 / 3
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(powerAdsNativeHeight, View.MeasureSpec.EXACTLY)

            super.onMeasure(widthSpec, heightSpec)
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    /**
     * 前へ・次へボタンの表示を更新
     */
    fun updateArrows() {
        // The arrows follow the live pager position. With 5 photos, position 0 hides the previous
        // arrow, position 4 hides the next one, and both show in between.
        prevView.visibility =
            if (currentPosition == 0) View.GONE else View.VISIBLE
        nextView.visibility =
            if (currentPosition == itemCount - 1) View.GONE else View.VISIBLE
    }

    fun getItems(): List<MsPhotoDto> {
        // items holds only the photos, so this returns all of them as a live view. Before
        // setItems, itemCount is -1 and subList fails.
        return items.subList(0, itemCount)
    }

    /**
     * 写真をセット
     *
     * @param photos 写真の配列
     */
    fun setItems(photos: List<MsPhotoDto>) {
        this.items = photos.toMutableList()
        this.itemCount = photos.size

        // The adapter is given a copy, so later edits to items do not reach the pager.
        pagerAdapter = MsPriceListPhotoSlidePagerAdapter(
            context,
            this.items.toList(),
            this
        )

        pager.adapter = pagerAdapter
        // Only page selection is handled: the arrows are redrawn, and the new position is sent to
        // actionListener if one is set.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateArrows()
                actionListener?.onPageChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
        })
        // The arrows are set here so they match the starting page without waiting for a page
        // change.
        updateArrows()
    }
}
