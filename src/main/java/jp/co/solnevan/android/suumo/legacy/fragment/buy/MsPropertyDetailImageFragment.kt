/*
 * Builds the photo tab of a property detail screen. onCreateView reads shared data from the
 * hosting activity, gathers images per category through the companion collectors and concatenates
 * them for one grid. It then enables each category radio button by whether that category's list is
 * non-empty and appends sections built by the activity below the tabs. The collectors draw on two
 * parts of the response: cassette entries filtered by a category code, and sub-lists under
 * sozaiData. Image taps pass the grid's current items to a gallery intent, while read-more taps
 * record the checked category as a bit in a mask.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsImageTabGridView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsImageTabGridView.Image
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

import calvizo.core.util.DisplayUtil

/**
 * Acts as the grid's action listener, so both callbacks below fire only after onCreateView has set
 * this fragment as the grid's listener.
 */
class MsPropertyDetailImageFragment : BaseFragment(), MsImageTabGridView.ActionListener {
    /**
     * Assigned in onActivityCreated and read by onImageClick, so an image tap must come after that
     * callback or this lateinit property is still unset.
     */
    private lateinit var detailActivity: MsPropertyDetailActivity
    /**
     * Set in onCreateView and passed on to the gallery intent in onImageClick.
     */
    private lateinit var detailResponseDto: MsDetailResponseDto
    private lateinit var categoryRadioGroup: RadioGroup

    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    /**
     * Taken from the share data's json field and forwarded unchanged to the gallery intent.
     */
    private var bukkenNo: String? = null
    /**
     * Nullable flag; only an explicit true makes onCreateView look up the banner view in the
     * footer.
     */
    private var bannerEnabled: Boolean? = null
    /**
     * Per-category lists are kept separately so each radio button's enabled state can be derived
     * from its own list.
     */
    private var buildingImages: List<Image> = emptyList()
    private var interiorImages: List<Image> = emptyList()
    private var surroundingImages: List<Image> = emptyList()
    private var accessImages: List<Image> = emptyList()
    private var otherImages: List<Image> = emptyList()
    private var bannerImageView: View? = null
    private var placeholderView: View? = null
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Concatenation of the five category lists in the order building, interior, surrounding,
     * access, other; this is what the grid shows and what the count label counts.
     */
    private var images = ArrayList<Image>()
    /**
     * Bit flags per category: 0x1 all, 0x2 building, 0x4 interior, 0x8 environment, 0x10 access,
     * 0x20 other. Bits are only ORed in, so tapping read-more under all and then under interior
     * leaves 0x5.
     */
    private var selectedCategoryMask = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        detailActivity = baseActivity as MsPropertyDetailActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // With no container, no view is inflated and the fragment shows nothing; inflation uses
        // attachToRoot false because the framework attaches the returned view.
        if (container == null) return null
        val view = inflater.inflate(R.layout.fragment_buy_mspropertydetailimage, container, false)

        // If binding fails, the bare inflated view is returned with no listeners, images or
        // sections set up.
        val binding = DataBindingUtil.bind<MsPropertyDetailImageBinding>(
            view,
            bindingComponent,
        ) ?: return view

        val detailActivity = baseActivity as MsPropertyDetailActivity

        val shareData = detailActivity.buildShareData()
        // A missing detail response returns null even though a view was already inflated, so the
        // tab stays empty.
        detailResponseDto = shareData.detailResponse ?: return null
        quickVisitInfo = shareData.quickVisitInfo
        bukkenNo = shareData.json
        bannerEnabled = shareData.hasCampaignText

        // A fresh list is created so a recreated view does not append onto images from an earlier
        // pass.
        images = ArrayList()
        buildingImages = collectBuildingImages(detailResponseDto)
        images.addAll(buildingImages)
        interiorImages = collectInteriorImages(detailResponseDto)
        images.addAll(interiorImages)
        surroundingImages = collectSurroundingImages(detailResponseDto)
        images.addAll(surroundingImages)
        accessImages = collectAccessImages(detailResponseDto)
        images.addAll(accessImages)
        otherImages = collectOtherImages(detailResponseDto)
        images.addAll(otherImages)

