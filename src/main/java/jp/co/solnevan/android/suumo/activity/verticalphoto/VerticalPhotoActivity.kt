/*
 * Shows a property's photos in a vertical RecyclerView and routes taps to gallery, detail, visit
 * and inquiry screens. onCreate takes a VerticalPhotoParamDto from the saved state or, on a first
 * launch, from the fallback call, binds the layout and click listeners, and hands the dto to
 * VerticalPhotoViewModel. Adapter callbacks send beacons and then ask the view model to navigate.
 * The view model answers through Event LiveData fields that this activity observes to start the
 * next activity, finishing itself for detail screens. The dto the view model holds is written back
 * to the bundle on save, so a recreated activity rebuilds from it.
 */
package jp.co.solnevan.android.suumo.activity.verticalphoto

import adapter.PhotoAdapter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import beacon.BeaconFlowHelper
import beacon.BeaconParamFactory
import component.AppDataBindingComponent
import databinding.VerticalPhotoBinding
import extension.getParcelableX
import extension.observeNonNull
import extras.IntentExtras
import factory.ViewModelFactory
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistWelneVikActivity
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.dto.verticalphoto.KrGalleryParamDto
import jp.co.solnevan.android.suumo.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.viewmodel.verticalphoto.VerticalPhotoViewModel
import listener.DescriptionClickListener
import listener.FooterClickListener
import listener.NextPhotoClickListener
import listener.OnInquiryClickListener
import s0.t0_2
import s0.u0_2
import transition.TransitionData
import util.Event
import util.EventObserver
import util.ToolbarHelper

class VerticalPhotoActivity : BaseActivity() {
    /**
     * Assigned only when the application's dataManager is non-null, and it must be set before the
     * ViewModelProvider call later in onCreate reads it.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned after the adapter is built even though the adapter callbacks use it; this works
     * because those callbacks read the property only when they are invoked, not when the listener
     * object is created.
     */
    lateinit var viewModel: VerticalPhotoViewModel

    private lateinit var binding: VerticalPhotoBinding

    private lateinit var adapter: PhotoAdapter

    /**
     * One instance is passed to both the layout binding and the adapter, so both share the same
     * binding component.
     */
    var dataBindingComponent = AppDataBindingComponent()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DI
        val dataManager = ((application) as SuumoApplication).dataManager
        if (dataManager != null) {
            viewModelFactory = dataManager.viewModelFactory()
        }

