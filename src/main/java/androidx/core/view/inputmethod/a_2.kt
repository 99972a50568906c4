/*
 * Bridges many unrelated callback interfaces (storage, SDK readiness, task continuations, activity
 * results and UI listeners) to one object that holds an untyped target and an integer kind. Each
 * interface method casts target to the single type it expects and forwards the call's arguments to
 * a method on that type or a static helper. Methods that several targets share branch on kind, and
 * any unmatched kind falls to the else branch. The two fields are set once in the constructor and
 * never changed. If target's runtime type does not match what the invoked method casts to, the
 * cast throws ClassCastException.
 */
package androidx.core.view.inputmethod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentResultListener
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.appsflyer.internal.AFa1bSDK
import com.appsflyer.internal.AFd1dSDK
import com.appsflyer.internal.AFe1zSDK
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.events.Event
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistRentGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.BuyPropertyListFragment
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.ui.adapter.WelneVikPagerAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPropertyDetailRecommendViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView
import jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.MelmeNiaStationListActivity
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectRouter
import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.LanteRiaTimeSelectStationActivity
import org.json.JSONException
import uk.co.senab.photoview.PhotoViewAttacher

// Shared callback; kind selects which type target is and what each call does with it.
class a_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : InputConnectionCompat.OnCommitContentListener,
    SupportSQLiteOpenHelper.Factory,
    AFe1zSDK,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    MarketingCloudSdk.WhenReadyListener,
    SFMCSdkReadyListener,
    ActivityResultCallback<ActivityResult>,
    BackDetectableEditText.OnBackPressedListener,
    PhotoViewAttacher.OnViewTapListener,
    HeaderView.OnNavigationIconClickListener,
    FragmentResultListener,
    MsPropertyDetailRecommendViewAdapter.ActionListener {
    /**
     * Kind is not checked here. The nullable cast lets a null target through, and target plus the
     * ready sdk go straight to Event.a.
     */
    @Suppress("UNCHECKED_CAST")
    override fun ready(sdk: MarketingCloudSdk?) {
        Event.a(target as Event?, sdk)
    }

    /**
     * Runs as a success continuation: target is the fetch response captured when this object was
     * built, and o is the container the previous task produced. Both go to ConfigFetchHandler.b,
     * whose Task becomes the chained result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse?, o as ConfigContainer?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun ready(sdk: SFMCSdk?) {
        // Target here is a whole array of events, not a single event, and it is forwarded together
        // with the ready sdk.
        SFMCSdk.Companion.b(target as Array<com.salesforce.marketingcloud.sfmcsdk.components.events.Event>?, sdk)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any?>): Any? {
        // Kinds 10 to 13 each pick a different helper. Every other kind, including unlisted
        // values, treats target as a Task. Example: kind 11 casts target to a CountDownLatch and
        // passes it with the finished task to Utils.a.
        return when (kind) {
            10 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator?, task)
            11 -> Utils.a(target as CountDownLatch?, task)
            12 -> CrashlyticsWorker.d(target as Runnable?, task)
            13 -> CrashlyticsWorker.e(target as SuccessContinuation<*, *>?, task)
            else -> FirebaseRemoteConfig.e(target as Task<*>?, task)
        }
    }

    /**
     * This is a non-null cast, so a null target throws instead of returning false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(view: View?): Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        // Works as a Transformer: each incoming value must be a SessionEvent or null, and it is
        // converted using the captured logger.
        return EventGDTLogger.a(target as EventGDTLogger?, o as SessionEvent?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        // Only kind 19 is checked. Every other kind assumes target is a BuyPropertyListFragment.
        when (kind) {
            19 -> {
                val rentBuySelectRouter = target as RentBuySelectRouter
                // Any result code other than RESULT_OK leaves the activity open.
                if (result.resultCode == Activity.RESULT_OK) {
                    rentBuySelectRouter.activity.finish()
                }
            }
            else -> {
                val fragment = target as BuyPropertyListFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // A null data Intent passes null, and a missing "position" extra passes 0.
                    // Example: data carrying position 7 passes 7.
                    fragment.onReturnedPosition(result.data?.getIntExtra("position", 0))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNavigationIconClick() {
        // Kinds 22 and 24 return a result before closing. Any other kind just finishes a
        // ComparisonActivity.
        when (kind) {
            22 -> {
                val activity = target as MelmeNiaStationListActivity
                // An empty DTO is returned, not a chosen station.
                val dto = CommuteStationDto()
                // The extra's key is the DTO class's canonical name, so whoever reads the result
                // must look it up under that same key.
                val name = CommuteStationDto::class.java.canonicalName
                val intent = Intent().putExtra(name, dto)
                // setResult must run before finish so that the result is delivered with the
                // closing activity.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            24 -> {
                val activity = target as LanteRiaTimeSelectStationActivity
                val dto = CommuteStationDto()
                val name = CommuteStationDto::class.java.canonicalName
                val intent = Intent().putExtra(name, dto)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                (target as ComparisonActivity).finish()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun c() {
        // Kind 21 reports an image tap. Every other kind reports a page tap on the mylist gallery
        // adapter.
        when (kind) {
            21 -> {
                val adapter = target as WelneVikPagerAdapter
                adapter.listener.onImageTap()
            }
            else -> {
                val adapter = target as MylistRentGalleryPagerAdapter
                adapter.listener.onPageTap()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(result: Bundle, requestKey: String) {
        // Bundle.getInt returns 0 when "selectedIndex" is absent, so a result without it selects
        // index 0. The request key is not checked.
        val selectedIndex = result.getInt("selectedIndex")
        (target as SingleChoiceDialogFragmentX.DialogListener).onItemSelected(selectedIndex)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Builds a fresh configuration from target as a Context instead of reusing the incoming
        // one.
        val builder = SupportSQLiteOpenHelper.Configuration.Companion.builder(target as Context)
        // Only fields b and c are copied from the incoming configuration; d and e are then forced
        // to true whatever the caller set.
        builder.b = configuration.b
        builder.c = configuration.c
        builder.d = true
        builder.e = true
        // A new framework factory is created on each call and opens the helper from the rebuilt
        // configuration.
        val factory = FrameworkSQLiteOpenHelperFactory()
        return factory.create(builder.build())
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: Provider<Any?>?) {
        // Kind 8 hands the provider to the native component proxy. Every other kind treats target
        // as a remote config listener.
        when (kind) {
            8 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy?, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener?, provider)
        }
    }

    /**
     * Runs as a critical section under the synchronization guard, and its return value is handed
     * back through it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        return when (kind) {
            // Kind 3 calls a on the uploader's field i and returns null.
            3 -> {
                (target as Uploader).i.a()
                null
            }
            // Kinds 4 and 5 return whatever the store method yields.
            4 -> (target as ClientHealthMetricsStore).f()
            5 -> (target as EventStore).k()
            else -> {
                // Every other kind treats target as a WorkInitializer.
                val workInitializer = target as WorkInitializer
                // The result of Q is cast unchecked to a list of TransportContext, so any other
                // element type fails only when that element is used.
                val contextIterator = (workInitializer.b.Q() as List<TransportContext>).iterator()
                while (contextIterator.hasNext()) {
                    val transportContext = contextIterator.next()
                    // Each context gets c.a with the constant 1. An empty list does nothing, and
                    // the section returns null.
                    workInitializer.c.a(transportContext, 1)
                }
                null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBackPressed(editText: BackDetectableEditText?) {
        // Kind 20 forwards a back press. Every other kind maps the back press to a clear-input
        // click on a different listener type.
        when (kind) {
            20 -> {
                (target as MelmeNiaConditionDestinationView.ActionListener).onBackPressed()
            }
            else -> {
                (target as LanteRiaTimeDestinationView.ActionListener).onClearInputClick()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRemoteConfigUpdateFinished(sdk: AFd1dSDK?) {
        // Kind is ignored, and target and the sdk argument are passed as they are to AFa1bSDK.a.
        AFa1bSDK.a(target as AFa1bSDK?, sdk)
    }
}
