/*
 * Builds a filter dialog for a room map, with layout checkboxes, area checkboxes and a type
 * spinner. onCreate reads the room map info and earlier selections from the arguments, so it must
 * run before onCreateDialog. onCreateDialog scans every piece whose status is not "0" to collect
 * the available group, sgroup and type values. It then checks, enables and stores the bound
 * controls in public fields. RoomMapConditionClickListener reads those fields on submit, clears
 * them on reset and reports through dialogListener.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomMapConditionDialogFragmentBinding
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto

class MsRoomMapConditionDialogFragment : DialogFragment() {

    companion object

    /**
     * onAttach sets this only when the host context implements DialogListener. Submit calls it
     * with a safe call, so while it is null the chosen conditions are not delivered.
     */
    @JvmField var dialogListener: DialogListener? = null
    @JvmField var roomMapInfo: MsDetailResponseDto.RoomMapInfo? = null
    @JvmField var occupiedAreas: ArrayList<String>? = null
    @JvmField var roomLayouts: ArrayList<String>? = null
    @JvmField var roomLayoutType: String? = null
    /**
     * Filled in binding order during onCreateDialog. The click listener reads these lists on
     * submit and on reset.
     */
    @JvmField val layoutCheckBoxes = ArrayList<CheckBox>()
    @JvmField val areaCheckBoxes = ArrayList<CheckBox>()
    @JvmField var typeSpinner: Spinner? = null

    interface DialogListener {
        fun onConditionSubmit(type: String?, layouts: ArrayList<String>, areas: ArrayList<String>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogListener) {
            dialogListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            roomMapInfo = it.getParcelableCompat(
                MsDetailResponseDto.RoomMapInfo::class.java
            )
            // These keys must match the ones the caller puts into the arguments exactly, or the
            // lists stay null and every checkbox starts checked.
            occupiedAreas = it.getStringArrayList("occupiedArea")
            roomLayouts = it.getStringArrayList("roomLayotus")
            roomLayoutType = it.getString("roomLayoutType")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.fragment_buy_dialog_msroommapconditiondialog, null, false)
        // The sets drop duplicates and keep first-seen order. types is a list so that indexOf can
        // later map the saved type to a spinner position.
        val layoutGroups = LinkedHashSet<String>()
        val sLayoutGroups = LinkedHashSet<String>()
        val types = ArrayList<String>()

        for (roomMapLayout in roomMapInfo?.layouts.orEmpty()) {
            for (roomMapPiece in roomMapLayout.pieces) {
                // Pieces with status "0" are skipped, so their values neither enable checkboxes
                // nor appear in the spinner.
                if ("0" == roomMapPiece.status) {
                    continue
                }
                layoutGroups.add(roomMapPiece.madori.group)
                sLayoutGroups.add(roomMapPiece.madori.sgroup)
                if (!types.contains(roomMapPiece.madori.type)) {
                    types.add(roomMapPiece.madori.type)
                }
            }
        }

        val binding = DataBindingUtil.bind<MsRoomMapConditionDialogFragmentBinding>(view)
        if (binding != null) {
            val listener = RoomMapConditionClickListener(this, 1)
            binding.setCancelClickListener(listener)

            arrayOf(
                binding.layoutCheckBox1,
                binding.layoutCheckBox2,
                binding.layoutCheckBox3,
                binding.layoutCheckBox4,
                binding.layoutCheckBox5,
                binding.layoutCheckBox6
            ).forEach { checkbox ->
                val value = checkbox.tag.toString()
                // A null roomLayouts checks every box, while an empty list checks none. For
                // example, with ["A"] only the box tagged "A" starts checked.
                checkbox.isChecked = roomLayouts?.let { it.indexOf(value) != -1 } ?: true
                // A disabled box keeps its checked state. Submit reads only isChecked, so a
                // checked but disabled box is still sent.
                if (!layoutGroups.contains(value)) {
                    checkbox.isEnabled = false
                }
                layoutCheckBoxes.add(checkbox)
            }

            arrayOf(
                binding.areaCheckBox1,
                binding.areaCheckBox2,
                binding.areaCheckBox3,
                binding.areaCheckBox4,
                binding.areaCheckBox5,
                binding.areaCheckBox6,
                binding.areaCheckBox7,
                binding.areaCheckBox8
            ).forEach { checkbox ->
                val value = checkbox.tag.toString()
                // Areas follow the same rules as layouts, but are matched against sgroup values
                // instead of group values.
                checkbox.isChecked = occupiedAreas?.let { it.indexOf(value) != -1 } ?: true
                if (!sLayoutGroups.contains(value)) {
                    checkbox.isEnabled = false
                }
                areaCheckBoxes.add(checkbox)
            }

            typeSpinner = binding.typeSpinner
            typeSpinner?.let { spinner ->
                spinner.adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.fragment_buy_dialog_msroommapconditiondialog_type_listitem,
                    mutableListOf<Type>().apply {
                        // The placeholder's null code means a submit without a chosen type sends
                        // null.
                        add(Type("選択してください", null))
                        types.forEach { title ->
                            add(Type(title, title))
                        }
                    }
                )
            }

            // For example, with types ["A","B"] and a saved type "B", indexOf gives 1 and the
            // spinner selects 2. A null or unknown saved type gives -1, which falls back to 0.
            val index = roomLayoutType?.let {
                types.indexOf(it)
            } ?: -1
            // Position 0 is the placeholder entry
            typeSpinner?.setSelection(if (index > -1) index + 1 else 0)

            // Submit uses action 0 and reset uses action 2, while cancel uses action 1 as set
            // above.
            binding.buttonsView.addButtonFromResourceNoWeight(
                R.string.fragment_buy_msroommapconditiondialog_submit_button,
                2,
                ButtonsView.Tag.searchTag,
                RoomMapConditionClickListener(this, 0)
            )
            binding.buttonsView.addButtonFromResourceNoWeight(
                R.string.fragment_buy_msroommapconditiondialog_reset_button,
                4,
                ButtonsView.Tag.clearTag,
                RoomMapConditionClickListener(this, 2)
            )
        }

        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(view)
        dialogBuilder.setCancelable(true)

        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and only
        // as much height as the content needs.
        dialog.window?.setLayout(-1, -2)
        return dialog
    }

    // Spinner entry; code is null for the placeholder entry
    class Type(
        val name: String,
        val code: String?
    ) {
        /**
         * Equality needs both name and code to match, and hashCode combines the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Type) {
                return false
            }

            return name == other.name && code == other.code
        }

        override fun hashCode(): Int {
            return (name.hashCode() * 31) + (code?.hashCode() ?: 0)
        }

        /**
         * ArrayAdapter labels each row with toString, so the spinner shows the name.
         */
        override fun toString(): String = name
    }
}
