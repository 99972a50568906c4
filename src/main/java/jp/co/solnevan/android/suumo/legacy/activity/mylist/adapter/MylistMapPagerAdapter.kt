/*
 * Supplies the pages of a property carousel on a map. Each item's type selects the layout: "040"
 * gets the rent layout and any other value the buy layout. The buy layout fills its detail rows by
 * type code ("010", "011", "020", "021", "030") and shows card, flex view or footer by buttonType.
 * Both layouts hand click, touch and checked-change listeners the adapter, the item and an integer
 * code, so item actions are routed through this adapter and its ActionListener. Since
 * getItemPosition returns POSITION_NONE, replacing items and calling notifyDataSetChanged rebuilds
 * every page from the new list.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistMapViewBuyItemBinding
import jp.co.solnevan.android.suumo.databinding.MylistMapViewRentItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView.MylistMapItemVariable
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

/**
 * 地図上のカルーセルに表示する一覧用のViewPagerAdapter
 */
class MylistMapPagerAdapter(
    val context: Context,
    itemVariables: ArrayList<MylistMapItemVariable>,
    val listener: ActionListener
) :
    PagerAdapter() {

    /**
     * The carousel that owns the pages; toggleMylist flips a property's check and returns the new state.
     */
    interface ActionListener {
        val carouselView: MylistMapCarouselView
        fun toggleMylist(propertyCd: String): Boolean
    }

    /**
     * Kept as a var so the carousel can swap in a new list; getCount and instantiateItem always
     * read the current one.
     */
    var items: ArrayList<MylistMapItemVariable> = itemVariables
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(obj: Any): Int {
        // Makes ViewPager drop and recreate all pages on notifyDataSetChanged, so pages never show
        // stale items after items changes.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val view: View
        if (item.type == "040") {
            val binding = DataBindingUtil.inflate<MylistMapViewRentItemBinding>(
                inflater, R.layout.odan_mylistmap_rent_listitem,
                container, false, DataBindingUtil.getDefaultComponent()
            )
            binding.setItemVariable(item)

            ImageViewUtil().loadImage(binding.thumbnailImageView, item.propertyImageUrl, centerInsideFill = true)

            binding.setDetailClickListener(MylistMapItemClickListener(this, item, 5))
            binding.setShareClickListener(MylistMapItemClickListener(this, item, 6))

            // The rent page uses code 1 for its favourite touch, checked-change and click
            // listeners, while the buy page uses code 0.
            binding.favoriteCheckBox.setOnTouchListener(MylistMapTouchListener(this, 1))
            binding.favoriteCheckBox.setOnCheckedChangeListener(
                MylistMapCheckedChangeListener(
                    this,
                    item,
                    1
                )
            )
            binding.setFavoriteClickListener(MylistMapItemClickListener(this, item, 1))
            view = binding.root
        } else {
            val binding = DataBindingUtil.inflate<MylistMapViewBuyItemBinding>(
                inflater, R.layout.odan_mylistmap_buy_listitem,
                container, false, DataBindingUtil.getDefaultComponent()
            )
            binding.setMapItem(item)
            ImageViewUtil().loadImage(binding.options_checkfree, item.propertyImageUrl, centerInsideFill = true)

            val buttonType = item.buttonType
            // Only one of the card, flex view and footer is shown, for buttonType 3, 1 or 2
            // respectively; any other value hides all three.
            binding.itemCard.visibility = if (buttonType == 3) View.VISIBLE else View.GONE
            binding.recyclerFlexView.visibility = if (buttonType == 1) View.VISIBLE else View.GONE
            binding.footer.visibility = if (buttonType == 2) View.VISIBLE else View.GONE

            // Rows are reset to hidden first so that type codes not handled below show none of
            // them.
            binding.stationTableRow.visibility = View.GONE
            binding.priceTableRow.visibility = View.GONE

            val rowTitle = binding.elementTitle
            rowTitle.visibility = View.GONE
            val propertyType = item.type
            val isSaleSheet = propertyType == "011"
            // Types "011" and "030" start with both divider lines visible and keep them, since
            // their branches below do not touch the dividers.
            if (isSaleSheet || propertyType == "030") {
                binding.thirdDividerLine.visibility = View.VISIBLE
                binding.secondDividerLine.visibility = View.VISIBLE
            } else {
                binding.thirdDividerLine.visibility = View.GONE
                binding.secondDividerLine.visibility = View.GONE
            }
            val occupiedArea = item.occupiedArea
            val buildingAge = item.buildingAge
            val landArea = item.landArea
            val roomLayoutAndOccupiedArea = item.roomLayoutAndOccupiedArea
            val title = item.access
            when (propertyType) {
                "010" -> {
                    val salePeriod = item.salePeriod
                    // A sale period of "-" means none: the station row is hidden, the third
                    // divider shown, and the second divider shown only when buttonType is 3.
                    val isSalePeriodEmpty = "-" == salePeriod
                    val isTitleEmpty = TextUtils.isEmpty(title) || "-" == title
                    binding.recyclerFlexViewTableRow.visibility = View.VISIBLE
                    binding.recyclerFlexViewTableRowText.text = roomLayoutAndOccupiedArea
                    binding.stationTableRow.visibility = if (isSalePeriodEmpty) View.GONE else View.VISIBLE
                    val salePeriodStr =
                        context.getString(R.string.label_common_buy_list_sale_period) + " " + salePeriod
                    binding.stationTableRowText.text = salePeriodStr
                    binding.thirdDividerLine.visibility = if (isSalePeriodEmpty) View.VISIBLE else View.GONE
                    binding.secondDividerLine.visibility =
                        if (buttonType == 3 && (isSalePeriodEmpty || isTitleEmpty)) View.VISIBLE else View.GONE
                }
                "011" -> {
                    binding.recyclerFlexViewTableRow.visibility = View.VISIBLE
                    // The flex row reads room layout and area joined to building age, e.g.
                    // "3LDK/70m²" and "築10年" give "3LDK/70m² / 築10年".
                    binding.recyclerFlexViewTableRowText.text = TextUtils.concat(roomLayoutAndOccupiedArea, " / ", buildingAge).toString()
                }
                "020" -> {
                    binding.recyclerFlexViewTableRow.visibility = View.VISIBLE
                    val area =
                        if (null == roomLayoutAndOccupiedArea) "-" else roomLayoutAndOccupiedArea
                    // Keeps only the text before the first "/", e.g. "4LDK/100m²" becomes "4LDK";
                    // a null value is shown as "-".
                    val index = if (area != "-") {
                        area.substring(0, area.indexOf("/"))
                    } else {
                        area
                    }
                    binding.recyclerFlexViewTableRowText.text = index
                    binding.priceTableRow.visibility = View.VISIBLE
                    // Land and building area are combined into one line, e.g. "土地 120m² / 建物
                    // 100m²".
                    val price = TextUtils.concat("土地 ", landArea, " / 建物 ", occupiedArea).toString()
                    binding.priceTableRowText.text = price
                }
                "021" -> {
                    binding.recyclerFlexViewTableRow.visibility = View.VISIBLE
                    val area =
                        if (null == roomLayoutAndOccupiedArea) "-" else roomLayoutAndOccupiedArea
                    if (area != "-") {
                        // Like type "020", the text before the first "/" is kept, then joined with
                        // building age, e.g. "4LDK/100m²" gives "4LDK / 築5年".
                        val index = area.substring(0, area.indexOf("/"))
                        binding.recyclerFlexViewTableRowText.text = TextUtils.concat(index, " / ", buildingAge).toString()
                    } else {
                        binding.recyclerFlexViewTableRowText.text = area
                    }
                    binding.priceTableRow.visibility = View.VISIBLE
                    val price = TextUtils.concat("土地 ", landArea, " / 建物 ", occupiedArea).toString()
                    binding.priceTableRowText.text = price
                }
                "030" -> {
                    binding.recyclerFlexViewTableRow.visibility = View.GONE
                    binding.priceTableRow.visibility = View.VISIBLE
                    // Land-only properties show just the land area and no flex row.
                    binding.priceTableRowText.text = landArea
                }
            }
            // The title row is shown for every buy item, even one whose title is empty.
            rowTitle.visibility = View.VISIBLE
            // An access value of "-" is shown as empty text rather than a dash.
            binding.elementTitleText.text = if (title == "-") "" else title
            // The four buy-page listeners carry codes 0, 2, 3 and 4 for the third, first, second
            // and fourth slots.
            binding.setThirdListener(MylistMapItemClickListener(this, item, 0))
            binding.setFirstListener(MylistMapItemClickListener(this, item, 2))
            binding.setSecondListener(MylistMapItemClickListener(this, item, 3))
            binding.setFourthListener(MylistMapItemClickListener(this, item, 4))

            binding.favoriteCheck.setOnTouchListener(MylistMapTouchListener(this, 0))
            binding.favoriteCheck.setOnCheckedChangeListener(
                MylistMapCheckedChangeListener(
                    this,
                    item,
                    0
                )
            )
            view = binding.root
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * No bounds check is made, so a position outside items throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): MylistMapItemVariable {
        return items[position]
    }

    /**
     * The whole list is scanned and the last matching position wins, e.g. codes [A, B, A] with A
     * give 2; with no match the result is 0, the same as a match at the first item.
     */
    fun indexOfPropertyCd(propertyCd: String): Int {
        var index = 0
        items.forEachIndexed { position, variable ->
            if (TextUtils.equals(variable.propertyCd, propertyCd)) {
                index = position
            }
        }

        return index
    }

    var captionChecked = false
}
