/*
 * Activity that lists the commute stations passed in its intent and returns the chosen station as
 * its result. It reads a MelmeNiaStationListParamDto stored under that class's canonical name and
 * builds display labels, adding detail only where names collide. Tapping a row returns that row's
 * CommuteStationDto; going back returns an empty CommuteStationDto. Both paths use RESULT_OK, so
 * callers tell them apart by the returned content. After the view is set up, it sends a screen
 * beacon.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutestationlist

import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView

import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.log.teresa.TeresaManager
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDatabase
import jp.co.solnevan.android.suumo.common.log.teresa.repository.TeresaDatabaseRepository
import jp.co.solnevan.android.suumo.databinding.MelmeNiaStationListActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.KnRepository
import jp.co.solnevan.android.suumo.ms.screen.commutestationlist.data.MelmeNiaStationListParamDto
import jp.co.solnevan.android.suumo.ms.screen.commutestationlist.ui.view.adapter.MelmeNiaStationListAdapter

import kotlinx.coroutines.Dispatchers

class MelmeNiaStationListActivity : BaseActivity() {

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 戻る時は空の駅情報Dtoを結果として返す
        onBackPressedDispatcher.addCallback {
            val intent = Intent().putExtra(CommuteStationDto::class.java.canonicalName, CommuteStationDto())
            setResult(RESULT_OK, intent)
            finish()
        }

        //格納されている駅情報Dtoを取得
        val paramDto = intent.getParcelableExtra<MelmeNiaStationListParamDto>(MelmeNiaStationListParamDto::class.java.canonicalName!!)!!
        // The labels keep the order of stationDtoList, which lets a row position index back into
        // that list.
        val stationNameList = paramDto.stationDtoList.map {

            // 駅名重複数確認
            val isDuplicatedStationName = with(paramDto.stationDtoList) {
                // The count includes the station itself, so > 1 means at least one other station
                // shares the name.
                count { station -> station.ekiNm == it.ekiNm } > 1
            }

            when {
                // This case is checked before the name-only case. Example: two "Ekimae" stations
                // of company A on different lines show as "Ekimae(A / line)". If only one Ekimae
                // belongs to A and another to B, each shows as "Ekimae(A)" or "Ekimae(B)".
                with(paramDto.stationDtoList) { count { station -> station.ekiNm == it.ekiNm && station.tetsudoKaishaNm == it.tetsudoKaishaNm } > 1 } ->
                    // 駅名＋鉄道会社名＋沿線名
                    String.format("%s(%s / %s)", it.ekiNm, it.tetsudoKaishaNm, it.ensenHomenNm)
                isDuplicatedStationName ->
                    // 駅名＋鉄道会社名
                    String.format("%s(%s)", it.ekiNm, it.tetsudoKaishaNm)
                else -> it.ekiNm
            }
        }

        val binding = DataBindingUtil.setContentView<MelmeNiaStationListActivityBinding>(this, R.layout.activityx_mscommutestationlist, SuumoBindingComponent()).apply {
            headerView.run {
                setTitle(R.string.label_buy_buycommutestation_title)
                setBackIcon { onBackPressedDispatcher.onBackPressed() }
            }
            stationListView.run {
                adapter = MelmeNiaStationListAdapter(this@MelmeNiaStationListActivity, stationNameList)
                onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                    val intent = Intent().putExtra(CommuteStationDto::class.java.canonicalName, paramDto.stationDtoList[position])
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
        val bkRepository = BkRepository(BeaconRepository(this), KnRepository(this), Dispatchers.b)
        // Both collaborators are assigned before sendBeacon is called.
        bkRepository.teresaDatabaseRepository = TeresaDatabaseRepository(this, TeresaDatabase.getInstance(this).teresaDao())
        bkRepository.teresaManager = TeresaManager(this)
        // The beacon is identified by the analytics class rather than by a string.
        bkRepository.sendBeacon(BeaconData(MelmeNiaStationListAnalytics::class.java))
    }
}
