package androidx.room

import androidx.sqlite.execSQL
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeRetentionViewModel
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListViewModel
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab

class a_2(val d: Int, val f: Any?, val g: Any?, val e: Any?) : () -> Any? {

    /**
     * Maps to selector 3, which reaches the else branch; note that the String goes into e and the
     * tab into g, swapping their positions relative to this constructor's parameters.
     */
    constructor(f: RentPersonalizeTopViewModel, e: String, g: RentPersonalizeTopTab) : this(3, f, g, e)

    override fun invoke(): Any? {
        return when (d) {
            0 -> {
                val manager = f as RoomConnectionManager
                // Flag b is true only while the guarded call below runs, so a nested invoke on the
                // same manager during that call throws here instead of recursing.
                if (manager.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (g as BaseRoomConnectionManager.DriverWrapper).a.a(e as String)
                // When a is false, the connection goes through BaseRoomConnectionManager.a with
                // the guard raised; the finally clears b even if that call throws, so a later
                // attempt is not reported as recursive.
                if (!manager.a) {
                    try {
                        manager.b = true
                        BaseRoomConnectionManager.a(manager, connection)
                    } finally {
                        manager.b = false
                    }
                } else {
                    // WAL journal mode gets synchronous NORMAL and every other mode gets FULL,
                    // before the two follow-up calls run on the same connection.
                    if (manager.d().g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        connection.execSQL("PRAGMA synchronous = NORMAL")
                    } else {
                        connection.execSQL("PRAGMA synchronous = FULL")
                    }
                    BaseRoomConnectionManager.b(connection)
                    manager.d.d(connection)
                }
                // The connection is returned on both paths.
                connection
            }
            1 -> {
                // Static read kept for its class-initialization side effect
                PersonalizeRetentionView.stableFlag
                val property = g as PersonalizeRetentionView.RetentionData.Property
                val view = f as PersonalizeRetentionView
                val viewModel: PersonalizeRetentionViewModel = view.viewModel
                val data = BeaconData(view.host.javaClass)
                val propertyCd = property.propertyCd
                val type = e as String
                data.addParam(Param("action_type", viewModel.actionTypeOf(type)))
                // Type code "040" selects the parameter key "bc"; any other type, including an
                // empty string, selects "nc".
                SharedHelpers.addBeaconParam(if (type == "040") "bc" else "nc", propertyCd, data)
                BkRepository.sendBeacon(viewModel.bkRepository, "ImpRetention", data)
                Unit
            }
            // Returns false when a suggestion with an unknown hit count (-1) still has to be looked up
            2 -> run {
                val dto = f as MatchingPropertyListResponseDto
                val lasthit = dto.lasthit
                val totalhits = dto.totalhits
                val model = g as MatchingPropertyListViewModel
                // Taken only when every hit has been listed, for example lasthit 30 with totalhits
                // 30; if the item check fails, control falls through to the lasthit tests below.
                if (lasthit >= totalhits) {
                    val items = dto.item ?: emptyList()
                    if (10 <= items.size
                        || model.currentItems().lastOrNull() !is MatchingPropertyListActivity.SuggestItemVariable
                    ) {
                        val list = model.suggestParams.filter { listOf(3).contains(it.suggestSearch.suggestType) }
                        // A type-3 suggestion with more than 10 extra hits settles the result at
                        // true before the -1 check, for example hitCount 45 against totalhits 30.
                        if (list.any { 10 < it.hitCount - dto.totalhits }) {
                            return@run true
                        }
                        if (list.isEmpty()) {
                            return@run true
                        }
                        return@run !list.any { it.hitCount == -1 }
                    }
                }
                // With lasthit 20 and totalhits at or above the threshold, only the first two
                // type-1 suggestions are checked; a suggestion passes when its hitCount reaches
                // hitCountThreshold and sits at least 10 below totalhits.
                if (dto.lasthit == 20 && model.totalHitsThreshold <= dto.totalhits) {
                    val list = model.suggestParams.filter { listOf(1).contains(it.suggestSearch.suggestType) }
                    val list1 = list.take(2)
                    if (list1.isEmpty()) {
                        return@run true
                    }
                    for (param in list1) {
                        // For totalhits 100 and hitCountThreshold 5, hitCount 50 passes (100 - 50
                        // = 50), while hitCount 95 fails (only 5 below).
                        if (model.hitCountThreshold <= param.hitCount && 10 <= dto.totalhits - param.hitCount) {
                            continue
                        }
                        // At the first failing suggestion, the -1 search covers the whole filtered
                        // list, not just the two taken, and then the loop stops.
                        if (list.any { it.hitCount == -1 }) {
                            return@run false
                        }
                        break
                    }
                    return@run true
                }
                // With lasthit 20 and totalhits below the threshold, every type-3 suggestion is
                // scanned, and one passes when it exceeds totalhits by more than 10.
                if (dto.lasthit == 20 && model.totalHitsThreshold > dto.totalhits) {
                    val list = model.suggestParams.filter { listOf(3).contains(it.suggestSearch.suggestType) }
                    if (list.isEmpty()) {
                        return@run true
                    }
                    for (param in list) {
                        if (10 < param.hitCount - dto.totalhits) {
                            continue
                        }
                        if (list.any { it.hitCount == -1 }) {
                            return@run false
                        }
                        break
                    }
                    return@run true
                }
                // From here on the threshold test uses the totalhits of the response held in e,
                // while the per-suggestion comparisons still use dto.
                val threshold = model.totalHitsThreshold
                val success = e as Result.Success<*>
                if (threshold <= (success.value as MatchingPropertyListResponseDto).totalhits) {
                    val list = model.suggestParams.filter { listOf(1).contains(it.suggestSearch.suggestType) }
                    // The number of suggestions checked grows with lasthit: lasthit 0 checks 1, 40
                    // checks 3 and 45 checks 3, because the division truncates.
                    val list1 = list.take(dto.lasthit / 20 + 1)
                    if (list1.isEmpty()) {
                        return@run true
                    }
                    for (param in list1) {
                        if (model.hitCountThreshold <= param.hitCount && 10 <= dto.totalhits - param.hitCount) {
                            continue
                        }
                        if (list.any { it.hitCount == -1 }) {
                            return@run false
                        }
                        break
                    }
                    return@run true
                }
                val totalhits1 = (success.value as MatchingPropertyListResponseDto).totalhits
                // Unlike the earlier type-3 branch, an empty list is not special-cased here; the
                // loop then does nothing and the result falls through to true.
                if (model.totalHitsThreshold > totalhits1) {
                    val list = model.suggestParams.filter { listOf(3).contains(it.suggestSearch.suggestType) }
                    val list1 = list.take(dto.lasthit / 20 + 1)
                    for (param in list1) {
                        if (10 < param.hitCount - dto.totalhits) {
                            continue
                        }
                        if (list.any { it.hitCount == -1 }) {
                            return@run false
                        }
                        break
                    }
                }
                // Reached when no branch returned, including when the branch at 153 finds no
                // failing suggestion.
                true
            }
            else -> {
                // Static read kept for its class-initialization side effect
                RentPersonalizeTopViewModel.cassetteTabMap
                (f as RentPersonalizeTopViewModel).openPhotosByCd(
                    e as String,
                    g as RentPersonalizeTopTab,
                    0
                )
                // Unit is returned after openPhotosByCd is called with a fixed 0 as its third
                // argument.
                Unit
            }
        }
    }
}
