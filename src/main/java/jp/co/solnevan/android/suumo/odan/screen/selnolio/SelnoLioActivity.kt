/*
 * Shows a read-only summary of the saved matching conditions. onCreate injects dependencies,
 * builds and initializes the view model, records a page view, inflates the data-binding layout,
 * wires the toolbar and five section listeners, sets up edge-to-edge insets and light system bars,
 * then observes the view model's variables. Each onResume reloads the stored conditions, turns
 * type, address, price and people into display strings, and posts them as one SelnoLioVariable.
 * The observer then hands that value to the binding.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.selnolio.MatchingConditionClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.SelnoLioBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.odan.screen.selnolio.data.SelnoLioVariable

class SelnoLioActivity : BaseActivity() {
    companion object {
        /** Read by the Java listeners of this screen into an unused local; no other use. */
        const val initialValue = 0
    }


    /**
     * Passed to setContentView so this layout's bindings use this component.
     */
    private val bindingComponent = SuumoBindingComponent()
    lateinit var binding: SelnoLioBinding
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: SelnoLioViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication)
            .appComponent
            ?.injectSelnoLioActivity(this)

        // viewModelFactory is only set by the injection above; if appComponent is null, reading it
        // here throws UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SelnoLioViewModel::class.java)
        // initialize builds the router from this activity, so it must run before anything uses
        // router.
        viewModel.initialize(this, null)

        viewModel.analytics.trackPv()

        binding = DataBindingUtil.setContentView(this, R.layout.selnolio, bindingComponent)

        // AppBarの設定
        binding.toolbar.apply {
            setTitle(R.string.label_matching_conditions_detail_title)
            setNavigationIcon(R.drawable.odan_shape)
            setNavigationOnClickListener(MatchingConditionClickListener(this@SelnoLioActivity, 0))
        }

        binding.setFirstListener(MatchingConditionClickListener(this, 1))
        binding.setSecondListener(MatchingConditionClickListener(this, 2))
        binding.setThirdListener(MatchingConditionClickListener(this, 3))
        binding.setFourthListener(MatchingConditionClickListener(this, 4))
        binding.setFifthListener(MatchingConditionClickListener(this, 5))

        enableEdgeToEdge()
        // The !! throws if the layout has no view with this id.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.matching_condition_detail_layout)!!, MultiCallbackListener(
            22))
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightNavigationBars = true
        window.isNavigationBarContrastEnforced = false

        // The observer is registered before the first onResume sets a value, so the first summary
        // reaches the binding.
        viewModel.variables.observeLiveData(this) { binding.setVariable(it) }
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume so changes saved elsewhere show when returning. Type codes
        // outside the four mapped ones are dropped, and the labels are joined with "、".
        val dto = viewModel.useCase.matchingConditionUtil.load()

        // 物件種別
        val typeDisplay = dto.types.mapNotNull { typeCode ->
            when (typeCode) {
                "011" -> "中古マンション"
                "020" -> "新築一戸建て"
                "021" -> "中古一戸建て"
                "030" -> "土地"
                else -> null
            }
        }.joinToString("、")

        // 住所
        val addressDisplay = dto.prefectures.map { pref ->
            // 都道府県名
            var displayText = viewModel.useCase.jushoMasterDao.findByKukuri1Cd(pref.code)?.shikugunKukuri1Nm

            // 市区
            if (!pref.cities.isNullOrEmpty()) {
                // Each city code is looked up together with its prefecture code, and results
                // without a name are skipped, so a prefecture reads like "Name | CityA, CityB".
                val entityList = pref.cities!!.map { kukuri3Cd ->
                    viewModel.useCase.jushoMasterDao.findByKukuri1AndKukuri3Cd(pref.code, kukuri3Cd)
                }

                val simpleList = entityList.mapNotNull {
                    it.shikugunKukuri3Nm
                }

                if (simpleList.isNotEmpty()) {
                    displayText += " | ${simpleList.joinToString(", ")}"
                }
            }

            // 駅
            if (!pref.stations.isNullOrEmpty()) {
                // The DAO result is cast to a list of station DTOs; the compiler cannot check this
                // cast.
                @Suppress("UNCHECKED_CAST")
                val entity = viewModel.useCase.ensenEkiMasterDao.findByEnsenEkiPairs(pref.stations) as List<EnsenEkiMasterDto>

                if (entity.isNotEmpty()) {
                    // Stations are grouped by line name in order of first appearance. For example,
                    // two stations on line L and one on M give "L/a,b M/c".
                    val simpleList = entity.groupBy { it.ensenNm }.map {
                        "${it.key}/${it.value.joinToString(",") { obj -> obj.ekiNm }}"
                    }
                    displayText += " | ${simpleList.joinToString(" ")}"
                }
            }

            // The lambda's value is one prefecture's text; all prefectures are then joined with
            // "、".
            displayText
        }.joinToString("、")

        // 価格
        val priceLow = dto.priceLow?.let {
            // A missing bound shows the no-limit label. For example, low 30000000 and no high give
            // "3000万円〜上限なし".
            SelnoLioUseCase.formatPrice(it)
        } ?: "下限なし"

        val priceHigh = dto.priceHigh?.let {
            SelnoLioUseCase.formatPrice(it)
        } ?: "上限なし"
        val priceDisplay = "$priceLow〜$priceHigh"

        // 人数
        val peopleOtona = dto.peopleOtona
        val peopleKodomo = dto.peopleKodomo
        val peopleDisplay = buildString {
            append("大人 $peopleOtona")
            // Adults are always shown, even when zero; children appear only when positive.
            if (peopleKodomo > 0) append("、子ども $peopleKodomo")
        }

        // Setting the value here triggers the observer registered in onCreate.
        viewModel.variables.value = SelnoLioVariable(
            typeDisplay,
            addressDisplay,
            priceDisplay,
            peopleDisplay
        )
    }
}
