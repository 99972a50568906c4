/*
 * Declares the history-view binding: a root layout, a RecyclerView and an empty-state text, all
 * passed in by the caller, plus one click handler. The handler field is a ViewClickListener, but
 * the abstract setter accepts any View.OnClickListener, so the subclass narrows the type when it
 * stores it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

/** kr パーソナライズトップ配下の履歴表示用ViewBinding */
public abstract class KrPersonalizeTopHistoryViewBinding extends ViewDataBinding {

	/**
	 * {@link ViewDataBinding}用コンストラクタ
	 * 
	 * @param bindingComponent
	 *            {@link DataBindingComponent}インスタンス
	 * @param root
	 *            ルート{@link View}
	 */
	public KrPersonalizeTopHistoryViewBinding(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, RecyclerView history, TextView emptyText) {
		// Registers zero observable local fields before storing the three views. The history
		// argument is kept as historyRecyclerView.
		super(bindingComponent, root, 0);
		this.rootLayout = rootLayout;
		this.historyRecyclerView = history;
		this.emptyText = emptyText;
	}

	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final RecyclerView historyRecyclerView;

	@NonNull
	public final TextView emptyText;

	/**
	 * Set only through setHistoryClickListener in the subclass, and applied to emptyText there.
	 */
	public ViewClickListener historyHandler;

	/**
	 * The subclass casts the argument to ViewClickListener, so any other listener type throws
	 * ClassCastException.
	 */
	public abstract void setHistoryClickListener(@Nullable View.OnClickListener historyHandler);

}
