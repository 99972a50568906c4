/*
 * Hosts a keyword search fragment and a keyword list fragment, and passes results between them.
 * onCreate reads the BuyListParamDto from the intent, or uses a new one if the intent has none. It
 * then gives the search fragment the prefecture, the area code, the request and the first property
 * type, and calls requestCounts. The search fragment reports back through the listener methods,
 * which write counts into the list adapter's items, toggle list focus and the footer, and show
 * errors. Tapping an item rewrites the city, station and query lists of the shared paramDto and
 * opens the property list screen.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.i_2
import androidx.databinding.ViewDataBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.KeywordListDto
import jp.co.solnevan.android.suumo.dto.app.KeywordListItemDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.buy.MsKeywordSearchFragment
import jp.co.solnevan.android.suumo.fragment.buy.MsKeywordSearchListFragment
import d5.IntentUtils
import h6.BindingComponent
import n9.ToolbarHelper
import p6.MsKeywordActivityBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import x6.AreaNameResolver

class MsKeywordActivity : BaseActivity(), MsKeywordSearchFragment.KeywordSearchListener,
    MsKeywordSearchListFragment.KeywordItemListener {
    lateinit var keywordSearchListFragment: MsKeywordSearchListFragment
    lateinit var paramDto: BuyListParamDto

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fallback means paramDto is always set before its propertyListRequestDto is handed to
        // the search fragment below.
        paramDto = IntentUtils.getParcelable(intent, BuyListParamDto::class.java)
            ?: BuyListParamDto()

        val msKeywordActivityBinding = inflateTabBinding(
            R.layout.buy_mskeywordsearch,
            BindingComponent()
        ) as MsKeywordActivityBinding

        msKeywordActivityBinding.toolbar.setTitle(R.string.label_buy_buykeyword_title)
        ToolbarHelper.setUp(msKeywordActivityBinding.toolbar, this)

        // Both fragments are looked up by id in the inflated layout, and the casts throw if an id
        // is missing or holds another fragment type.
        val keywordSearchFragment = supportFragmentManager.findFragmentById(
            R.id.keywordsearch
        ) as MsKeywordSearchFragment
        val propertyListRequestDto: PropertyListRequestDto = paramDto.propertyListRequestDto
        val targetPrefecture = flowData.targetPrefecture
        keywordSearchFragment.prefectureCd = targetPrefecture
        // The area code is derived from the same prefecture code, using the fragment's
        // hostContext.
        keywordSearchFragment.areaCd =
            AreaNameResolver(keywordSearchFragment.hostContext).getAreaCd(targetPrefecture)
        keywordSearchFragment.propertyListRequestDto = propertyListRequestDto
        // Only the first property type is passed on; an empty type list would throw here.
        keywordSearchFragment.typeCd = propertyListRequestDto.type[0]
        // requestCounts is called only after every field it may read has been assigned above.
        keywordSearchFragment.requestCounts()

        // This lateinit field is read by every listener callback below.
        keywordSearchListFragment = supportFragmentManager.findFragmentById(
            R.id.keywordsearchlist
        ) as MsKeywordSearchListFragment

        BeaconTracker.trackView(
            this,
            BeaconData(
                MsKeywordActivity::class.java
            ),
            0
        )
    }

    override fun onKeywordSearchReset() {
        // Focus on the list is restored on reset and taken away in onTextSpanChanged while the
        // text is being edited.
        keywordSearchListFragment.getListView().setFocusable(true)
    }

    override fun onTextSpanChanged() {
        keywordSearchListFragment.getListView().setFocusable(false)
    }

    override fun showKeywordLoading() {
        val listView = keywordSearchListFragment.getListView()
        val MsKeywordSearchListRowLoadingViewBinding: ViewDataBinding =
            keywordSearchListFragment.footerBinding
        // The loading footer is removed here and re-added, non-selectable, by
        // showUnsearchableKeywords.
        listView.removeFooterView(MsKeywordSearchListRowLoadingViewBinding.root)
        keywordSearchListFragment.getListView().setVisibility(View.GONE)
    }

    override fun hideKeywordLoading() {
        BeaconTracker.trackEvent(
            this,
            "TapSpeech",
            BeaconData(
                MsKeywordActivity::class.java
            ),
            0
        )
    }

    /**
     * Walks every group and every item; an item whose key is in the map gets its note set to the
     * count with grouping separators, e.g. 12345 becomes "(12,345)" in a locale that uses commas.
     * Items whose key is absent keep their previous note. The adapter is refreshed once at the
     * end, and nothing happens while it is null.
     */
    override fun showCounts(countApiCounts: Map<String, Int>) {
        val keywordSearchListFragment = keywordSearchListFragment
        val adapter = keywordSearchListFragment.adapter
        if (adapter != null) {
            val groupCount = adapter.groupCount
            var i4 = 0
            while (i4 < groupCount) {
                for (keywordListItemDto in (adapter.getGroup(i4) as KeywordListDto).items) {
                    if (countApiCounts.containsKey(keywordListItemDto.key)) {
                        keywordListItemDto.note = String.format(
                            "(%,d)",
                            *arrayOf<Any?>(countApiCounts[keywordListItemDto.key])
                        )
                    }
                }
                i4++
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only groups whose searchType is 4 are updated, and only their first item; such a group with
     * no items is skipped.
     */
    override fun showTotalHits(totalHits: Int) {
        val keywordSearchListFragment = keywordSearchListFragment
        val adapter = keywordSearchListFragment.adapter
        if (adapter != null) {
            val groupCount = adapter.groupCount
            var i4 = 0
            while (i4 < groupCount) {
                val keywordListDto = adapter.getGroup(i4) as KeywordListDto
                if (keywordListDto.searchType == 4) {
                    if (!keywordListDto.items.isEmpty()) {
                        keywordListDto.items[0].note = String.format("(%,d)", *arrayOf<Any?>(totalHits))
                    }
                }
                i4++
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onKeywordItemClick(position: Int, keywordListItemDto: KeywordListItemDto) {
        // All three lists are replaced first, so only the tapped kind of condition is sent. For
        // any other position they stay cleared even though no screen opens.
        paramDto.propertyListRequestDto.city = ArrayList<String>()
        paramDto.propertyListRequestDto.station = ArrayList<String>()
        paramDto.propertyListRequestDto.query = ArrayList<String>()
        // 1: city, 3: station, 4: free words; anything else is ignored
        if (position == 1) {
            // City entries join subKey and key directly: subKey "13" and key "101" give "13101".
            paramDto.propertyListRequestDto.city.add(keywordListItemDto.subKey + keywordListItemDto.key)
        } else if (position != 3) {
            if (position == 4) {
                // The whole query list is replaced by the item's words instead of being appended
                // to.
                paramDto.propertyListRequestDto.query = keywordListItemDto.words
            } else {
                return
            }
        } else {
            BeaconTracker.trackEvent(
                this,
                "KeywordSearchByStation",
                BeaconData(
                    MsKeywordActivity::class.java
                ),
                0
            )
            // Station entries put a colon between subKey and key: "13" and "101" give "13:101".
            paramDto.propertyListRequestDto.station.add(keywordListItemDto.subKey + ":" + keywordListItemDto.key)
        }
        // Opens MsPropertyListActivity through i_2.C with the paramDto modified above.
        startActivity(
            i_2.C(
                this,
                MsPropertyListActivity::class.java,
                paramDto
            )
        )
    }

    override fun showKeywordList(keywordListDtos: List<KeywordListDto>, words: List<String>) {
        keywordSearchListFragment.showKeywordList(keywordListDtos, words)
    }

    /**
     * Shows the list first, then adds the footer with isSelectable false, so it cannot be tapped,
     * and shows the input error text.
     */
    override fun showUnsearchableKeywords(keywordListDtos: List<KeywordListDto>, words: List<String>) {
        keywordSearchListFragment.showKeywordList(keywordListDtos, words)
        val listView = keywordSearchListFragment.getListView()
        val MsKeywordSearchListRowLoadingViewBinding: ViewDataBinding =
            keywordSearchListFragment.footerBinding
        listView.addFooterView(MsKeywordSearchListRowLoadingViewBinding.root, null, false)
        (keywordSearchListFragment.errorTextView.value as TextView)
            .setText(R.string.msg_common_keyword_error_input)
        (keywordSearchListFragment.errorTextView.value as TextView).setVisibility(View.VISIBLE)
    }
}
