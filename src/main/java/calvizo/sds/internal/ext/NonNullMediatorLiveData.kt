package calvizo.sds.internal.ext

import androidx.lifecycle.MediatorLiveData

/**
 * A MediatorLiveData that holds only non-null values: the observer that feeds it
 * (DispatchingObserver kind 0) drops null emissions instead of forwarding them.
 */
class NonNullMediatorLiveData<T> : MediatorLiveData<T>()
