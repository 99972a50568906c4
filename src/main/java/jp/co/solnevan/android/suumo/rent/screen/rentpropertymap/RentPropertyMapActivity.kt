/*
 * Shows the rental property map screen. onCreate reads the parameter DTO from the intent, inflates
 * the data-bound layout, wires the toolbar, action button and map callback, then sends a view
 * beacon. createBeaconData reads paramDto, so the DTO must be stored before the beacon is tracked.
 * Touch dispatch forwards move gestures to animationController when one is set.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertymap

import android.os.Bundle
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import callbacks.MapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyMapBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm.ui.dialog.ActionClickListener
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertymap.data.RentPropertyMapParamDto

/**
 * 賃貸物件マップ画面
 */
class RentPropertyMapActivity : BaseActivity() {

  // 遷移時引数DTO
  var paramDto: RentPropertyMapParamDto? = null

  /** 画面表示コントローラ */
  var animationController: VisibilityAnimationController? = null

  override
  fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // インテントからデータを受け取り
    paramDto = intent.getParcelableExtra(RentPropertyMapParamDto::class.java.canonicalName)

    // DataBindingからの画面設定
    val binding: RentPropertyMapBinding = DataBindingUtil.setContentView(this, R.layout.rent_rentpropertymap, SuumoBindingComponent())
    binding.toolbar.setTitle(R.string.label_common_property_map_title)
    ToolbarHelper.setUpNavigation(binding.toolbar, this)

    binding.actionButton.setOnClickListener(ActionClickListener(this, 29))

    // マップ
    val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
    // The safe cast leaves mapFragment null when R.id.map is missing or is not a
    // SupportMapFragment, and then no map callback is registered.
    mapFragment?.getMapAsync(MapReadyCallback(this, binding, 1))

    // ビーコン
    BeaconTracker.trackView(this, createBeaconData(), 1)
  }

  /**
   * 管理系ビーコン送出データ
   */
  fun createBeaconData(): BeaconData {
    return BeaconData(javaClass).apply {
      templateCode = beaconFlowData.templateCode
      addParams(BeaconUtil.toParamList(beaconFlowData.flowParams))
      addParam(beaconFlowData.kissParam)
      // If the intent gave no DTO, or prTypeFrom is anything other than SMAPIC, the beacon carries
      // only the template code, flow params and KISS param. prParam is added last, and only in the
      // SMAPIC case.
      paramDto?.let { dto ->
        if (dto.prTypeFrom == RentListPrType.SMAPIC) {
          addParam(beaconFlowData.prParam)
        }
      }
    }
  }

  override
  fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // MOVEイベントのみ拾う
    if (ev.action == MotionEvent.ACTION_MOVE) {
      animationController?.onMove()
    }
    // Every event, move or not, still goes through normal dispatch, and the controller only
    // observes moves.
    return super.dispatchTouchEvent(ev)
  }
}
