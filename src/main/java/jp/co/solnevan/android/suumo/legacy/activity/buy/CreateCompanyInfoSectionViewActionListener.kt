/*
 * Handles the company information section. A tap on the company detail link logs a beacon and then
 * asks for the company brand page, while expanding the annotation logs a beacon only once. The
 * view model's extraFlag is the shared state that limits the expansion beacon, and it is set only
 * after the first such beacon is sent.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompanyInfoSection
import jp.co.solnevan.android.suumo.legacy.util.Event

/**
 * 会社情報セクションリスナー
 */
internal class CreateCompanyInfoSectionViewActionListener(
    private val activity: KrPropertyDetailActivity,
) : KrPropertyDetailCompanyInfoSection.ActionListener {

    override fun onCompanyDetailClick() {
        val viewModel = activity.viewModel

        // ビーコン内容を生成
        val listDetail = viewModel.listDetail
        // Each code is null when no listing detail is loaded, and the first bukken code is the one
        // used here.
        val snetParam = KrSnetParam(
            listDetail?.firstBukkenCd,
            listDetail?.krSnetId,
            listDetail?.projectCd,
        )
        snetParam.ncIncluded = true
        val beaconData = BeaconData(viewModel::class.java).apply {
            replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
            params.add(snetParam)
        }

        // 会社詳細ボタン押下ビーコンを送信
        BkRepository.trackEventBeacon(viewModel.bkRepository, "KaishaDetailLink", beaconData)

        //  会社情報ボタン押下時
        viewModel.detailResponse?.kaishaBrandShosaiUrl?.let {
            // The beacon above is sent even when no brand URL exists; only the URL event is
            // skipped in that case.
            viewModel.optionalEvent.value = Event(it)
        }
    }

    override fun onExpanded() {
        val viewModel = activity.viewModel
        // extraFlag stays true once it is set, so later expansions on the same view model send
        // nothing.
        if (viewModel.extraFlag) return
        // 注釈を開いた時のビーコンを送信
        val beaconData = BeaconData(viewModel::class.java).apply {
            // Uses the raw page type, whereas the click beacon normalizes it first.
            setPageIdSegment(viewModel.flowData.pageType)
        }
        BkRepository.trackEventBeacon(viewModel.bkRepository, "TapOpenAnnotation", beaconData = beaconData)
        viewModel.extraFlag = true
    }
}
