/*
 * Shows one property photo inside a fragment and shares KrPersonalizeTopViewModel with the hosting
 * activity. onCreateView inflates the layout and binds it with its own SuumoBindingComponent. It
 * then loads imageUrl into photoView and sets a ViewClickListener with code 26 on the photo. The
 * three URL strings are resolved lazily by PropertyPhotoLazyInitializer with indexes 0, 1 and 2,
 * and only imageUrl is read in this file.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel

/**
 * おすすめ物件一物件指定ワンフィード用Fragment
 */
class KrPersonalizeTopOneFeedRecommendPropertyPhotoFragment: BaseFragment() {

    /**
     * Assigned in onCreateView. If DataBindingUtil.bind returns null, it stays unset, and any
     * later read throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBinding

    /**
     * activityViewModels returns the instance scoped to the hosting activity, so other fragments
     * of that activity see the same state.
     */
    val viewModel: KrPersonalizeTopViewModel by activityViewModels()

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Resolved on its first read, which is the loadImage call in onCreateView, and cached
     * afterwards. placeholderUrl and fallbackUrl use indexes 1 and 2 and resolve only if something
     * reads them.
     */
    private val imageUrl: String by lazy(PropertyPhotoLazyInitializer(this, 0))

    val placeholderUrl: String by lazy(PropertyPhotoLazyInitializer(this, 1))

    val fallbackUrl: String by lazy(PropertyPhotoLazyInitializer(this, 2))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ui_krpersonalizetoponefeedrecommendpropertyphoto, container, false)

        // When the view has no binding, the view is returned without loading the image or setting
        // the click listener.
        binding = DataBindingUtil.bind<KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBinding>(view, bindingComponent)
            ?: return view

        // The cast to a non-null type throws if the fragment has no activity, or if the
        // application is not a SuumoApplication.
        val appComponent = (activity?.application as SuumoApplication).appComponent
        ImageViewUtil().also { util ->
            util.loadImage(binding.photoView, imageUrl)
        }
        // Code 26 is passed together with this fragment, so the listener can call back into it.
        binding.photoClickListener = ViewClickListener(this, 26)

        return view
    }

    companion object
}
