/*
 * Suspends until loadHistoryJob, if any, completes; returns immediately when null.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

private suspend fun RentPersonalizeTopViewModel.awaitJobs() {
    loadHistoryJob?.join()
}
