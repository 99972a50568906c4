/*
 * Shows keyword search results in an ExpandableListView with every group expanded, passing group
 * clicks to GroupClickListener(1) and child clicks to KeywordChildClickListener. onCreateView sets
 * both lateinit bindings, so showKeywords must not be called before it. A separately inflated
 * footer binding holds the zero-results text, and showKeywords detaches that footer before
 * installing a new adapter. A host that implements KeywordSearchListListener is stored as
 * listener.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListFooterBinding
import jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListFragmentBinding
import jp.co.solnevan.android.suumo.legacy.activity.rent.GroupClickListener
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.MsKeywordListAdapter

class MsKeywordSearchListFragment : BaseFragment() {

    private lateinit var binding: MsKeywordSearchListFragmentBinding
    private lateinit var adapter: MsKeywordListAdapter

    /** フッター用ビューバインディング  */
    private lateinit var footerBinding: MsKeywordSearchListFooterBinding
    /**
     * Lazy, so the first read must come after onCreateView has set footerBinding.
     */
    private val errorTextView: TextView by lazy { footerBinding.errorTextView }

    /**
     * Stays null when the attached context does not implement the interface.
     */
    private var listener: KeywordSearchListListener? = null

    interface KeywordSearchListListener {

        /**
         * 結果リストの中のキーワードをタップしたときに呼び出す
         * @param keywordPosition リスト上でのキーワード項目インデックス
         * @param keywordDto バインドしたキーワードデータ
         */
        fun onKeywordSelected(keywordPosition: Int, keywordDto: KeywordListItemDto)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KeywordSearchListListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params from the parent are not applied.
        val root = inflater.inflate(R.layout.fragment_mskeywordsearchlist, null)
        // On a failed bind, neither the click listeners nor footerBinding are set, and later reads
        // throw.
        val dataBinding = DataBindingUtil.bind<MsKeywordSearchListFragmentBinding>(root, SuumoBindingComponent()) ?: return root
        binding = dataBinding
        listView.setOnGroupClickListener(GroupClickListener(1))
        listView.setOnChildClickListener(KeywordChildClickListener(this))

        // 結果0件表示
        val footerDataBind = DataBindingUtil.inflate<MsKeywordSearchListFooterBinding>(
            inflater, R.layout.fragment_mskeywordsearchlist_footer, null, false
        )
        footerBinding = footerDataBind
        return root
    }

    fun showKeywords(keywordListDtos: ArrayList<KeywordListItemDto>, keywords: List<String>) {
        // 結果1件以上の場合の表示
        listView.visibility = View.VISIBLE
        // ListView.removeFooterView returns false without error when this footer is not attached.
        listView.removeFooterView(footerBinding.root)

        // リスト更新
        adapter = MsKeywordListAdapter(requireContext(), keywordListDtos, keywords)
        listView.setAdapter(adapter)

        // すべて展開
        for (pos in keywordListDtos.indices) {
            listView.expandGroup(pos)
        }
    }

    /**
     * Read from the current binding, so binding must be set before this is read.
     */
    internal val listView: ExpandableListView get() = binding.listView
}
