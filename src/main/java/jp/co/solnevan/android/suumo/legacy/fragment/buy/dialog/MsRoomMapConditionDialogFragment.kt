/*
 * Shows a dialog that narrows a room map by occupied-area group, sub-group and basic layout type,
 * offering only values found on pieces whose status is not "0". onCreate reads the arguments that
 * set the initial checks and spinner choice. onCreateDialog then builds the choices, fills the two
 * checkbox lists and the spinner, and binds a click listener that holds this fragment. That
 * listener reads the same lists and spinner on submit, so clicks only have an effect after
 * onCreateDialog has run with a non-null binding. Results go to the host context if it implements
 * DialogListener.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomMapConditionDialogFragmentBinding
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.getByClass
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView

/**
 * ルームマップ側条件タグ成約絞り込みダイアログフラグメント
 */
class MsRoomMapConditionDialogFragment : DialogFragment() {

    /**
     * Bundle keys the caller must use when it builds the arguments; onCreate reads the three
     * string values under exactly these keys.
     */
    companion object {
        internal const val OCCUPIED_AREA_BUNDLE_KEY = "occupiedArea"
        internal const val ROOM_LAYOTUS_BUNDLE_KEY = "roomLayotus"
        internal const val ROOM_LAYOUT_TYPE_BUNDLE_KEY = "roomLayoutType"
    }

    /**
     * Set only in onCreateDialog; if binding fails it stays null, and submit then finds no
     * selected Type and does nothing.
     */
    private var typeSpinner: Spinner? = null // 間取り＞基本（タイプ）スピナー

    /**
     * Set in onAttach only when the host context implements DialogListener; otherwise submit
     * neither notifies anyone nor dismisses the dialog.
     */
    private var listener: DialogListener? = null // 呼び出し元画面へのリスナー

    // 間取りチェックボックスリスト
    private val madoriCheckBoxes = ArrayList<CheckBox>()
    // サブグループチェックボックスリスト
    private val sgroupCheckBoxes = ArrayList<CheckBox>()
    // 物件のある間取り情報
    private var roomMapInfo: MsDetailResponseDto.RoomMapInfo? = null
    // 初期チェックする戸占有範囲
    private var occupiedAreas: ArrayList<String>? = null
    // 初期チェックする間取りタイプ
    private var roomLayouts: ArrayList<String>? = null
    // 初期選択する基本間取り
    private var roomLayoutType: String? = null

    /**
     * リスナー
     */
    interface DialogListener {
        /**
         * 成約で絞り込むを選択した際に呼ばれる
         */
        fun onConditionsSelected(occupiedAreas: ArrayList<String>, roomLayotus: ArrayList<String>, roomLayoutType: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogListener) {
            listener = context
        }
    }

