/*
 * Shows keyword groups in an expandable list with every group opened, and passes item taps on
 * through click listener classes. onAttach keeps the host as a KeywordItemListener when it
 * implements that interface. onCreateView binds the layout, sets the group and child click
 * listeners and inflates the footer separately. showKeywordList reads binding and footerBinding
 * through lazy properties, so it must be called only after onCreateView has set both.
 */
package jp.co.solnevan.android.suumo.fragment.buy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import base.BaseFragment
import component.BindingComponent
import databinding.MsKeywordSearchFooterBinding
import databinding.MsKeywordSearchListBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.app.KeywordListDto
import jp.co.solnevan.android.suumo.dto.app.KeywordListItemDto
import keywordlist.ChildClickListener
import keywordlist.GroupClickListener
import listadapter.KeywordExpandableAdapter

class MsKeywordSearchListFragment : BaseFragment() {
    private lateinit var binding: MsKeywordSearchListBinding
    private lateinit var footerBinding: MsKeywordSearchFooterBinding
    private lateinit var adapter: KeywordExpandableAdapter
    private var listener: KeywordItemListener? = null
    /**
     * Resolved on first use, so reading it before binding is assigned throws
     * UninitializedPropertyAccessException.
     */
    private val listView: ExpandableListView by lazy { binding.listView }
    private val errorTextView: TextView by lazy { footerBinding.errorTextView }

    fun showKeywordList(keywordListDtos: List<KeywordListDto>, keywords: List<String>) {
        listView.visibility = View.VISIBLE
        // Takes the footer off the list before a new adapter is set, so the footer does not stay
        // under the fresh results.
        listView.removeFooterView(footerBinding.root)
        val ctx = requireContext()
        // A new adapter is built on each call and replaces the previous one.
        adapter = KeywordExpandableAdapter(ctx, keywordListDtos, keywords)
        listView.setAdapter(adapter)
        // Expands indices 0 to size-1; an empty list expands nothing.
        for (i in keywordListDtos.indices) {
            listView.expandGroup(i) // 全て開く
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null.
        if (context is KeywordItemListener) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mskeywordsearchlist, null).apply inflate@{
            // The unlabeled return leaves onCreateView with the inflated view when binding fails,
            // so in that case the click listeners are never set and footerBinding is never
            // assigned.
            binding = DataBindingUtil.bind(this@inflate, BindingComponent()) ?: return this
            listView.setOnChildClickListener(ChildClickListener(this@MsKeywordSearchListFragment))
            listView.setOnGroupClickListener(GroupClickListener.INSTANCE)
            footerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mskeywordsearchlist_footer, null, false)
        }
    }

    interface KeywordItemListener {
        fun onKeywordItemClick(rnoPos: Int, keywordListItemDto: KeywordListItemDto)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
