/*
 * Gathers availability checks, map marker builders and Intent factories for the detail screens.
 * The checks read string flags from the detail and quick-visit response DTOs, and
 * createGalleryIntent copies their results into the gallery parameters. The marker builders turn
 * coordinate, status and opening-date fields into MarkerInfo values and return null when no marker
 * applies. Each Intent factory fills a parameter DTO, wraps it with
 * IntentUtil.createParcelableIntent for one target activity, and most then add the
 * MsParam.CATEGORY extra. createGalleryIntentFromView turns a photo grid into gallery parameters
 * and then delegates to createGalleryIntent.
 */
package jp.co.solnevan.android.suumo.legacy.util.buy

import android.content.Context
import android.content.Intent

import com.google.android.gms.maps.model.LatLng

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsDescriptionActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.WelneVikActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsPanoramaActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsPremiumFreeActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsPremiumSheetActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsPriceMailPermissionActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsPropertyMapActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsRoomLayoutActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.MsRoomMapActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsDescriptionParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPanoramaParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPremiumFreeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPremiumSheetParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPriceMailPermissionParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPropertyMapParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsRoomLayoutParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsRoomMapParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsPhotoGridView
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl

/**
 * Holds no fields, so results depend on the arguments, resources and the current time;
 * createGalleryIntent is the one function that also changes an argument. Both availability checks
 * need the flag to equal "1" and the URL to be non-empty, so a null DTO, a flag of "0" or an empty
 * URL all give false.
 */
object MsDetailUtil {
    /**
     * 即時予約が利用可能かどうか
     */
    fun isQuickVisitAvailable(quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?): Boolean {
        // 即時予約サービス利用可否フラグ
        return "1" == quickVisitInfoResponseDto?.sokujiYoyakuFlg && !(quickVisitInfoResponseDto?.sokujiYoyakuUrl).isNullOrEmpty()
    }

    /**
     * 来場予約が利用可能かどうか
     */
    fun isRaijoYoyakuAvailable(detailResponseDto: MsDetailResponseDto?): Boolean {
        // 来場予約サービス利用可否フラグ
        return "1" == detailResponseDto?.raijoYoyakuFlg && !(detailResponseDto?.raijoYoyakuUrl).isNullOrEmpty()
    }

    /**
     * Marker description for the maps: parsed coordinates, a drawable resource id and a relative
     * image path, which are always set together from one branch below.
     */
    data class MarkerInfo(val latLng: LatLng, val icon: Int, val iconUrl: String)

    /**
     * 地図用の現地マーカー情報を作成
     */
    fun createLocalMarkerInfo(detailResponseDto: MsDetailResponseDto?): MarkerInfo? {
        /**
         * Coordinates come from jgdIdo and jgdKeido; when parsing yields null, no marker is built
         * whatever the status.
         */
        val latLng = GeoUtil.parseLatLng(detailResponseDto?.jgdIdo, detailResponseDto?.jgdKeido)
        /**
         * Only plot1Sts values "1" and "2" produce a marker; any other value, including null,
         * falls through to return null.
         */
        if (latLng != null && SuumoStringUtil.equalsAny(detailResponseDto?.plot1Sts, "1", "2")) {
            // Status "2" selects the ic_buy_common_ms_marker_local_model_room icon only once
            // tonaiMrmhOpenDate is today or earlier; for example, status "2" with a future opening
            // date still gets the plain local icon from the else branch.
            return if ("2" == detailResponseDto?.plot1Sts && SuumoDateUtil.isTodayOrPast(detailResponseDto?.tonaiMrmhOpenDate)) {
                MarkerInfo(
                    latLng,
                    R.drawable.ic_buy_common_ms_marker_local_model_room,
                    "/noauth/img/mansion/detail/icon_localmodelroom_small.png",
                )
            } else {
                // Reached for status "1", or for status "2" before its opening date.
                MarkerInfo(
                    latLng,
                    R.drawable.ic_buy_common_ms_marker_local,
                    "/noauth/img/mansion/detail/icon_local_small.png",
                )
            }
        }
        /**
         * Null tells the caller to draw no local marker.
         */
        return null
    }

