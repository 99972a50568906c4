/*
 * An activity for buy-property keyword search that hosts a search fragment and a list fragment,
 * forwarding each search callback (results, errors, counts, totals, focus changes) to the list
 * fragment. Both lateinit fields are assigned in onCreate, so callbacks must not arrive before it
 * runs. Selecting a keyword rewrites the city, station and query filters of the shared request and
 * opens the property list with it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.os.Bundle
import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsKeywordActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsKeywordSearchFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsKeywordSearchListFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.getParamExtra

class MsKeywordActivity : BaseActivity(),
	MsKeywordSearchFragment.MsKeywordSearchListener,
	MsKeywordSearchListFragment.KeywordSearchListListener {
	lateinit var paramDto: BuyListParamDto
	lateinit var keywordSearchListFragment: MsKeywordSearchListFragment

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Falls back to a default parameter object when the intent carries none.
		paramDto = getParamExtra(intent, BuyListParamDto::class.java) ?: BuyListParamDto()

		val binding = bindContentView(R.layout.buy_mskeywordsearch, SuumoBindingComponent())
        as MsKeywordActivityBinding
		binding.toolbar.setTitle(R.string.label_buy_buykeyword_title)
		ToolbarHelper.setUpNavigation(binding.toolbar, this)

		val fragment = supportFragmentManager.findFragmentById(R.id.keywordsearch)as MsKeywordSearchFragment
		val propertyListRequestDto = paramDto.propertyListRequestDto
		fragment.prefectureCd = PrefectureParams.prefectureCd
		// Looks up the area from the prefecture code set just above, so that assignment must come
		// first.
		fragment.area = JushoMasterDao(fragment.hostContext).findArea(fragment.prefectureCd)
		fragment.propertyListRequest = propertyListRequestDto
		// Only the first type is used, so the request must carry at least one type.
		fragment.type = propertyListRequestDto.type[0]
		// Runs after the prefecture, area, request and type are all assigned on the fragment.
		fragment.requestPropertyCounts()

		keywordSearchListFragment = supportFragmentManager.findFragmentById(R.id.keywordsearchlist)as MsKeywordSearchListFragment

		BeaconTracker.trackView(this, BeaconData(MsKeywordActivity::class.java), 0)
	}

	override fun onTextChanged() {
		// Paired with onLoadingFinished: the list cannot take focus while typing and regains it
		// when loading ends.
		keywordSearchListFragment.getListView().setFocusable(View.NOT_FOCUSABLE)
	}

	override fun onKeywordResults(
		keywordListDtos: ArrayList<KeywordListDto>,
		words: List<String>,
	) {
		keywordSearchListFragment.showKeywords(keywordListDtos, words)
	}

	override fun onKeywordError(
		keywordListDtos: ArrayList<KeywordListDto>,
		words: List<String>,
		messageResId: Int,
	) {
		// The keywords received are still shown before the error message.
		keywordSearchListFragment.showKeywords(keywordListDtos, words)
		keywordSearchListFragment.showError(messageResId)
	}

	override fun onCountsLoaded(countApiCounts: Map<String, Int>) {
		keywordSearchListFragment.setCounts(countApiCounts)
	}

	override fun onTotalHits(total: Int) {
		keywordSearchListFragment.setTotalHits(total)
	}

	override fun onLoadingFinished() {
		keywordSearchListFragment.getListView().setFocusable(View.FOCUSABLE)
	}

	override fun onInputReset() {
		BeaconTracker.trackEvent(this, "TapSpeech", BeaconData(MsKeywordActivity::class.java), 0)
	}

	override fun onKeywordSelected(
		searchType: Int,
		keywordListItemDto: KeywordListItemDto,
	) {
		// All three filters are cleared first so an earlier selection never carries over; the
		// branch below refills at most one.
		paramDto.propertyListRequestDto.city = ArrayList()
		paramDto.propertyListRequestDto.station = ArrayList()
		paramDto.propertyListRequestDto.query = ArrayList()

		// Any other search type returns without opening the list, leaving the filters cleared.
		when (searchType) {
			// city
			1 -> {
				// Joins the keys with no separator, e.g. subKey "13" and key "101" give "13101".
				paramDto.propertyListRequestDto.city.add(keywordListItemDto.subKey + keywordListItemDto.key)
			}
			// station
			3 -> {
				BeaconTracker.trackEvent(this, "KeywordSearchByStation", BeaconData(MsKeywordActivity::class.java), 0)
				// Joins the keys with a colon, so the same keys give "13:101".
				paramDto.propertyListRequestDto.station.add(keywordListItemDto.subKey + ":" + keywordListItemDto.key)
			}
			// free keyword
			4 -> {
				paramDto.propertyListRequestDto.query = keywordListItemDto.words
			}
			else -> return
		}
		// Hands the modified parameter object to the property list.
		startActivity(IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, paramDto))
	}

	override fun onSearchCancelled() {
		keywordSearchListFragment.reset()
	}
}
