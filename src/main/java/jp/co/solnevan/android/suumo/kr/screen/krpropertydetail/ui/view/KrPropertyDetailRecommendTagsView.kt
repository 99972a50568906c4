/*
 * Inflates twenty tag items up front, adds them to the flow container and registers their ids with
 * the Flow helper, so later updates change only text and visibility. configure fills the items in
 * tag order and hides the unused ones. It then leaves the two-row cut to ConfigureLayoutListener,
 * whose count sets isMargin before onConfigured runs.
 */
package jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailRecommendTagItemBinding
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailRecommendTagsViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * Flowによる自動改行に対応したタグView
 * 最大20件分まで先にViewを生成し、referencedIdsでFlowに指定する。
 */
internal class KrPropertyDetailRecommendTagsView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val binding = DataBindingUtil.inflate<KrPropertyDetailRecommendTagsViewBinding>(
        LayoutInflater.from(context),
        R.layout.kr_property_detail_recommend_tags_view,
        this,
        true,
        SuumoBindingComponent()
    )

    val flowContainer: ConstraintLayout = binding.rootLayout

    val tagItemBindings: List<KrPropertyDetailRecommendTagItemBinding> =
        MutableList(size = 20) {
            DataBindingUtil.inflate<KrPropertyDetailRecommendTagItemBinding>(
                LayoutInflater.from(context),
                R.layout.kr_property_detail_recommend_tag_item,
                flowContainer,
                false
            ).also {
                // Flow references its children by id, so each of the twenty items needs a distinct
                // one.
                it.root.id = View.generateViewId()
            }
        }

    init {
        tagItemBindings.forEach {
            flowContainer.addView(it.root)
        }

        // Flow places only the views listed here, in list order, which is also the tag order used
        // by configure.
        binding.flow.referencedIds = tagItemBindings.map { it.root.id }.toIntArray()
    }

    /** Set by [configure] once the tags are laid out: whether any tag shows within the two rows. */
    var isMargin = false
        private set

    /**
     * Shows [tags] (at most 20, the rest of the tag views gone) and, after the next layout, keeps
     * them to two rows and calls [onConfigured].
     */
    fun configure(tags: List<String>, onConfigured: () -> Unit) {
        tagItemBindings.forEachIndexed { index, item ->
            val tag = tags.getOrNull(index)
            item.setTagText(tag)
            item.root.visibility = if (tag == null) View.GONE else View.VISIBLE
        }
        // Each call adds a new listener, and each listener removes itself after its first layout.
        viewTreeObserver.addOnGlobalLayoutListener(ConfigureLayoutListener(this) { shownCount ->
            isMargin = shownCount > 0
            onConfigured()
        })
    }
}
