/*
 * Shows a modal of selectable feedback tag chips whose set depends on the property type. Init
 * builds the label/code pairs, inflates one chip per pair with a generated id, and hands those ids
 * to itemFlow so it lays the chips out in list order. updateSubmitButton enables the submit button
 * and lightens the title while any chip is selected. close() plays the exit animations, detaches
 * the view when the footer animation ends and unregisters the back callback. onBackCallBack must
 * be assigned before close() runs.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.click.ClickDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailUserFeedbackModalViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.UserFeedbackActionListener
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType

/**
 * Modal listing feedback tag chips. Each chip's view tag holds the code half of its tagPairs
 * entry, and FeedbackClickListener reads those codes back from the selected children of
 * binding.itemContainer.
 */
class KrPropertyDetailUserFeedbackModalView(context: KrPropertyDetailActivity, type: PropertyType) : ConstraintLayout(context, null) {

    /**
     * Being lateinit, reading it in close() before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onBackCallBack: BackPressCallback
    val binding: KrPropertyDetailUserFeedbackModalViewBinding

    interface ActionListener {
        fun onClose()
    }

    /**
     * Enabled from construction, so while registered it consumes back presses and runs the same
     * onClose-then-close path as the close button; close() unregisters it.
     */
    class BackPressCallback(private val feedbackAction: UserFeedbackActionListener, private val modalView: KrPropertyDetailUserFeedbackModalView): OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            feedbackAction.onClose()
            modalView.close()
        }

    }

    /**
     * Each first value is the visible chip label and each second the code sent in the beacon; the
     * two common pairs always come first.
     */
    val tagPairs: List<Pair<String, String>>

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_krpropertydetail_krpropertydetailuserfeedback_modalview, this, true)

        val tags = listOf(
                resources.getString(R.string.label_buy_krpropertydetail_tag_price) to "price",
                resources.getString(R.string.label_buy_krpropertydetail_tag_area) to "area")

        // Land yields six pairs with codes price, area, menseki, ekitoho, kenri, kukaku; any other
        // type yields price, area, menseki, madori, chikunenn, ekitoho, with a different label for
        // menseki.
        tagPairs = tags + if (type == PropertyType.Land) {
            listOf(
                    resources.getString(R.string.label_buy_krpropertydetail_tag_wide_land) to "menseki",
                    resources.getString(R.string.label_buy_krpropertydetail_tag_near) to "ekitoho",
                    resources.getString(R.string.label_buy_krpropertydetail_tag_right) to "kenri",
                    resources.getString(R.string.label_buy_krpropertydetail_tag_sections) to "kukaku",
            )
        } else {
            listOf(
                    resources.getString(R.string.label_buy_krpropertydetail_tag_wide) to "menseki",
                    resources.getString(R.string.label_buy_krpropertydetail_tag_layout) to "madori",
                    resources.getString(R.string.label_buy_krpropertydetail_tag_age) to "chikunenn",
                    resources.getString(R.string.label_buy_krpropertydetail_tag_near) to "ekitoho",
            )
        }

        val ids: MutableList<Int> = mutableListOf()
        tagPairs.forEach {
            val tagView = LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailuserfeedback_modaltagview, null)
            tagView.findViewById<TextView>(R.id.textview)?.text = it.first
            tagView.tag = it.second
            // Each chip gets its own ClickDispatcher built from the activity and this view.
            tagView.setOnClickListener(ClickDispatcher(16, context, this))
            // Flow references views by id, so each chip needs a unique id before it joins the
            // container.
            tagView.id = View.generateViewId()
            binding.itemContainer.addView(tagView)
            ids.add(tagView.id)
        }
        // The ids were collected in tagPairs order, which fixes the chips' order in the flow.
        binding.itemFlow.referencedIds = ids.toIntArray()
    }

    fun close() {
        val view = this@KrPropertyDetailUserFeedbackModalView
        // The footer and content animations start together, but removal waits only on the footer
        // animation.
        val modalAnim = AnimationUtils.loadAnimation(context, R.anim.common_activity_animation_pull_close_exit)
        // Detach this view from its parent once the exit animation has finished
        modalAnim.setAnimationListener( object: Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                (view.parent as ViewGroup).removeView(view)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        binding.footerFrame.startAnimation(modalAnim)

        val modalViewAnim = AnimationUtils.loadAnimation(context, R.anim.ui_buy_krpropertydetail_uf_modal_view_disappear)
        binding.contentLayout.startAnimation(modalViewAnim)

        // The callback is removed at once, not after the animation, so a back press during the
        // exit animation no longer reaches BackPressCallback.
        onBackCallBack.remove()
    }

    /**
     * Stops at the first selected chip, leaving the button enabled and the title gl_white; with no
     * selection, including an empty container, it ends disabled with gl_gray3.
     */
    fun updateSubmitButton() {
        binding.itemContainer.children.forEach {
            if (it.isSelected) {
                binding.submitButton.isEnabled = true
                binding.titleText.setTextColor(context.getColor(R.color.gl_white))
                return
            }
        }
        binding.submitButton.isEnabled = false
        binding.titleText.setTextColor(context.getColor(R.color.gl_gray3))
    }

    companion object {
        const val CLOSE_ACTION = 0
    }
}
