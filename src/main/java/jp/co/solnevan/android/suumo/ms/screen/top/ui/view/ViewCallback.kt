package jp.co.solnevan.android.suumo.ms.screen.top.ui.view

import android.text.SpannableStringBuilder
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.salesforce.marketingcloud.m
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity
import jp.co.solnevan.android.suumo.databinding.RentCityActivityBinding
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialLoginFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.string
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopJukatsuCampaignViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.MatchingConditionAskingPriceFragment
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity
import jp.co.solnevan.android.suumo.odan.screen.selnolio.data.SelnoLioVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalViewModel
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionActivity
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionLoginFragment
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.city.ui.adapter.RentCityAdapter
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishViewModel
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputViewModel
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListViewModel
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordActivity
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItemVariable
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItems
import jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter.KeywordResultClickAction
import jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter.RentKeywordAdapter
import jp.co.solnevan.android.suumo.rent.screen.listphoto.ui.adapter.RentListPhotoPagerAdapter
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.PersonalizeTopFunction
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity
import jp.co.solnevan.android.suumo.rent.screen.tracemap.data.RentTraceMapParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer

@OptIn(InternalSerializationApi::class)
class ViewCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The kind chosen at construction picks the branch, and target is cast to the receiver that
     * branch expects. A kind paired with the wrong target or argument type throws
     * ClassCastException. Any kind not listed here falls to the last branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val data = arg as TransitionData<*>
            with(target as MsTopRetentionView) {
                context.startActivity(IntentUtil.createParcelableIntent(context, RalvoVelInputActivity::class.java, data.data).also {
                    // Beacon flow data goes onto the intent before the activity starts, so the
                    // next screen can read it.
                    BeaconFlowManager.putFlowData(it, data.beaconData)
                })
            }
        }
        1 -> {
            val data = arg as TransitionData<*>
            with(target as MsTopSearchHistoryView) {
                context.startActivity(IntentUtil.createParcelableIntent(context, MsPropertyListActivity::class.java, data.data).also {
                    // Beacon flow data goes onto the intent before the activity starts, so the
                    // next screen can read it.
                    BeaconFlowManager.putFlowData(it, data.beaconData)
                })
            }
        }
        2 -> {
            val response = arg as Result<*>
            with(target as MsTopJukatsuCampaignViewModel) {
                if (response is Result.Success<*>) {
                    val campaign = response.data as MsJukatsuCampaignResponseDto
                    campaignData.setValue(
                        MsTopJukatsuCampaignView.CampaignData(
                            campaign.isDisp(),
                            campaign.link,
                            campaign.topBannerPath,
                            campaign.detailSokuBannerPath,
                            campaign.detailKengakuHankyoBannerPath,
                            campaign.annotation,
                            campaign.detailActionAppeal,
                            campaign.detailLinkText
                        )
                    )
                } else {
                    // Any non-success result clears the campaign data with null.
                    campaignData.setValue(null)
                }
            }
            Unit
        }
        3 -> {
            val input = arg as String
            (target as MatchingPropertyConditionsViewModel).mraInput.j(input)
            Unit
        }
        4 -> {
            // A failed count shows "-". A numeric count is truncated to Int, so 12.0 shows as
            // "12". _fixedCount keeps the same string.
            val count = when (val response = arg as Result<*>) {
                is Result.Success<*> -> (response.data as Number).toInt().toString()
                else -> "-"
            }
            with(target as MatchingPropertyListConditionModalViewModel) {
                _count.j(string(R.string.label_ui_matchingpropertylist_condition_modal_count, count))
                _fixedCount = count
            }
            Unit
        }
        5 -> {
            val position = arg as Int
            (target as AcceptPermissionActivity).viewPager.setCurrentItem(position)
            Unit
        }
        6 -> {
            arg as OnBackPressedCallback
            with(target as AcceptPermissionLoginFragment) {
                // The view model is told before finishing. activity is null when the fragment is
                // detached, and then nothing finishes.
                viewModel.onBackPressed()
                activity?.finish()
            }
            Unit
        }
        7 -> {
            val countItem = arg as RentRecommendInquiryRequestDto.CountParametersItem
            @Suppress("UNCHECKED_CAST")
            (target as ArrayList<RentRecommendInquiryResponseDto.ContentsItem>?)
                ?.firstOrNull { it.contentsType == countItem.contentsType }
        }
        8 -> {
            @Suppress("UNCHECKED_CAST") val list = arg as List<Nothing>
            (target as RentCityAdapter).submitList(list)
            Unit
        }
        9 -> {
            val enabled = arg as Boolean
            with(target as RentCityActivityBinding) {
                // The search button and both hit count texts are always enabled or disabled
                // together.
                footer.searchButton.isEnabled = enabled
                footer.hitCountText.isEnabled = enabled
                footer.hitCountUnitText.isEnabled = enabled
            }
            Unit
        }
        10 -> {
            val res = arg as Resource<*>
            // Only status 1 with non-null data is handled, and everything else is ignored
            // silently. The recommend data is stored even when no completion event follows.
            if (res.status == 1) {
                val data = res.data
                if (data != null) {
                    val recommendData = data as RentInquiryRecommendRepository.RecommendData
                    with(target as RentInquiryFinishViewModel) {
                        recommend = recommendData
                        // Completion fires only when there are contents or competition rate data,
                        // not for an empty recommendation.
                        if (recommendData.contentData?.contents != null || recommendData.competitionRateData != null) {
                            _completed.setValue(Event(Unit))
                        }
                    }
                }
            }
            Unit
        }
        11 -> with(target as RentInquiryInputViewModel) {
            // A null response, any status other than 1 and a null body all fall through to the
            // generic alert at the end. Every exit path clears loading.
            val response = arg as Resource<*>?
            if (response != null && response.status == 1) {
                val body = response.data
                if (body != null) {
                    val dto = body as RentPropertyListInquiryInputResponseDto
                    val successNum = if (dto.item.isEmpty()) 0 else dto.item.size
                    val param = valueParam as RentInquiryInputParamDto
                    // The count of returned items must equal the count of requested ids. For
                    // example, 3 ids but 2 items shows the mismatch alert and returns before any
                    // tracking, caching or redraw.
                    if (successNum != param.propertyIdList.size) {
                        loading.postValue(Event(false))
                        showMismatchAlert.postValue(Event(Unit))
                        return@with Unit
                    }

                    val propertyIdList = param.propertyIdList
                    appsFlyerTracker.logEvent("040", propertyIdList, null)
                    appsFlyerTracker.logEvents(listOf("040"), param.propertyIdList)

                    rentProperty = dto
                    // Only the first returned item is shown in the carousel, even when several
                    // properties were requested.
                    if (param.isChunk) {
                        val item = dto.item.first()
                        val kanigazoB = item.kanigazoB
                        val madorigazoB = item.madorigazoB
                        val name = item.chintaiBukkenNm.toDisplayText()
                        val getsugaku = item.getsugaku
                        val kanrihi = item.kanrihi
                        // Rent and management expense go into one span string, each with its own
                        // text style, with the rent first.
                        val rentText = SpannableStringBuilder()
                        SuumoViewUtil.appendStyled(
                            application,
                            rentText,
                            getsugaku.toDisplayText(),
                            R.style.rent_inquiry_extended_listitem_rent_textview,
                        )
                        val managementExpenseFormat =
                            application.getString(R.string.label_common_rent_management_expense_with_space)
                        SuumoViewUtil.appendStyled(
                            application,
                            rentText,
                            String.format(managementExpenseFormat, kanrihi.toDisplayText()),
                            R.style.rent_inquiry_extended_listitem_management_expense_textview,
                        )
                        val kotsu = item.kotsu
                        // Null parts are skipped and the rest are joined with no separator. For
                        // example, "東京都", "新宿区" and null give "東京都新宿区".
                        val address = listOfNotNull(item.todofuken, item.shigunku, item.choson).joinToString("")
                        val deposit = RentInquiryPropertyContainerView.ItemVariable.createSequenceForExclamation(
                            R.string.label_common_rent_deposit_free,
                            application,
                            item.shikikin,
                        )
                        val keyMoney = RentInquiryPropertyContainerView.ItemVariable.createSequenceForExclamation(
                            R.string.label_common_rent_keymoney_free,
                            application,
                            item.reikin,
                        )
                        // The unit "平米" becomes "㎡" and the four fields are joined with " | ". For
                        // example, "1K | 25.5㎡ | 3階 | 築5年".
                        val spec = listOf(
                            item.madori.toDisplayText(),
                            item.menseki.toDisplayText().replace("平米", "㎡"),
                            item.kaisoDisp.toDisplayText(),
                            item.chikugonensuDisp.toDisplayText(),
                        ).joinToString(" | ")
                        val itemVariable = RentInquiryPropertyContainerView.ItemVariable(
                            kanigazoB,
                            madorigazoB,
                            name,
                            rentText,
                            kotsu,
                            address,
                            deposit,
                            keyMoney,
                            spec,
                            item.kaishaNm.toDisplayText(),
                        )
                        _carouselLiveData.setValue(Event(itemVariable))
                    }

                    if (param.propertyIdList.isNotEmpty()) {
                        // Only the first requested id is stored.
                        fillDataInDb.insert(param.propertyIdList[0])
                    }

                    // This runs when a chunk inquiry was made but this is not its result. It
                    // signals going back instead of redrawing.
                    if (!isChunkInquiryResult && isChunkInquiry) {
                        _isBack.postValue(Event(Unit))
                        loading.postValue(Event(false))
                        return@with Unit
                    }
                    loading.postValue(Event(false))
                    redraw.j(false)
                    return@with Unit
                }
            }
            loading.postValue(Event(false))
            showAlertDialog.postValue(Event(Unit))
            Unit
        }
        12 -> with(target as RentJukoListViewModel) {
            val data = arg as RentJukoCassetteViewHolder.PhotoVariable?
            if (data != null && !data.isSideMapCassette && data.exist != null) {
                val beaconData = analytics.createBeaconData()
                BkRepository.sendBeacon(analytics.repository, "ImpListPhoto", beaconData)
            }
            // This rebuilds the list and replaces photoVariable only on the item whose id matches
            // data. All other items keep theirs.
            _data.setValue(_data.value?.map {
                it.copy(photoVariable = if (it.id != data?.id) it.photoVariable else data)
            })
            Unit
        }
        13 -> {
            val items = arg as RentKeywordItems
            with(target as RentKeywordAdapter) {
                submitList(
                    buildList<RentKeywordAdapter.Item> {
                        // Sections are always ordered station, then address, then building. A
                        // header is added only when its section has content.
                        if (items.stationResultSectionList.isNotEmpty()) {
                            add(RentKeywordAdapter.Item.Header("駅検索結果"))
                            addAll(items.stationResultSectionList.mapIndexed { index, variable ->
                                RentKeywordAdapter.Item.Result(
                                    variable,
                                    if (variable is RentKeywordItemVariable.Empty) null else KeywordResultClickAction(this@with, index, 0),
                                )
                            })
                        }
                        if (items.addressResultSectionList.isNotEmpty()) {
                            add(RentKeywordAdapter.Item.Header("市区郡検索結果"))
                            addAll(items.addressResultSectionList.mapIndexed { index, variable ->
                                RentKeywordAdapter.Item.Result(
                                    variable,
                                    if (variable is RentKeywordItemVariable.Empty) null else KeywordResultClickAction(this@with, index, 1),
                                )
                            })
                        }
                        val buildingResult = items.buildingResult
                        if (buildingResult != null) {
                            add(RentKeywordAdapter.Item.Header("物件名検索結果"))
                            add(
                                RentKeywordAdapter.Item.Result(
                                    buildingResult,
                                    if (buildingResult.message == null) androidx.lifecycle.a_2(this@with, 29) else null,
                                ),
                            )
                        }
                    },
                )
            }
            Unit
        }
        14 -> {
            val param = arg as RentListParamDto
            with(target as RentKeywordActivity) {
                startActivity(IntentUtil.createParcelableIntent(this, RentPropertyListActivity::class.java, param))
            }
            Unit
        }
        15 -> {
            arg as Unit
            with(target as RentTopActivity) {
                // The trace map opens only when Google Play services report no error. Otherwise
                // nothing happens here.
                if (!MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
                    val transition = viewModel.transitionToTraceMap
                    val paramDto = RentTraceMapParamDto()
                    // Starts the trace map with an empty list request.
                    paramDto.request = PropertyListRequestDto()
                    m.z(TransitionData(paramDto, BeaconFlowData().rentSearchType("nzt")), transition)
                }
            }
            Unit
        }
        16 -> TypeReference.a(target as TypeReference, arg as KTypeProjection)
        17 -> {
            @Suppress("UNCHECKED_CAST") val create = target as (Throwable) -> Throwable
            val exception = arg as Throwable
            // 再生成した例外のメッセージが元の例外と一致する場合のみ採用する
            runCatching {
                create(exception).let {
                    if (exception.message != it.message && it.message != exception.toString()) null else it
                }
            }.getOrNull()
        }
        18 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            val serializer = target as PolymorphicSerializer<*>
            // The polymorphic descriptor has two elements, "type" as a string and "value" as a
            // contextual descriptor named after the base class. For example, base class Animal
            // gives "kotlinx.serialization.Polymorphic<Animal>".
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                    builder = PersonalizeTopFunction(16),
                ),
            )
            builder.annotations = serializer.b
            Unit
        }
        19 -> {
            val index = arg as Int
            val descriptor = target as SerialDescriptorImpl
            // Formats one element as "name: descriptor" for the element at index. The index must
            // be inside the element count.
            descriptor.f[index] + ": " + descriptor.g[index].a()
        }
        20 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            builder.annotations = (target as ObjectSerializer<*>).a
            Unit
        }
        21 -> {
            val index = arg as Int
            val descriptor = target as PluginGeneratedSerialDescriptor
            // Same "name: descriptor" format for plugin generated descriptors.
            descriptor.e[index] + ": " + descriptor.getElementDescriptor(index).a()
        }
        22 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            val serializer = target as TripleSerializer<*, *, *>
            // Element order first, second, third must match the order the triple is encoded in.
            builder.element("first", serializer.a.descriptor)
            builder.element("second", serializer.b.descriptor)
            builder.element("third", serializer.c.descriptor)
            Unit
        }
        23 -> {
            @Suppress("UNCHECKED_CAST") val presetList = arg as List<String>
            with(target as EditRemoteConfigInputActivity) {
                val parent = findViewById<LinearLayout>(R.id.preset_layout)
                // Old buttons are removed first so that repeated preset lists do not pile up.
                parent.removeAllViews()
                presetList.forEach {
                    val button = TextView(this)
                    button.text = it
                    // setPadding takes pixels, not dp.
                    button.setPadding(16, 16, 16, 16)
                    button.setOnClickListener(ClickDispatchListener(27, this, button))
                    parent.addView(button)
                }
            }
            Unit
        }
        24 -> {
            val each = arg as Event<*>
            with(target as MatchingConditionAskingPriceFragment) {
                if (each.eventIfNotTreated as Boolean) binding.mraInputView.binding.mraEditText.requestFocus()
                val focused = each.eventIfNotTreated as Boolean
                // The input is parsed only on the change from focused to unfocused. Unparsable
                // input shows an error only when text was entered, so clearing the field gives no
                // error.
                if (!focused && isFocused) {
                    val inputText = binding.mraInputView.binding.mraEditText.text.toString()
                    val parsed = viewModel.parseMraInput(inputText)
                    if (parsed != null) {
                        val (mraMin, mraMax, mraOption) = parsed
                        binding.mraInputView.setSelection(mraOption)
                        binding.mraInputView.setMraParameters(mraMin, mraMax, mraOption)
                    } else {
                        binding.mraInputView.setShowAmountAvailable(false)
                        binding.mraInputView.setMraInputError(inputText.isNotEmpty())
                    }
                    binding.mraInputView.setEditTextSelectionTail()
                }
                // This is updated last so the next event is compared with this state.
                isFocused = focused
            }
            Unit
        }
        25 -> {
            val clicked = arg as Boolean
            with(target as RentListPhotoPagerAdapter) {
                isClickedPager = clicked
                // The click flag affects every page, so the whole adapter is refreshed.
                notifyDataSetChanged()
            }
            Unit
        }
        26 -> {
            val url = arg as String
            (target as MsPriceMailPermissionActivity).webView.loadPage(url)
            Unit
        }
        27 -> {
            arg as OnBackPressedCallback
            (target as RentInquirySuggestDialogFragment).closeDialog(false)
            Unit
        }
        28 -> {
            val variable = arg as SelnoLioVariable
            (target as SelnoLioActivity).binding.setConditionDetail(variable)
            Unit
        }
        else -> {
            arg as OnBackPressedCallback
            with(target as TutorialLoginFragment) {
                // The view model is told before finishing. activity is null when the fragment is
                // detached, and then nothing finishes.
                viewModel.onBackPressed()
                activity?.finish()
            }
            Unit
        }
    }
}
