/*
 * Records a reservation-related analytics beacon for a property detail view model when an instance
 * is invoked as a `(Boolean) -> Unit` function. The constructor fixes the view model and an
 * integer case. Each invocation reads `listDetail`, `flowData.pageType` and `bkRepository` from
 * the view model at call time. Most cases build one `BeaconData` holding a `KrSnetParam` plus a
 * `yoyaku_kbn` param and pass it to `BkRepository.trackEventBeacon` under an event name picked by
 * the case. No state changes between calls apart from what the view model and repository do
 * themselves.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

// caseIndex selects which reservation beacon is sent (or the view model callback for 2 and 10)
class YoyakuBeaconSender(
    val viewModel: KrPropertyDetailViewModel,
    val caseIndex: Int,
) : (Boolean) -> Unit {

    /**
     * The Boolean is turned into `yoyaku_kbn` as "1" for true and "2" for false. All beacon
     * branches build the same payload and differ only in the event name string. For example,
     * `caseIndex` 3 with true sends "YoyakuSurroundingEnvironment" with `yoyaku_kbn` = "1". Any
     * index outside 0 to 11, such as -1 or 12, falls through to the else branch.
     */
    override fun invoke(valueInPrivacy: Boolean) {
        when (caseIndex) {
            0 -> {
                // The three values come through safe calls, so a null `listDetail` makes all three
                // arguments null instead of throwing. The payload then carries no property
                // identifiers.
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                // Every beacon branch sets this flag on its `KrSnetParam` before adding it, so all
                // event names carry the same param settings.
                param.ncIncluded = true

                // `viewModel::class.java` is the runtime class of the passed instance, so a
                // subclass of `KrPropertyDetailViewModel` yields its own class here, not the
                // declared type.
                val data = BeaconData(viewModel::class.java)
                // The page type is read from `flowData` on each call, not captured at
                // construction. A page type changed after this sender was created is therefore
                // reflected in the beacon.
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                // Params are added in a fixed order, the property identifiers first and then
                // `yoyaku_kbn`, and this order is kept in every branch.
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // The repository is taken from the view model on each call and passed explicitly
                // to the `BkRepository` helper along with the event name and payload.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuFeature", data)
            }

            1 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                // Same payload as case 0. Only the event name "YoyakuEventInfo" distinguishes this
                // beacon.
                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuEventInfo", data)
            }

            2 -> {
                // Builds no beacon here. The Boolean is forwarded unchanged to the view model,
                // which decides what to log.
                viewModel.sendReservationContentLog(valueInPrivacy)
            }

            3 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // The event name argument is the only difference from the neighbouring branches.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuSurroundingEnvironment",
                        data)
            }

            4 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // Again identical data, sent under "YoyakuEquipmentAndStructure".
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuEquipmentAndStructure",
                        data)
            }

            5 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // The payload matches case 0 and is sent as "YoyakuCommonDescription".
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuCommonDescription", data)
            }

            6 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // The page id segment and params match case 0. The event name is
                // "YoyakuRoomLayout".
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuRoomLayout", data)
            }

            7 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // The event name is "YoyakuDecoration", with the payload unchanged from the other
                // branches.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuDecoration", data)
            }

            8 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // "YoyakuBasicInfo" is sent with the standard `KrSnetParam` plus `yoyaku_kbn`
                // payload.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuBasicInfo", data)
            }

            9 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // "YoyakuPropertyDescription" carries the same payload. Editing one branch's
                // params does not change the others, since each branch builds its own copy.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuPropertyDescription",
                        data)
            }

            10 -> {
                // Reaches the same view model call as case 2, so indices 2 and 10 behave
                // identically.
                viewModel.sendReservationContentLog(valueInPrivacy)
            }

            11 -> {
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // Highest explicit index. Its event name is "YoyakuPhotoLastPageInquiry".
                BkRepository.trackEventBeacon(viewModel.bkRepository,
                        "YoyakuPhotoLastPageInquiry", data)
            }

            else -> {
                // The catch-all branch still builds the full payload, so an unexpected index sends
                // a beacon rather than doing nothing.
                val param = KrSnetParam(
                        viewModel.listDetail?.getFirstBukkenCd(),
                        viewModel.listDetail?.krSnetId,
                        viewModel.listDetail?.projectCd)

                param.ncIncluded = true

                val data = BeaconData(viewModel::class.java)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(
                    viewModel.flowData.pageType))
                data.params.add(param)
                data.params.add(Param(
                    "yoyaku_kbn",
                    if (valueInPrivacy) "1" else "2"))

                // Every index not matched above is reported under the single event name
                // "YoyakuOn".
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuOn", data)
            }
        }
    }
}
