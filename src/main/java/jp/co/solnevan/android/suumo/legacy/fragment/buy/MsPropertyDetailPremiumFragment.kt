/*
 * Shows the premium-feature tab of a new-build property detail screen as one vertical list: a
 * header, the non-free premium entries taken from the detail response, then five fixed trailing
 * rows (charm action, banner footer, note, comparison and spacer). onCreateView inflates the page
 * and keeps its RecyclerView; onActivityCreated then reads shared data from the host activity,
 * filters the premiums and attaches the adapter, so it depends on onCreateView having run first.
 * When the adapter creates the banner and comparison rows, it stores their views in fragment
 * fields. The scroll listener passes those fields to the activity's impression checks.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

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
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.setMargin
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.ui.PictView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import calvizo.core.util.DisplayUtil

/**
 * 新築物件詳細 こだわりタブページ
 */
class MsPropertyDetailPremiumFragment : BaseFragment() {

    /**
     * Assigned at the start of onActivityCreated; the adapter and scroll listener call back into
     * it to build rows and record impressions.
     */
    private lateinit var detailActivity: MsPropertyDetailActivity
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays unset when the shared data has no detail response, because onActivityCreated returns
     * before assigning it.
     */
    private lateinit var detailResponseDto: MsDetailResponseDto

    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    private var detailKey: String? = null
    /**
     * Only the value true makes the banner row capture its image view; null and false both leave
     * bannerImageView null.
     */
    private var bannerEnabled: Boolean? = null
    /**
     * Filled in onCreateViewHolder when the matching row is first created, and null before that,
     * so early impression checks receive null.
     */
    private var bannerImageView: View? = null
    private var comparisonView : View? = null

    /**
     * Filled once in onActivityCreated and handed by reference to ContentAdapter, which indexes it
     * directly.
     */
    private val premiums = ArrayList<MsDetailResponseDto.Premium>()
    private val bindingComponent = SuumoBindingComponent()


    /**
     * Row view-type ids; apart from the header at 0, adapter positions are computed from the
     * premium count, not from these values.
     */
    object ViewType {
        // 順番に配置する
        // （インデックスを参照しているため、追加時は一番下に追加すること）
        const val KODAWARI_HEADER = 0
        const val KODAWARI_ITEM = 1
        const val CHARM_ACTION = 2
        const val IMPRESSION_BANNER = 3
        const val COMMON_NOTE = 4
        const val BOTTOM_COMPARISON = 5
        const val BOTTOM_SPACE = 6
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 画面データを設定
        detailActivity = baseActivity as MsPropertyDetailActivity
        val buildShareData = detailActivity.buildShareData()

        // If there is no detail response, the method stops here, so no adapter is attached and the
        // list stays empty.
        detailResponseDto = buildShareData.detailResponse ?: return

        quickVisitInfo = buildShareData.quickVisitInfo
        detailKey = buildShareData.json
        bannerEnabled = buildShareData.hasCampaignText

        // こだわりリストを設定
        // 無料こだわりを除外し、検索文字列がないものを除外しリストに追加
        val premiumList = detailResponseDto.premiumList
        // Keeps a premium only when it is not free and has a non-empty kkkKoseiCd; entries keep
        // their response order.
        if ((premiumList != null) && premiumList.isNotEmpty()) {
            for (premium in detailResponseDto.premiumList) {
                // 無料こだわりは弾く
                if (FREE_DETAIL_KBN == premium.premiumFreeContentKbn) {
                    continue
                }
                // 検索文字列がないものは弾く
                val kkkKoseiCd = premium.kkkKoseiCd ?: continue
                if (kkkKoseiCd.isEmpty()) {
                    continue
                }

                premiums.add(premium)
            }
        }

        // リストの設定
        recyclerView.apply {
            // 表示設定
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            setHasFixedSize(true)
            // リストに流し込む
            adapter = ContentAdapter(premiums)
            // スワイプしたらIMP計上
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every scroll callback; the activity receives whichever views have
                    // been captured so far, possibly null.
                    detailActivity.checkJukatsuImpression(bannerImageView, "_bukken-report-index")
                    detailActivity.checkNearbyImpression(comparisonView, "_bukken-report-index")
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_buy_mspropertydetail_premium_page, container, false)

        val binding = DataBindingUtil.bind<MsPropertyDetailFragmentPremiumPageBinding>(view, bindingComponent) ?: return view

        // Only the RecyclerView is kept from the binding, for onActivityCreated to configure.
        recyclerView = binding.recyclerView

        return view
    }

