/*
 * Holds the LiveData streams through which the WebView clients and onCreate signal the activity.
 * Only urlEvent carries a bare String; every other stream wraps its value in Event. finishEvent is
 * observed through EventObserver, and the rest through plain observers that feed
 * ActivityEventHandler.
 */
package jp.co.solnevan.android.suumo.kr.screen.krreservationweb

import android.app.Application
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPropertyDetailReservationWebViewParamDto
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

class KrPropertyDetailReservationWebViewViewModel @Inject constructor(
  application: Application
  ) : BaseViewModel<KrPropertyDetailReservationWebViewParamDto>(application) {
  // ViewModel -> Activity間でのイベント通信用LiveData
  val urlEvent = MutableLiveData<String>()
  val loadingStartEvent = MutableLiveData<Event<Unit>>()
  val loadingEndEvent = MutableLiveData<Event<Unit>>()
  val progressEvent = MutableLiveData<Event<Int>>()
  val webLinkEvent = MutableLiveData<Event<String>>()
  val dialEvent = MutableLiveData<Event<String>>()

  val finishEvent = MutableLiveData<Event<Unit>>()
  val closeWithResultEvent = MutableLiveData<Event<Unit>>()

  
}
