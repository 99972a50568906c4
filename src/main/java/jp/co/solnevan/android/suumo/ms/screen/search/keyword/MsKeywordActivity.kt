/*
 * Runs a keyword search screen built from two fragments: a search fragment that reports events
 * through listener callbacks, and a list fragment whose adapter and list view this activity
 * updates in response. onCreate reads the list parameters from the intent, passes them and the
 * beacon prefecture to the search fragment, and asks it for counts. Only after that does it look
 * up the list fragment that every other callback uses. Choosing a keyword writes one filter into
 * the shared parameter object and opens the property list with it.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword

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
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment.MsKeywordSearchFragment
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment.MsKeywordSearchListFragment

class MsKeywordActivity : BaseActivity(), MsKeywordSearchFragment.MsKeywordSearchListener, MsKeywordSearchListFragment.KeywordSearchListListener {

    /**
     * Read once in onCreate, or a new empty object when the intent has none; onKeywordSelected
     * changes it in place before each launch.
     */
    lateinit var paramDto: BuyListParamDto
    /**
     * Assigned at the end of onCreate, so a callback that reaches it earlier throws.
     */
    internal lateinit var keywordSearchListFragment: MsKeywordSearchListFragment

    /**
     * Example: a count of 12345 for an item's key gives note "(12,345)"; items whose key is absent
     * keep their note. Does nothing when the adapter is null.
     */
    override fun onCountsChanged(countApiCounts: Map<String, Int>) {
        val adapter = this.keywordSearchListFragment.adapter ?: return
        for (i in adapter.groups.indices) {
            // Assumes every group is a KeywordListDto; another type throws ClassCastException.
            val group = adapter.groups[i] as KeywordListDto
            for (dto in group.items) {
                if (countApiCounts.containsKey(dto.key)) {
                    dto.note = String.format("(%,d)", countApiCounts[dto.key])
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * City, station and query are emptied first so only the chosen keyword filters the list; other
     * request fields keep their values.
     */
    override fun onKeywordSelected(category: Int, keywordListItemDto: KeywordListItemDto) {
        val paramDto = paramDto
        paramDto.propertyListRequestDto.city = ArrayList()
        paramDto.propertyListRequestDto.station = ArrayList()
        paramDto.propertyListRequestDto.query = ArrayList()
        // Any category other than 1, 3 or 4 returns without launching, after the three lists are
        // already emptied.
        when (category) {
            // subKey and key are joined with no separator.
            1 -> paramDto.propertyListRequestDto.city.add(keywordListItemDto.subKey + keywordListItemDto.key)
            3 -> {
                BeaconTracker.trackEvent(this, "KeywordSearchByStation", BeaconData(MsKeywordActivity::class.java), 0)
                // Station entries join subKey and key with a colon.
                paramDto.propertyListRequestDto.station.add(keywordListItemDto.subKey + ":" + keywordListItemDto.key)
            }
            // Replaces the query list with the item's words instead of adding to it.
            4 -> paramDto.propertyListRequestDto.query = keywordListItemDto.words
            else -> return
        }
        startActivity(IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, paramDto))
    }

    override fun onTextEditFinished() {
        keywordSearchListFragment.listView.isFocusable = true
    }

    override fun onTextEdited() {
        // The list stays unfocusable while text is edited; onTextEditFinished restores it.
        keywordSearchListFragment.listView.isFocusable = false
    }

    override fun onFocusChanged() {
        BeaconTracker.trackEvent(this, "TapSpeech", BeaconData(MsKeywordActivity::class.java), 0)
    }

    override fun onClearRequested() {
        val fragment = keywordSearchListFragment
        // Removes the footer that onKeywordError adds.
        fragment.listView.removeFooterView(fragment.footerBinding.root)
        fragment.listView.visibility = View.GONE
    }

    /**
     * Only the first item of each group with searchType 4 gets the total, formatted like the
     * counts above.
     */
    override fun onTotalHits(totalHits: Int) {
        val adapter = keywordSearchListFragment.adapter ?: return
        for (i in adapter.groups.indices) {
            val dto = adapter.groups[i] as KeywordListDto
            if (dto.searchType == 4) {
                if (dto.items.isNotEmpty()) {
                    dto.items[0].note = String.format("(%,d)", totalHits)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onKeywordsResolved(keywordListDtos: ArrayList<KeywordListDto>, words: List<String>) {
        keywordSearchListFragment.populateList(keywordListDtos, words)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        paramDto = intent.getParcelableExtraCompat(BuyListParamDto::class.java) ?: BuyListParamDto()
        val binding = inflateTabBinding(R.layout.buy_mskeywordsearch, SuumoBindingComponent()) as MsKeywordActivityBinding
        binding.toolbar.setTitle(R.string.label_buy_buykeyword_title)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        val fragment1 = supportFragmentManager.findFragmentById(R.id.keywordsearch) as MsKeywordSearchFragment
        val propertyListRequestDto = paramDto.propertyListRequestDto
        val prefectureCode = beaconFlowData.prefectureCode
        fragment1.prefecture = prefectureCode
        fragment1.area = JushoMasterDao(fragment1.activity).getAreaCdByShikugunCd(prefectureCode)
        fragment1.propertyListRequestDto = propertyListRequestDto
        // Only the first type is passed on; an empty type list throws.
        fragment1.type = propertyListRequestDto.type[0]
        fragment1.requestCounts()
        keywordSearchListFragment = supportFragmentManager.findFragmentById(R.id.keywordsearchlist) as MsKeywordSearchListFragment
        BeaconTracker.trackView(this, BeaconData(MsKeywordActivity::class.java), 0)
    }

    override fun onKeywordError(keywordListDtos: ArrayList<KeywordListDto>, words: List<String>, errorMessageId: Int) {
        val fragment = keywordSearchListFragment
        fragment.populateList(keywordListDtos, words)
        // The footer is added as not selectable, and onClearRequested removes it again.
        fragment.listView.addFooterView(fragment.footerBinding.root, null, false)
        fragment.errorTextView.setText(errorMessageId)
        fragment.errorTextView.visibility = View.VISIBLE
    }
}
