/*
 * Decides, each time the screen resumes, whether loadingEvent should report that no saved
 * condition with the photo filter exists for the current list request. updateMenuState reads the
 * request from paramDto and, unless a free-text query is set, builds a normalised copy with
 * copyWithDefaultSort and photo "2". It then asks myconditionRepository whether it holds that
 * condition. load ties this check to ON_RESUME, so it only runs once the class is registered as a
 * lifecycle observer.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertylist

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import base.BaseViewModel
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.MsPropertyListMenuView
import mycondition.MyconditionRepository
import transition.TransitionData
import util.Event
import util.deepCopy

open class MsPropertyListMenuViewModel(
        application: Application,
        myconditionRepository: MyconditionRepository,
        bkRepository: BkRepository,
) : BaseViewModel<BuyListParamDto>(application), LifecycleObserver {
    val bkRepository = bkRepository
    val myconditionRepository = myconditionRepository

    var menuState = MutableLiveData<MsPropertyListMenuView.SortData>()

    var loadingEvent = MutableLiveData<Event<Boolean>>()
    var errorEvent = MutableLiveData<Event<Boolean>>()
    var enabledEvent = MutableLiveData<Event<Boolean>>()
    var messageEvent = MutableLiveData<Event<String>>()
    var navigationEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    var showEvent = MutableLiveData<Event<Boolean>>()
    var urlEvent = MutableLiveData<Event<String>>()

    /**
     * メニュー状態の更新.
     * queryがある場合はfalse、それ以外は写真条件付きの検索条件がリポジトリに無いかどうかを通知する.
     */
    fun updateMenuState() {
        val requestDto = paramDto.propertyListRequestDto
        // A free-text query skips the check: loadingEvent gets false and the repository is not
        // consulted.
        if (!requestDto.query.isNullOrEmpty()) {
            loadingEvent.l(Event(false))
            return
        }

        // Works on a deep copy, so defaulting sort and forcing photo never change paramDto's own
        // request. Example: query empty and sort null gives a copy with sort "0" and photo "2"; if
        // the repository contains it the event carries false, otherwise true.
        val dto = copyWithDefaultSort(requestDto)
        dto.photo = "2"
        loadingEvent.l(Event(!myconditionRepository.contains(dto)))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun load() {
        updateMenuState()
    }

    object FactoryKey {
        open class LISTMENU protected constructor() : MsPropertyListMenuViewModel(null as Application, null as MyconditionRepository, null as BkRepository)
        open class FIXEDMENU protected constructor() : MsPropertyListMenuViewModel(null as Application, null as MyconditionRepository, null as BkRepository)
    }

    /**
     * Returns a deep copy whose sort falls back to "0" when it is null, empty or only whitespace,
     * so " " becomes "0" while "3" stays "3".
     */
    fun copyWithDefaultSort(requestDto: PropertyListRequestDto): PropertyListRequestDto {
        val copy = deepCopy(requestDto)
        val sort = copy.sort
        copy.sort = if (sort == null || sort.isBlank()) "0" else sort
        return copy
    }
}