    private inner class ContentAdapter(val premiums: List<MsDetailResponseDto.Premium>) : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {

        /**
         * Six rows besides the premiums: one header and five trailing rows. For 3 premiums that
         * gives 9 rows: 0 header, 1–3 items, 4 charm action, 5 banner, 6 note, 7 comparison, 8
         * spacer.
         */
        override fun getItemCount() = premiums.size + 6

        override fun getItemViewType(position: Int): Int {
            // Trailing positions sit right after the last premium, so they shift whenever the
            // premium count changes.
            val charmActionPosition = premiums.size + 1
            val impressionBannerPosition = premiums.size + 2
            val commonNotePosition = premiums.size + 3
            val bottomComparisonPosition = premiums.size + 4

            return when (position) {
                ViewType.KODAWARI_HEADER -> ViewType.KODAWARI_HEADER

                // こだわりリスト
                in (1 .. premiums.size )-> ViewType.KODAWARI_ITEM
                // アクション
                charmActionPosition -> ViewType.CHARM_ACTION
                // インプレッションビーコンバナー
                impressionBannerPosition -> ViewType.IMPRESSION_BANNER
                // 注釈
                commonNotePosition -> ViewType.COMMON_NOTE
                // 比較部分
                bottomComparisonPosition -> ViewType.BOTTOM_COMPARISON
                // 余白部分
                else -> ViewType.BOTTOM_SPACE
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // ヘッダーもViewの設定のみなのでバインド不要
            // とりあえず今はこだわり以外はViewの作成
            when (getItemViewType(position)) {
                ViewType.KODAWARI_ITEM -> {
                    // Position 0 is the header, so item position p shows premiums[p - 1].
                    val premium = premiums[position - 1]
                    holder?.apply {
                        itemLayout?.let {inner ->
                            // 最後の要素に余白
                            if (position  >= premiums.size) {
                                inner.setMargin(null, null, DisplayUtil.dpToPx(20, context))
                            }
                        }

                        // 画像をURLから描画
                        val imageHelper = ImageViewUtil()

                        // All binding below, including the click listener, is nested here, so a
                        // row without a thumbnail view gets no text and no click handling.
                        thumbnailView?.let {
                            // サイズはXMLに書けばよい
                            imageHelper.loadImage(it, premium.maedashiSGazoUrl)

                            val premiumShtThemePictNm = premium.premiumShtThemePictNm
                            themeView?.apply {
                                // The theme pict shows only for a non-null, non-blank name;
                                // otherwise it is GONE and takes no space.
                                if (premiumShtThemePictNm.isNullOrBlank().not()) {
                                    visibility = View.VISIBLE
                                    setText(premium.premiumShtThemePictNm)
                                } else {
                                    visibility = View.GONE
                                }
                            }

                            // タイトルテキスト
                            titleView?.text = toDisplayText(premium.premiumTitle)
                            // 概要テキスト
                            descriptionView?.text = toDisplayText(premium.maedashiLeadText)
                            // イベントの実装
                            holder.itemView.setOnClickListener(PremiumClickListener(this@MsPropertyDetailPremiumFragment, premium))
                        }
                    }
                }
                else -> {
                    // 何もしない
                    return
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = when (viewType) {
                ViewType.KODAWARI_HEADER -> (DataBindingUtil.inflate<MsPropertyDetailFragmentPremiumListHeaderBinding>(layoutInflater, R.layout.fragment_buy_mspropertydetailpremium_listheader, parent, false, bindingComponent)).root
                ViewType.KODAWARI_ITEM -> (DataBindingUtil.inflate<MsPropertyDetailFragmentPremiumListItemBinding>(layoutInflater, R.layout.fragment_buy_mspropertydetailpremium_listitem, parent, false, bindingComponent)).root
                ViewType.CHARM_ACTION -> detailActivity.createCharmActionView(parent, "_bukken-report-index_top")
                // Built by the activity with the "_bukken-report-index" tag; the banner image is
                // looked up only when the campaign flag is true.
                ViewType.IMPRESSION_BANNER -> detailActivity.getDgCommonFooterSectionView(parent, "_bukken-report-index", false ).apply {
                    if (bannerEnabled == true) {
                        bannerImageView = this.findViewById<View>(R.id.banner_imageView)
                    }
                }
                ViewType.COMMON_NOTE -> {
                    // The note text is the note label passed through SuumoStringUtil.join with a
                    // newline separator.
                    val title = getString(R.string.label_fragment_buy_mspropertydetail_common_note)
                    val text = SuumoStringUtil.join("\n", title)
                    detailActivity.createNoteView(parent, text, false)
                }
                ViewType.BOTTOM_COMPARISON -> detailActivity.getComparisonSection(MsPropertyDetailComparisonView.TabType.PREMIUM, parent, "_bukken-report-index").apply {
                    // The safe call covers a null section from the activity; comparisonView then
                    // stays null.
                    comparisonView = this?.findViewById<ViewGroup>(R.id.comparisonView)
                }
                ViewType.BOTTOM_SPACE -> detailActivity.createSpaceView()
                else -> null
            }

            // A null view from any branch is replaced by an empty View, so an unknown type or a
            // missing section gives a blank row instead of a failure.
            return ViewHolder(view ?: View(context))
        }

        /**
         * One holder class serves every row type, so each lookup is nullable and comes back null
         * when the row's layout lacks that id.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemLayout: FrameLayout? = itemView.findViewById(R.id.item_layout)
            val thumbnailView: ImageView? = itemView.findViewById(R.id.imageView)
            val themeView: PictView? = itemView.findViewById(R.id.theme_pictView)
            val titleView: TextView? = itemView.findViewById(R.id.title_textView)
            val descriptionView: TextView? = itemView.findViewById(R.id.description_textView)
        }
    }

    companion object {
        /** こだわりの価値を無料 */
        private const val FREE_DETAIL_KBN = "1"
    }

}
