/*
 * Inflates the recommendation list's title header and turns a tap on it into onTitleClick on the
 * view model's listener.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendTitleViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel

/**
 * おすすめリストタイトルView
 */
@OpenForTesting
class KrPersonalizeTopRecommendTitleView constructor(context: Context, private val actionListener: KrPersonalizeTopViewModel.RecommendViewActionListenerX) : FrameLayout(context, null) {

    interface ActionListener {
        fun onTitleClick()
    }

    @VisibleForTesting
    val binding: KrPersonalizeTopRecommendTitleViewBinding

    /**
     * Created once per view and passed to the inflation call.
     */
    private val dataBindingComponent = SuumoBindingComponent()

    init {
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        val activity = context as FragmentActivity
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_krpersonalizetoprecommendtitleview, this, true, getDataBindingComponent())
        // The binding's itemVariable receives a click listener rather than item data; every tap
        // goes straight to onTitleClick with no arguments.
        binding.itemVariable = View.OnClickListener { actionListener.onTitleClick() }
    }

    fun getDataBindingComponent(): DataBindingComponent {
        return dataBindingComponent
    }

    companion object {
        internal val defaultValue: Int = 0
    }
}
