/*
 * Shows the note screen for the room floor plans: it inflates a fixed layout, closes when the
 * header's navigation icon is tapped, and sends one view beacon each time onCreate runs.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomMapNoteActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam

/**
 * 新築のプロパティ詳細情報(群) 間取り図画面備考画面
 */
class MsRoomMapNoteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding stays local because only onCreate uses it.
        val binding = DataBindingUtil.setContentView<MsRoomMapNoteActivityBinding>(this, R.layout.buy_detail_msroommapnote, SuumoBindingComponent())

        // Tapping the header's navigation icon finishes this screen.
        binding.header.setNavigationOnClickListener { finish() }

        // 物件詳細のビーコン送信
        val data = BeaconData(MsRoomMapNoteActivity::class.java)
        val param = MsParam.ROOM_MAP_NOTE.create()
        param.setPageInfo(this)
        data.params.add(param)
        // Sent each time onCreate runs, and carries only the page info.
        BeaconTracker.trackView(this, data, 0)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