    /**
     * With no arguments bundle, every initial value stays null: every checkbox starts checked, the
     * spinner starts on its head item, and with no room map info every checkbox is disabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (arg != null) {
            roomMapInfo = arg.getByClass(MsDetailResponseDto.RoomMapInfo::class.java)
            occupiedAreas = arg.getStringArrayList(OCCUPIED_AREA_BUNDLE_KEY)
            roomLayouts = arg.getStringArrayList(ROOM_LAYOTUS_BUNDLE_KEY)
            roomLayoutType = arg.getString(ROOM_LAYOUT_TYPE_BUNDLE_KEY)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_buy_dialog_msroommapconditiondialog, null, false)

        // 物件のある戸数占有範囲
        val roomLayoutsWithProperty = LinkedHashSet<String>()
        // 物件のあるサブグループ
        val sgroupsWithProperty = LinkedHashSet<String>()
        // 物件のある基本間取り
        val roomLayoutTypeWithProperty = ArrayList<String>()

        // Only pieces whose status is not "0" count. The two sets drop duplicates and keep
        // first-seen order, and the type list uses a contains check for the same effect, so the
        // spinner lists types in the order the pieces are met.
        roomMapInfo?.layouts?.let { layouts ->
            for (layout in layouts) {
                layout.pieces.forEach { piece ->
                    if (piece.status == "0"){
                        return@forEach
                    }
                    //物件のある戸占有範囲セット
                    roomLayoutsWithProperty.add(piece.madori.group)
                    //物件のあるサブグループセット
                    sgroupsWithProperty.add(piece.madori.sgroup)
                    //物件のある基本間取セット
                    if (!roomLayoutTypeWithProperty.contains(piece.madori.type))
                        roomLayoutTypeWithProperty.add(piece.madori.type)
                }
            }
        }

        // 画面加工
        val binding = DataBindingUtil.bind<MsRoomMapConditionDialogFragmentBinding>(view)
        if (binding != null) {
            binding.listener = MsRoomMapConditionClickListener(this)
            // 戸占有範囲チェックボックス処理
            val madoriCheckBoxArray = arrayOf(
                    binding.madori1CheckBox,
                    binding.madori2CheckBox,
                    binding.madori3CheckBox,
                    binding.madori4CheckBox,
                    binding.madori5CheckBox,
                    binding.madori6CheckBox)
            // Each box's tag is the value it stands for; the same string is matched against the
            // initial lists and the property sets here and is reported unchanged on submit.
            madoriCheckBoxArray.forEach { checkBox ->
                val tag = checkBox.tag.toString()
                // チェック済みにするか否か
                val checked = !(occupiedAreas != null && occupiedAreas!!.indexOf(tag) == -1)
                // A box is checked unless an initial list exists and lacks its tag. With the list
                // ["a"], a box tagged "a" is checked and one tagged "b" is not; with no list at
                // all every box is checked; an empty list unchecks them all.
                checkBox.isChecked = checked
                // 物件のある戸占有範囲以外は選択不可
                if (!roomLayoutsWithProperty.contains(tag)) {
                    // Disabling keeps the checked state set above, and submit reads isChecked
                    // alone, so a disabled box that started checked is still reported.
                    checkBox.isEnabled = false
                }
                this.madoriCheckBoxes.add(checkBox)
            }
            // サブグループチェックボックス処理
            val sgroupCheckBoxArray = arrayOf(
                    binding.roomLayout1CheckBox,
                    binding.roomLayout2CheckBox,
                    binding.roomLayout3CheckBox,
                    binding.roomLayout4CheckBox,
                    binding.roomLayout5CheckBox,
                    binding.roomLayout6CheckBox,
                    binding.roomLayout7CheckBox,
                    binding.roomLayout8CheckBox)
            // Same check and enable rules as the occupied-area boxes, driven by roomLayouts and
            // the sub-group set.
            sgroupCheckBoxArray.forEach { checkBox ->
                val tag = checkBox.tag.toString()
                // チェック済みにするか否か
                val checked = !(roomLayouts != null && roomLayouts!!.indexOf(tag) == -1)
                checkBox.isChecked = checked
                // 物件のあるサブグループ以外は選択不可
                if (!sgroupsWithProperty.contains(tag)) {
                    checkBox.isEnabled = false
                }
                this.sgroupCheckBoxes.add(checkBox)
            }

            // タイプSPINNER
            typeSpinner = binding.madoriTypeSpinner

            // 基本間取りSPINNER
            typeSpinner?.let { spinner ->

                val adapter = ArrayAdapter(requireContext(), R.layout.fragment_buy_dialog_msroommapconditiondialog_type_listitem, ArrayList<Type>().apply {
                    // Position 0 is a head item with a null value; submit ignores any selection
                    // whose value is null.
                    add(Type("選択してください", null)) // HeadはNullをセット
                    roomLayoutTypeWithProperty.forEach { element ->
                        add(Type(element, element))
                    }
                })
                spinner.adapter = adapter
            }

            // Offsets the type's list index by one for the head item. With types [X, Y] and an
            // initial type of Y, indexOf gives 1 and the spinner selects 2; a null initial type,
            // or one not in the list, selects the head.
            val roomLayoutTypeWithPropertyIndex = if (roomLayoutTypeWithProperty.indexOf(roomLayoutType) > -1) {
                roomLayoutTypeWithProperty.indexOf(roomLayoutType) + 1 // typeのHead分の＋１
            } else {
                0 // typeのHead選択状態とする（スピナーの初期状態に戻す）
            }
            typeSpinner?.setSelection(roomLayoutTypeWithPropertyIndex)

            // 閉じるボタン
            binding.buttonsView.addButton(R.string.fragment_buy_msroommapconditiondialog_submit_button, 2, ButtonsView.Tag.SUBMIT, MsRoomMapConditionClickListener(this))
            // リセットボタン
            binding.buttonsView.addButton(R.string.fragment_buy_msroommapconditiondialog_reset_button, 4, ButtonsView.Tag.RESET, MsRoomMapConditionClickListener(this))
        }

        // Back press or an outside touch cancels the dialog without calling the listener, so the
        // caller gets no callback in that case.
        return AlertDialog.Builder(requireActivity()).apply {
            setView(view)
            setCancelable(true)
        }.create().apply {
            // ダイアログ外をタッチするとキャンセルされる
            setCanceledOnTouchOutside(true)

            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

    }

    /**
     * 基本間取り選択肢値
     */
    class Type(val name: String, val value: String?) {
        /**
         * Equality compares both name and value, and hashCode combines the same two fields so the
         * two stay consistent; a null value adds 0 to the hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Type) return false

            if (name != other.name) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        /**
         * ArrayAdapter shows each item by its toString, so the spinner displays name.
         */
        override fun toString(): String {
            return name
        }
    }

