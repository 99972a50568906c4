/*
 * Shows the stations passed in the intent as a list and returns the one the user taps. Each row
 * gets a label built so that stations with the same name can be told apart. A tap sets RESULT_OK
 * with the matching CommuteStationDto and finishes. Back press and the header back icon finish
 * without setting a result, so the caller gets RESULT_CANCELED.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.util.ArrayList
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.LanteRiaTimeSelectStationBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.data.LanteRiaTimeSelectStationParamDto
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.ui.adapter.LanteRiaTimeSelectStationAdapter

class LanteRiaTimeSelectStationActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback { finish() }
        val binding =
            DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.rent_rentcommutestation, SuumoBindingComponent()) as LanteRiaTimeSelectStationBinding
        val headerView = binding.headerView
        headerView.setTitle(R.string.label_rent_rentcommutestation_title)
        headerView.setBackIcon { finish() }
        // The extra is read under the param class's canonical name, so the caller must use the
        // same key. If the extra is missing, the cast to a non-null type throws and onCreate
        // crashes.
        val paramDto = intent.getParcelableExtra<LanteRiaTimeSelectStationParamDto>(LanteRiaTimeSelectStationParamDto::class.java.canonicalName) as LanteRiaTimeSelectStationParamDto
        val stationDtos = paramDto.stationDtoList
        // Labels are added in the same order as stationDtos, so a list position also indexes
        // stationDtoList when an item is clicked.
        val stationList: ArrayList<String?> = ArrayList(stationDtos.size)
        for (dto in stationDtos) {
            // Stations sharing a name get the company appended, and the line direction too if the company also matches
            val displayEkiNm = if (stationDtos.count { it.ekiNm == dto.ekiNm } > 1) if (stationDtos.count {
                            it.ekiNm == dto.ekiNm && it.tetsudoKaishaNm == dto.tetsudoKaishaNm
                        } > 1) String.format("%s(%s / %s)", dto.ekiNm, dto.tetsudoKaishaNm, dto.ensenHomenNm) else String.format("%s(%s)", dto.ekiNm, dto.tetsudoKaishaNm) else dto.ekiNm
            stationList.add(displayEkiNm)
        }
        val adapterTest = LanteRiaTimeSelectStationAdapter(this, R.layout.rent_commutetimeselectstation_listitem, stationList)
        val listView = binding.listView
        listView.setAdapter(adapterTest)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra(CommuteStationDto::class.java.canonicalName, paramDto.stationDtoList[position]))
            finish()
        }
    }
}