        // The scroll listener receives the activity, this fragment and the binding, so it can
        // react to this tab's scroll position.
        binding.scrollView.setOnScrollChangeListener(
            ScrollChangeListener(
                detailActivity,
                this,
                binding,
            ),
        )
        // Stored in a field because onReadMoreClick reads the checked button id later.
        categoryRadioGroup = binding.radioGroup
        categoryRadioGroup.setOnCheckedChangeListener(
            CheckedChangeListener(binding, this),
        )

        // Button numbers do not follow category order: 2 is all, 3 building, 5 interior, 4
        // surrounding, 1 access, 6 other.
        binding.tabRadioButton2.isEnabled = images.isNotEmpty()
        binding.tabRadioButton3.isEnabled = buildingImages.isNotEmpty()
        binding.tabRadioButton5.isEnabled = interiorImages.isNotEmpty()
        binding.tabRadioButton4.isEnabled = surroundingImages.isNotEmpty()
        binding.tabRadioButton1.isEnabled = accessImages.isNotEmpty()
        binding.tabRadioButton6.isEnabled = otherImages.isNotEmpty()

        // The count covers every category, for example 3 building plus 2 access images gives 5.
        binding.tabTitleTextView.text = getString(
            R.string.label_fragment_buy_mspropertydetailimage_count,
            images.size,
        )

        binding.imageTabGridView.apply {
            items = images
            actionListener = this@MsPropertyDetailImageFragment
        }

        val activity = baseActivity as MsPropertyDetailActivity

        // The divider is added only when a charm view exists and the activity reports that the
        // appeal should not show.
        val charmView =
            detailActivity.createCharmActionView(container, "_bukken-photo_top")
        val parentLayout: LinearLayout = binding.tabContainerLayout
        if (charmView != null) {
            parentLayout.addView(charmView)

            if (!activity.shouldShowAppeal(false)) {
                parentLayout.addView(
                    SuumoViewUtil.createDividerView(
                        1,
                        parentLayout.context,
                        DisplayUtil.dpToPx(32, parentLayout.context),
                    ),
                )
            }
        }

        // Sections are appended in a fixed order: charm, optional divider, footer, note, optional
        // comparison, then a trailing space.
        val commonFooter =
            detailActivity.createCommonFooterSectionView(container, "_bukken-photo")
        parentLayout.addView(commonFooter)
        // A null flag counts as false here, leaving bannerImageView null.
        if (bannerEnabled == true) {
            bannerImageView = commonFooter.findViewById(R.id.banner_imageView)
        }

        // The common detail note and the image-tab note are shown as one block, separated by a
        // newline.
        val noteString =
            SuumoStringUtil.join(
                "\n",
                getString(R.string.label_fragment_buy_mspropertydetail_common_note),
                getString(R.string.label_fragment_buy_mspropertydetailimage_note),
            )
        parentLayout.addView(detailActivity.createNoteView(container, noteString, false))

        val compareView = detailActivity.getComparisonSection(
            MsPropertyDetailComparisonView.TabType.IMAGE,
            container,
            "_bukken-photo",
        )
        // The comparison section is optional; when the activity returns null it is simply omitted.
        if (compareView != null) {
            parentLayout.addView(compareView)
        }

        parentLayout.addView(detailActivity.createSpaceView())

