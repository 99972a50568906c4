/*
 * Shows keyword search results in an expandable list, with a footer binding that holds an error
 * text view. onAttach picks up the host as the selection listener. onCreateView binds the layout,
 * attaches ChildClickListener kind 0 and StationGroupClickListener(0), and inflates the footer.
 * populateList must run after onCreateView; it swaps in a new adapter and expands every group.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListFooterBinding
import jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.adapter.MsKeywordListAdapter

/**
 * フリーワード検索 > 結果一覧画面
 */
internal class MsKeywordSearchListFragment : BaseFragment() {

    lateinit var binding: MsKeywordSearchListFragmentBinding
    lateinit var footerBinding: MsKeywordSearchListFooterBinding

    /**
     * Reads binding, so it must not be read before onCreateView has assigned binding, or the lateinit
     * access throws.
     */
    val listView get() = binding.listView
    /**
     * Reads footerBinding, which is assigned only when the main binding succeeded in onCreateView.
     */
    val errorTextView get() = footerBinding.footerTextView

    /**
     * Stays null until populateList runs, and ChildClickListener dereferences it with `!!`.
     */
    var adapter: MsKeywordListAdapter? = null
    /**
     * Set only when the host context implements the interface; otherwise it stays null and keyword
     * selections are dropped.
     */
    var keywordSearchListListener: KeywordSearchListListener? = null

    // region Life cycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is KeywordSearchListListener) {
            keywordSearchListListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mskeywordsearchlist, null)

        // DataBindingUtil.bind returns null if the view is not a data-binding layout; in that case
        // the view is returned with no listeners and neither lateinit field assigned.
        val binding = DataBindingUtil.bind<MsKeywordSearchListFragmentBinding>(view, SuumoBindingComponent())
        // populateList and the view getters rely on both binding and footerBinding being assigned
        // here.
        if (binding != null) {
            this.binding = binding
            // Kind 0 makes ChildClickListener cast its owner to this fragment and read this
            // adapter.
            listView.setOnChildClickListener(ChildClickListener(this, 0))
            listView.setOnGroupClickListener(StationGroupClickListener(0))

            // リストのフッターに表示するエラーtextviewを生成しておく
            footerBinding = DataBindingUtil.inflate<MsKeywordSearchListFooterBinding>(inflater, R.layout.fragment_mskeywordsearchlist_footer, null /* root */,
                    false /* attachToRoot */,
                    DataBindingUtil.getDefaultComponent())
        }

        return view
    }

    // endregion

    fun populateList(keywordListDtos: ArrayList<KeywordListDto>, keywords: List<String>) {
        listView.visibility = View.VISIBLE

        // 前のリストのフッターを削除しておく
        listView.removeFooterView(footerBinding.root)

        // The unchecked cast to ArrayList<Any> means the adapter's groups are the same dto
        // objects, which ChildClickListener casts back to KeywordListDto.
        adapter = MsKeywordListAdapter(requireContext(), keywordListDtos as ArrayList<Any>, keywords)
        listView.setAdapter(adapter)

        // リストをオープンに
        for (i in keywordListDtos.indices) {
            // Group positions match the dto list indices because the same list was passed to the
            // adapter.
            listView.expandGroup(i)
        }
    }

    /**
     * Implemented by the host context; searchType comes from the clicked item's group dto.
     */
    internal interface KeywordSearchListListener {
        fun onKeywordSelected(searchType: Int, itemDto: KeywordListItemDto)
    }
}
