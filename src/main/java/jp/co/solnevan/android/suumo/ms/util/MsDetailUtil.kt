/*
 * Stateless helpers for the property detail screens. Availability checks treat the flag string "1"
 * on response DTOs as enabled, and marker builders choose a map icon from plot status codes and
 * open dates. The other helpers are a visiting-hours check and intent factories that wrap a param
 * DTO with IntentUtil.createParcelableIntent. Five factories tag their intent through
 * MsParam.putRnmExtra with "403", and the premium factory uses the caller's from value instead.
 * createGalleryIntentFromView converts grid items and delegates to createGalleryIntent, which
 * reuses both availability checks to fill the gallery DTO.
 */
package jp.co.solnevan.android.suumo.ms.util

import android.content.Context
import android.content.Intent

import androidx.annotation.DrawableRes

import com.google.android.gms.maps.model.LatLng

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsDescriptionParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPanoramaParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPremiumFreeParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPremiumSheetParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPriceMailPermissionParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPropertyMapParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsRoomLayoutParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.description.MsDescriptionActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.panorama.MsPanoramaActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree.MsPremiumFreeActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.MsPremiumSheetActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.propertymap.MsPropertyMapActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.MsRoomLayoutActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

object MsDetailUtil {
    /**
     * Each marker kind sets both a local drawable and a relative icon path together, so callers
     * can use whichever one their map rendering needs.
     */
    data class MarkerInfo(
            val latLng: LatLng,
            @DrawableRes val icon: Int,
            val iconUrl: String
    )
    /**
     * True only when the DTO exists, the flag is exactly "1" and the URL is neither null nor "".
     * For example, flag "1" with URL "" gives false, and flag "0" gives false whatever the URL is.
     */
    fun isQuickVisitAvailable(dto: MsQuickVisitInfoResponseDto?): Boolean {
        return (dto != null
                && "1" == dto.sokujiYoyakuFlg
                && !dto.sokujiYoyakuUrl.isNullOrEmpty())
    }

    /**
     * Applies the same rule to the visit flag and URL. createGalleryIntent uses it to set
     * canVisit.
     */
    fun isVisitAvailable(dto: MsDetailResponseDto?): Boolean {
        return (dto != null
                && "1" == dto.raijoYoyakuFlg
                && dto.raijoYoyakuUrl.isNullOrEmpty().not())
    }

    /**
     * A marker is returned only if the coordinates parse and plot1Sts is "1" or "2". Status "2"
     * gets the model room icon once tonaiMrmhOpenDate is today or past. Status "1", or status "2"
     * before that date, gets the plain local icon. Any other status gives null.
     */
    fun createLocalMarker(dto: MsDetailResponseDto?): MarkerInfo? {
        // 現地周辺
        val genchiLatLng: LatLng? = GeoUtil.parseLatLng(dto?.jgdIdo, dto?.jgdKeido)
        if (genchiLatLng != null
                && SuumoStringUtil.equalsAny(dto?.plot1Sts, "1", "2")) {
            // Because "2" == dto?.plot1Sts being true means dto is non-null, Kotlin smart-casts
            // dto and the unsafe-call-free dto.tonaiMrmhOpenDate access compiles.
            if ("2" == dto?.plot1Sts
                    && SuumoDateUtil.isTodayOrPast(dto.tonaiMrmhOpenDate)) {
                // 現地周辺モデルルーム
                return MarkerInfo(
                        genchiLatLng,
                        R.drawable.ic_buy_common_ms_marker_local_model_room,
                        "/noauth/img/mansion/detail/icon_localmodelroom_small.png"
                )
            } else {
                // 現地周辺
                return MarkerInfo(
                        genchiLatLng,
                        R.drawable.ic_buy_common_ms_marker_local,
                        "/noauth/img/mansion/detail/icon_local_small.png"
                )
            }
        } else {
            // 何も表示しない
            return null
        }
    }

    /**
     * Each plot2Sts code is paired with its own open date: "1" with mrmhOpenDate, "2" with
     * glOpenDate, "3" with icOpenDate. A marker is returned only when the coordinates parse and
     * the matching date is today or past. A status of "2" with only mrmhOpenDate in the past still
     * gives null.
     */
    fun createModelRoomMarker(detailResponseDto: MsDetailResponseDto): MarkerInfo? {
        val mrmh: LatLng? = GeoUtil.parseLatLng(detailResponseDto.jgdMrmhIdo, detailResponseDto.jgdMrmhKeido)
        return if (mrmh != null && (
                        ("1" == detailResponseDto.plot2Sts && SuumoDateUtil.isTodayOrPast(detailResponseDto.mrmhOpenDate))
                                || ("2" == detailResponseDto.plot2Sts && SuumoDateUtil.isTodayOrPast(detailResponseDto.glOpenDate))
                                || ("3" == detailResponseDto.plot2Sts && SuumoDateUtil.isTodayOrPast(detailResponseDto.icOpenDate))
                        )) {
            // モデルルーム
            MarkerInfo(
                    mrmh,
                    R.drawable.ic_buy_common_ms_marker_model_room,
                    "/noauth/img/mansion/detail/icon_modelroom_small.png"
            )
        } else {
            null
        }
    }

