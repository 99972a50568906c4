package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A toolbar item's view (a menu's {@code app:actionViewClass}) that shows the picture last set on its item at the
 * picture's own size, so that a word picture ({@link WordDrawable}) reads whole where the toolbar's own item view
 * squeezes it to 32dp. A tap acts as a tap on the item: its menu click, or its sub-menu opened under this view.
 */
public class MenuWordView extends AppCompatImageView implements MenuView.ItemView, View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener {

	private MenuItemImpl item;

	public MenuWordView(Context context) {
		this(context, null);
	}

	public MenuWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
		setBackground(a.getDrawable(0));
		a.recycle();
		// 2dp at each side: the title keeps the room for a condo's name beside two words
		int pad = (int) (2 * getResources().getDisplayMetrics().density);
		setPadding(pad, 2 * pad, pad, 2 * pad);
		setOnClickListener(this);
	}

	private ActionMenuView menuView() {
		return getParent() instanceof ActionMenuView ? (ActionMenuView) getParent() : null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnPreDrawListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnPreDrawListener(this);
		super.onDetachedFromWindow();
	}

	/** Takes up the picture that the code set on the item since the last frame (a set picture lays the menu out again) */
	@Override
	public boolean onPreDraw() {
		// the item is found once: the menu makes a new view with each new item
		ActionMenuView menuView = item == null ? menuView() : null;
		MenuItem found = menuView == null ? null : menuView.getMenu().findItem(getId());
		if (found instanceof MenuItemImpl) {
			item = (MenuItemImpl) found;
		}
		Drawable icon = item == null ? null : item.getIcon();
		if (icon == null || icon == getDrawable()) {
			return true;
		}
		setImageDrawable(icon);
		setContentDescription(icon instanceof WordDrawable ? ((WordDrawable) icon).getWord() : item.getTitle());
		return false;
	}

	@Override
	public void onClick(View v) {
		ActionMenuView menuView = menuView();
		if (menuView != null) {
			menuView.getMenu().performIdentifierAction(getId(), 0);
		}
	}

	@Override
	public MenuItemImpl getItemData() {
		return item;
	}

	@Override
	public void initialize(MenuItemImpl itemData, int menuType) {
		item = itemData;
	}

	@Override
	public void setTitle(CharSequence title) {
	}

	@Override
	public void setCheckable(boolean checkable) {
	}

	@Override
	public void setChecked(boolean checked) {
	}

	@Override
	public void setShortcut(boolean showShortcut, char shortcutKey) {
	}

	@Override
	public void setIcon(Drawable icon) {
	}

	@Override
	public boolean prefersCondensedTitle() {
		return false;
	}

	@Override
	public boolean showsIcon() {
		return true;
	}
}
