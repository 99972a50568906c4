/*
 * Base for flow operators that wrap the upstream flow g and produce values through the abstract
 * g(collector). collect either runs g directly in the caller's coroutine, when e is -3 and the
 * merged context allows it, or falls back to ChannelFlow's collect. d feeds the channel path by
 * running g with a SendingCollector around the producer scope.
 */
package kotlinx.coroutines.flow.internal

import jp.co.solnevan.android.suumo.rent.screen.conditions.repository.ConditionsSwitchFunction
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.ThreadContextKt

abstract class ChannelFlowOperator<S, T>(
    @JvmField val g: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Subclasses implement this, and both collection paths end here.
     */
    abstract suspend fun g(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        // Without a channel of its own, try to collect directly in the collector's context
        if (e == -3) {
            val context = coroutineContext
            // The fold result decides whether d is merged by plain plus or through
            // CoroutineContextKt.a.
            val context1 = if (!d.fold(false, ConditionsSwitchFunction(8))) {
                context.plus(d)
            } else {
                CoroutineContextKt.a(context, d, false)
            }
            // Same context: collect right here
            if (context1 == context) {
                g(collector)
                return
            }
            // Same dispatcher: switch the rest of the context without dispatching
            if (context1[ContinuationInterceptor] == context[ContinuationInterceptor]) {
                val context2 = coroutineContext
                // SendingCollector and NopCollector pass through unwrapped; any other collector is
                // wrapped with the caller's context2.
                val collector1 = if (collector !is SendingCollector<*> && collector !is NopCollector) {
                    UndispatchedContextCollector(collector, context2)
                } else {
                    collector
                }
                ChannelFlowKt.a(context1, collector1, ThreadContextKt.b(context1)) { g(it) }
                return
            }
        }
        // Reached when e is not -3 or the dispatchers differ.
        super.collect(collector)
    }

    final override suspend fun d(scope: ProducerScope<T>) {
        g(SendingCollector(scope))
    }

    final override fun toString(): String = "$g -> ${super.toString()}"
}
