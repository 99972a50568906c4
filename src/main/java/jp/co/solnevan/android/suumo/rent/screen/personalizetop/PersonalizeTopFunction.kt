package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationLineVariable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Several single-argument lambdas merged into one class; [kind] selects which body runs.
 * Kinds 4-11, 13 and 14 were copies of kotlin.time / kotlinx.coroutines / kotlinx.serialization
 * internals (the libraries hold the originals, nothing here creates them) and are left out.
 */
class PersonalizeTopFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every branch casts p1 without a check, so an argument of the wrong type for the current kind
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as List<*>).isNotEmpty()
        // This is a hard cast, so a HistoryDto that is not a ChintaiHistoryDto throws instead of
        // yielding null.
        1 -> (p1 as HistoryDto) as ChintaiHistoryDto
        2 -> (p1 as RentStationLineVariable).lineDispSeq
        3 -> (p1 as RentStationLineVariable).lineName
        12 -> p1
        15 -> {
            // This only checks the argument type and adds nothing to the builder.
            p1 as ClassSerialDescriptorBuilder
            Unit
        }
        16 -> {
            p1 as ClassSerialDescriptorBuilder
            Unit
        }
        17 -> (p1 as KrPersonalizeTopApiCommonData.Cassette.CassetteTag).tagValue
        18 -> (p1 as KrPersonalizeTopApiCommonData.Cassette.CassetteTag).tagName
        19 -> (p1 as KrPersonalizeTopApiCommonData.Cassette.CassetteTag).tagCode
        20 -> (p1 as Map.Entry<*, *>).value as Iterable<*>
        else -> {
            val ekiNm: String = (p1 as EnsenEkiMasterDto).ekiNm
            ekiNm
        }
    }
}