        return view
    }

    /**
     * Builds the photo list from the grid's own items rather than the images field, so position
     * indexes the list the user saw. Each Image becomes an MsPhotoDto with its URL, title and
     * description, in grid order.
     */
    override fun onImageClick(imageGridView: MsImageTabGridView, position: Int) {
        val applicationContext = detailActivity.applicationContext
        val bundle = MsPhotoParamDto().apply {
            imageGridView.items.forEach {
                msPhotoDtos.add(
                    MsPhotoDto(
                        it.imageUrl,
                        it.title,
                        it.description,
                    ),
                )
            }
            this.position = position
        }

        startActivity(
            MsDetailUtil.createGalleryIntent(
                applicationContext,
                bundle,
                detailResponseDto,
                quickVisitInfo,
                bukkenNo,
            ),
        )
    }

    /**
     * Marks which category was checked when read-more was tapped. An id matching no branch leaves
     * the mask unchanged.
     */
    override fun onReadMoreClick() {
        when (categoryRadioGroup.checkedRadioButtonId) {
            R.id.all_radioButton -> selectedCategoryMask = selectedCategoryMask or 0x1
            R.id.building_radioButton -> selectedCategoryMask = selectedCategoryMask or 0x2
            R.id.interior_radioButton -> selectedCategoryMask = selectedCategoryMask or 0x4
            R.id.environment_radioButton -> selectedCategoryMask = selectedCategoryMask or 0x8
            R.id.access_radioButton -> selectedCategoryMask = selectedCategoryMask or 0x10
            R.id.other_radioButton -> selectedCategoryMask = selectedCategoryMask or 0x20
        }
    }

    companion object {
        /**
         * Access images are cassette entries with code "04" followed by guide-map entries. Null
         * map entries are skipped, but unlike cassette images their URL is not checked for blank.
         */
        fun collectAccessImages(detailResponseDto: MsDetailResponseDto): ArrayList<Image> {
            val images =
                collectCassetteImages(detailResponseDto, "04", "立地・アクセス")
            val sozaiData = detailResponseDto.sozaiData
            if (sozaiData != null) {
                val annaizuSozaiList = sozaiData.annaizuSozaiList
                if (!annaizuSozaiList.isNullOrEmpty()) {
                    annaizuSozaiList.forEach { sozai: MsDetailResponseDto.SozaiData.AnnaizuSozai? ->
                        if (sozai != null) {
                            images.add(
                                Image(
                                    sozai.gazoUrl,
                                    sozai.gazoCaption,
                                    "立地・アクセス",
                                ),
                            )
                        }
                    }
                }
            }
            return images
        }

        /**
         * Building images are cassette code "01" followed by every building-facility category's
         * list in order; a category with a null list adds nothing.
         */
        fun collectBuildingImages(detailResponseDto: MsDetailResponseDto): ArrayList<Image> {
            val images =
                collectCassetteImages(detailResponseDto, "01", "建物の特徴")

            val sozaiData = detailResponseDto.sozaiData
            if (sozaiData != null) {
                val sozaiCategoryList = sozaiData.tatemonoShisetsuSozaiCategoryList
                if (!sozaiCategoryList.isNullOrEmpty()) {
                    sozaiCategoryList.forEach { category ->
                        category.sozaiList?.forEach { sozai ->
                            images.add(
                                Image(
                                    sozai.gazoUrl,
                                    sozai.gazoCaption,
                                    "建物の特徴",
                                ),
                            )
                        }
                    }
                }
            }
            return images
        }

        /**
         * Returns a new list, which callers may extend. It keeps only cassettes whose categoryLCd
         * equals the given code and, within them, only sozai with a non-blank gazoUrl. key becomes
         * each Image's third field. A null or empty cassette list yields an empty list.
         */
        fun collectCassetteImages(
            detailResponseDto: MsDetailResponseDto,
            categoryLCd: String,
            key: String,
        ): ArrayList<Image> {
            val images = ArrayList<Image>()

            val cassetteJohoList = detailResponseDto.cassetteJohoList
            if (!cassetteJohoList.isNullOrEmpty()) {
                cassetteJohoList.forEach { cassetteInfo ->
                    if (categoryLCd == cassetteInfo.categoryLCd) {
                        val sozaiList = cassetteInfo.sozaiList
                        if (!sozaiList.isNullOrEmpty()) {
                            sozaiList.forEach { sozai: MsDetailResponseDto.CassetteJoho.Sozai ->
                                if (!sozai.gazoUrl.isNullOrBlank()) {
                                    images.add(
                                        Image(
                                            sozai.gazoUrl,
                                            sozai.gazoCaption,
                                            key,
                                        ),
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
         * Surrounding images are cassette code "03" followed by the surrounding-environment
         * category lists, all under one label.
         */
        fun collectSurroundingImages(detailResponseDto: MsDetailResponseDto): ArrayList<Image> {
            val images =
                collectCassetteImages(detailResponseDto, "03", "周辺環境の特徴")

            val sozaiData = detailResponseDto.sozaiData
            if (sozaiData != null) {
                val sozaiCategoryList = sozaiData.shuhenKankyoSozaiCategoryList
                if (!sozaiCategoryList.isNullOrEmpty()) {
                    sozaiCategoryList.forEach { category ->
                        category.sozaiList?.forEach { sozai ->
                            images.add(
                                Image(
                                    sozai.gazoUrl,
                                    sozai.gazoCaption,
                                    "周辺環境の特徴",
                                ),
                            )
                        }
                    }
                }
            }
            return images
        }

        /**
         * Interior images combine cassette codes "05" then "02" under the same label, followed by
         * the interior-equipment category lists. So with one "05" and two "02" images, the "05"
         * image comes first.
         */
        fun collectInteriorImages(detailResponseDto: MsDetailResponseDto): ArrayList<Image> {
            val images = collectCassetteImages(
                detailResponseDto,
                "05",
                "室内の特徴",
            ).apply {
                addAll(collectCassetteImages(detailResponseDto, "02", "室内の特徴"))
            }

            val sozaiData = detailResponseDto.sozaiData
            if (sozaiData != null) {
                val sozaiCategoryList = sozaiData.shitsunaiSetsubiSozaiCategoryList
                if (!sozaiCategoryList.isNullOrEmpty()) {
                    sozaiCategoryList.forEach { category ->
                        category.sozaiList?.forEach { sozai ->
                            images.add(
                                Image(
                                    sozai.gazoUrl,
                                    sozai.gazoCaption,
                                    "室内の特徴",
                                ),
                            )
                        }
                    }
                }
            }
            return images
        }

        /**
         * Other images come only from sonotaGazoList, with no cassette lookup. Null entries and
         * empty lists are skipped, as are category codes "02" and "03". Only sozai with a
         * non-blank URL are added.
         */
        fun collectOtherImages(detailResponseDto: MsDetailResponseDto): ArrayList<Image> {
            val images = ArrayList<Image>()

            val sozaiData = detailResponseDto.sozaiData
            if (sozaiData != null) {
                val sozaiCategoryList = sozaiData.sonotaGazoList
                if (!sozaiCategoryList.isNullOrEmpty()) {
                    sozaiCategoryList.forEach { sozaiCategoryGazoDto: MsDetailResponseDto.SozaiData.SonotaGazo? ->
                        if (sozaiCategoryGazoDto != null) {
                            val sozaiList = sozaiCategoryGazoDto.sozaiList
                            if (!sozaiList.isNullOrEmpty()) {
                                if (!(
                                    "02" == sozaiCategoryGazoDto.categoryCd ||
                                        "03" == sozaiCategoryGazoDto.categoryCd
                                    )
                                ) {
                                    // A category code missing from categoryLabels gives a null
                                    // label; for example code "07" still adds its images, but
                                    // without a label.
                                    val label = categoryLabels[sozaiCategoryGazoDto.categoryCd]

                                    sozaiList.forEach { sozai ->
                                        if (!sozai.gazoUrl.isNullOrBlank()) {
                                            images.add(
                                                Image(
                                                    sozai.gazoUrl,
                                                    sozai.gazoCaption,
                                                    label,
                                                ),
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

        /**
         * Maps "other" category codes to display labels; codes "04" and "05" share a label, and
         * codes absent here get a null label in collectOtherImages.
         */
        private val categoryLabels: MutableMap<String, String> = mutableMapOf(
            "01" to "間取り図",
            "04" to "取材レポート",
            "05" to "取材レポート",
            "06" to "モデルルーム案内図",
        )
    }
}
