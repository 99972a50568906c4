/*
 * Shows the floor-plan note screen: it inflates its layout through data binding, makes the
 * toolbar's navigation icon act through an InquiryConfirmClickListener, and sends one view beacon
 * carrying a copied MsParam.PARAM_18 parameter set.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommapnote

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomMapNoteActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener

/**
 * 間取り図注釈Activity
 */
class MsRoomMapNoteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DataBinding
        val binding = DataBindingUtil.setContentView<MsRoomMapNoteActivityBinding>(
                this,
                R.layout.buy_detail_msroommapnote,
                SuumoBindingComponent())

        // Toolbar
        binding.toolbar.setNavigationOnClickListener(InquiryConfirmClickListener(this, 22))

        // ビーコン
        val beaconData = BeaconData(MsRoomMapNoteActivity::class.java)
        // The beacon parameters come from copyParams() on the shared PARAM_18 entry, and the kid
        // value is then set on that result for this activity.
        val msParam = MsParam.PARAM_18.copyParams()
        msParam.setKid(this)
        beaconData.params.add(msParam)
        // The beacon is recorded once per onCreate, so a recreated activity, for example after
        // rotation, logs another view.
        BeaconTracker.trackView(this, beaconData, DEFAULT_CODE)
    }

    companion object {

        /**
         * Passed as the code argument to every trackView call in this class.
         */
        private const val DEFAULT_CODE = 0
    }
}
