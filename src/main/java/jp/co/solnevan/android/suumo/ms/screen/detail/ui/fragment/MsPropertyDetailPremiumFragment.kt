/*
 * Shows a property's paid premium content as a vertical list framed by fixed rows.
 * onActivityCreated reads the activity's share data, keeps only premiums that are not free content
 * and have a kkkKoseiCd, and hands that list to ContentAdapter. The adapter places a header before
 * the items and five fixed rows after them, building most fixed rows through
 * MsPropertyDetailActivity. While creating rows it stores the footer banner and comparison views
 * in fields, which the scroll listener passes to the activity's impression checks on every scroll.
 * onCreateView must run before onActivityCreated, because the latter uses recyclerView.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumListHeaderBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumListItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumPageBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.ui.PictView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView

import calvizo.core.util.DisplayUtil

/**
 * 物件詳細 プレミアムコンテンツ一覧画面
 */
class MsPropertyDetailPremiumFragment : BaseFragment() {

    // 以下binding項目
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Assigned in onCreateView only when data binding succeeds; onActivityCreated reads it without
     * a check.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Filled from the activity's share data; if that data has no detail, onActivityCreated returns
     * before the list is set up.
     */
    lateinit var detailResponseDto: MsDetailResponseDto
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var kindCode: String? = null
    /**
     * Copied from hasOwnerText; only true makes the footer row keep its banner view, while null
     * and false behave alike.
     */
    private var showBanner: Boolean? = null

    /**
     * Filtered premiums; the adapter is given this same list object, so positions and item lookups
     * both follow its size.
     */
    private val premiums = ArrayList<MsDetailResponseDto.Premium>()

    /**
     * Both are set while rows are created and stay null until then; the scroll listener reads
     * them.
     */
    private var bannerView: View? = null
    private var comparisonContainer: ViewGroup? = null

    /**
     * Cast from the host activity, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    private lateinit var detailActivity: MsPropertyDetailActivity

    /**
     * Row type codes returned by getItemViewType and switched on in onCreateViewHolder; each value
     * is distinct.
     */
    object ViewType {
        /** リストヘッダー  */
        internal const val LIST_HEADER = 0

        internal const val LIST_ITEM = 1

        /** アクションボタン  */
        internal const val ACTION_BUTTON = 2

        internal const val FOOTER = 3

        internal const val NOTE = 4

        internal const val COMPARISON = 5

        internal const val SPACE = 6
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_buy_mspropertydetail_premium_page,
            container,
            false
        )
        val binding: MsPropertyDetailFragmentPremiumPageBinding? =
            DataBindingUtil.bind(rootView, bindingComponent)
        // Without a binding the view is returned as is and recyclerView stays unassigned.
        if (binding == null) {
            return rootView
        }
        recyclerView = binding.recyclerView

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        detailActivity = activity as MsPropertyDetailActivity
        val shareData = detailActivity.buildShareData()
        this.detailResponseDto = shareData.detail ?: return
        this.quickVisitInfo = shareData.quickVisitInfo
        this.kindCode = shareData.contentsTitle
        this.showBanner = shareData.hasOwnerText

