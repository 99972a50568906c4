package jp.co.solnevan.android.suumo.rent.screen.propertylist

import androidx.lifecycle.Observer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun prResponseAsync(viewModel: RentPropertyListViewModel): Any? {
    // suspendCoroutine accepts one resume, so a second observed value would throw
    // IllegalStateException.
    return suspendCoroutine<Any?> { continuation: Continuation<Any?> ->
        viewModel.prRepository.fetchPr(viewModel.getRequestDto())
            .observeForever(Observer { continuation.resume(it) })
    }
}
