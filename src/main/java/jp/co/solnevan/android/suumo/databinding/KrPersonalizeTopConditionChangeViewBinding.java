/*
 * Declares the binding for the condition-change view, which holds one click handler. The handler
 * field is typed as KrPersonalizeTopClickListener, while the abstract setter accepts any
 * View.OnClickListener, so the subclass must narrow the type.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopClickListener;

/** kr パーソナライズトップ画面配下の条件変更用ViewBinding */
public abstract class KrPersonalizeTopConditionChangeViewBinding extends ViewDataBinding {

	/**
	 * {@link ViewDataBinding}用コンストラクタ
	 * 
	 * @param bindingComponent
	 *            {@link DataBindingComponent}インスタンス
	 * @param root
	 *            ルート{@link View}
	 * @param localFieldCount
	 *            ローカルフィールド数
	 */
	public KrPersonalizeTopConditionChangeViewBinding(Object bindingComponent, View root, int localFieldCount) {
		// Passes the local field count through; the subclass calls this with 0.
		super(bindingComponent, root, localFieldCount);
	}

	/**
	 * Read by the subclass's executeBindings and attached to its button.
	 */
	public KrPersonalizeTopClickListener conditionChangeHandler;

	/**
	 * The subclass casts the argument to KrPersonalizeTopClickListener, so any other listener type
	 * throws ClassCastException.
	 */
	public abstract void setConditionChangeHandler(@Nullable View.OnClickListener conditionChangeHandler);

}
