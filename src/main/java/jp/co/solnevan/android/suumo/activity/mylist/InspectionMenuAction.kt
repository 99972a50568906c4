/*
 * Turns a choice on the inspection menu into one view-model action by comparing the chosen label
 * text with string resources. Most branches first check isOutOfService. When it is set, they only
 * publish the out-of-service message id through outOfServiceEvent and take no other action.
 * Branches that add properties either call a view-model fetch helper or build a
 * PropertyListRequestDto and subscribe a callback to mylistPropertyRepository.fetchProperties,
 * posting syncLoading true first. The remaining branches edit bookmarks directly and then call
 * reloadMylist, reset tutorial flags in preferences, or post one-off events.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import callback.PropertyListCallback
import extension.getString
import handler.PropertyCountCallback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import util.Event
import util.PreferenceHelper
import util.PropertyHelper

// Runs the inspection menu entry whose label sits at the selected index.
internal class InspectionMenuAction(
    private val activity: MylistActivity
) : (Int) -> Unit {

    /**
     * menuId is a position in inspectionMenuLabels, not a resource id, so the order of that label
     * list decides which action runs.
     */
    override fun invoke(menuId: Int) {
        val vm = activity.viewModel
        val label = vm.inspectionMenuLabels[menuId]
        // Branch conditions are getString calls evaluated top to bottom at run time, so the first
        // resource whose text equals the label wins. A label that matches none of them does
        // nothing, because this when has no else branch.
        when (label) {
            // 【物件検査】賃貸物件50件追加
            vm.getString(R.string.label_mylist_inspection_add_rent_50) -> {
                // This guard repeats in most branches: when isOutOfService is true the action is
                // skipped and only the message id is published. The five branches without it
                // (inquiry, both comparison-tutorial entries, the map-tutorial reset and
                // remove-menu) run regardless.
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.addRentProperties(50)
            }
            // 【物件検査】賃貸物件11件追加
            vm.getString(R.string.label_mylist_inspection_add_rent_11) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.addRentProperties(11)
            }
            // Same pattern as the rent entries, but addPropertiesByType takes a type code and a
            // count, here "020" with 50; the entries below vary only those two arguments.
            vm.getString(R.string.label_mylist_inspection_add_kr_50) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.addPropertiesByType("020", 50)
            }
            vm.getString(R.string.label_mylist_inspection_add_kr_11) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.addPropertiesByType("020", 11)
            }
            vm.getString(R.string.label_mylist_inspection_add_ms_50) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.addPropertiesByType("010", 50)
            }
            vm.getString(R.string.label_mylist_inspection_add_ms_11) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.addPropertiesByType("010", 11)
            }
            vm.getString(R.string.label_mylist_inspection_add_obi) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else {
                    // Builds the request by hand instead of through a view-model helper: count
                    // 100, page 1, type "010", limited to the seven city codes listed.
                    val req = PropertyListRequestDto().apply {
                        count = "100"
                        page = "1"
                        type.add("010")
                        city = listOf("13109", "13110", "13111", "13112", "13114", "13115", "13120")
                    }
                    // Posted before subscribing, so the loading state is already raised when the
                    // fetch starts; nothing in this branch clears it again.
                    vm.syncLoading.postValue(Event(true))
                    // The second argument "1" and PropertyListCallback(vm, 1) go with this
                    // request; the koma entry below sends the same kind of request with a
                    // different argument and callback class.
                    vm.mylistPropertyRepository.fetchProperties(req, "1").subscribe(PropertyListCallback(vm, 1))
                }
            }
            vm.getString(R.string.label_mylist_inspection_add_koma) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else {
                    val req = PropertyListRequestDto().apply {
                        count = "100"
                        page = "1"
                        type.add("010")
                        // All 63 city codes go in one request with count 100, and only page 1 is
                        // asked for.
                        city = listOf(
                                "13101",
                                "13102",
                                "13103",
                                "13104",
                                "13105",
                                "13106",
                                "13107",
                                "13108",
                                "13109",
                                "13110",
                                "13111",
                                "13112",
                                "13113",
                                "13114",
                                "13115",
                                "13116",
                                "13117",
                                "13118",
                                "13119",
                                "13120",
                                "13121",
                                "13122",
                                "13123",
                                "13201",
                                "13202",
                                "13203",
                                "13204",
                                "13205",
                                "13206",
                                "13207",
                                "13208",
                                "13209",
                                "13210",
                                "13211",
                                "13212",
                                "13213",
                                "13214",
                                "13215",
                                "13218",
                                "13219",
                                "13220",
                                "13221",
                                "13222",
                                "13223",
                                "13224",
                                "13225",
                                "13227",
                                "13228",
                                "13229",
                                "13300",
                                "13360",
                                "13361",
                                "13362",
                                "13363",
                                "13364",
                                "13380",
                                "13381",
                                "13382",
                                "13400",
                                "13401",
                                "13402",
                                "13420",
                                "13421"
                        )
                    }
                    vm.syncLoading.postValue(Event(true))
                    // Unlike the obi entry, the call passes "8" as its second argument and hands
                    // the result to PropertyCountCallback(vm, 4).
                    vm.mylistPropertyRepository.fetchProperties(req, "8").subscribe(PropertyCountCallback(vm, 4))
                }
            }
            // 【物件検査】訪問物件追加
            vm.getString(R.string.label_mylist_inspection_add_visit) -> {
                // This entry and the quick-visit entry below differ only in the flag passed to
                // fetchMansions: false here, true there.
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.fetchMansions(false)
            }
            // 【物件検査】即時実行訪問物件追加
            vm.getString(R.string.label_mylist_inspection_add_quick_visit) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.fetchMansions(true)
            }
            vm.getString(R.string.label_mylist_inspection_add_rent_no_image) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else {
                    vm.syncLoading.postValue(Event(true))
                    // Passes three arguments: the bukkenCd of every bookmark from
                    // buyMylistRepository.getBookmarks(1) whose contractFlg is "0", the
                    // shikugunKukuri1Cd of every jushoList entry, and 0. The filter runs before
                    // the cast, so only rows with contractFlg "0" must be ChintaiBookmarkDto, and
                    // such a row of another class throws ClassCastException. Empty bookmark or
                    // address lists are passed on as empty lists.
                    vm.fetchPropertiesByPrefecture(
                            vm.buyMylistRepository.getBookmarks(1)
                                    .filter { it.contractFlg == "0" }
                                    .mapTo(arrayListOf()) {
                                        (it as ChintaiBookmarkDto).bukkenCd
                                    }, 
                            vm.mylistPropertyRepository.jushoList.mapTo(arrayListOf()) {
                                it.shikugunKukuri1Cd
                            },
                            0
                    )
                }
            }
            vm.getString(R.string.label_mylist_inspection_add_kr_no_image) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else {
                    vm.syncLoading.postValue(Event(true))
                    // Same shape as the rent entry, but reads getBookmarks(120), casts to
                    // BaibaiBookmarkDto to take projectCd, and puts a list of four type codes
                    // ahead of the other arguments.
                    vm.fetchPropertiesByPrefectureTypes(
                            listOf("020", "021", "011", "030"),
                            vm.buyMylistRepository.getBookmarks(120)
                                    .filter { it.contractFlg == "0" }
                                    .mapTo(arrayListOf()) {
                                        (it as BaibaiBookmarkDto).projectCd
                                    }, 
                            vm.mylistPropertyRepository.jushoList.mapTo(arrayListOf()) {
                                it.shikugunKukuri1Cd
                            },
                            0
                    )
                }
            }
            vm.getString(R.string.label_mylist_inspection_add_ms_no_image) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else {
                    vm.syncLoading.postValue(Event(true))
                    // Differs from the entry above only in the single type code "010" and in
                    // reading getBookmarks(4). The same pairings, 120 with the four codes and 4
                    // with "010", recur in the two fetchTokyoProperties entries below, so change
                    // them together.
                    vm.fetchPropertiesByPrefectureTypes(
                            listOf("010"),
                            vm.buyMylistRepository.getBookmarks(4)
                                    .filter { it.contractFlg == "0" }
                                    .mapTo(arrayListOf()) {
                                        (it as BaibaiBookmarkDto).projectCd
                                    }, 
                            vm.mylistPropertyRepository.jushoList.mapTo(arrayListOf()) {
                                it.shikugunKukuri1Cd
                            },
                            0
                    )
                }
            }
            vm.getString(R.string.label_mylist_inspection_add_frk) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else {
                    vm.syncLoading.postValue(Event(true))
                    // fetchTokyoProperties receives only the type codes and the projectCd list.
                    // Unlike the no-image entries, no jushoList codes and no trailing 0 are
                    // passed.
                    vm.fetchTokyoProperties(
                            listOf("020", "021", "011", "030"),
                            vm.buyMylistRepository.getBookmarks(120)
                                    .filter { it.contractFlg == "0" }
                                    .mapTo(arrayListOf()) {
                                        (it as BaibaiBookmarkDto).projectCd
                                    }
                    )
                }
            }
            vm.getString(R.string.label_mylist_inspection_add_frk_ms) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else {
                    vm.syncLoading.postValue(Event(true))
                    vm.fetchTokyoProperties(
                            listOf("010"),
                            vm.buyMylistRepository.getBookmarks(4)
                                    .filter { it.contractFlg == "0" }
                                    .mapTo(arrayListOf()) {
                                        (it as BaibaiBookmarkDto).projectCd
                                    }
                    )
                }
            }
            // Only signals selectLimitEvent with Unit; no data is fetched in this branch.
            vm.getString(R.string.label_mylist_inspection_add_publish_end) -> {
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else
                    vm.selectLimitEvent.postValue(Event(Unit))
            }
            vm.getString(R.string.label_mylist_inspection_add_inquiry) -> {
                // Works in two passes. The first keeps displayed items whose code is in
                // selectedCodes, matching rent items by propertyCd and buy items by projectCd and
                // dropping every other item type. The second adds each kept item, so the inner
                // when needs no else. Rent items are always added with type "040", buy items with
                // their own typeName. Example: selectedCodes {A} and a RentPropertyItem with
                // propertyCd A gives addProperty(application, "040", A).
                vm.displayedItems.filter { item ->
                    when (item) {
                        is MylistActivity.RentPropertyItem -> vm.selectedCodes.contains(item.propertyCd)
                        is MylistActivity.BuyProjectItem -> vm.selectedCodes.contains(item.projectCd)
                        else -> false
                    }
                }.forEach { item ->
                    when (item) {
                        is MylistActivity.RentPropertyItem -> PropertyHelper.addProperty(vm.application, "040", item.propertyCd)
                        is MylistActivity.BuyProjectItem -> PropertyHelper.addProperty(vm.application, item.typeName, item.projectCd)
                    }
                }
                // Runs once after all additions, even when nothing was selected.
                vm.reloadMylist(false)
            }
            // 【物件検査】すべてお気に入り解除
            vm.getString(R.string.label_mylist_inspection_all_delete) -> {
                // すべてお気に入り解除
                if (vm.isOutOfService)
                    vm.outOfServiceEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                else {
                    // The loop handles both bookmark classes from getBookmarks(3): chintai rows
                    // are removed by bukkenCd through mylistRepository, baibai rows by projectCd
                    // through buyMylistRepository, and any other class is skipped. The list is
                    // reloaded only after the whole loop.
                    vm.mylistRepository.getBookmarks(3).forEach {
                        when (it) {
                            is ChintaiBookmarkDto -> vm.mylistRepository.removeBukken(it.bukkenCd)
                            is BaibaiBookmarkDto -> vm.buyMylistRepository.removeProject(it.projectCd)
                        }
                    }
                    vm.reloadMylist(false)
                }
            }
            // 【物件検査】比較チュートリアル再表示
            vm.getString(R.string.label_mylist_inspection_comparison_tutorial_show) -> {
                // The status is written as 0 before comparisonSnapshotEvent is posted, so it is
                // already reset when the event goes out. The reset entry below writes the same key
                // without posting, so the key string must match in both places.
                PreferenceHelper.putInt(vm.application, "my_list_comparison_tutorial_status", 0)
                vm.comparisonSnapshotEvent.postValue(Event(Unit))
            }
            // 【物件検査】比較チュートリアル再表示フラグステータス変更
            vm.getString(R.string.label_mylist_inspection_comparison_tutorial_reset) -> {
                PreferenceHelper.putInt(vm.application, "my_list_comparison_tutorial_status", 0)
            }
            // 【物件検査】マップチュートリアル再表示フラグ
            vm.getString(R.string.label_mylist_inspection_map_tutorial_reset) -> {
                // The map tutorial flag is a boolean in preferenceConfig, separate from the
                // PreferenceHelper int used for the comparison tutorial; false marks it as not
                // done.
                vm.preferenceConfig.setBoolean("mylist_map_tutorial_status_done", false)
            }
            vm.getString(R.string.label_mylist_inspection_remove_menu) -> {
                // landscapeFlag is posted as a plain true, not wrapped in Event like the other
                // signals in this method.
                vm.landscapeFlag.postValue(true)
            }
        }
    }
}
