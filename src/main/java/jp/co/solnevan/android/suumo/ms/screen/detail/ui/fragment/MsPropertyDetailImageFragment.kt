/*
 * Shows a property's photos as a vertical list of fixed sections (category selector, photo count,
 * image grid, header, spacing, footer, note, comparison and a closing spacer), with the grid
 * filled from the detail response. The companion functions turn the response's cassette and
 * material lists into grid images, one list per category. onActivityCreated builds those lists and
 * then attaches ContentAdapter, whose view holders read the lists when they are created. The
 * category radio group and grid clicks report back through onMoreClick and onImageClick; a click
 * opens a gallery built from the grid's items.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiCheckedChangeListener
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentImagePageBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageSectionCategoryBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageSectionCountBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageSectionGridBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailImageVariable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsImageTabGridView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

/**
 * Acts as the grid's ActionListener, so "more" and image taps on the grid come back here.
 */
class MsPropertyDetailImageFragment : BaseFragment(), MsImageTabGridView.ActionListener {


    companion object {
        /**
         * Maps a sonotaGazoList category code to the label otherImages puts on each image; a code
         * missing from the map gives a null label.
         */
        val imageCategoryNames = mutableMapOf(
            "01" to "間取り図",
            "04" to "取材レポート",
            "05" to "取材レポート",
            "06" to "モデルルーム案内図"
        )

        /**
         * Returns the cassette images whose categoryLCd is "04", followed by every non-null entry
         * of sozaiData.annaizuSozaiList. Unlike collectCassetteImages, the annaizu entries are
         * added without checking gazoUrl.
         */
        fun locationImages(detailResponseDto: MsDetailResponseDto): ArrayList<MsImageTabGridView.Image> {
            val images = collectCassetteImages(
                detailResponseDto,
                "04",
                "立地・アクセス"
            )
            // With no sozaiData, or an empty annaizu list, only the cassette images are returned.
            detailResponseDto.sozaiData?.let {
                if (!it.annaizuSozaiList.isNullOrEmpty()) {
                    for (ms in it.annaizuSozaiList) {
                        // Null entries in the list are skipped by the safe call.
                        ms?.run {
                            images.add(
                                MsImageTabGridView.Image(
                                    this.gazoUrl,
                                    this.gazoCaption,
                                    "立地・アクセス",
                                    false
                                )
                            )
                        }
                    }
                }
            }
            return images
        }

        /**
         * Returns the cassette images with categoryLCd "01", then every material of each
         * tatemonoShisetsu category in list order, all labelled with the same caption and never
         * marked as corporate advertising.
         */
        fun buildingImages(detailResponseDto: MsDetailResponseDto): ArrayList<MsImageTabGridView.Image> {
            val images = collectCassetteImages(
                detailResponseDto,
                "01",
                "建物の特徴"
            )
            detailResponseDto.sozaiData?.let {
                if (!it.tatemonoShisetsuSozaiCategoryList.isNullOrEmpty()) {
                    for (ms1 in it.tatemonoShisetsuSozaiCategoryList) {
                        // Categories with a null or empty sozaiList add nothing.
                        if (!ms1.sozaiList.isNullOrEmpty()) {
                            for (ms in ms1.sozaiList) {
                                ms.run {
                                    images.add(
                                        MsImageTabGridView.Image(
                                            this.gazoUrl,
                                            this.gazoCaption,
                                            "建物の特徴",
                                            false
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            return images
        }

        /**
         * Walks cassetteJohoList and, for each cassette whose categoryLCd equals the given code,
         * adds one image per material with a non-blank gazoUrl, labelled with the given caption.
         * For example, two matching cassettes with three and two materials, one of them blank,
         * give four images. A null or empty cassette list gives an empty, mutable list, so callers
         * can keep appending to it.
         */
        private fun collectCassetteImages(
            detailResponseDto: MsDetailResponseDto,
            categoryLCd: String,
            caption: String
        ): ArrayList<MsImageTabGridView.Image> {
            val images = ArrayList<MsImageTabGridView.Image>()
            if (!detailResponseDto.cassetteJohoList.isNullOrEmpty()) {
                for (ms in detailResponseDto.cassetteJohoList) {
                    // The given code is on the left, so a cassette with a null categoryLCd simply
                    // fails to match.
                    if (categoryLCd == ms.categoryLCd) {
                        if (!ms.sozaiList.isNullOrEmpty()) {
                            for (ms1 in ms.sozaiList) {
                                //gazoUrlが空白の場合add対象外とする
                                ms1.run {
                                    if (!this.gazoUrl.isNullOrBlank()) {
                                        images.add(
                                            MsImageTabGridView.Image(
                                                this.gazoUrl,
                                                this.gazoCaption,
                                                caption,
                                                false
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return images
        }

        /**
         * Returns the cassette images with categoryLCd "03", then the materials of every
         * shuhenKankyo category, with the same label on each.
         */
        fun surroundingImages(detailResponseDto: MsDetailResponseDto): ArrayList<MsImageTabGridView.Image> {
            val images = collectCassetteImages(
                detailResponseDto,
                "03", "周辺環境の特徴"
            )
            detailResponseDto.sozaiData?.let {
                if (!it.shuhenKankyoSozaiCategoryList.isNullOrEmpty()) {
                    for (category in it.shuhenKankyoSozaiCategoryList) {
                        if (!category.sozaiList.isNullOrEmpty()) {
                            for (ms in category.sozaiList) {
                                ms.run {
                                    images.add(
                                        MsImageTabGridView.Image(
                                            this.gazoUrl,
                                            this.gazoCaption,
                                            "周辺環境の特徴",
                                            false
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            return images
        }

        /**
         * Combines cassette images of two codes, "05" first and then "02", and then the
         * shitsunaiSetsubi materials. The order of these calls is the order the images appear in
         * the grid and in allImages.
         */
        fun interiorImages(detailResponseDto: MsDetailResponseDto): ArrayList<MsImageTabGridView.Image> {
            val images = collectCassetteImages(
                detailResponseDto,
                "05",
                "室内の特徴"
            )
            // Appended after the "05" images, so for example 2 images of "05" and 3 of "02" place
            // the "02" ones at indices 2 to 4.
            images.addAll(
                collectCassetteImages(
                    detailResponseDto,
                    "02",
                    "室内の特徴"
                )
            )
            detailResponseDto.sozaiData?.let {
                if (!it.shitsunaiSetsubiSozaiCategoryList.isNullOrEmpty()) {
                    for (category in it.shitsunaiSetsubiSozaiCategoryList) {
                        if (!category.sozaiList.isNullOrEmpty()) {
                            for (ms in category.sozaiList) {
                                ms.run {
                                    images.add(
                                        MsImageTabGridView.Image(
                                            this.gazoUrl,
                                            this.gazoCaption,
                                            "室内の特徴",
                                            false
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            return images
        }

        /**
         * Builds images only from sozaiData.sonotaGazoList; cassette entries are not used here.
         */
        fun otherImages(detailResponseDto: MsDetailResponseDto): ArrayList<MsImageTabGridView.Image> {
            val images = ArrayList<MsImageTabGridView.Image>()
            detailResponseDto.sozaiData?.let {
                if (!it.sonotaGazoList.isNullOrEmpty()) {
                    for (ms in detailResponseDto.sozaiData.sonotaGazoList) {
                        ms?.run {
                            // Entries with category code "02" or "03", or with no materials, are
                            // left out; the remaining codes get their label from
                            // imageCategoryNames.
                            if (!this.sozaiList.isNullOrEmpty() && "02" != this.categoryCd && "03" != this.categoryCd) {
                                val name = imageCategoryNames[this.categoryCd]
                                for (sozai in this.sozaiList) {
                                    sozai.let {
                                        // Materials with a blank gazoUrl are skipped, as in
                                        // collectCassetteImages.
                                        if (!sozai.gazoUrl.isNullOrBlank()) {
                                            // The advertising flag is true only when
                                            // kigyoKokokuFlg is exactly "1"; any other value, null
                                            // included, gives false.
                                            images.add(
                                                MsImageTabGridView.Image(
                                                    sozai.gazoUrl,
                                                    sozai.gazoCaption,
                                                    name,
                                                    "1" == sozai.kigyoKokokuFlg
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return images
        }

    }


    /**
     * Called by the grid; reads the radio button checked at that moment and ORs its flag into
     * CategoryFlag. With no recognised button checked it returns without changing anything.
     */
    override fun onMoreClick() {
        val categoryFlag: Int = when (categoryRadioGroup.checkedRadioButtonId) {
            R.id.all_radioButton -> 1
            R.id.building_radioButton -> 2
            R.id.interior_radioButton -> 4
            R.id.environment_radioButton -> 8
            // 0x10 is 16 and 0x20 is 32, so the six buttons use bits 1, 2, 4, 8, 16 and 32;
            // checking the all button and later the interior button leaves CategoryFlag at 1 or 4
            // = 5.
            R.id.access_radioButton -> 0x10
            R.id.other_radioButton -> 0x20
            else -> return
        }
        // Each selected category is kept as one bit
        CategoryFlag = CategoryFlag or categoryFlag
    }

    /**
     * Loads the shared detail data, builds every image list, then sets up the RecyclerView. The
     * lists must be built before the adapter is attached, because the adapter reads them when it
     * creates each view holder.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast requires this fragment to be hosted by MsPropertyDetailActivity; any other
        // activity throws ClassCastException.
        this.detailActivity = activity as MsPropertyDetailActivity

        val data = this.detailActivity.buildShareData()
        // Without a detail response the method stops here, so no adapter is attached and the list
        // stays empty.
        val detailResponseDto = data.detail ?: return

        this.detailResponseDto = detailResponseDto
        quickVisitInfo = data.quickVisitInfo
        bukkenCode = data.contentsTitle
        bannerVisible = data.hasOwnerText
        excludeFlag = data.hasDetailLinkText

        // allImages is rebuilt in category order: building, interior, surrounding, location,
        // other. The count row shows its size, and the grid receives it.
        allImages = ArrayList<MsImageTabGridView.Image>()
        //建物の特徴
        buildingImages = buildingImages(detailResponseDto)
        allImages.addAll(buildingImages)
        //室内の特徴
        interiorImages = interiorImages(detailResponseDto)
        allImages.addAll(interiorImages)
        //周辺環境の特徴
        surroundingImages = surroundingImages(detailResponseDto)
        allImages.addAll(surroundingImages)
        //立地・アクセス
        locationImages = locationImages(detailResponseDto)
        allImages.addAll(locationImages)
        //その他
        otherImages = otherImages(detailResponseDto)
        allImages.addAll(otherImages)


        // recyclerView was assigned in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated.
        val context = recyclerView.context

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView!!.layoutManager = linearLayoutManager
        // The list has a fixed number of rows, so fixed size holds.
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.adapter = ContentAdapter()

        // On every scroll, asks the activity to check impressions of the banner and the comparison
        // section. Both views are set only once their rows have been created, so the checks may be
        // given null before then.
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                detailActivity.checkJukatsuImpression(bannerImageView, "_bukken-photo")
                detailActivity.checkHankyoImpression(comparisonContainer, "_bukken-photo")
            }
        })
    }

    private lateinit var detailActivity: MsPropertyDetailActivity
    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryRadioGroup: RadioGroup

    private val bindingComponent = SuumoBindingComponent()

    private lateinit var detailResponseDto: MsDetailResponseDto

    /**
     * These four values are copied from the share data in onActivityCreated; quickVisitInfo and
     * bukkenCode are passed on to the gallery intent, and bannerVisible and excludeFlag decide
     * footer and spacer behaviour.
     */
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    private var bukkenCode: String? = null
    private var bannerVisible: Boolean? = null
    private var excludeFlag: Boolean? =
        null

    /**
     * Set when the header row is created; the header-space row then reads it to decide whether to
     * show its gap.
     */
    private var hasPhotoHeader = false
    private var bannerImageView: View? = null

    /**
     * Public handles to the count text and the grid, assigned when their rows are created.
     */
    var countView: TextView? = null
    var gridView: MsImageTabGridView? = null
    private var comparisonContainer: ViewGroup? = null

    /**
     * Image lists filled in onActivityCreated; until then they are empty, so the category item
     * reports every category as empty.
     */
    var allImages: ArrayList<MsImageTabGridView.Image> = ArrayList()
    var buildingImages: List<MsImageTabGridView.Image> = listOf()
    var interiorImages: List<MsImageTabGridView.Image> = listOf()
    var surroundingImages: List<MsImageTabGridView.Image> = listOf()
    var locationImages: List<MsImageTabGridView.Image> = listOf()
    var otherImages: List<MsImageTabGridView.Image> = listOf()

    /**
     * Accumulates the category bits from onMoreClick; nothing shown here clears it.
     */
    var CategoryFlag: Int = 0

    /**
     * Holds exactly one row of each section type, and each row's view is built fully in
     * onCreateViewHolder, so its content comes from the fragment's state at creation time.
     */
    inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {

        /**
         * The type constants are also the row positions, so the rows run from the category
         * selector at the top to the footer spacer at the bottom.
         */
        private val TYPE_CATEGORY = 0
        private val TYPE_COUNT: Int = 1
        private val TYPE_GRID = 2
        private val TYPE_HEADER = 3
        private val TYPE_HEADER_SPACE = 4
        private val TYPE_FOOTER = 5
        private val TYPE_NOTE = 6
        private val TYPE_COMPARISON = 7
        private val TYPE_FOOTER_SPACE = 8

        override fun getItemCount(): Int {
            // Nine rows, one per type constant from 0 to 8.
            return TYPE_FOOTER_SPACE + 1
        }

        override fun getItemViewType(position: Int): Int {
            // With nine rows the modulo leaves each position as its own type, for example position
            // 3 is the header.
            return position % (TYPE_FOOTER_SPACE + 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View?
            when (viewType) {
                TYPE_CATEGORY -> {
                    val categoryBinding = DataBindingUtil.inflate<MsPropertyDetailImageSectionCategoryBinding>(
                        layoutInflater,
                        R.layout.fragment_buy_mspropertydetailimage_category_section,
                        recyclerView, false, bindingComponent
                    )
                    // Tells the category layout, for each of the six lists, whether it has any
                    // images.
                    categoryBinding.categoryItem = MsPropertyDetailImageVariable.CategoryItem(
                        allImages.isNotEmpty(),
                        buildingImages.isNotEmpty(),
                        interiorImages.isNotEmpty(),
                        surroundingImages.isNotEmpty(),
                        locationImages.isNotEmpty(),
                        otherImages.isNotEmpty()
                    )
                    categoryRadioGroup = categoryBinding.categoryRadioGroup
                    // Checked changes on the group are passed to EditApiCheckedChangeListener with
                    // this fragment and the value 3.
                    categoryRadioGroup.setOnCheckedChangeListener(
                        EditApiCheckedChangeListener(
                            this@MsPropertyDetailImageFragment,
                            3
                        )
                    )
                    view = categoryBinding.root
                }
                TYPE_COUNT -> {
                    val countBinding = DataBindingUtil.inflate<MsPropertyDetailImageSectionCountBinding>(
                        layoutInflater,
                        R.layout.fragment_buy_mspropertydetailimage_count_section,
                        recyclerView!!, false, bindingComponent
                    )
                    countView = countBinding.countTextView
                    // Shows the total across all categories, not the size of the selected
                    // category.
                    countView!!.text = allImages.size.toString()
                    view = countBinding.root
                }
                TYPE_GRID -> {
                    val gridBinding = DataBindingUtil.inflate<MsPropertyDetailImageSectionGridBinding>(
                        layoutInflater,
                        R.layout.fragment_buy_mspropertydetailimage_grid_section,
                        recyclerView!!, false, bindingComponent
                    )
                    gridView = gridBinding.imageTabGridView
                    // The grid starts with all images, and this fragment receives its more and
                    // image-click callbacks.
                    gridBinding.imageTabGridView.setItems(allImages, false)
                    gridBinding.imageTabGridView.actionListener = this@MsPropertyDetailImageFragment
                    view = gridBinding.root
                }
                TYPE_HEADER -> {
                    view = detailActivity.createActionView(parent, "_bukken-photo_top")
                    // The activity may return null here; the flag records whether a header exists
                    // for the spacer row that follows.
                    hasPhotoHeader = view != null
                }
                // Adds a 32dp gap only when a header exists, neither visit check passes,
                // excludeFlag is not true, the premium list has entries and premiumTabSpDispFlg is
                // "1"; otherwise the row gets no view of its own.
                TYPE_HEADER_SPACE -> if (hasPhotoHeader && !MsDetailUtil.isVisitAvailable(detailResponseDto)
                    && !MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
                    && excludeFlag != true
                    && !detailResponseDto.premiumList.isNullOrEmpty()
                    && "1" == detailResponseDto.premiumTabSpDispFlg
                ) {
                    view = SuumoViewUtil.createSpaceLayout(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        context,
                        DisplayUtil.dpToPx(32, parent.context)
                    )
                } else {
                    view = null
                }
                TYPE_FOOTER -> {
                    view =
                        detailActivity.buildCommonFooterView(parent, "_bukken-photo", true)
                    // The banner view is kept for impression checks only when bannerVisible is
                    // true; a null or false value leaves it unset.
                    if (bannerVisible == true) {
                        bannerImageView = view.findViewById(R.id.banner_imageView)
                    }
                }
                TYPE_NOTE -> {
                    // The common note and the page note are joined with a newline into one note
                    // view.
                    view = detailActivity.buildNoteView(
                        parent,
                        SuumoStringUtil.joinNonBlank(
                            "\n",
                            getString(R.string.label_fragment_buy_mspropertydetail_common_note),
                            getString(R.string.label_fragment_buy_mspropertydetailimage_note)
                        ),
                        false
                    )
                }
                TYPE_COMPARISON -> {
                    view = detailActivity.createComparisonSection(
                        MsPropertyDetailComparisonView.TabType.IMAGE,
                        parent,
                        "_bukken-photo"
                    )
                    // The comparison view is looked up only when the activity returned a section,
                    // so without one comparisonContainer stays null.
                    comparisonContainer = view?.findViewById(R.id.comparisonView)
                }
                // The spacer view comes from the activity.
                TYPE_FOOTER_SPACE -> view = detailActivity.spaceView
                else -> view = null
            }
            // Rows that produced no view get an empty placeholder View, so every position still
            // has a holder.
            return ViewHolder(view ?: View(context))
        }

        /**
         * Left empty because each row's content is set when its holder is created.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent container no view is created.
        if (container == null) {
            return null
        }
        val view = inflater.inflate(R.layout.fragment_buy_mspropertydetail_image_page, container, false)

        // If binding fails, the inflated view is returned without assigning recyclerView.
        val binding = DataBindingUtil.bind<MsPropertyDetailFragmentImagePageBinding>(view, bindingComponent) ?: return view

        recyclerView = binding.recyclerView

        return view
    }

    /**
     * Opens the gallery with every image currently in the tapped grid, in grid order, and starts
     * it at the tapped position. The two null arguments leave those photo fields empty, and the
     * advertising flag is passed on per image.
     */
    override fun onImageClick(imageGridView: MsImageTabGridView, position: Int) {
        val context = detailActivity.applicationContext
        val param = MsPhotoParamDto()
        for (image in imageGridView.items) {
            param.msPhotoDtos.add(
                MsPhotoDto(
                    image.imageUrl,
                    image.caption,
                    image.category,
                    null,
                    null,
                    image.corporateAdvertisingFlag
                )
            )
        }
        param.position = position
        // The gallery intent also carries the detail response, quick-visit info and bukkenCode
        // captured in onActivityCreated.
        val intent = MsDetailUtil.createGalleryIntent(
            context,
            param,
            detailResponseDto,
            quickVisitInfo,
            bukkenCode
        )
        startActivity(intent)
    }


}
