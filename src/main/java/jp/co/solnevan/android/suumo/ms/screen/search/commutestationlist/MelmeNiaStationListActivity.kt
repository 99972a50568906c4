/*
 * Station picker: it reads the candidate stations from the launching Intent, shows one label per
 * station, and returns the tapped station as the result. Back, either from the system or from the
 * header icon, finishes without setting a result. It sends a page-view beacon once, at creation.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.os.Bundle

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
import jp.co.solnevan.android.suumo.ms.data.param.MelmeNiaStationListParamDto
import jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.ui.adapter.MelmeNiaStationListAdapter

/**
 * 駅選択画面
 */
class MelmeNiaStationListActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback {
            finish()
        }
        // The `!!` means a launch without this extra, keyed by the DTO's canonical class name,
        // throws at once.
        val param =
            intent.getParcelableExtra<MelmeNiaStationListParamDto>(MelmeNiaStationListParamDto::class.java.canonicalName)!!
        // Labels keep the list order, so a tapped row's position indexes stationDtoList directly.
        // Example: A/X, A/Y, B gives "A(X)", "A(Y)", "B". With A/X twice, both get "A(X / line)",
        // where line is ensenHomenNm. Each station recounts the whole list.
        val displayEkiNames = param.stationDtoList.map {
            param.stationDtoList.count { st ->
                st.ekiNm == it.ekiNm
            }.run {
                if (this > 1) {
                    param.stationDtoList.count { st ->
                        st.ekiNm == it.ekiNm && st.tetsudoKaishaNm == it.tetsudoKaishaNm
                    }.run {
                        if (this > 1) {
                            return@map String.format("%s(%s / %s)",it.ekiNm,it.tetsudoKaishaNm,it.ensenHomenNm)
                        }
                    }
                    return@map String.format("%s(%s)",it.ekiNm,it.tetsudoKaishaNm)
                }
            }
            // A name that appears only once is shown with no railway or line suffix.
            it.ekiNm
        }

        val binding: MelmeNiaStationListActivityBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activityx_mscommutestationlist,
            SuumoBindingComponent()
        )
        binding.headerView.apply {
            setTitle(R.string.label_buy_buycommutestation_title)
            setBackIcon {
                // Goes through the dispatcher, so the header icon runs the same callback as system
                // back.
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // The adapter gets a copy of the labels, so the order matches the station list.
        val adapter = MelmeNiaStationListAdapter(this, ArrayList(displayEkiNames))
        binding.stationListView.apply {
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                setResult(
                    RESULT_OK,
                    Intent().putExtra(CommuteStationDto::class.java.canonicalName, param.stationDtoList[position])
                )
                finish()
            }
        }

        BkRepository(
            mBeaconRepository = BeaconRepository(
                mContext = this@MelmeNiaStationListActivity
            ),
            mKnRepository = KnRepository(this@MelmeNiaStationListActivity),
            ioDispatcher = Dispatchers.IO
        ).apply {
            // Both are assigned before trackPvBeacon is called, so the repository has them when
            // the beacon is sent.
            teresaDatabaseRepository = TeresaDatabaseRepository(
                context = this@MelmeNiaStationListActivity,
                teresaDao = TeresaDatabase.getInstance(this@MelmeNiaStationListActivity).teresaDao()
            )
            teresaManager = TeresaManager(this@MelmeNiaStationListActivity)
            trackPvBeacon(
                beaconData = BeaconData(
                    MelmeNiaStationListAnalytics::class.java
                )
            )
        }
    }
}
