/*
 * Reacts to checkbox toggles in a RalvoVelRecommendView, with the action code fixed at
 * construction choosing what a toggle does. The bulk actions only pass the new state to
 * view.setAllChecked. The item action tints the row, reports the property to the view's
 * actionListener and sets bulkCheckBox to match whether every row is checked. The bulk box's
 * listener is removed while it is set in code, and a new instance of this class is then passed to
 * binding.setCheckedChangeListener, with its action chosen by the outcome.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendResponseDto

class RalvoVelRecommendCheckedChangeListener(
    val view: RalvoVelRecommendView,
    val action: Int
) : CompoundButton.OnCheckedChangeListener
{

    // Codes for the action parameter; any other value falls back to ACTION_ALL in
    // onCheckedChanged.
    companion object {
        private const val ACTION_ALL = 0
        private const val ACTION_ITEM = 1
        private const val ACTION_ALL_FROM_ITEM = 2
        private const val ACTION_ITEM_FROM_ALL = 3
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(action) {
            ACTION_ALL -> setAllCheck(view, buttonView, isChecked)
            ACTION_ITEM -> setItemCheck(view, buttonView, isChecked)
            ACTION_ALL_FROM_ITEM -> setAllCheckFromItem(view, buttonView, isChecked)
            ACTION_ITEM_FROM_ALL -> setItemCheckFromAll(view, buttonView, isChecked)
            else -> setAllCheck(view, buttonView, isChecked)
        }
    }

    /**
     * 全てにチェックを入れる
     */
    private fun setAllCheck(
        view: RalvoVelRecommendView,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        view.setAllChecked(isChecked)
    }

    /**
     * アイテム単位のチェック
     */
    private fun setItemCheck(
        view: RalvoVelRecommendView,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // The toggled button's tag must hold a Bukken and its parent must be a ViewGroup, or these
        // casts throw.
        val bukken = buttonView!!.tag as RalvoVelRecommendResponseDto.Content.Bukken
        val layout = buttonView.parent as ViewGroup
        layout.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                when(isChecked) {
                    true -> R.color.color_light_green_head
                    else -> android.R.color.transparent
                }
            )
        )

        val binding = view.binding
        binding.bulkCheckBox.apply {
            // Detached so the programmatic isChecked changes below do not fire a listener on the
            // bulk box.
            setOnCheckedChangeListener(null)
            if (isChecked) {
                // Falls back to an empty company id when the map has no entry for this projectCd.
                val companyId = view.companyInfoMap[bukken.projectCd] ?: ""
                view.actionListener?.onBukkenChecked(
                    bukken.projectCd,
                    bukken.bukkenNm,
                    companyId
                )

                // For example, with three rows, two checked and the third just checked, no row is
                // unchecked, so the bulk box is checked. If any row's checkBox is still unchecked,
                // the method returns early after passing an ACTION_ALL_FROM_ITEM listener, and the
                // bulk box is left unchanged.
                for (index in 0 until binding.recommendListLayout.childCount) {
                    val child = binding.recommendListLayout.getChildAt(index)
                    if (!child.findViewById<CheckBox>(R.id.checkBox).isChecked) return binding.setCheckedChangeListener(
                        RalvoVelRecommendCheckedChangeListener(view, ACTION_ALL_FROM_ITEM))
                }
                this.isChecked = true
            }
            else {
                // Unchecking any single row always clears the bulk box.
                this.isChecked = false
                view.actionListener?.onBukkenUnchecked(bukken.projectCd)
            }
            // Reached when every row is checked or a row was just unchecked.
            binding.setCheckedChangeListener(
                RalvoVelRecommendCheckedChangeListener(view, ACTION_ITEM_FROM_ALL))
        }
    }

    /**
     * アイテムからチェックが入った場合
     */
    private fun setAllCheckFromItem(
        view: RalvoVelRecommendView,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        view.setAllChecked(isChecked)
    }

    /**
     * アイテムにチェックを入れる
     */
    private fun setItemCheckFromAll(
        view: RalvoVelRecommendView,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        view.setAllChecked(isChecked)
    }

}