    /**
     * SimpleDateFormat formats with the device's default time zone, while Locale.JAPAN affects
     * only formatting. At 19:59:30 the formatted time lies inside the 08:00:00 to 19:59:59 window,
     * and 20:00:00 is past its upper bound.
     */
    fun isWithinVisitHours(): Boolean {
        // 秒まで含めて時刻を判定する
        val now: String = SimpleDateFormat(
                "HH:mm:ss", Locale.JAPAN)
                .format(Date())
        return SuumoDateUtil.isDateBetween(now,
                "08:00:00",
                "19:59:59",
                "HH:mm:ss")
    }

    /**
     * The DTO receives the anchor view id as given, along with a fixed -1 as its last argument.
     */
    fun createDescriptionIntent(
            activity: BaseActivity?,
            dto: MsDetailResponseDto?,
            quickVisitInfo: MsQuickVisitInfoResponseDto?,
            anchorLinkViewId: String?
    ): Intent {
        return IntentUtil.createParcelableIntent(
                activity,
                MsDescriptionActivity::class.java,
                MsDescriptionParamDto(dto, quickVisitInfo, anchorLinkViewId, -1)
        ).apply {
            MsParam.putRnmExtra("403", this)
        }
    }

    fun createInquiryInputIntent(
            activity: BaseActivity?,
            dto: MsDetailResponseDto?
    ): Intent {
        // Exactly one project code is added, and it is null when dto is null. fromCd is fixed at
        // 2.
        val param: RalvoVelInputParamDto = RalvoVelInputParamDto().apply {
            projectCds.add(dto?.projectCd)
            fromCd = 2
        }
        return IntentUtil.createParcelableIntent(
                activity,
                RalvoVelInputActivity::class.java,
                param
        )
    }


    /**
     * The param always carries type "010" and tabPosition 0, and only projectCd and tab come from
     * the caller.
     */
    fun createPropertyDetailIntent(
            activity: BaseActivity?,
            projectCd: String?,
            tab: String?
    ): Intent {
        return IntentUtil.createParcelableIntent(
                activity,
                MsPropertyDetailActivity::class.java,
                BuyDetailParamDto().apply {
                    this.projectCd = projectCd
                    this.type = "010"
                    this.tab = tab
                    this.tabPosition = 0
                }
        ).apply {
            // With CLEAR_TOP and SINGLE_TOP, an existing detail activity in the task has the
            // activities above it cleared. It then receives this intent in onNewIntent instead of
            // being recreated.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    fun createPanoramaIntent(
            activity: BaseActivity?,
            panoramaUrl: String?,
            projectCd: String?,
            isPremiumSheet: Boolean
    ): Intent {
        return IntentUtil.createParcelableIntent(
                activity,
                MsPanoramaActivity::class.java,
                MsPanoramaParamDto().apply {
                    this.panoramaUrl = panoramaUrl
                    this.projectCd = projectCd
                    this.isPremiumSheet = isPremiumSheet
                }
        ).apply {
            MsParam.putRnmExtra("403", this)
        }
    }

    fun createGalleryIntent(
            context: Context,
            dto: MsPhotoParamDto,
            detailResponseDto: MsDetailResponseDto?,
            quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?,
            msPremiumPriceName: String?
    ): Intent {
        val balloonRepository = MsBalloonRepository(InquiryPresetRepository(context))
        // The caller's DTO is changed in place before it is parceled, so the caller sees these
        // fields afterwards.
        dto.apply {
            nc = detailResponseDto?.projectCd
            propertyListDetailResponseDtoString = msPremiumPriceName
            // Inquiry is enabled only when shiryoSeikyuFlg is exactly "1", and a null detail DTO
            // gives false.
            canInquiry = "1" == detailResponseDto?.shiryoSeikyuFlg
            canVisit = isVisitAvailable(detailResponseDto)
            canQuickVisit = isQuickVisitAvailable(quickVisitInfoResponseDto)
            // The quick-visit URL is written only when quick visit is available. Otherwise
            // quickVisitUrl keeps whatever value the DTO already held.
            if (canQuickVisit) this.quickVisitUrl = quickVisitInfoResponseDto?.sokujiYoyakuUrl
            // The balloon icon and the raw quick-visit response are stored whether or not quick
            // visit is available.
            balloonResourceId = MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfoResponseDto)
            this.msQuickVisitInfoResponseDto = quickVisitInfoResponseDto
        }
        return IntentUtil.createParcelableIntent(
                context,
                WelneVikActivity::class.java,
                dto
        ).apply {
            // Fixed beacon rewrite data (sort type and the transition label) is attached to the
            // intent before the "403" extra.
            BeaconFlowManager.putRewriteData(
                    this,
                    BeaconFlowData().apply {
                        sortType = "06-HON-010-OTHX-0026"
                        transition = "フォト"
                    }
            )
            MsParam.putRnmExtra("403", this)
        }
    }