        // The test is "1" != value, so a null premiumFreeContentKbn counts as paid; entries with a
        // null or empty kkkKoseiCd are dropped either way.
        val srcPremiums = this.detailResponseDto.premiumList
        if (!srcPremiums.isNullOrEmpty()) {
            for (premium in this.detailResponseDto.premiumList) {
                // プレミアム無料内容以外で構成コードを持つものだけを一覧に出す
                val isPaidPremium = "1" != premium.premiumFreeContentKbn // プレミアム無料内容ではないか
                val cstmCodeUuid = premium.kkkKoseiCd
                if (isPaidPremium && !cstmCodeUuid.isNullOrEmpty()) {
                    premiums.add(premium)
                }
            }
        }
        val rv = recyclerView
        val layoutManager = LinearLayoutManager(rv.context)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        rv.layoutManager = layoutManager
        rv.setHasFixedSize(true)
        rv.adapter = ContentAdapter(premiums)
        // Runs on every scroll step, so impressions are rechecked as the banner and comparison
        // rows move into view.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                detailActivity.checkJukatsuImpression(bannerView, "_bukken-report-index")
                detailActivity.checkHankyoImpression(comparisonContainer, "_bukken-report-index")
            }
        })

    }

    /**
     * Inner class, so it reaches the fragment's detailActivity, bindingComponent, layoutInflater
     * and view fields directly.
     */
    inner class ContentAdapter(
        private val premiums: ArrayList<MsDetailResponseDto.Premium>
    ) : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            // The six extra rows are the header plus the five fixed rows after the items; with 3
            // premiums there are 9 rows.
            return premiums.size + 6
        }

        /**
         * With 3 premiums: 0 header, 1 to 3 items, 4 action button, 5 footer, 6 note, 7
         * comparison, 8 space; an empty list gives header at 0, action button at 1 and space at 6.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return ViewType.LIST_HEADER
            } else if (position <= premiums.size) {
                return ViewType.LIST_ITEM
            } else if (position == premiums.size + 1) {
                return ViewType.ACTION_BUTTON
            } else if (position == premiums.size + 2) {
                return ViewType.FOOTER
            } else if (position == premiums.size + 3) {
                return ViewType.NOTE
            } else if (position == premiums.size + 4) {
                return ViewType.COMPARISON
            } else {
                return ViewType.SPACE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            var view: View? = null
            when (viewType) {
                ViewType.LIST_HEADER -> view = DataBindingUtil.inflate<MsPropertyDetailFragmentPremiumListHeaderBinding>(
                    layoutInflater,
                    R.layout.fragment_buy_mspropertydetailpremium_listheader,
                    parent,
                    false,
                    bindingComponent
                )
                    .root
                ViewType.LIST_ITEM -> view = DataBindingUtil.inflate<MsPropertyDetailFragmentPremiumListItemBinding>(
                    layoutInflater,
                    R.layout.fragment_buy_mspropertydetailpremium_listitem,
                    parent,
                    false,
                    bindingComponent
                )
                    .root
                ViewType.ACTION_BUTTON ->
                    view = detailActivity.createActionView(parent, "_bukken-report-index_top")
                ViewType.FOOTER -> {
                    view =
                            detailActivity.buildCommonFooterView(parent, "_bukken-report-index", false)
                    // The banner view is captured here only once, when the footer row is created.
                    if (showBanner == true) {
                        bannerView = view.findViewById(R.id.banner_imageView)
                    }
                }
                ViewType.NOTE -> {
                    val text = SuumoStringUtil.joinNonBlank(
                        "\n",
                        getString(R.string.label_fragment_buy_mspropertydetail_common_note)
                    )
                    view =
                            detailActivity.buildNoteView(parent, text, false)
                }
                ViewType.COMPARISON -> {
                    view = detailActivity.createComparisonSection(
                        MsPropertyDetailComparisonView.TabType.PREMIUM,
                        parent,
                        "_bukken-report-index"
                    )
                    // The activity may return null here; then the container stays null and the row
                    // falls back below.
                    comparisonContainer = view?.findViewById(R.id.comparisonView)
                }
                // Every space row uses the one view instance held by the activity.
                ViewType.SPACE -> view = detailActivity.spaceView
            }

            // Any row left without a view, such as a null comparison section, gets an empty
            // placeholder View.
            return ViewHolder(view ?: View(context))
        }

        /**
         * Only item rows are bound; every fixed row is fully built in onCreateViewHolder.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            val viewType = getItemViewType(i)
            if (viewType == ViewType.LIST_ITEM) {
                // Offset by one because position 0 is the header; position 1 maps to premiums[0].
                val index = i - 1
                val premium = premiums[index]

                viewHolder.itemLayout?.run {
                    // True only for the last premium, which gets a 20dp bottom margin to separate
                    // the list from the action button row.
                    if (index >= premiums.size - 1) {
                        setViewMargins(
                            bottom = DisplayUtil.dpToPx(20, this@MsPropertyDetailPremiumFragment.context)
                        )
                    }
                }

                val imageViewUtil = ImageViewUtil()

                // All binding below, including title, description and click listener, sits inside
                // this block, so a row without an imageView gets none of it.
                viewHolder.thumbnailView?.run {

                    imageViewUtil.loadImage(this, premium.maedashiSGazoUrl)

                    val themaPict = premium.premiumShtThemePictNm
                    val themaPictView = viewHolder.themeView
                    // A null or blank theme name hides the theme label instead of showing an empty
                    // one.
                    if (themaPict.isNullOrBlank()) {
                        themaPictView?.visibility = View.GONE
                    } else {
                        themaPictView?.visibility = View.VISIBLE
                        // 企業広告の場合 PictViewのテキストおよび背景色を変更する
                        if (premium.kigyoKokokuFlg == "1") {
                            themaPictView?.run {
                                setTextColor(context.getColor(R.color.gl_white))
                                setColor(context.getColor(R.color.gl_green6))
                            }
                        }
                        themaPictView?.text = premium.premiumShtThemePictNm
                    }

                    viewHolder.titleView?.text = orDash(premium.premiumTitle)
                    viewHolder.descriptionView?.text = orDash(premium.maedashiLeadText)

                    // Built anew on each bind and attached to the whole row, so it always carries
                    // the premium now shown there.
                    val onClickListener = RoomLayoutPremiumClickListener(
                        this@MsPropertyDetailPremiumFragment,
                        premium,
                        1
                    )
                    viewHolder.itemView.setOnClickListener(onClickListener)
                }

            }
        }

        /**
         * Shared by every row type, so each lookup is nullable: the field is null in any row whose
         * layout lacks that id.
         */
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val itemLayout: FrameLayout?
            val thumbnailView: ImageView?
            val themeView: PictView?
            val titleView: TextView?
            val descriptionView: TextView?

            init {
                itemLayout = itemView.findViewById(R.id.item_layout)
                this.thumbnailView = itemView.findViewById(R.id.imageView)
                this.themeView = itemView.findViewById(R.id.theme_pictView)
                this.titleView = itemView.findViewById(R.id.title_textView)
                this.descriptionView = itemView.findViewById(R.id.description_textView)
            }
        }
    }

}