    /**
     * 地図用のモデルルームマーカー情報を作成
     */
    fun createModelRoomMarkerInfo(detailResponseDto: MsDetailResponseDto): MarkerInfo? {
        // Uses the separate jgdMrmhIdo/jgdMrmhKeido pair, so this marker can sit at a different
        // point from the local one; unlike createLocalMarkerInfo, the DTO here must not be null.
        val latLng = GeoUtil.parseLatLng(detailResponseDto.jgdMrmhIdo, detailResponseDto.jgdMrmhKeido)
        // Each plot2Sts value is gated by its own date: "1" by mrmhOpenDate, "2" by glOpenDate,
        // "3" by icOpenDate. For example, status "2" with a future glOpenDate yields no marker
        // even when mrmhOpenDate is already past.
        if (latLng != null && (
                ("1" == detailResponseDto.plot2Sts && SuumoDateUtil.isTodayOrPast(detailResponseDto.mrmhOpenDate)) ||
                    ("2" == detailResponseDto.plot2Sts && SuumoDateUtil.isTodayOrPast(detailResponseDto.glOpenDate)) ||
                    ("3" == detailResponseDto.plot2Sts && SuumoDateUtil.isTodayOrPast(detailResponseDto.icOpenDate))
                )
        ) {
            return MarkerInfo(
                latLng,
                R.drawable.ic_buy_common_ms_marker_model_room,
                "/noauth/img/mansion/detail/icon_modelroom_small.png",
            )
        }
        // Returned for an unparsable position, any other status, or an opening date still ahead.
        return null
    }

    /**
     * 即時予約可能時間帯かどうかを判定
     */
    fun isWithinQuickVisitHours(): Boolean {
        // Formats the device's current clock time; Locale.JAPAN only fixes the formatting locale,
        // while the time zone stays the SimpleDateFormat default.
        val now = SimpleDateFormat("HH:mm:ss", Locale.JAPAN).format(Date())
        // Both bounds use the same zero-padded HH:mm:ss pattern, so 20:00:00 lies past the upper
        // bound and 07:59:59 before the lower one; whether the bounds themselves count is decided
        // by SuumoDateUtil.isDateBetween.
        return SuumoDateUtil.isDateBetween(now, "08:00:00", "19:59:59", "HH:mm:ss")
    }

    /**
     * マンション説明画面のIntentを作成
     *
     * @param activity BaseActivity
     * @param dto 詳細情報DTO
     * @param quickVisitInfoDto 即時予約DTO
     */
    fun createDescriptionIntent(
        activity: BaseActivity?,
        dto: MsDetailResponseDto?,
        quickVisitInfoDto: MsQuickVisitInfoResponseDto?,
        listDetailJsonString: String?,
        anchorLinkViewId: Int,
    ): Intent {
        // All three payload fields are copied even when null, so the description screen receives
        // whatever the caller had.
        val descParam = MsDescriptionParamDto().apply {
            msDetailResponseDto = dto
            msQuickVisitInfoResponseDto = quickVisitInfoDto
            propertyListDetailResponseDtoString = listDetailJsonString
            // Only positive ids are stored; 0 or a negative value leaves anchorLinkViewId at the
            // DTO's default.
            if (anchorLinkViewId > 0) {
                this.anchorLinkViewId = anchorLinkViewId
            }
        }
        // The fixed category "403" is the same value the panorama, gallery, map, quick-visit,
        // layout, room-map and visit Intents add.
        return IntentUtil.createParcelableIntent(activity, MsDescriptionActivity::class.java, descParam).apply {
            putExtra(
                MsParam.CATEGORY,
                "403",
            )
        }
    }

