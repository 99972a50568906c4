/*
 * Renders each saved search condition as a list row, with a type header where the type changes
 * from the row above, station or area text plus a condition summary built once per condition id
 * and kept in conditionCache, a new-arrival badge for unread conditions with a positive count,
 * and, for type "040" rows with prefetched items, a horizontal strip of properties. The owner
 * assigns newArrivalCounts and maedashiItems, which getView reads when binding. Row, badge and
 * delete taps are set up once per inflated row, and onClick resolves them to a condition through
 * the list position stored in each view's tag. It then calls back into the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mycondition.adapter

import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.odan.MaedashiScrollListener
import jp.co.solnevan.android.suumo.legacy.ui.odan.MyconditionMaedashiView
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import calvizo.core.util.DisplayUtil

/**
 * The same activity arrives as context, used for inflating and building strings, and as listener,
 * which receives the open, delete and tracking calls.
 */
class MyconditionAdapter(
    context: MyconditionActivity,
    items: ArrayList<MyconditionDto>,
    private val listener: MyconditionActivity,
    private val viewModelFactory: SuumoViewModelFactory
) : ArrayAdapter<MyconditionDto>(context, 0, items), View.OnClickListener {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 条件表示用の文字列キャッシュ
     *
     * <p>キーはマイ条件のID, 値は条件の表示用キャッシュ</p>
     */
    private val conditionCache = mutableMapOf<Long, ConditionDisplayCache>()

    /**
     * キーはマイ条件のID, 値は新着件数
     */
    var newArrivalCounts: Map<Long, Int> = emptyMap()

    /**
     * キーはマイ条件のID, 値は前出物件のリスト
     */
    var maedashiItems: Map<Long, List<PropertyListResponseDto.Item>> = emptyMap()

    /**
     * Keyed by list position rather than condition id, so a saved state stays with a position even
     * if the items behind it change; a missing entry reaches the strip's init as null.
     */
    internal val scrollStates = mutableMapOf<Int, Parcelable?>()

    /**
     * Also drops the cached texts so rows are rebuilt from the new items; newArrivalCounts,
     * maedashiItems and scrollStates are kept.
     */
    override fun clear() {
        super.clear()
        conditionCache.clear()
    }

    /**
     * Holds the row's looked-up views; one instance is created per inflated row and stored in the
     * row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        /** マイ条件枠全体 */
        lateinit var saveConditionLayout: ViewGroup

        /** マイ条件枠全体(上部スペース) */
        lateinit var headerSpaceView: View

        /** 保存条件種別欄 */
        lateinit var headerView: View

        /** 保存条件種別 */
        lateinit var typeTextView: TextView

        /** 駅エリア.アイコン */
        lateinit var stationAreaImageView: ImageView

        /** 駅エリアタイトル */
        lateinit var stationAreaTitleTextView: TextView

        /** 駅エリア */
        lateinit var stationAreaTextView: TextView

        /** 条件 */
        lateinit var conditionTextView: TextView

        /** 削除ボタン */
        lateinit var deleteView: View

        /** 新着件数のラベルレイアウト */
        lateinit var saveConditionNewLayout: ViewGroup

        /** 新着件数のラベル */
        lateinit var saveConditionNewTextView: TextView

        /** 前出物件 */
        lateinit var newPropertyItemView: MyconditionMaedashiView
    }

    /**
     * マイ条件の情報をリスナに通知するIF
     */
    interface MyconditionListener {
    }

    /**
     * Binds one row in a fixed order: header, station or area, condition text and delete button
     * first, then badge and strip; the badge and strip steps return early and hide what they have
     * not filled, so a recycled row never keeps stale badge or strip content.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        // Click listeners are attached only here, at inflation; because the listener is the
        // adapter itself, onClick tells the three targets apart by view id.
        if (convertView == null) {
            view = inflater.inflate(R.layout.mycondition_mycondition_listitem, parent, false)
            holder = ViewHolder()

            holder.saveConditionLayout = view.findViewById(R.id.mycondition_mycondition_listitem_save_condition_layout)
            holder.saveConditionLayout.setOnClickListener(this)

            holder.deleteView = view.findViewById(R.id.mycondition_mycondition_listitem_delete_view)
            holder.deleteView.setOnClickListener(this)

            holder.stationAreaImageView = view.findViewById(R.id.mycondition_mycondition_listitem_station_area_imageview)
            holder.stationAreaTitleTextView = view.findViewById(R.id.mycondition_mycondition_listitem_station_area_title_textview)
            holder.stationAreaTextView = view.findViewById(R.id.mycondition_mycondition_listitem_station_area_textview)
            holder.conditionTextView = view.findViewById(R.id.mycondition_mycondition_listitem_condition_textview)
            holder.typeTextView = view.findViewById(R.id.mycondition_mycondition_listitem_type_textview)
            holder.headerSpaceView = view.findViewById(R.id.mycondition_mycondition_listitem_top_space)
            holder.headerView = view.findViewById(R.id.mycondition_mycondition_listitem_header_layout)

            holder.saveConditionNewLayout = view.findViewById(R.id.mycondition_mycondition_listitem_save_condition_new_layout)
            holder.saveConditionNewTextView = view.findViewById(R.id.mycondition_mycondition_listitem_save_condition_new_textview)
            holder.saveConditionNewTextView.setOnClickListener(this)

            holder.newPropertyItemView = view.findViewById(R.id.mycondition_new_property_item)

            view.tag = holder
        } else {
            view = convertView
            // Assumes every convertView was inflated by this adapter and carries a ViewHolder tag.
            holder = convertView.tag as ViewHolder
        }
        val dto = getItem(position)
        if (dto != null) {
            // onClick reads this position back to find the tapped condition.
            holder.saveConditionLayout.tag = position

            // 条件情報を書き込み
            val cache: ConditionDisplayCache = conditionCache[dto.id] ?: ConditionDisplayCache().also {
                // Runs only on a cache miss for this id; the parsed request takes the DTO's sort
                // before the strings are built, and the entry stays until clear(), even if the
                // condition behind the id changes.
                val parseDto = MyconditionUtil.parseMyconditionDto(context, dto)
                parseDto.request.sort = dto.sort
                // The resulting list is read by index below: 0 and 2 feed the condition line, 1
                // the station or area line.
                it.conditionTexts = ConditionTextUtil.buildConditionStrings(context, parseDto.request, parseDto.prefectureCode, parseDto.request.type.size > 1, false).toMutableList()
                // More than one type gives the combined-search label; a single known code maps to
                // its name; an unknown code or an empty type list leaves the label null.
                it.typeLabel = if (parseDto.request.type.size > 1) {
                    "まとめて検索"
                } else {
                    when (parseDto.request.type.getOrNull(0)) {
                        "010" -> "新築マンション"
                        "011" -> "中古マンション"
                        "020" -> "新築一戸建て"
                        "021" -> "中古一戸建て"
                        "030" -> "土地"
                        "040" -> "賃貸"
                        else -> null
                    }
                }
                it.multipleTypes = parseDto.request.type.size > 1
                conditionCache[dto.id] = it
            }

            // Row 0 is compared against "", which differs from any non-empty type and has length
            // 0, so the first row always shows its header.
            val previousItemType = if (position == 0) "" else getItem(position - 1)?.type
            // Only the first row drops the top spacer.
            holder.headerSpaceView.visibility = if (position > 0) View.VISIBLE else View.GONE
            if (previousItemType != null) {
                // The header shows when the type differs from the row above and at least one of
                // the two is three characters or shorter; for example "040" after "010" shows it,
                // while two different types both longer than three characters hide it.
                if ((dto.type != previousItemType) &&
                        (dto.type.length <= 3 || previousItemType.length <= 3)) {
                    holder.typeTextView.text = cache.typeLabel
                    holder.headerView.visibility = View.VISIBLE
                } else {
                    holder.headerView.visibility = View.GONE
                }
            }

            val texts = cache.conditionTexts

            // Parses the DTO again, outside the cache: an empty city list means a station-based
            // condition, otherwise an area-based one, which picks the icon and title.
            if (MyconditionUtil.parseMyconditionDto(context, dto).request.city.isEmpty()) {
                holder.stationAreaImageView.setImageResource(R.drawable.ic_mycondition_mycondition_station)
                holder.stationAreaTitleTextView.text = context.getString(R.string.label_mycondition_mycondition_listitem_station)
            } else {
                holder.stationAreaImageView.setImageResource(R.drawable.ic_mycondition_mycondition_area)
                holder.stationAreaTitleTextView.text = context.getString(R.string.label_mycondition_mycondition_listitem_area)
            }
            // When index 1 is missing, setTextOrDash receives null.
            SuumoViewUtil.setTextOrDash(holder.stationAreaTextView, texts.getOrNull(1))

            // With several types, index 0 and a non-blank index 2 are joined, e.g. ["A", "B", "C"]
            // gives "A | C"; a blank or missing index 2 leaves just "A". A single-type condition
            // shows only index 2, here "C".
            if (cache.multipleTypes) {
                val thirdText = texts.getOrNull(2)
                if (thirdText != null) {
                    if (thirdText.isBlank()) {
                        SuumoViewUtil.setTextOrDash(holder.conditionTextView, texts.getOrNull(0))
                    } else {
                        SuumoViewUtil.setTextOrDash(holder.conditionTextView, "${texts.getOrNull(0)} | ${texts.getOrNull(2)}")
                    }
                } else {
                    SuumoViewUtil.setTextOrDash(holder.conditionTextView, texts.getOrNull(0))
                }
            } else {
                SuumoViewUtil.setTextOrDash(holder.conditionTextView, texts.getOrNull(2))
            }

            // 削除ボタンのタグ用にポジションを保持
            holder.deleteView.tag = position
            // Made visible on every bind, so rows never hide the delete button.
            holder.deleteView.visibility = View.VISIBLE

            // 保存条件側のタグ用にポジションを保持
            holder.saveConditionNewTextView.tag = position

            // 新着件数ラベルの制御
            // 未読の場合のみ表示
            if ("0" != dto.readFlag) {
                // 既読の場合は非表示
                holder.saveConditionNewLayout.visibility = View.GONE
                holder.newPropertyItemView.visibility = View.GONE
                return view
            }
            // The count is looked up by condition id; a missing entry is treated like zero and
            // hides both the badge and the strip.
            val num = newArrivalCounts[dto.id]
            if (num == null || num <= 0) {
                // 新着0件の場合も非表示
                holder.saveConditionNewLayout.visibility = View.GONE
                holder.newPropertyItemView.visibility = View.GONE
                return view
            }
            holder.saveConditionNewLayout.visibility = View.VISIBLE
            // The count is capped at "99+", inserted into the string resource, parsed as HTML and
            // flattened to plain text, then rewrapped so an 18sp size span covers the count. The
            // span assumes the count starts at character 5, so 7 sizes characters 5 to 6 and 150
            // ("99+") sizes 5 to 8.
            holder.saveConditionNewTextView.text = Html.fromHtml(
                    context.getString(R.string.label_mycondition_mycondition_listitem_new_arrivals,
                            if (num > 99) "99+" else "$num"), Html.FROM_HTML_MODE_COMPACT).toString().run {
                SpannableString(this).apply {
                    setSpan(
                        AbsoluteSizeSpan(
                            DisplayUtil.spToPx(
                                18,
                                context
                            )
                        ),
                        5,
                        5 + (if (num > 99) "99+" else "$num").length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // 賃貸以外では前出物件は表示しない
            if ("040" != dto.type) {
                holder.newPropertyItemView.visibility = View.GONE
                return view
            }

            // 前出物件未構築時は表示しない
            val newPropertyItems = maedashiItems[dto.id] ?: run {
                holder.newPropertyItemView.visibility = View.GONE
                return view
            }

            // The "more" row opens the new arrivals of this condition.
            val maedashiListener = object : MyconditionMaedashiView.ActionListener {
                override fun onMoreSeeNewArrival() = listener.openNewArrivalCondition(dto, true)
            }

            holder.newPropertyItemView.visibility = View.VISIBLE
            // A recycled row may still hold a previous condition's strip, so its children are
            // removed before init rebuilds it.
            holder.newPropertyItemView.removeAllViews()

            // The strip gets the same new-arrival count as the badge and any scroll state saved
            // for this position.
            holder.newPropertyItemView.init(
                    viewModelFactory,
                    newPropertyItems,
                    num,
                    scrollStates[position],
                    maedashiListener)
            holder.newPropertyItemView.binding.recyclerView.addOnScrollListener(
                    MaedashiScrollListener(this, position, holder.newPropertyItemView))

        }
        return view
    }

    override fun onClick(v: View) {
        val id = v.id
        // A view whose tag is not an Int is ignored.
        val position = v.tag as? Int ?: return
        val myconditionDto = getItem(position)

        when(id) {
            R.id.mycondition_mycondition_listitem_save_condition_layout -> {
                // Tapping the row records a tap event first, then opens the search results for the
                // condition with false; the badge below opens new arrivals with true, as the
                // strip's "more" row does.
                BeaconTracker.trackEvent(listener, "TapMyConditionCassette", BeaconData(MyconditionActivity::class.java), 0)
                listener.openSearchResult(myconditionDto, false)
            }
            R.id.mycondition_mycondition_listitem_save_condition_new_textview -> listener.openNewArrivalCondition(myconditionDto, true)
            R.id.mycondition_mycondition_listitem_delete_view -> {
                // Deletion starts by asking for confirmation: a dialog tagged "deleteConfirm" with
                // no title and the delete message. The tapped condition is stored on the activity
                // as selectedCondition, and no deletion happens here.
                DialogUtil.showSimpleConfirmDialog(listener.supportFragmentManager,
                        null,
                        "deleteConfirm",
                        "",
                        listener.getString(R.string.msg_mycondition_mycondition_delete_confirm_dialog_body))
                listener.selectedCondition = myconditionDto

            }
        }
    }

    companion object

    /**
     * 条件の表示情報をキャッシュするためのコンテナ
     */
    class ConditionDisplayCache {
        /** リスト表示用の条件文字列 */
        lateinit var conditionTexts: List<String>
        /** 物件種別 */
        var typeLabel: String? = null
        /** 複数の物件種別をまとめて検索する条件か */
        var multipleTypes: Boolean = false

    }
}