    fun createGalleryIntentFromView(
            view: MsPhotoGridView,
            position: Int,
            dto: MsDetailResponseDto?,
            quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?,
            msPremiumPriceName: String?
    ): Intent {
        // A fresh photo DTO copies each grid item's URL, caption and category in grid order. The
        // tapped position is stored as given.
        val photoParamDto = MsPhotoParamDto().apply {
            view.items.forEach { item ->
                msPhotoDtos.add(MsPhotoDto(item.imageUrl, item.caption, item.category))
            }
            this.position = position
        }
        // All availability flags and beacon data come from the shared gallery path, so both entry
        // points produce the same kind of intent.
        return createGalleryIntent(
                view.context,
                photoParamDto,
                dto,
                quickVisitInfoResponseDto,
                msPremiumPriceName
        )
    }

    fun createPremiumIntent(
            activity: BaseActivity?,
            contentKbn: String,
            premiumUrl: String?,
            dto: MsDetailResponseDto?,
            quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?,
            msQuickPremiumStatus: String?,
            from: String?,
            premiumPriceName: String?
    ): Intent {
        // Only contentKbn "2" opens the free premium screen, and every other value, including "",
        // opens the premium sheet. Both DTOs receive the same five arguments in the same order.
        val intent: Intent = if ("2" == contentKbn) {
            // プレミアム無料
            IntentUtil.createParcelableIntent(
                    activity,
                    MsPremiumFreeActivity::class.java,
                    MsPremiumFreeParamDto(dto, quickVisitInfoResponseDto, msQuickPremiumStatus, premiumUrl, premiumPriceName)
            )
        } else {
            IntentUtil.createParcelableIntent(
                    activity,
                    MsPremiumSheetActivity::class.java,
                    MsPremiumSheetParamDto(dto, quickVisitInfoResponseDto, msQuickPremiumStatus, premiumUrl, premiumPriceName)
            )
        }
        // The tag comes from the caller here instead of the fixed "403", and it is applied after
        // the target activity is chosen.
        MsParam.putRnmExtra(
                from,
                intent
        )
        return intent
    }

    fun createPriceMailPermissionIntent(
            activity: BaseActivity,
            projectCd: String
    ): Intent {
        // The activity must be non-null because the target URL is read from its string resources.
        return IntentUtil.createParcelableIntent(
                activity,
                MsPriceMailPermissionActivity::class.java,
                MsPriceMailPermissionParamDto(activity.getString(R.string.ms_price_mail_permission_url), projectCd)
        )
    }

    fun createPropertyMapIntent(
            activity: BaseActivity?,
            msDetailResponseDto: MsDetailResponseDto?
    ): Intent {
        // Besides the detail response, the map DTO gets center fixed at 1.
        val dto = MsPropertyMapParamDto().apply {
            this.msDetailResponseDto = msDetailResponseDto
            this.center = 1
        }
        return IntentUtil.createParcelableIntent(
                activity,
                MsPropertyMapActivity::class.java,
                dto
        ).apply {
            MsParam.putRnmExtra("403", this)
        }
    }

    fun createQuickVisitIntent(
            activity: BaseActivity,
            quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto,
            calendar: Calendar?
    ): Intent {
        val dto = MsQuickVisitParamDto().apply {
            projectCd = quickVisitInfoResponseDto.projectCd
            // The booking URL is built from sokujiYoyakuUrl plus the optional calendar, and type
            // is fixed at "010".
            url = RentBuyUrl.buildYoyakuUrl(quickVisitInfoResponseDto.sokujiYoyakuUrl, calendar)
            type = "010"
        }
        return IntentUtil.createParcelableIntent(
                activity,
                MsQuickVisitActivity::class.java,
                dto
        )
    }

    fun createRoomLayoutIntent(
            activity: BaseActivity?,
            dto: MsDetailResponseDto?,
            quickVisitInfo: MsQuickVisitInfoResponseDto?,
            msPremiumPriceName: String?,
            from: String?
    ): Intent {
        // The caller's from value goes into the room layout DTO, while the intent's extra tag
        // stays fixed at "403".
        return IntentUtil.createParcelableIntent(
                activity,
                MsRoomLayoutActivity::class.java,
                MsRoomLayoutParamDto(dto, quickVisitInfo, msPremiumPriceName, from)
        ).apply {
            MsParam.putRnmExtra(
                    "403",
                    this
            )
        }
    }

    fun createBuyVisitIntent(
            activity: BaseActivity?,
            dto: MsDetailResponseDto?
    ): Intent {
        // from is fixed at 1 and type at "010", and projectCd is null when dto is null.
        val param = BuyVisitParamDto().apply {
            projectCd = dto?.projectCd
            from = 1
            type = "010"
        }
        return IntentUtil.createParcelableIntent(
                activity,
                BuyVisitActivity::class.java,
                param
        )
    }
}
