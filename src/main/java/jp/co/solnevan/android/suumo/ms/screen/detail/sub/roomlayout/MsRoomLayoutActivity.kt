/*
 * Shows a property's distinct room layouts one page at a time and hosts the call and charm actions
 * around them. onCreate reads the launch parameter and picks the starting layout, then calls
 * movePage. movePage swaps in a new MsRoomLayoutFragment, passing it only the current index, then
 * updates the arrows, the page counter and a view beacon. Button presses move the page, ignoring
 * presses that come in while the page animation is still running. The action and footer views
 * share the phone dialog, and its callbacks go to one view or the other by matching the dialog
 * tag.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import java.util.Date
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutActivityBinding
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsRoomLayoutParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.ui.fragment.MsRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

/**
 * Screen that pages through the room layouts of a property.
 */
class MsRoomLayoutActivity : BaseActivity(), View.OnClickListener, MsRoomLayoutFragment.OnPanoramaClickListener, DgMsCharmsSlideView.OnCharmClickListener,
        HeaderView.OnNavigationIconClickListener, MsPropertyDetailSubActionView.ActionListener, MsPropertyDetailSubFooterView.ActionListener, TelDialogFragment.DialogListener
{
    companion object
    {
        // Starting layout used when there is no layout list to search.
        private const val DEFAULT_INDEX: Int = 0
    }

    // Filled from the launch parameter in onCreate and read by the click handlers and beacon code.
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var propertyListDetailString: String? = null

    // Time of the last page change that was accepted, in epoch milliseconds; movePage compares
    // against it to drop rapid presses.
    private var lastClickTime: Long = 0
    // Position in madoris of the page now shown; movePage keeps it between 0 and the last index.
    private var madoriIndex = 0

    // Distinct layouts taken from detailResponse; null when detailResponse is null.
    private var madoris: List<MsDetailResponseDto.Madori>? = null

    private lateinit var binding: MsRoomLayoutActivityBinding
    private val bindingComponent = SuumoBindingComponent()

    // Created lazily, on the bind call in onCreate or on the first dialog callback that reaches
    // it.
    private val actionView by lazy {
        MsPropertyDetailSubActionView(this)
    }
    // Passed to actionView.bind; dialog callbacks whose tag contains it are routed to actionView.
    private val actionTag = "_roomlayout-detail"
    private val footerView by lazy {
        MsPropertyDetailSubFooterView(this)
    }
    private val footerTag = "_roomlayout-detail_float"

    /**
     * {@inheritDoc}
     */
    override fun onCancelled2(tag: String)
    {
        // Tags are matched by substring; footerTag contains actionTag, so it is tested first.
        if (tag.contains(footerTag))
        {
            // The dialog's cancel callback and its close callback both end here, so the footer
            // handles both as a cancel.
            footerView.onTelCancel()
        } else if (tag.contains(actionTag))
        {
            actionView.trackTelCancel()
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onPositiveClick(tag: String)
    {
        if (tag.contains(footerTag))
        {
            footerView.onTelOk()
        } else if (tag.contains(actionTag))
        {
            actionView.trackTelOk()
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onClosed(tag: String)
    {
        if (tag.contains(footerTag))
        {
            footerView.onTelCancel()
        } else if (tag.contains(actionTag))
        {
            actionView.trackTelCancel()
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onSuggestChanged(suggested: Boolean)
    {
        // 何もせず
    }

    // Opens the phone dialog with the response's contact fields. The type has its first "tel"
    // replaced by "telok", so "tel_a" becomes "telok_a". The boolean is true only when
    // netToiawaseMuryo is exactly "1".
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String)
    {
        DialogUtil.showTelDialog(supportFragmentManager
                , null
                , hankyoType.replaceFirst("tel".toRegex(), "telok")
                , responseDto.netToiawaseTel
                , "1" == responseDto.netToiawaseMuryo
                , responseDto.netToiawaseMadoguchiNm
                , responseDto.netEigyoJikan
                , responseDto.netTeikyuDate
                , 0)
    }

    /**
     * 指定のパノラマ画像の表示画面に遷移します。
     *
     * @param panoramaUrl 画像のURL
     */
    override fun onPanoramaClick(panoramaUrl: String)
    {
        // The panorama screen gets the project code too, which is null if no detail response was
        // loaded.
        startActivity(MsDetailUtil.createPanoramaIntent(this, panoramaUrl, detailResponse?.projectCd, false))
    }

    /**
     * {@inheritDoc}
     */
    override fun onCharmClicked(item: DgMsCharmsSlideView.Charm)
    {
        // Opens the premium content screen for the charm's content and plan codes, passing along
        // all the property data this screen received.
        startActivity(MsDetailUtil.createPremiumIntent(this
                , item.contentKbn
                , item.planCd
                , detailResponse
                , quickVisitInfo
                , propertyListDetailString
                , "402"
                , ""))
    }

    override fun onNavigationIconClick()
    {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The launching intent must carry an MsRoomLayoutParamDto keyed by that class's canonical
        // name. Without it, param is null and the property reads below throw.
        val param = intent.getParcelableExtra<MsRoomLayoutParamDto>(MsRoomLayoutParamDto::class.java.canonicalName)

        detailResponse = param.msDetailResponseDto
        quickVisitInfo = param.msQuickVisitInfoResponseDto
        propertyListDetailString = param.propertyListDetailResponseDtoString

        // Must be set before movePage runs, because paging bounds, the counter and the beacon all
        // read madoris.
        madoris = detailResponse?.distinctMadoris

        // Set content view and initialize binding.
        this.binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msroomlayout
                , bindingComponent)

        binding.toolbar.setTitle(R.string.label_buy_detail_msroomlayout_title)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.nextImageView.setOnClickListener(this)
        binding.prevImageView.setOnClickListener(this)

        // Set tab note
        val tabNote = this.detailResponse?.tabNoteMadori
        val roomlayoutNoteView = binding.roomlayoutNoteTextView
        SuumoViewUtil.setTextOrHide(roomlayoutNoteView, tabNote)
        // The layout note sits 20dp below the charm section when there are charms, and 32dp down
        // otherwise.
        roomlayoutNoteView.setViewMargins(top = DisplayUtil.dpToPx(if (DgMsCharmsSlideView.filterCharms(this.detailResponse).isNotEmpty())
        {
            20
        } else
        {
            32
        }, applicationContext))

        // Setting the text may hide roomlayoutNoteView, so this visibility check has to come after
        // the call above. Visible note gives 24dp, otherwise 20dp with charms or 32dp without.
        binding.commonNoteTextView.setViewMargins(top = DisplayUtil.dpToPx(if (roomlayoutNoteView.visibility == View.VISIBLE)
        {
            24
        } else if (DgMsCharmsSlideView.filterCharms(this.detailResponse).isNotEmpty())
        {
            20
        } else
        {
            32
        }, applicationContext))

        // 間取りのインデックス値を取得
        madoriIndex = (madoris?.indexOfFirst { param.roomLayoutCd == it.madoriCd } ?: DEFAULT_INDEX).coerceAtLeast(0)

        // Direction 0 leaves the index unchanged and sets no custom animation. It still adds the
        // first fragment and sends the first view beacon. lastClickTime starts at 0, so the
        // throttle never blocks this call.
        movePage(0)
        actionView.bind(actionTag, detailResponse, quickVisitInfo, this)
        if (DgMsCharmsSlideView.filterCharms(detailResponse).isEmpty())
        {
            binding.charm.visibility = View.GONE
        } else
        {
            val charmContainer = binding.charm
            val charms = DgMsCharmsSlideView.filterCharms(this.detailResponse ?: MsDetailResponseDto())
            var sectionView: View? = null
            if (charms.isNotEmpty())
            {
                val sectionBinding = DataBindingUtil.inflate<MsPropertyDetailSubCharmSectionBinding>(LayoutInflater.from(charmContainer.context)
                        , R.layout.ui_buy_mspropertydetail_sub_charm_section
                        , charmContainer
                        , false
                        , SuumoBindingComponent())
                sectionBinding.charmsSlideView.setItems(charms)
                sectionBinding.charmsSlideView.setOnCharmClickListener(this)
                sectionView = sectionBinding.root
            }
            // Only this branch runs when filterCharms found charms, so sectionView is normally the
            // inflated charm section.
            charmContainer.addView(sectionView)
        }
        footerView.bind(footerTag, detailResponse, quickVisitInfo, this)
    }

    // direction is positive to raise madoriIndex, negative to lower it, or 0 to show the current
    // page. The index stops at either end. At the last of 3 layouts (index 2), direction 1 leaves
    // the index at 2 but the fragment is still replaced and a beacon still sent.
    private fun movePage(direction: Int)
    {
        val currentTime = Date().time
        // A press within the animation duration of the last accepted one is dropped. With a 300 ms
        // duration, a press 200 ms later does nothing.
        if (currentTime - lastClickTime < resources.getInteger(R.integer.buy_msroomlayout_anim_duration))
        {
            return
        }

        lastClickTime = currentTime
        val madorisSize = madoris?.size ?: 0

        if (direction > 0 && madoriIndex < madorisSize - 1)
        {
            madoriIndex++
        } else if (direction < 0 && madoriIndex > 0)
        {
            madoriIndex--
        }

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        if (direction < 0)
        {
            // Going to a lower index slides pages one way and a higher index the other. The last
            // two animations cover the back stack pop case.
            transaction.setCustomAnimations(R.anim.buy_detail_msroomlayout_enter_left_translate, R.anim.buy_detail_msroomlayout_exit_right_translate
                    , R.anim.buy_detail_msroomlayout_enter_right_translate, R.anim.buy_detail_msroomlayout_exit_left_translate)
        } else if (direction > 0)
        {
            transaction.setCustomAnimations(R.anim.buy_detail_msroomlayout_enter_right_translate, R.anim.buy_detail_msroomlayout_exit_left_translate
                    , R.anim.buy_detail_msroomlayout_enter_left_translate, R.anim.buy_detail_msroomlayout_exit_right_translate)
        }

        transaction.replace(R.id.page_layout, MsRoomLayoutFragment().apply()
        {
            arguments = Bundle().apply()
            {
                putInt("index", this@MsRoomLayoutActivity.madoriIndex)
            }
        })
        transaction.commit()
        // The next arrow lowers the index, as onClick shows, so it appears only when a lower index
        // exists. The prev arrow appears only when a higher index exists.
        binding.nextImageView.visibility = if (madoriIndex > 0)
        {
            View.VISIBLE
        } else
        {
            View.GONE
        }
        binding.prevImageView.visibility = if (madoriIndex < madorisSize - 1)
        {
            View.VISIBLE
        } else
        {
            View.GONE
        }
        // Shows a 1-based position and the total, e.g. index 0 of 3 layouts gives "1" and "3".
        binding.charmTextView.text = getString(R.string.label_buy_detail_msroomlayout_page1_text, (madoriIndex + 1).toString(), madoris?.size.toString())
        // getOrNull gives null for an empty list, and then the beacon's layout code is null.
        val madori = madoris?.getOrNull(madoriIndex)

        // 物件情報を取得して、ビーコン送信
        val beaconData = BeaconData(MsRoomLayoutActivity::class.java)
        beaconData.params.add(NcParam(this.detailResponse?.projectCd))
        val msParam = MsParam
                .PARAM_12
                .copyParams()
                .apply()
                {
                    mtc = madori?.madoriCd
                }
        val projectCd = detailResponse?.projectCd
        val directNums = ArrayList<String>()
        // Each report for this layout adds an "03_project_plan" entry and each charm adds
        // "04_project_code". With project "P1", report plan "A" and charm code "B", imp is
        // "03_P1_A,04_P1_B".
        for (report in MsReportsView.buildReports(detailResponse, "05", madori?.madoriCd))
        {
            directNums.add(String.format("%s_%s_%s", "03", projectCd, report.planCd))
        }
        for (charm in MsCharmsSlideView.buildCharms(detailResponse))
        {
            directNums.add(String.format("%s_%s_%s", "04", projectCd, charm.code))
        }
        msParam.imp = directNums.joinToString(",")
        msParam.setKid(this)
        msParam.setRnmFromActivity(this)
        beaconData.params.add(msParam)

        BeaconTracker.trackView(this, beaconData, 1)
    }

    /**
     * {@inheritDoc}
     */
    override fun onClick(v: View)
    {
        when (v)
        {
            binding.nextImageView ->
            {
                // The next arrow moves to the previous index and the prev arrow to the following
                // one. This matches the visibility rules in movePage.
                movePage(-1)
            }
            binding.prevImageView ->
            {
                movePage(1)
            }
        }
    }

}