    /**
     * Implements the function type (View) -> Unit, so the same class serves as the binding
     * listener and as the button callbacks; it holds the fragment so it can read the boxes, the
     * spinner and the listener.
     */
    class MsRoomMapConditionClickListener(private val controller: MsRoomMapConditionDialogFragment) : (View) -> Unit {
        override fun invoke(v: View) {
            when (v.id) {
                // 閉じる
                R.id.madori_input_close_button -> {
                    // 間取りの戸占有範囲チェックボックス値を取得する
                    val posDataList = ArrayList<String>()

                    // Collects the tags of checked boxes in the order the boxes were added,
                    // disabled ones included.
                    controller.madoriCheckBoxes.let {
                        it.forEach { checkBox ->
                            if (checkBox.isChecked) posDataList.add(checkBox.tag.toString())
                        }
                    }
                    // 間取りのサブグループチェックボックス値を取得する
                    val sgrpDataList = ArrayList<String>()
                    controller.sgroupCheckBoxes.let {
                        it.forEach { checkBox ->
                            if (checkBox.isChecked) sgrpDataList.add(checkBox.tag.toString())
                        }
                    }
                    // 基本間取り タイプを取得する
                    (controller.typeSpinner?.selectedItem as? MsRoomMapConditionDialogFragment.Type)?.value?.let { roomLayoutType ->
                        controller.listener?.let {
                            // Reached only when the spinner shows a real type and a listener
                            // exists; with the head item selected the dialog stays open and
                            // nothing is sent. Dismiss runs before the callback.
                            controller.dismiss()
                            // 条件を通知する
                            it.onConditionsSelected(posDataList, sgrpDataList, roomLayoutType)
                        }
                    }
                }

                // リセット
                R.id.madori_input_reset_button -> {
                    // Unchecks every box, disabled ones too, and returns the spinner to the head
                    // item, so submit does nothing until a type is picked again.
                    controller.madoriCheckBoxes.forEach { checkBox ->
                        checkBox.isChecked = false
                    }
                    controller.sgroupCheckBoxes.forEach { checkBox ->
                        checkBox.isChecked = false
                    }
                    controller.typeSpinner?.setSelection(0)
                }
                else -> Unit
            }
        }

    }
}