    /**
     * マンション説明画面 資料請求入力画面のIntentを作成
     *
     * @param activity BaseActivity
     * @param dto詳細情報DTO
     */
    fun createInquiryInputIntent(
        activity: BaseActivity?,
        dto: MsDetailResponseDto?,
    ): Intent {
        // Appends a single project code to projectCds and fixes fromCd at 2.
        val inquiryParam = RalvoVelInputParamDto().apply {
            projectCds.add(dto?.projectCd)
            fromCd = 2
        }
        // Unlike most factories here, no category extra is added.
        return IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, inquiryParam)
    }

    /**
     * 物件詳細画面のIntentを作成
     *
     * @param activity BaseActivity
     * @param projectCd 物件コード
     * @param tab 表示したいタブ
     */
    fun createPropertyDetailIntent(
        activity: BaseActivity?,
        projectCd: String?,
        tab: String?,
    ): Intent {
        return IntentUtil.createParcelableIntent(
            activity,
            MsPropertyDetailActivity::class.java,
            BuyDetailParamDto().apply {
                // type "010" is the same fixed value the quick-visit and visit Intents use;
                // tabPosition is reset to 0 while tab carries the requested tab.
                this.projectCd = projectCd
                type = "010"
                this.tab = tab
                tabPosition = 0
            },
        ).apply {
            // With CLEAR_TOP and SINGLE_TOP, if this activity is already in the task, the
            // activities above it are finished and the existing instance receives the Intent
            // through onNewIntent instead of a new one being stacked.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    /**
     * 建物パノラマ画面のIntentを作成
     *
     * @param activity BaseActivity
     * @param panoramaUrl パノラマURL
     * @param projectCd 物件コード
     * @param isPremiumSheet プレミアム物件かどうか
     */
    fun createPanoramaIntent(
        activity: BaseActivity?,
        panoramaUrl: String?,
        projectCd: String?,
        isPremiumSheet: Boolean,
    ): Intent {
        // Copies the three arguments as given; nothing is validated, so a null URL or code reaches
        // the panorama screen unchanged.
        val panoramaParam = MsPanoramaParamDto().apply {
            this.panoramaUrl = panoramaUrl
            this.projectCd = projectCd
            this.isPremiumSheet = isPremiumSheet
        }
        return IntentUtil.createParcelableIntent(activity, MsPanoramaActivity::class.java, panoramaParam).apply {
            putExtra(MsParam.CATEGORY, "403")
        }
    }

    /**
     * 写真ギャラリーのIntentを作成
     *
     * @param context Context
     * @param galleryParamDto 写真ギャラリー画面用パラメータ
     * @param detailResponseDto 詳細情報DTO
     * @param quickVisitInfoDto 即時予約情報DTO
     * @param listDetailJsonString リスト詳細情報JSON
     */
    fun createGalleryIntent(
        context: Context,
        galleryParamDto: MsPhotoParamDto,
        detailResponseDto: MsDetailResponseDto?,
        quickVisitInfoDto: MsQuickVisitInfoResponseDto?,
        listDetailJsonString: String?,
    ): Intent {
        MsBalloonRepository(InquiryPresetRepository(context))

        // Mutates the caller's galleryParamDto in place; nc takes the project code, or null when
        // no detail DTO is supplied.
        galleryParamDto.nc = detailResponseDto?.projectCd

        galleryParamDto.propertyListDetailResponseDtoString = listDetailJsonString

        // 資料請求可能フラグ
        galleryParamDto.canInquiry = "1" == detailResponseDto?.shiryoSeikyuFlg

        // 来場予約可能フラグ
        galleryParamDto.canVisit = MsDetailUtil.isRaijoYoyakuAvailable(detailResponseDto)

        // 即時予約可能フラグ
        galleryParamDto.canQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfoDto)

        // 即時予約URL
        if (galleryParamDto.canQuickVisit) {
            // Written only when quick visit is available; otherwise whatever quickVisitUrl already
            // held in the passed DTO stays.
            galleryParamDto.quickVisitUrl = quickVisitInfoDto?.sokujiYoyakuUrl
        }

        // 即時予約ボタン吹き出しリソースID
        galleryParamDto.balloonResourceId = MsBalloonRepository.getQuickVisitBalloon(quickVisitInfoDto)

        // Screen-measurement flow data is attached to the Intent itself, so it travels with the
        // launch together with the category extra.
        return IntentUtil.createParcelableIntent(context, WelneVikActivity::class.java, galleryParamDto).apply {
            // スクリーン計測
            BeaconFlowManager.putFlowData(
                this,
                BeaconFlowData().apply {
                    screenId = "06-HON-010-OTHX-0026"
                    screenName = "フォト"
                },
            )
            // カテゴリ
            putExtra(MsParam.CATEGORY, "403")
        }
    }

    /**
     * [MsPhotoGridView]から写真ギャラリーのIntentを作成
     *
     * @param galleryGridView MsPhotoGridView
     * @param position 選択された画像のposition
     * @param detailResponseDto 詳細情報DTO
     * @param quickVisitInfoDto 即時予約情報DTO
     * @param listDetailJsonString リスト詳細情報JSON
     */
    fun createGalleryIntentFromView(
        galleryGridView: MsPhotoGridView,
        position: Int,
        detailResponseDto: MsDetailResponseDto?,
        quickVisitInfoDto: MsQuickVisitInfoResponseDto?,
        listDetailJsonString: String?,
    ): Intent {
        // Builds a fresh DTO, copying each grid item's URL, caption and category in grid order, so
        // position indexes the same sequence the grid shows.
        val galleryParamDto = MsPhotoParamDto().apply {
            galleryGridView.items.forEach { item ->
                msPhotoDtos.add(
                    MsPhotoDto(
                        item.imageUrl,
                        item.caption,
                        item.category,
                    ),
                )
            }
            this.position = position
        }

        // The grid view's own context builds the Intent, so no Activity has to be passed in.
        return createGalleryIntent(
            galleryGridView.context,
            galleryParamDto,
            detailResponseDto,
            quickVisitInfoDto,
            listDetailJsonString,
        )
    }

    /**
     * プレミアムシート/プレミアムフリー画面のIntentを作成
     *
     * @param activity BaseActivity
     * @param contentKbn コンテンツ区分
     * @param planCd プランコード
     * @param detailResponseDto 詳細情報DTO
     * @param quickVisitInfoDto 即時予約DTO
     * @param listDetailJsonString リスト詳細情報JSON
     * @param category カテゴリー
     * @param ruleId ルールID
     */
    fun createPremiumIntent(
        activity: BaseActivity?,
        contentKbn: String,
        planCd: String?,
        detailResponseDto: MsDetailResponseDto?,
        quickVisitInfoDto: MsQuickVisitInfoResponseDto?,
        listDetailJsonString: String?,
        category: String?,
        ruleId: String?,
    ): Intent {
        // Only contentKbn "2" opens MsPremiumFreeActivity; any other value, such as "1" or "",
        // opens MsPremiumSheetActivity.
        return if ("2" == contentKbn) {
            IntentUtil.createParcelableIntent(
                activity,
                MsPremiumFreeActivity::class.java,
                MsPremiumFreeParamDto().apply {
                    // Both branches fill the same five fields; keep them in step when adding one.
                    msDetailResponseDto = detailResponseDto
                    msQuickVisitInfoResponseDto = quickVisitInfoDto
                    propertyListDetailResponseDtoString = listDetailJsonString
                    this.planCd = planCd
                    this.ruleId = ruleId
                },
            )
        } else {
            IntentUtil.createParcelableIntent(
                activity,
                MsPremiumSheetActivity::class.java,
                MsPremiumSheetParamDto().apply {
                    msDetailResponseDto = detailResponseDto
                    msQuickVisitInfoResponseDto = quickVisitInfoDto
                    propertyListDetailResponseDtoString = listDetailJsonString
                    this.planCd = planCd
                    this.ruleId = ruleId
                },
            )
        }.apply {
            // Unlike the other factories, the category comes from the caller and may be null; it
            // is applied to whichever Intent the branch produced.
            putExtra(MsParam.CATEGORY, category)
        }
    }

    // 価格メール配信許諾画面起動用Intent作成
    fun createPriceMailPermissionIntent(activity: BaseActivity, projectCd: String): Intent {
        // Both arguments are non-null; the target URL is read from the string resource
        // ms_price_mail_permission_url at call time, and no category extra is set.
        return IntentUtil.createParcelableIntent(
            activity,
            MsPriceMailPermissionActivity::class.java,
            MsPriceMailPermissionParamDto(activity.getString(R.string.ms_price_mail_permission_url), projectCd),
        )
    }

    // プロパティマップIntent
    fun createPropertyMapIntent(activity: BaseActivity?, detailResponseDto: MsDetailResponseDto?): Intent {
        return IntentUtil.createParcelableIntent(
            activity,
            MsPropertyMapActivity::class.java,
            MsPropertyMapParamDto().apply {
                msDetailResponseDto = detailResponseDto
                // center is fixed at 1 for every map opened from here.
                center = 1
            },
        ).apply {
            putExtra(MsParam.CATEGORY, "403")
        }
    }

    /**
     * 即時予約画面Intentを作成
     *
     * @param activity BaseActivity
     * @param quickVisitInfoDto 即時予約情報DTO
     */
    fun createQuickVisitIntent(
        activity: BaseActivity,
        quickVisitInfoDto: MsQuickVisitInfoResponseDto,
        calendar: Calendar?,
    ): Intent {
        // Activity and quick-visit DTO are non-null here, unlike most other factories; only
        // calendar may be null.
        return IntentUtil.createParcelableIntent(
            activity,
            MsQuickVisitActivity::class.java,
            MsQuickVisitParamDto().apply {
                this.projectCd = quickVisitInfoDto.projectCd
                // RentBuyUrl.buildUrlWithDate combines the quick-visit URL with the optional
                // calendar into the single URL handed to the screen.
                url = RentBuyUrl.buildUrlWithDate(quickVisitInfoDto.sokujiYoyakuUrl, calendar)
                type = "010"
            },
        ).apply {
            putExtra(MsParam.CATEGORY, "403")
        }
    }

    /**
     * 間取り画面起動インテント(マンション)
     *
     * @param activity BaseActivity
     * @param detailResponseDto 詳細情報DTO
     * @param quickVisitInfoDto 即時予約情報DTO
     * @param listDetailJsonString リスト詳細情報JSON
     * @param roomLayoutCd 間取りコード
     */
    fun createRoomLayoutIntent(
        activity: BaseActivity?,
        detailResponseDto: MsDetailResponseDto?,
        quickVisitInfoDto: MsQuickVisitInfoResponseDto?,
        listDetailJsonString: String?,
        roomLayoutCd: String?,
    ): Intent {
        return IntentUtil.createParcelableIntent(
            activity,
            MsRoomLayoutActivity::class.java,
            MsRoomLayoutParamDto().apply {
                msDetailResponseDto = detailResponseDto
                msQuickVisitInfoResponseDto = quickVisitInfoDto
                propertyListDetailResponseDtoString = listDetailJsonString
                // Carries the same shared payloads as the other sub-screens, plus roomLayoutCd
                // passed through unchanged.
                this.roomLayoutCd = roomLayoutCd
            },
        ).apply {
            putExtra(MsParam.CATEGORY, "403")
        }
    }

    /**
     * 見取り図画面起動インテント(マンション)
     *
     * @param activity BaseActivity
     * @param detailResponseDto 詳細情報DTO
     * @param quickVisitInfoDto 即時予約情報DTO
     * @param listDetailJsonString リスト詳細情報JSON
     * @param roomLayoutGroup 見取り図グループ
     */
    fun createRoomMapIntent(
        activity: BaseActivity?,
        detailResponseDto: MsDetailResponseDto?,
        quickVisitInfoDto: MsQuickVisitInfoResponseDto?,
        listDetailJsonString: String?,
        roomLayoutGroup: String?,
    ): Intent {
        return IntentUtil.createParcelableIntent(
            activity,
            MsRoomMapActivity::class.java,
            MsRoomMapParamDto().apply {
                msDetailResponseDto = detailResponseDto
                msQuickVisitInfoResponseDto = quickVisitInfoDto
                propertyListDetailResponseDtoString = listDetailJsonString
                // Same payload as createRoomLayoutIntent except that roomLayoutGroup replaces the
                // layout code.
                this.roomLayoutGroup = roomLayoutGroup
            },
        ).apply {
            putExtra(MsParam.CATEGORY, "403")
        }
    }

    /**
     * 来場予約画面のIntentを作成
     *
     * @param activity BaseActivity
     * @param dto 詳細情報DTO
     */
    fun createBuyVisitIntent(
        activity: BaseActivity?,
        dto: MsDetailResponseDto?,
    ): Intent {
        return IntentUtil.createParcelableIntent(
            activity,
            BuyVisitActivity::class.java,
            BuyVisitParamDto().apply {
                // projectCd is null when dto is null; from is fixed at 1 and type at "010", as in
                // createPropertyDetailIntent.
                projectCd = dto?.projectCd
                from = 1
                type = "010"
            },
        ).apply {
            putExtra(MsParam.CATEGORY, "403")
        }
    }
}
