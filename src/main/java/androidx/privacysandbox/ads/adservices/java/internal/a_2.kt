package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

/**
 * Implementation of CallbackToFutureAdapter.Resolver that ensures the supplied Copmleter is
 * appropriately attached to the lifecycle of the supplied [Deferred]
 */
class a_2(val d: Deferred<*>) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // Completes the future from the Deferred's completion handler, which runs on success,
        // failure or cancellation.
        d.invokeOnCompletion(`CoroutineAdapterKt$asListenableFuture$1$1`(completer, d))
        // The returned object only labels the future.
        return "Deferred.asListenableFuture"
    }
}
