/*
 * Sends a single "MylistImpression" beacon for the cassette, built from the view model's current
 * items. Property rows alone contribute: each adds its "nc" project code, and then a "parts_type"
 * entry for its button type.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspersonalize

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeMylistView.PropertyItemVariable

/**
 * MLカセットのインプレッション送信.
 */
internal class MylistImpressionTracker(
    private val view: MsPersonalizeMylistView
): () -> Unit {

    /**
     * This reads view.viewModel, so the view's init must have run. If items is null, the event is
     * still sent but carries no params.
     */
    override fun invoke() {
        val vm = view.viewModel
        // ログ送信 インプレッション
        vm.bkRepository.trackEvent("MylistImpression", BeaconData(vm.javaClass).apply {
            // nc
            vm.items.value?.mapNotNull { item -> item as? PropertyItemVariable }?.forEach {
                // Every nc param is added before any parts_type param, because the item list is
                // walked twice.
                add(Param("nc", it.projectCd))
            }
            // parts_type
            vm.items.value?.mapNotNull { item -> item as? PropertyItemVariable }?.forEach {
                // For example, buttonType 0 adds "detail". Types 1 and 2 use the mapper's result
                // and add nothing when it is null, and any other type adds no parts_type.
                when (it.buttonType) {
                    0 -> "detail"
                    1 -> vm.partsTypeMapper.mapInquiryType(it.inquiryBalloonId)
                    2 -> vm.partsTypeMapper.mapQuickVisitType(it.quickVisitBalloonId)
                    else -> null

                }?.also { partsType ->
                    add(Param("parts_type", partsType))
                }
            }
        })
    }
}
