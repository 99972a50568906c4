/*
 * Runs one of many small deferred actions on a single input object, chosen by a fixed case index.
 * Each branch of `invoke` casts `input` to the type that branch expects, so a mismatched input and
 * index fails with a ClassCastException. The actions fall into a few groups: some obtain view
 * models through ViewModelProvider, some return a view from a binding, some build and send
 * impression beacons through BkRepository, and some schedule, cancel or finish work. Nothing is
 * cached between calls, so each `invoke` repeats its action in full and returns either a result or
 * Unit.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.widget.ExpandableListView

import androidx.fragment.app.FragmentActivity
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable

import coil3.decode.BitmapFactoryDecoder

import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.salesforce.marketingcloud.SharedHelpers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiActivity
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiViewModel
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigViewModel
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoViewModel
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrVerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsView
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPhotoViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsImageTabGridView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortButtonView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.IndexedFunction1
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeCounterView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeCounterViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeMylistViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendReportViewModel
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopJukatsuCampaignView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopJukatsuCampaignViewModel
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishViewModel
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordViewModel
import jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter.RentKeywordAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

import kotlin.jvm.functions.Function0

/**
 * Deferred action on [input]; [caseIndex] selects which one runs.
 */
class IndexedFunction0(val input: Any?, val caseIndex: Int
) : Function0<Any?> {

    /**
     * Dispatches on caseIndex from 0 to 28; any other value, including a negative one, falls
     * through to the keyword-search branch after the `when`. The return value is whatever that
     * branch produces, and branches that only cause side effects return Unit.
     */
    override fun invoke(): Any? {
        // Cases 9 and 15 append this value in place of the beacon UUID when none is available.
        val str = ""
        when (caseIndex) {
            0 -> return SavedStateHandleSupport.c((input as ViewModelStoreOwner))
            1 -> {
                val owner = (input as SavedStateRegistryOwner)
                // Registers a Recreator as an observer on the owner's own lifecycle, so the owner
                // should be the same object whose lifecycle is used. Calling this twice on one
                // owner adds two observers.
                owner.lifecycle.addObserver(Recreator(owner))
                return Unit
            }

            2 -> {
                val i: Int = WorkContinuationImpl.i
                val workContinuationImpl = (input as WorkContinuationImpl)
                EnqueueRunnable.a(workContinuationImpl)
                return Unit
            }

            3 -> {
                val defaultInstance = WorkManagerImpl.k
                val workManagerImpl = (input as WorkManagerImpl)
                val sdkInt = Build.VERSION.SDK_INT
                val i: Int = SystemJobScheduler.i
                val context: Context = workManagerImpl.a
                // On API 34 and above, cancelAll is also called on the scheduler returned by
                // JobSchedulerExtKt.b. This happens before the jobs listed for the system job
                // scheduler are cancelled one at a time.
                if (sdkInt >= 34) {
                    JobSchedulerExtKt.b(context).cancelAll()
                }
                val jobScheduler2: JobScheduler = (context.getSystemService("jobscheduler") as JobScheduler)
                val jobs: ArrayList<*>? = SystemJobScheduler.d(context, jobScheduler2)
                // A null or empty job list skips the per-job loop. Execution then continues
                // straight to the database and Schedulers calls.
                if (jobs != null && !jobs.isEmpty()) {
                    for (job in jobs) {
                        // Each listed JobInfo is cancelled only by its integer id.
                        SystemJobScheduler.b(jobScheduler2, (job as JobInfo).id)
                    }
                }
                // These calls run only after every listed job has been cancelled, and they use the
                // same WorkManagerImpl instance that supplied the context.
                val workDatabase: WorkDatabase = workManagerImpl.c
                workDatabase.B().D()
                Schedulers.b(workManagerImpl.b, workDatabase, workManagerImpl.e)
                return Unit
            }

            4 -> {
                BitmapFactory.Options()
                input as BitmapFactoryDecoder
                throw NullPointerException()
            }

            5 -> {
                val editApiActivity = (input as EditApiActivity)
                // ViewModelProvider returns the view model already scoped to this activity if one
                // exists. Otherwise it creates one with the activity's viewModelFactory, so
                // repeated invocations yield the same instance for the activity's lifetime.
                val editApiViewModel: EditApiViewModel = ViewModelProvider(editApiActivity, editApiActivity.viewModelFactory).get(EditApiViewModel::class.java)
                return editApiViewModel
            }

            6 -> {
                val editRemoteConfigActivity = (input as EditRemoteConfigActivity)
                val editRemoteConfigViewModel: EditRemoteConfigViewModel = ViewModelProvider(editRemoteConfigActivity, editRemoteConfigActivity.viewModelFactory).get(EditRemoteConfigViewModel::class.java)
                return editRemoteConfigViewModel
            }

            7 -> {
                val remoteConfigDefaults: Int = R.xml.remote_config_defaults
                val application = (input as Application)
                // Reads the key/value defaults from the bundled remote config defaults XML. Only
                // the keys are kept.
                val map: Map<String, String> = DefaultsXmlParser.getDefaultsFromXml(application, remoteConfigDefaults)
                // The list is presized to the map's size and filled in the map's iteration order.
                // An empty defaults file gives an empty list.
                val keys = ArrayList<String>(map.size)
                for (entry in map.entries) {
                    keys.add(entry.key)
                }
                return keys
            }

            8 -> {
                val i: Int = KrVerticalPhotoActivity.DEFAULT_CODE
                val verticalPhotoActivity = (input as KrVerticalPhotoActivity)
                // Passing false is the only difference from any other navigateToInquiry call made
                // from this activity.
                verticalPhotoActivity.viewModel.navigateToInquiry(false)
                return Unit
            }

            9 -> {
                val verticalPhotoViewModel = (input as KrVerticalPhotoViewModel)
                // The cast assumes the view model's paramDto is a KrVerticalPhotoParamDto. Any
                // other param type throws here.
                val projectCd = (verticalPhotoViewModel.paramDto as KrVerticalPhotoParamDto).projectCd
                val country: Locale = Locale.JAPAN
                // The timestamp is always 14 digits, in year-month-day-hour-minute-second order,
                // and uses the Japan locale and the device's default time zone.
                val str2: String = SimpleDateFormat("yyyyMMddHHmmss", country).format(Date())
                val beaconDto: BeaconUserDataDto? = BeaconManagerX.getUserData(verticalPhotoViewModel.beaconRepository.context)
                var uuid: String? = null
                if (beaconDto != null) {
                    uuid = beaconDto.beaconUserUuid
                }
                // For example, projectCd "P1" with UUID "u9" gives "P1_<14-digit timestamp>_u9".
                // If there is no beacon user data or no UUID, the str fallback takes the UUID's
                // place.
                return projectCd + "_" + str2 + "_" + (uuid ?: str)
            }

            10 -> {
                val i: Int = ComparisonActivity.DEFAULT_VALUE
                (input as ComparisonActivity).finish()
                return Unit
            }

            11 -> {
                val result2 = input as PropertyDetailResponseDto.Result
                // Delegates entirely to the static isTelFreeOf and returns its result unchanged.
                return PropertyDetailResponseDto.Result.isTelFreeOf(result2)
            }

            12 -> {
                // A fragment that is not attached has no activity, and then nothing is finished.
                val fragmentActivity: Activity? = (input as InquiryHistoryFragment).activity
                if (fragmentActivity != null) {
                    fragmentActivity.finish()
                }
                return Unit
            }

            13 -> {
                val charmsView = (input as DgMsCharmsView)
                // Returns the container view from the binding, not the custom view itself.
                return charmsView.binding.container
            }

            14 -> {
                val mylistMapView = (input as MylistMapView)
                val fragmentActivity2: FragmentActivity = mylistMapView.activity
                // Scopes the view model to the hosting FragmentActivity rather than to the view.
                // Every caller using the same activity and model class therefore shares one
                // MylistMapViewModel.
                val mylistMapViewModel: MylistMapViewModel = ViewModelProvider(fragmentActivity2, mylistMapView.viewModelFactory).get(MylistMapViewModel::class.java)
                return mylistMapViewModel
            }

            15 -> {
                val krPhotoViewModel = (input as KrPhotoViewModel)
                // This is the same ID scheme as case 9, but for KrPhotoViewModel with a
                // KrPhotoParamDto. The cast throws if paramDto is any other type.
                val projectCd2 = (krPhotoViewModel.paramDto as KrPhotoParamDto).projectCd
                val jP2: Locale = Locale.JAPAN
                val str4: String = SimpleDateFormat("yyyyMMddHHmmss", jP2).format(Date())
                val beaconDto2: BeaconUserDataDto? = BeaconManagerX.getUserData(krPhotoViewModel.beaconRepository.context)
                var uuid2: String? = null
                if (beaconDto2 != null) {
                    uuid2 = beaconDto2.beaconUserUuid
                }
                return projectCd2 + "_" + str4 + "_" + (uuid2 ?: str)
            }

            16 -> {
                val mylistViewModel = (input as MylistViewModel)
                // Returns the remote config string for this key as supplied by remoteConfig. This
                // call makes no check for an empty or missing value.
                return mylistViewModel.remoteConfig.getRemoteString("ODAN_34914")
            }

            17 -> {
                val headlineView = (input as DgMsCharmsArticleHeadlineView)
                return headlineView.binding.container
            }

            18 -> {
                val msInfoTable = (input as DgMsInfoTable)
                return msInfoTable.binding.container
            }

            19 -> {
                val gridView = (input as MsImageTabGridView)
                // Returns the inner GridLayout from the image-tab grid's binding.
                val itemsGridlayout: GridLayout = gridView.binding.itemsGridlayout
                return itemsGridlayout
            }

            20 -> {
                val msPropertyDetailRecommendView = (input as MsPropertyDetailRecommendView)
                val recyclerView: RecyclerView = msPropertyDetailRecommendView.binding.recyclerView
                return recyclerView
            }

            21 -> {
                val i: Int = MsPropertyListMapSortButtonView.DEFAULT_VALUE
                val msPropertyListMapSortButtonView = (input as MsPropertyListMapSortButtonView)
                // Returns the binding's root view, which may differ from the custom view instance
                // passed in.
                val h2: View = msPropertyListMapSortButtonView.binding.root
                return h2
            }

            22 -> {
                val i: Int = MsPersonalizeCounterView.DEFAULT_VALUE
                val viewModel: MsPersonalizeCounterViewModel = (input as MsPersonalizeCounterView).viewModel
                // The impression is sent only when the counter LiveData holds exactly true; null
                // or false skips it. Setting isPending before tracking means later invocations
                // send nothing until something else clears that flag.
                if (!viewModel.isPending && viewModel.counterLiveData.value == true) {
                    viewModel.isPending = true
                    val beaconData = BeaconData(viewModel.javaClass)
                    // The beacon is keyed by the view model's class, not the view's class.
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "MovingImpression", beaconData)
                }
                return Unit
            }

            23 -> {
                val i: Int = MsPersonalizeMylistView.DEFAULT_VALUE
                val viewModel: MsPersonalizeMylistViewModel = (input as MsPersonalizeMylistView).viewModel
                val beaconData = BeaconData(viewModel.javaClass)
                // The list is read from LiveData twice, once per pass. A change to the value
                // between the two reads would make the passes see different lists.
                val liveData: LiveData<*> = viewModel.mylistItems
                val list4 = liveData.value as List<*>?
                if (list4 != null) {
                    val arrayList = ArrayList<MsPersonalizeMylistView.PropertyItemVariable>()
                    for (next in list4) {
                        // Entries that are not PropertyItemVariable are skipped in both passes.
                        if (next is MsPersonalizeMylistView.PropertyItemVariable) {
                            arrayList.add(next)
                        }
                    }
                    for (item in arrayList) {
                        // The first pass adds one "nc" param per property in list order. All "nc"
                        // params therefore come before any "parts_type" params.
                        val param = Param("nc", item.projectCd)
                        beaconData.addParam(param)
                    }
                }
                val list5 = liveData.value as List<*>?
                if (list5 != null) {
                    val arrayList2 = ArrayList<MsPersonalizeMylistView.PropertyItemVariable>()
                    for (next2 in list5) {
                        if (next2 is MsPersonalizeMylistView.PropertyItemVariable) {
                            arrayList2.add(next2)
                        }
                    }
                    for (item in arrayList2) {
                        val buttonType: Int = item.buttonType
                        val partsType: String?
                        if (buttonType != 0) {
                            if (buttonType == 1) {
                                val balloonId = item.inquiryBalloonId
                                partsType = viewModel.balloonRepository.inquiryPartsType(balloonId)
                            } else if (buttonType == 2) {
                                val balloonId2 = item.quickVisitBalloonId
                                partsType = viewModel.balloonRepository.quickVisitPartsType(balloonId2)
                            } else {
                                partsType = null
                            }
                        } else {
                            partsType = "detail"
                        }
                        // A null result from either balloon repository lookup also adds no
                        // parts_type.
                        if (partsType != null) {
                            SharedHelpers.addBeaconParam("parts_type", partsType, beaconData)
                        }
                    }
                }
                // The MylistImpression event is sent even when the list is null. In that case the
                // beacon carries no item params.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "MylistImpression", beaconData)
                return Unit
            }

            24 -> {
                val i: Int = MsPersonalizeRecommendReportView.INITIAL_VALUE
                val viewModel: MsPersonalizeRecommendReportViewModel = (input as MsPersonalizeRecommendReportView).viewModel
                // The MS cassette maps to "MSRecommendCassette" and the search cassette to
                // "MSRecommendCassette02". Any other cassette type gets the value produced by
                // IndexedFunction1(3) through withDefault.
                val map2 = mapOf(
                    MsPersonalizeRecommendReportView.CassetteType.MS to "MSRecommendCassette",
                    MsPersonalizeRecommendReportView.CassetteType.SEARCH to "MSRecommendCassette02"
                ).withDefault(IndexedFunction1(3))
                // getValue is used instead of indexing so that the withDefault fallback applies to
                // unmapped keys.
                val str2: String = map2.getValue(viewModel.cassetteType)
                val beaconData = BeaconData(viewModel.javaClass)
                // Adds one "nc" param per recommended property. The cast throws if a property is
                // not a RecommendData.Property.
                for (property in viewModel.recommendData.properties) {
                    val param2 = Param("nc", (property as MsPersonalizeRecommendRepository.RecommendData.Property).projectCd)
                    beaconData.addParam(param2)
                }
                for (property in viewModel.recommendData.properties) {
                    val bool2: Boolean? = (property as MsPersonalizeRecommendRepository.RecommendData.Property).isReport
                    // isReport true becomes "1" and false becomes "0". Null becomes the text
                    // "null", because toString on a null Any? returns "null".
                    val str4: String = (if (bool2 != null) (if (bool2) 1 else 0) else null).toString()
                    val param3 = Param("report", str4)
                    beaconData.addParam(param3)
                }
                // recid is added only when the recommendation carries a rule id.
                if (viewModel.recommendData.ruleId != null) {
                    val param4 = Param("recid", viewModel.recommendData.ruleId)
                    beaconData.addParam(param4)
                }
                // The cassette_type param is added last, after all nc, report and recid params.
                SharedHelpers.addBeaconParam("cassette_type", str2, beaconData)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "RecommendImpression", beaconData)
                return Unit
            }

            25 -> {
                val i: Int = MsPersonalizeRecommendView.DEFAULT_VALUE
                (input as MsPersonalizeRecommendView).viewModel.updateMylist()
                return Unit
            }

            26 -> {
                val mitaTixChoiceView = (input as MsMitaTixChoiceView)
                val listview: ExpandableListView = mitaTixChoiceView.binding.listview
                // Returns the ExpandableListView from the choice view's binding.
                return listview
            }

            27 -> {
                val i: Int = MsTopJukatsuCampaignView.DEFAULT_INT
                val topJukatsuCampaignView = (input as MsTopJukatsuCampaignView)
                val viewModel: MsTopJukatsuCampaignViewModel = topJukatsuCampaignView.viewModel
                // Unlike cases 22 to 24, this beacon is keyed by the hosting activity's class and
                // tagged with the campaign's page id domain.
                val beaconData = BeaconData(topJukatsuCampaignView.activity.javaClass)
                beaconData.setPageIdDomain(viewModel.campaignData.pageIdDomain)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "JukatsuImpTop", beaconData)
                return Unit
            }

            28 -> {
                val rentInquiryFinishActivity = (input as RentInquiryFinishActivity)
                // Obtains or creates the RentInquiryFinishViewModel scoped to this activity
                // through its viewModelFactory.
                val rentInquiryFinishViewModel: RentInquiryFinishViewModel = ViewModelProvider(rentInquiryFinishActivity, rentInquiryFinishActivity.viewModelFactory).get(RentInquiryFinishViewModel::class.java)
                return rentInquiryFinishViewModel
            }
        }
        // This default path handles every caseIndex outside 0 to 28. The input must be a
        // RentKeywordAdapter, or the cast throws.
        val rentKeywordAdapter = (input as RentKeywordAdapter)
        val keywordViewModel: RentKeywordViewModel = rentKeywordAdapter.searchConditionListener.viewModel
        val searchResult: RentKeywordViewModel.Result? = keywordViewModel.searchResult
        // A null searchResult sets the query to null instead of leaving the earlier query in
        // place.
        val list3 = if (searchResult != null) searchResult.keywords else null
        val searchListParamDto = keywordViewModel.paramDto as RentListParamDto
        // The query is set on the object returned by copyPropertyListRequestDto, and that object
        // then becomes the paramDto's request. The view model's propertyListRequest field is not
        // reassigned here.
        val copy: PropertyListRequestDto = ParamUtil.copyPropertyListRequestDto(keywordViewModel.propertyListRequest)
        copy.query = list3
        searchListParamDto.propertyListRequestDto = copy
        // postValue lets this run off the main thread. Observers receive the updated paramDto
        // later on the main thread, and if several posts happen before delivery, only the last
        // value is delivered.
        keywordViewModel.statusLiveData.postValue(keywordViewModel.paramDto)
        return Unit
    }
}
