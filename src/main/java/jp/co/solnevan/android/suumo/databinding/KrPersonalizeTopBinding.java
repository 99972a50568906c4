/*
 * Declares the top-screen binding: three views supplied by the subclass's constructor, and seven
 * nullable values that the subclass's setters store and its executeBindings reads. The views are
 * final and set once in the constructor; the value fields stay public and mutable.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.FloatTapListener;

/** kr パーソナライズトップ画面用バインディング */
public abstract class KrPersonalizeTopBinding extends ViewDataBinding {

	@NonNull
	public final CardView cardView;
	
	@NonNull
	public final InspectionView inspectionView;

	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Read by the subclass and passed to setImageRes for the icon ImageView.
	 */
	@Nullable public Integer iconResId;					// アイコンID
	
	/**
	 * Read by the subclass and passed to setImageRes for the other ImageView.
	 */
	@Nullable public Integer badgeCount;
	
	@Nullable public String subtitleText;				// サブテキスト
	
	@Nullable public Boolean showHint;			// サブテキスト表示切替フラグ
	
	@Nullable public Boolean cardVisible;		// カード表示切替フラグ
	
	@Nullable public String titleText;				// タイトルテキスト
	
	@Nullable public FloatTapListener clickListener;			// カードクリックリスナー

	/**
	 * {@link ViewDataBinding}用コンストラクタ
	 * 
	 * @param bindingComponent {@link DataBindingComponent}インスタンス
	 * @param root ルート{@link View}
	 */
	public KrPersonalizeTopBinding(DataBindingComponent bindingComponent, View root, CardView cardView, InspectionView inspectionView, RecyclerView recyclerView ) {
		// Registers zero observable local fields, which matches the subclass's onFieldChange
		// always returning false.
		super(bindingComponent, root, 0);
		this.cardView = cardView;
		this.inspectionView = inspectionView;
		this.recyclerView = recyclerView;
	}
	
	public abstract void setIconResId(@Nullable Integer IconResId);
	
	public abstract void setBadgeCount(@Nullable Integer BadgeCount);
	
	/**
	 * The subclass stores this argument in subtitleText, even though the setter and field names
	 * differ.
	 */
	public abstract void setSubtitle(@Nullable String Subtitle);
	
	public abstract void setShowHint(@Nullable Boolean ShowHint);
	
	public abstract void setCardVisible(@Nullable Boolean CardVisible);
	
	/**
	 * The subclass stores this argument in titleText.
	 */
	public abstract void setTitle(@Nullable String Title);
	
	public abstract void setClickListener(@Nullable FloatTapListener clickListener);
}
