/*
 * Bundles several two-argument operations in one function object, with the constructor's kind
 * choosing which one invoke runs. Kinds 0 to 5 write one field or list slot of a
 * PropertyListRequestDto and return Unit. Kinds 6 to 9 work on coroutine contexts, 10 compares, 11
 * increments, and 12 and the else branch look up serializers.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.repository

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.SerializersModuleKt

// Several two-argument functions in one class; kind selects the one that runs.
class ConditionsSwitchFunction(val kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param0:Any?, param1:Any?):Any? = when (kind) {
        0 -> with(param0 as PropertyListRequestDto) {
            walkTime = param1 as String?
        }
        1 -> with(param0 as PropertyListRequestDto) {
            buildingAge = param1 as String?
        }
        // rent and rentArea hold [min, max], so index 1 is the upper bound and index 0 the lower
        // bound.
        2 -> with(param0 as PropertyListRequestDto) { rentArea[1] = param1 as String? }
        3 -> with(param0 as PropertyListRequestDto) { rentArea[0] = param1 as String? }
        4 -> with(param0 as PropertyListRequestDto) { rent[1] = param1 as String? }
        5 -> with(param0 as PropertyListRequestDto) { rent[0] = param1 as String? }
        6 -> CombinedContext.b(param0 as String, param1 as CoroutineContext.Element)
        7 -> CoroutineContext.DefaultImpls.a(param0 as CoroutineContext, param1 as CoroutineContext.Element)
        // Works as a fold step: once the accumulator is true it stays true, and otherwise it
        // becomes true at the first CopyableThreadContextElement.
        8 -> (param0 as Boolean) || param1 is CopyableThreadContextElement<*>
        9 -> {
            val context = param0 as CoroutineContext
            val element = param1 as CoroutineContext.Element
            // A copyable element is added to the context through its copyForChild result, not as
            // the element itself.
            if (element is CopyableThreadContextElement<*>) {
                context.plus(element.copyForChild())
            } else {
                context.plus(element)
            }
        }
        10 -> param0 == param1
        11 -> (param0 as Int) + 1
        12 -> {
            val clazz = param0 as KClass<Any>
            val types = param1 as List<KType>
            // The !! throws NullPointerException when no serializer list comes back.
            val serializers = SerializersKt.c(SerializersModuleKt.a, types, true)!!
            SerializersKt.a(clazz, serializers, kotlinx.serialization.a_2(types, 0))
        }
        else -> {
            val clazz = param0 as KClass<Any>
            val types = param1 as List<KType>
            val serializers = SerializersKt.c(SerializersModuleKt.a, types, true)!!
            val serializer: KSerializer<*>? = SerializersKt.a(clazz, serializers, kotlinx.serialization.a_2(types, 1))
            if (serializer != null) BuiltinSerializersKt.c(serializer) else null
        }
    }
}
