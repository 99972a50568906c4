/*
 * Shows the municipalities of the prefecture held in RentSearchState as a checklist, pre-checking
 * those already in the request's city list, and lets the user search with them or save them as a
 * condition. SEARCH and CONFIGURE modes differ in window setup, title, navigation icon, visible
 * footer group, closing animation and beacon id. One list of ItemVariable is shared by the click
 * lambda, the footer buttons and the count callback, which later fills each row's note with its
 * hit count. Every handler that changes a check calls updateButtons, so the action buttons are
 * enabled only while something is checked.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.search.a_2
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentCityActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.ParamDtoReader
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.RentCityAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentCityParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.getDtoExtra
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentListParamDto

class RentCityActivity : BaseActivity() {

    // region ItemVariable

    data class ItemVariable(
        val code: String,
        val label: String,
        var note: String,
        var isChecked: Boolean
    )

    // endregion

    private var countTask: ApiTask? = null
    /**
     * Set in onCreate before any listener exists; finish reads it, so it must be set before finish
     * can run.
     */
    private lateinit var mode: RentCityParamDto.Mode
    /**
     * Its city list supplies the initial checks and is overwritten by the decide, search and next
     * buttons; onActivityResult replaces the whole object.
     */
    private lateinit var propertyListRequest: PropertyListRequestDto

    override fun finish() {
        super.finish()

        // Runs only below API 34 in SEARCH mode; the API 34+ SEARCH case takes the a_2 calls in
        // onCreate instead.
        if (mode == RentCityParamDto.Mode.SEARCH
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            // 画面遷移アニメーションを無効化
            overridePendingTransition(0, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results leave the current request and screen unchanged.
        if (resultCode != RESULT_OK) {
            return
        }

        // Only request code 2 is handled. It takes the request from the result Intent, or a new
        // empty one if there is none, and opens the property list with the literals 2 and 60, as
        // the search button does.
        if (2 == requestCode) {
            val request = data?.getDtoExtra(PropertyListRequestDto::class.java) ?: PropertyListRequestDto()
            propertyListRequest = request

            val activity = IntentUtil.createParcelableIntent(
                this,
                RentPropertyListActivity::class.java,
                RentListParamDto(
                    2,
                    request,
                    60
                )
            )
            startActivity(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init dto
        val dto =
            ParamDtoReader.readParamDto(
                intent,
                RentCityParamDto::class.java,
                "getParamDto(...)"
            ) as RentCityParamDto
        propertyListRequest = dto.propertyListRequestDto
        mode = dto.mode
        if (mode == RentCityParamDto.Mode.SEARCH &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            a_2.l(this)
            a_2.A(this)
        }

        // Init binding
        val binding: RentCityActivityBinding = when (dto.mode) {
            // Both modes inflate the same layout. SEARCH goes through setContentViewWithTabX and
            // casts the result, while CONFIGURE binds it directly.
            RentCityParamDto.Mode.SEARCH -> setContentViewWithTabX(
                R.layout.activityx_rentcity,
                SuumoBindingComponent()
            ) as RentCityActivityBinding
            RentCityParamDto.Mode.CONFIGURE -> DataBindingUtil.setContentView<RentCityActivityBinding>(
                this,
                R.layout.activityx_rentcity,
                SuumoBindingComponent()
            )
        }

        // Init toolbar
        val titleRes = when (dto.mode) {
            RentCityParamDto.Mode.SEARCH -> R.string.label_rent_rentcity_title
            RentCityParamDto.Mode.CONFIGURE -> R.string.label_rent_condition_rentcitycondition_title
        }
        binding.toolbar.setTitle(titleRes)

        val iconRes = when (dto.mode) {
            RentCityParamDto.Mode.SEARCH -> R.drawable.ic_common_up
            RentCityParamDto.Mode.CONFIGURE -> R.drawable.selector_common_close_button
        }
        val icon = ContextCompat.getDrawable(this, iconRes)
        binding.toolbar.setNavigationIcon(icon)
        // The listener is on the navigation icon, so tapping it closes the screen.
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Init buttons
        binding.footer.searchButtons.visibility = if (dto.mode == RentCityParamDto.Mode.SEARCH) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The mode has only these two values, so exactly one footer group is visible.
        binding.footer.configureButtons.visibility = if (dto.mode == RentCityParamDto.Mode.CONFIGURE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Init data
        val defNote = getString(R.string.label_common_hits_count_default)

        val todofukenCd = RentSearchState.todofukenCd.orEmpty()
        val jushoList = JushoMasterDao(this).findByTodofukenCd(todofukenCd)
        // Each code joins the prefecture code and shikugunKukuri3Cd; for example, "13" and "101"
        // give "13101". The same joined form is used to match the request's cities and the count
        // response items.
        val itemList = jushoList.map {
            ItemVariable(
                todofukenCd + it.shikugunKukuri3Cd,
                it.shikugunKukuri3Nm,
                defNote,
                propertyListRequest.city?.contains(
                    todofukenCd + it.shikugunKukuri3Cd
                ) == true
            )
        }

        // Init adapter and recycler view
        val clickAction: ((Int) -> Boolean) = { position ->
            val item = itemList.getOrNull(position)
            item?.let {
                // Toggles the row and refreshes the buttons. It returns true for a valid position
                // and false for one outside the list.
                it.isChecked = !it.isChecked

                updateButtons(itemList, binding)

                true
            } ?: false
        }

        val adapter =
            RentCityAdapter(this, clickAction)
        // Turning off change animations stops SimpleItemAnimator from cross-fading rows when they
        // are rebound after a toggle or a full refresh.
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        adapter.setItems(itemList)

        // 件数取得
        val areaCd = JushoMasterDao(this).getAreaCd(todofukenCd)
        // Copies the current conditions and then adds type, area, prefecture and count-axis
        // values, which are sent exactly as written.
        val countRequest = PropertyCountRequestDto(propertyListRequest)
        countRequest.type.add("040")
        countRequest.area.add(areaCd)
        countRequest.prefecture.add(todofukenCd)
        countRequest.countAxis.add("01")
        countTask = RentBuyApi.PropertyCount.createPropertyCountTask(
            this,
            object : ApiTask.Callback<PropertyCountResponseDto> {
                override fun onSuccess(dto: PropertyCountResponseDto?) {
                    itemList.forEach {
                        // A null response, a missing item or a non-numeric count all give 0; for
                        // example, "25" becomes 25 and "abc" becomes 0.
                        val count = dto?.item?.firstOrNull { c ->
                            (c.todofukenCd + c.shikugunKukuri3Cd) == it.code
                        }?.count?.toIntOrNull() ?: 0
                        it.note = getString(R.string.label_common_hits_count, count)
                    }

                    // Refreshes every row, since every note may have changed.
                    adapter.notifyDataSetChanged()
                }

                override fun onCancel() {
                    // On cancel or error the notes keep defNote. onSuccess does not clear
                    // countTask, so onDestroy may still call cancel on it.
                    countTask = null
                }

                override fun onError(code: Int, subCode: Int) {
                    countTask = null
                }
            },
            countRequest.toParam()
        )

        // Init listener
        binding.footer.decideButton.setOnClickListener {
            // 選択した市区町村を条件にセットし、結果を返して閉じる
            propertyListRequest.city = getCheckedCodes(itemList)

            // No data Intent is passed; the selection is stored only in propertyListRequest.
            setResult(RESULT_OK)
            finish()
        }

        binding.footer.searchButton.setOnClickListener {
            // 選択した市区町村で物件一覧を表示
            propertyListRequest.city = getCheckedCodes(itemList)

            // Opens the list without finishing, so this screen stays on the back stack with the
            // selection written into the request.
            startActivity(
                IntentUtil.createParcelableIntent(
                    this,
                    RentPropertyListActivity::class.java,
                    RentListParamDto(2, propertyListRequest, 60)
                )
            )
        }

        binding.footer.nextButton.setOnClickListener {
            // 選択した市区町村を条件にセットして閉じる
            propertyListRequest.city = getCheckedCodes(itemList)

            // Writes the selection and closes without calling setResult.
            finish()
        }

        binding.footer.clearButton.setOnClickListener {
            // 選択をすべて解除
            itemList.forEach {
                // Unchecks every row in place; the buttons and rows are refreshed afterwards so
                // they match.
                it.isChecked = false
            }

            updateButtons(itemList, binding)

            adapter.notifyDataSetChanged()
        }

        // Sets the initial button state for rows that were pre-checked from the request.
        updateButtons(itemList, binding)

        // #region BTM
        val beaconData = BeaconData().apply {
            // The mode picks the screen code appended to the beacon id.
            val screenCode = when (mode) {
                RentCityParamDto.Mode.SEARCH -> "0000"
                RentCityParamDto.Mode.CONFIGURE -> "0001"
            }
            id = "06-HON-040-JOKX-$screenCode"
            name = "エリアを選択"

            params.addAll(BeaconUtil.toParams(RentSearchState.condition))
            params.add(Param("dousen", RentSearchState.dousen))
        }
        BeaconTracker.trackView(this, beaconData, 0)
        // #endregion BTM
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops an outstanding count request when the screen is destroyed; it is skipped if
        // onCancel or onError already cleared the reference.
        countTask?.cancel()
    }

    companion object {

        const val NONE = 0

        /**
         * Returns the codes in list order; the result is empty when nothing is checked.
         */
        fun getCheckedCodes(list: List<ItemVariable>): List<String> {
            return list.filter { it.isChecked }
                .map { it.code }
        }

        fun updateButtons(list: List<ItemVariable>, binding: RentCityActivityBinding) {
            binding.footer.let { footer ->
                val isEnabled = list.any { it.isChecked }
                footer.decideButton.isEnabled = isEnabled
                footer.searchButton.isEnabled = isEnabled
                footer.nextButton.isEnabled = isEnabled
            }
        }

    }

}
