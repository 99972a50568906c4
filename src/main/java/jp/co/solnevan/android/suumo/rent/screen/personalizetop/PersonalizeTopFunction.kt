package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationLineVariable
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Several single-argument lambdas merged into one class; [kind] selects which body runs.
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
        4 -> kotlin.time.f(p1 as Char)
        5 -> kotlin.time.e(p1 as Char)
        6 -> kotlin.time.a(p1 as Char)
        7 -> kotlin.time.d(p1 as Char)
        8 -> kotlin.time.c(p1 as Char)
        9 -> kotlin.time.b(p1 as Char)
        // A safe cast, so context elements that are not dispatchers map to null.
        10 -> (p1 as CoroutineContext.Element) as? CoroutineDispatcher
        11 -> (p1 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
        12 -> p1
        13 -> {
            val kClass = p1 as KClass<Any>
            // PolymorphicSerializer is the fallback only when internal.c accepts the class;
            // otherwise the result is null.
            kotlinx.serialization.b(kClass)
                ?: if (kotlinx.serialization.internal.c(kClass)) PolymorphicSerializer(kClass) else null
        }
        14 -> {
            val kClass = p1 as KClass<Any>
            val serializer: KSerializer<Any>? = kotlinx.serialization.b(kClass)
                ?: if (kotlinx.serialization.internal.c(kClass)) PolymorphicSerializer(kClass) else null
            // The wrapping applies only to a serializer that was found; null passes through
            // unchanged.
            if (serializer != null) kotlinx.serialization.builtins.c(serializer) else null
        }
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
