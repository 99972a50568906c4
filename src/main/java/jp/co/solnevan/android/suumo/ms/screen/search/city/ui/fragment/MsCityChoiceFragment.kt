/*
 * Shows the cities of one prefecture as a checkable list, with a footer of action buttons, and
 * reports the user's choice to a ChoiceListener host. The host calls setupButtons and then
 * loadCities. loadCities builds City rows from the address master, pre-checks the target codes and
 * starts a property-count request. When the request succeeds, applyHitCounts totals the counts for
 * each city code and writes them into the rows. Item clicks toggle a row, and the clear button
 * unchecks every row. Each change calls updateButtonStates, so the footer buttons are enabled only
 * while at least one row is checked.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.city.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCityChoiceFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.screen.search.city.ui.adapter.MsCityChoiceListAdapter
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView

class MsCityChoiceFragment : BaseFragment(), View.OnClickListener, AdapterView.OnItemClickListener {
    private lateinit var binding: MsCityChoiceFragmentBinding

    /**
     * The lazy views read binding on first access, so they must not be used before onCreateView
     * has assigned it.
     */
    private val listView: Lazy<ListView> = lazy { binding.listView }
    /**
     * headerLayout is backed by binding.footerLayout, and it is hidden only when setupButtons gets
     * an unknown kind.
     */
    private val headerLayout: Lazy<LinearLayout> = lazy { binding.footerLayout }
    private val footerButton: Lazy<MsButtonView> = lazy { binding.footerButton }

    private lateinit var adapter: MsCityChoiceListAdapter
    /**
     * This is non-null while a count request is pending, and loadCities starts no new request
     * during that time. Every callback sets it back to null.
     */
    private var countTask: ApiTask<*>? = null
    /**
     * This is reset to null before each request, so applyHitCounts has nothing to apply until a
     * success arrives.
     */
    private var propertyCount: PropertyCountResponseDto? = null

    private var choiceListener: ChoiceListener? = null

    inner class PropertyCountTaskCallback : ApiTask.Callback<PropertyCountResponseDto?> {
        override fun onSuccess(result: PropertyCountResponseDto?) {
            val responseDto = result
            countTask = null
            // 結果を画面に反映
            propertyCount = responseDto
            applyHitCounts()
        }

        /**
         * propertyCount was cleared before the request, so applyHitCounts returns at once here and
         * the rows keep their default count text.
         */
        override fun onError(errorCode: Int, errorSubCode: Int) {
            // エラーの際はタスクを破棄して表示し直す
            countTask = null
            applyHitCounts()
        }

        /**
         * A cancelled request only clears the task and leaves the rows as they are.
         */
        override fun onCancelled() {
            countTask = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_buy_mscitychoice, container, false)
        // If bind returns null, the view is returned without an item click listener and binding
        // stays unassigned.
        val binding = DataBindingUtil.bind<MsCityChoiceFragmentBinding>(v, SuumoBindingComponent())

        //バインディング変数初期化
        if (binding == null) {
            return v
        }
        this.binding = binding

        listView.value.setOnItemClickListener(this)

        return v
    }

    /**
     * Returns a new list of the checked rows, in adapter order; it is empty when nothing is
     * checked.
     */
    fun getSelectedCities(): ArrayList<City> {
        val selectedItems = ArrayList<City>()
        for (i in 0..<adapter.getCount()) {
            val item = adapter.getItem(i)
            if (item != null && item.isChecked == true) {
                selectedItems.add(item)
            }
        }
        return selectedItems
    }


    fun getFooterButton(): MsButtonView {
        return footerButton.value
    }

    /**
     * Replaces the adapter on every call, so any earlier checks are lost. The !! on the DAO result
     * throws if no list comes back for the prefecture.
     */
    fun loadCities(
        prefectureCode: String,
        targetValues: List<String>?,
        propertyListRequestDto: PropertyListRequestDto
    ) {
        val items = ArrayList<City>()

        //郡区を取得
        val dtos = JushoMasterDao(this.context)
            .findKukuri3ListByCode(prefectureCode)!!

        for (dto in dtos) {
            //都道府県+郡区コードで設定
            val data = City()
            // The code joins the prefecture code and the kukuri3 code, so "13" and "101" give
            // "13101". applyHitCounts builds the same string from the response so the counts match
            // their rows.
            data.code = "$prefectureCode${dto.shikugunKukuri3Cd}"

            //設定項目を作成
            data.label = dto.shikugunKukuri3Nm!!
            // This placeholder text stays until a count response is applied.
            data.count = this.getString(R.string.label_common_hits_count_default)
            // A null targetValues leaves every row unchecked.
            data.isChecked = targetValues != null && targetValues.contains(data.code)

            //設定
            items.add(data)
        }

        // リストを表示
        adapter = MsCityChoiceListAdapter(requireActivity(), items)
        // The adapter must exist before updateButtonStates, getSelectedCities, onClick and
        // onItemClick run, since they all read it.
        listView.value.setAdapter(adapter)

        //ボタン表示処理を実行
        updateButtonStates()

        //ヒット件数取得中は何もしない
        if (this.countTask != null) {
            // A request that is still pending will later write its counts into the adapter created
            // here, because applyHitCounts reads the current adapter.
            return
        }

        //地方コードを取得
        val areaCode = JushoMasterDao(activity)
            .getAreaCdByShikugunCd(prefectureCode)

        //件数取得API呼び出し
        this.propertyCount = null

        // The count request copies the list request, then adds the literal type and countAxis
        // values shown plus the area and the prefecture.
        val countParamDto = PropertyCountRequestDto(propertyListRequestDto)
        countParamDto.type.add("010")
        countParamDto.area.add(areaCode)
        countParamDto.prefecture.add(prefectureCode)
        countParamDto.countAxis.add("01")
        this.countTask = RentBuyApi.PropertyCount.createPropertyCountTask(
            this.getContext(),
            PropertyCountTaskCallback(),
            countParamDto.toParam()
        )
    }

    /**
     * Stops at the first checked row. The set, add-condition and clear buttons are then all
     * enabled or all disabled together.
     */
    private fun updateButtonStates() {
        var isAnyItemChecked = false
        for (i in 0..<adapter.getCount()) {
            val item = adapter.getItem(i)
            if (item != null && item.isChecked == true) {
                isAnyItemChecked = true
                break
            }
        }

        footerButton.value.setButtonEnabled(
            MsButtonView.Tag.setKey,
            isAnyItemChecked
        )
        footerButton.value.setButtonEnabled(
            MsButtonView.Tag.conditionKey,
            isAnyItemChecked
        )
        footerButton.value.setButtonEnabled(
            MsButtonView.Tag.clearKey,
            isAnyItemChecked
        )
    }

    /**
     * Button kinds other than the two constants are ignored.
     */
    fun setButtonText2(buttonKind: Int, text: String) {
        if (BUTTON_KIND_SINGLE == buttonKind) {
            this.getFooterButton().setButtonText(MsButtonView.Tag.setKey, text)
        } else if (BUTTON_KIND_AND == buttonKind) {
            this.getFooterButton().setButtonText(MsButtonView.Tag.conditionKey, text)
        }
    }

    /**
     * For SINGLE, the set button has weight 1.0, and the optional clear button has 1/3. For AND
     * with deletion, set and add-condition have 0.8 each and clear has 0.4. Without deletion, set
     * and add-condition have 1.0 each. Any other kind hides headerLayout and adds no list footer.
     */
    fun setupButtons(buttonKind: Int, shouldDeleteButtons: Boolean) {
        if (BUTTON_KIND_SINGLE == buttonKind) {
            this.getFooterButton().addButton(
                R.string.label_common_set_button,
                2,
                1.0f,
                MsButtonView.Tag.setKey,
                this
            )

            if (shouldDeleteButtons) {
                this.getFooterButton().addButton(
                    R.string.label_common_clear_button,
                    4,
                    1.0f / 3,
                    MsButtonView.Tag.clearKey,
                    this
                )
            }

            this.addListFooter()
        } else if (BUTTON_KIND_AND == buttonKind) {
            if (shouldDeleteButtons) {
                this.getFooterButton().addButton(
                    R.string.label_common_set_button,
                    2,
                    0.8f,
                    MsButtonView.Tag.setKey,
                    this
                )

                this.getFooterButton().addButton(
                    R.string.label_common_add_condition_button,
                    3,
                    0.8f,
                    MsButtonView.Tag.conditionKey,
                    this
                )

                this.getFooterButton().addButton(
                    R.string.label_common_clear_button,
                    4,
                    2.0f / 5,
                    MsButtonView.Tag.clearKey,
                    this
                )
            } else {
                this.getFooterButton().addButton(
                    R.string.label_common_set_button,
                    2,
                    1.0f,
                    MsButtonView.Tag.setKey,
                    this
                )

                this.getFooterButton().addButton(
                    R.string.label_common_add_condition_button,
                    3,
                    1.0f,
                    MsButtonView.Tag.conditionKey,
                    this
                )
            }

            this.addListFooter()
        } else {
            //ヘッダーを表示しない
            headerLayout.value.visibility = View.GONE
        }
    }

    /**
     * Adds a non-selectable spacer, sized by common_list_bottom_margin, under the last row, and
     * turns off the divider above it.
     */
    private fun addListFooter() {
        val list = listView.value
        val divider = resources
            .getDimensionPixelSize(R.dimen.common_list_bottom_margin)
        val footer = SuumoViewUtil.createSpaceLayout(
            1,
            this.getActivity(),
            divider
        )
        list.addFooterView(
            footer,
            null,
            false
        )
        list.setFooterDividersEnabled(false)
    }

    /**
     * If the host does not implement ChoiceListener, the listener stays null and the callbacks are
     * skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChoiceListener) {
            this.choiceListener = context
        }
    }

    /**
     * Each footer button's tag must be a String. The set key reports BUTTON_KIND_SINGLE and the
     * condition key reports BUTTON_KIND_AND. Clearing leaves nothing checked, so
     * updateButtonStates then disables all three buttons.
     */
    override fun onClick(v: View) {
        val tag = v.tag as String
        if (MsButtonView.Tag.setKey == tag) {
            choiceListener?.onSelectionConfirmed(BUTTON_KIND_SINGLE, getSelectedCities())
        } else if (MsButtonView.Tag.conditionKey == tag) {
            choiceListener?.onSelectionConfirmed(BUTTON_KIND_AND, getSelectedCities())
        } else if (MsButtonView.Tag.clearKey == tag) {
            // すべての選択を解除
            for (i in 0..<adapter.getCount()) {
                val item = adapter.getItem(i)
                if (item != null) {
                    item.isChecked = false
                }
            }
            updateButtonStates()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The list has no header views, so position indexes the adapter directly, and the spacer
     * footer cannot be clicked. The row is toggled, redrawn and counted for the buttons before the
     * listener hears of it.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = adapter.getItem(position)
        if (item != null) {
            item.isChecked = !item.isChecked
            adapter.notifyDataSetChanged()
            updateButtonStates()
            // リスナーに通知
            if (choiceListener != null) {
                choiceListener!!.onItemSelected(item)
            }
        }
    }


    interface ChoiceListener {
        /**
         * リスト項目が選択されたときに呼ばれる
         */
        fun onItemSelected(item: City)

        /**
         * すべての選択が確定されたときに呼ばれる
         */
        fun onSelectionConfirmed(buttonKind: Int, selectedItems: ArrayList<City>)
    }

    companion object {
        const val BUTTON_KIND_SINGLE: Int = 1
        const val BUTTON_KIND_AND: Int = 2
    }

    /**
     * equals and hashCode include the mutable count and isChecked, so a City's equality and hash
     * change whenever it is toggled or gets its count.
     */
    class City {
        var code: String = ""
        var label: String = ""
        var count: String = ""
        var isChecked: Boolean = false

        override fun hashCode(): Int {
            var result = code.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + isChecked.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is City) return false

            if (code != other.code) return false
            if (label != other.label) return false
            if (count != other.count) return false
            if (isChecked != other.isChecked) return false

            return true
        }

        override fun toString(): String {
            return "City(code=" + this.code + ", label=" + this.label + ", count=" + this.count + ", isChecked=" + this.isChecked + ")"
        }
    }

    /**
     * Sums the counts of response rows that share a joined code. Rows "13"+"101" with counts "3"
     * and "4" give 7. A list row with no match shows 0. A null item list, or a count that is not
     * numeric, throws.
     */
    private fun applyHitCounts() {
        val cityCounts: MutableMap<String?, Int?> =
            LinkedHashMap<String?, Int?>()
        val dto = this.propertyCount ?: return

        // 都道府県+郡区コードごとに件数を合算
        for (item1 in dto.item!!) {
            val code = "${item1!!.todofukenCd}${item1.shikugunKukuri3Cd}"

            val count = item1.count.toInt()
            val pastCount = cityCounts.getOrDefault(code, 0)!!
            cityCounts.put(code, pastCount + count)
        }

        val cityAdapter = adapter
        for (i in 0..<cityAdapter.getCount()) {
            val item1 = cityAdapter.getItem(i)
            val count = cityCounts.getOrDefault(item1?.code, 0)!!
            if (item1 != null) {
                item1.count = getString(R.string.label_common_hits_count, count)
            }
        }
        cityAdapter.notifyDataSetChanged()
    }

    /**
     * Cancels any pending count request together with the view, because its callbacks update the
     * list rows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        TaskUtil.cancel(this.countTask)
    }
}