        // A non-null saved bundle takes precedence so a recreated activity reuses the dto stored
        // in onSaveInstanceState; on a first launch the bundle is null and the elvis fallback
        // supplies the dto.
        val paramDto: VerticalPhotoParamDto = savedInstanceState?.getParcelableX(VerticalPhotoParamDto::class.java)
            ?: i_2.k(this, VerticalPhotoParamDto::class.java)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activityx_verticalphoto_verticalphoto,
            dataBindingComponent
        ) as VerticalPhotoBinding
        binding.setOnCloseClick(DescriptionClickListener(this, 13))
        binding.setOnInquiryClick(OnInquiryClickListener(this, 14))
        binding.setOnNextPhotoClick(NextPhotoClickListener(this, 6))
        binding.setOnFooterClick(FooterClickListener(this, 8))

        val toolbar = binding.toolbar
        ToolbarHelper.setUp(toolbar, this)
        // Called after ToolbarHelper.setUp, so this close icon is the navigation icon left on the
        // toolbar.
        toolbar.setNavigationIcon(R.drawable.btn_buy_krphoto_close)

        adapter = PhotoAdapter(
            this,
            object : PhotoAdapter.Listener {
                // Sends a TapImage beacon tagged with the project code, then builds a gallery dto
                // that opens at the tapped position. When isMs is true it is a
                // MylistWelneVikParamDto, which also carries buttonType and quickVisitUrl;
                // otherwise it is a KrGalleryParamDto, which carries type instead. The dto and a
                // BeaconFlowData holding the type and its code are wrapped in an Event for the
                // matching gallery field, whose observer in onCreate starts the gallery activity.
                override fun onImageClick(position: Int) {
                    val param = Param("nc", viewModel.getParamDto().projectCd)
                    val beaconData = viewModel.createBeaconData()
                    beaconData.addParams(listOf(param))
                    viewModel.bkRepository.sendBeacon("TapImage", beaconData)
                    if (viewModel.getParamDto().isMs) {
                        val galleryParamDto = MylistWelneVikParamDto(
                            viewModel.getParamDto().buttonType,
                            viewModel.getParamDto().projectCd,
                            viewModel.getParamDto().photos,
                            viewModel.getParamDto().quickVisitUrl,
                            position,
                            viewModel.getParamDto().specVariable
                        )
                        val beaconFlowData = BeaconFlowData()
                        beaconFlowData.type = viewModel.getParamDto().type
                        beaconFlowData.typeCode = BeaconParamFactory.fromType(viewModel.getParamDto().type)
                        viewModel.mylistGalleryEvent.l(Event(TransitionData(galleryParamDto, beaconFlowData)))
                    } else {
                        val galleryParamDto = KrGalleryParamDto(
                            viewModel.getParamDto().type,
                            viewModel.getParamDto().projectCd,
                            viewModel.getParamDto().photos,
                            position,
                            viewModel.getParamDto().specVariable
                        )
                        val beaconFlowData = BeaconFlowData()
                        beaconFlowData.type = viewModel.getParamDto().type
                        beaconFlowData.typeCode = BeaconParamFactory.fromType(viewModel.getParamDto().type)
                        viewModel.krGalleryEvent.l(Event(TransitionData(galleryParamDto, beaconFlowData)))
                    }
                }

                // The ImpLastGallery beacon goes out only on a visible=true call while the view
                // model's pending flag is set. The flag is cleared right after sending, so later
                // scrolls back to the footer send nothing more. The animation below runs on every
                // call regardless of the flag.
                override fun onFooterVisibilityChanged(visible: Boolean) {
                    // 最後のギャラリー表示は一度だけ送信する
                    if (visible) {
                        if (viewModel.isLastGalleryImpPending) {
                            val param = Param("nc", viewModel.getParamDto().projectCd)
                            val beaconData = viewModel.createBeaconData()
                            beaconData.addParams(listOf(param))
                            viewModel.bkRepository.sendBeacon("ImpLastGallery", beaconData)
                            viewModel.isLastGalleryImpPending = false
                        }
                    }
                    if (visible) {
                        // A visible footer moves footerContainer down by footerContent's current
                        // height, for example 120f for a 120px footer, and a hidden footer returns
                        // it to 0f.
                        binding.footerContainer.animate()
                            .translationY(binding.footerContent.height.toFloat())
                            .setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
                            .start()
                    } else {
                        binding.footerContainer.animate()
                            .translationY(0.0f)
                            .setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
                            .start()
                    }
                }

                // Logs TapDetailLast before navigating; whichever detail observer fires then
                // finishes this activity after starting the detail screen.
                override fun onDetailClick() {
                    val param = Param("nc", viewModel.getParamDto().projectCd)
                    val beaconData = viewModel.createBeaconData()
                    beaconData.addParams(listOf(param))
                    viewModel.bkRepository.sendBeacon("TapDetailLast", beaconData)
                    viewModel.navigateToDetail()
                }

                // Visit and inquiry taps send no beacon here; they record a tapped flag in the
                // view model before asking it to navigate.
                override fun onVisitClick() {
                    viewModel.setVisitTapped(true)
                    viewModel.navigateToVisit()
                }

                override fun onInquiryClick() {
                    viewModel.setInquiryTapped(true)
                    viewModel.navigateToInquiry()
                }
            },
            dataBindingComponent
        )
        binding.recyclerView.adapter = adapter

        // buttonType 0 hides the visit button, and any other value shows it; both spec views are
        // then set up from the same specVariable.
        binding.setVisitButtonGone(paramDto.buttonType == 0)
        binding.specView.setup(paramDto.specVariable)
        binding.sideSpecView.setup(paramDto.specVariable)

        // Must run after the factory assignment above. init receives the same dto the layout was
        // configured from, and adding the view model as a lifecycle observer lets it receive this
        // activity's lifecycle events.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VerticalPhotoViewModel::class.java)
        viewModel.init(this, paramDto)
        lifecycle.addObserver(viewModel)

        // ステータスバー
        window.setStatusBarColor(Color.parseColor("#FFFFFF"))
        (if (Build.VERSION.SDK_INT >= 30) u0_2(window) else t0_2(window, binding.root)).d()

        // プログレスダイアログ
        viewModel.loadingState.observe(
            this,
            EventObserver { isLoading ->
                ProgressDialogFragmentX
                    .Manager()
                    .apply {
                        if (isLoading) {
                            setListener { finish() }
                            show(this@VerticalPhotoActivity)
                        } else {
                            dismiss(this@VerticalPhotoActivity)
                        }
                    }

            }
        )
        // observeNonNull skips null lists. Each non-null list replaces the adapter's contents and
        // clears the loading flag the layout binds to.
        viewModel.items.observeNonNull(this) { it ->
            // リストを RecyclerView に反映して Loading を解除する
            adapter.submitList(it)
            binding.setLoading(false)
        }
        viewModel.krGalleryEvent.observe(
            this,
            EventObserver {
                startActivity(i_2.C(this, KrGalleryActivity::class.java, it.paramDto).apply {
                    BeaconFlowHelper.putFlowData(
                        this,
                        it.beaconFlowData
                    )
                })
            }
        )
        viewModel.mylistGalleryEvent.observe(
            this,
            EventObserver {
                startActivity(i_2.C(this, MylistWelneVikActivity::class.java, it.paramDto).apply {
                    BeaconFlowHelper.putFlowData(
                        this,
                        it.beaconFlowData
                    )
                })
            }
        )
        // The three detail navigations finish this activity after starting their target, unlike
        // the gallery, inquiry and visit events, which leave it on the back stack.
        viewModel.buyDetailNavigation.observe(this, EventObserver {
            startActivity(i_2.C(this, BuyPropertyDetailActivity::class.java, it.paramDto).apply {
                BeaconFlowHelper.putFlowData(
                    this,
                    it.beaconFlowData
                )
            })
            finish()
        })
        viewModel.otherDetailNavigation.observe(this, EventObserver {
            startActivity(i_2.C(this, KrPropertyDetailActivity::class.java, it.paramDto).apply {
                BeaconFlowHelper.putFlowData(
                    this,
                    it.beaconFlowData
                )
            })
            finish()
        })
        viewModel.msDetailNavigation.observe(this, EventObserver {
            startActivity(i_2.C(this, MsPropertyDetailActivity::class.java, it.paramDto).apply {
                BeaconFlowHelper.putFlowData(
                    this,
                    it.beaconFlowData
                )
            })
            finish()
        })
        viewModel.buyInquiryEvent.observe(
            this,
            EventObserver {
                startActivity(i_2.C(this, BuyInquiryInputActivity::class.java, it.paramDto).apply {
                    BeaconFlowHelper.putFlowData(
                        this,
                        it.beaconFlowData
                    )
                })
            }
        )
        // This start and the quick visit start below are the only ones that put no beacon flow
        // data on the intent.
        viewModel.ralvoVelEvent.observe(
            this,
            EventObserver {
                startActivity(i_2.C(this, RalvoVelInputActivity::class.java, it.paramDto))
            }
        )
        viewModel.buyVisitEvent.observe(
            this,
            EventObserver {
                startActivity(i_2.C(this, BuyVisitActivity::class.java, it.paramDto).apply {
                    BeaconFlowHelper.putFlowData(
                        this,
                        it.beaconFlowData
                    )
                    // Both visit screens receive the same PAGE_ID value "403" as an extra.
                    putExtra(IntentExtras.PAGE_ID, "403")
                })
            }
        )
        viewModel.msQuickVisitEvent.observe(
            this,
            EventObserver {
                startActivity(i_2.C(this, MsQuickVisitActivity::class.java, it.paramDto).apply {
                    putExtra(IntentExtras.PAGE_ID, "403")
                })
            }
        )

    }

    /**
     * Saves the dto the view model holds at save time, not the dto first read in onCreate, under
     * the class's canonical name.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(VerticalPhotoParamDto::class.java.canonicalName, viewModel.getParamDto())
    }

    /**
     * Row models for the photo list: one subclass describes a photo row and the other describes
     * the row with action text and a visit button flag.
     */
    sealed class ItemVariable

    /**
     * Only propertyImageUrl may be null; category and caption are required strings.
     */
    data class PhotoItemVariable(
        val propertyImageUrl: String?,
        val category: String,
        val caption: String,
    ) : ItemVariable()

    /**
     * actionText is a Spanned so it can carry styled text, and it may be null.
     */
    data class ActionItemVariable(
        val actionText: Spanned?,
        val visitButtonGone: Boolean,
    ) : ItemVariable()

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
