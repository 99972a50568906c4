/*
 * Handles actions from the mylist adapter: toggling a listing's check, sending impression logs,
 * confirming bulk removal of ended listings and opening the two counters through the view model.
 * Check toggles rebuild the list, send an on or off beacon and, once the map is loaded, mirror the
 * state into the map carousel. Impression logs go out once per listing code, using a sent-code set
 * held by MylistSendImpLog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistAdapter
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistSendImpLog

/**
 * 一覧アイテムのチェック操作と表示ログ送信を行う
 */
class MylistAdapterActionListener(override val activity: MylistActivity) : MylistAdapter.ActionListener {
    override fun onPropertyChecked(propertyCd: String): Boolean {
        val viewModel = activity.viewModel
        // The returned flag is the new check state; it picks the beacon name and is passed to the
        // carousel and back to the caller.
        val isChecked = viewModel.toggleItemSelection(propertyCd, true)

        viewModel.rebuildList(false)

        // ビーコン送信
        if (isChecked) {
            val data = BeaconData(viewModel.javaClass)
            BkRepository.trackEventBeacon(viewModel.bkRepository, "MylistCheckOn", data)
        } else {
            val data = BeaconData(viewModel.javaClass)
            BkRepository.trackEventBeacon(viewModel.bkRepository, "MylistCheckOff", data)
        }
        if (activity.isMapLoaded) {
            activity.binding.mapCarouselView.updatePropertyChecked(propertyCd, isChecked)
        }

        return isChecked
    }

    /**
     * Builds one beacon per shown item; rent items carry bc and button_type 1, buy projects carry
     * nc and a button_type of 0 when buttonType is 0, else 1. Other item kinds send nothing.
     */
    override fun onItemImpression(item: MylistActivity.ItemVariable) {
        val mylistSendImpLog = MylistSendImpLog
        val viewModel = activity.viewModel
        val beaconData = BeaconData(viewModel.javaClass)

        when (item) {
            is MylistActivity.RentPropertyItemVariable -> {
                beaconData.addParam(Param("cassette_type", "fr"))
                beaconData.addParam(Param("bc", item.propertyCd))
                beaconData.addParam(Param("button_type", "1"))
                val sentImpLogs = mylistSendImpLog.sentImpLogs

                // すでにログ送信済みの物件cdは送信対象外
                if (!sentImpLogs.contains(item.propertyCd)) {
                    beaconData.params.joinToString("&") {
                        it.toParams()
                    }

                    BkRepository.trackEventBeacon(viewModel.bkRepository, "MyListCassetteImp", beaconData)

                    sentImpLogs.add(item.propertyCd)
                }
            }
            is MylistActivity.BuyProjectItemVariable -> {
                // Ms project types pass cassette_type ms with the beacon data, every other type
                // passes kr.
                if (PropertyType.fromValue(item.projectType).isMs()) {
                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", "ms", beaconData)
                } else {
                    com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", "kr", beaconData)
                }
                beaconData.addParam(Param("nc", item.projectCd))
                beaconData.addParam(Param("button_type", if (item.buttonType == 0) "0" else "1"))
                val sentImpLogs = mylistSendImpLog.sentImpLogs

                // すでにログ送信済みの物件cdは送信対象外
                if (!sentImpLogs.contains(item.projectCd)) {
                    beaconData.params.joinToString("&") {
                        it.toParams()
                    }

                    BkRepository.trackEventBeacon(viewModel.bkRepository, "MyListCassetteImp", beaconData)

                    sentImpLogs.add(item.projectCd)
                }
            }
        }
    }

    /**
     * Rent and buy items map to their codes; any other item yields null and the click is ignored.
     */
    override fun onCheckClick(item: MylistActivity.ItemVariable) {
        codeOf(item)?.let { onPropertyChecked(it) }
    }

    /**
     * The publish-end header's remove asks first; its OK (MylistActivityAction kind 3) removes
     * every ended bookmark.
     */
    override fun onRemoveClick() {
        AlertDialogFragmentX.Manager("allDeleteConfirm", "", activity.getString(R.string.msg_common_delete_all_publication_end_confirm_dialog_body), true).apply {
            setPositiveButton("OK", MylistActivityAction(activity, 3))
            // Cancel gets an empty handler, so it runs no action of its own.
            setNegativeButton("キャンセル") { }
        }.show(activity)
    }

    /**
     * Both counter buttons only forward to the view model.
     */
    override fun onUpperClick() = activity.viewModel.openBuildCounter()

    override fun onLowerClick() = activity.viewModel.openMansionCounter()

    private fun codeOf(item: MylistActivity.ItemVariable): String? = when (item) {
        is MylistActivity.RentPropertyItemVariable -> item.propertyCd
        is MylistActivity.BuyProjectItemVariable -> item.projectCd
        else -> null
    }
}
