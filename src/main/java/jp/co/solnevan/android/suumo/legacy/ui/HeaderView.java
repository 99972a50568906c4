/*
 * A header bar that wraps a Toolbar inflated from a layout that also holds a main title view and a
 * left title view. Callers set the navigation icon and its tap handler, a menu and its item
 * listener, and the title text and size through the methods here. Only the toolbar is kept in a
 * field; the title views are looked up again on every call.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsNoWrapTextView;

public class HeaderView extends FrameLayout implements View.OnClickListener {

    /**
     * Exposed so callers can configure the toolbar directly beyond what these helpers set.
     */
    public final Toolbar toolbar;

    public interface OnNavigationIconClickListener {
        void onNavigationIconClick();
    }

    public HeaderView(final Context context) {
        this(context, null);
    }

    public HeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ui_headerview, this);

        toolbar = findViewById(R.id.ui_headerview_toolbar);
    }

    @Override
    public final void onClick(final View view) {
    }

    /**
     * Uses the close-button selector drawable as the default icon.
     */
    public void setBackIcon(final OnNavigationIconClickListener listener) {
        setBackIcon(listener, R.drawable.selector_ui_pullheaderview_close_button);
    }

    public void setBackIcon(final OnNavigationIconClickListener listener, @DrawableRes final int id) {
        final Drawable drawable = ContextCompat.getDrawable(getContext(), id);

        toolbar.setNavigationIcon(drawable);
        // The listener is captured when the icon is set; a null listener makes the icon do nothing
        // when tapped.
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) {
                    listener.onNavigationIconClick();
                }
            }
        });
    }

    public void setMenuItem(final Toolbar.OnMenuItemClickListener listener, @MenuRes final int id) {
        // Toolbar.inflateMenu inflates into the toolbar's existing menu, so calling this twice
        // shows the items of both menus.
        toolbar.inflateMenu(id);
        toolbar.setOnMenuItemClickListener(listener);
    }

    public void setTitle(final String title) {
        final TextView textView = findViewById(R.id.ui_headerview_textview);
        textView.setText(title);
    }

    /**
     * Resolves the string resource, then uses the String overload.
     */
    public void setTitle(@StringRes final int id) {
        final String title = getContext().getString(id);

        setTitle(title);
    }

    /**
     * Shows the left title and hides the main title; nothing in this class makes the main title
     * visible again, so a later setTitle changes text that stays hidden.
     */
    public void setLeftTile(String title){
        final MsNoWrapTextView textView = findViewById(R.id.ui_headerview_left_textview);
        textView.setText(title);
        textView.setVisibility(View.VISIBLE);
        findViewById(R.id.ui_headerview_textview).setVisibility(View.GONE);
    }

    /**
     * Affects only the main title, not the left title; the size is in scaled pixels, the TextView
     * default unit.
     */
    public void setTextSize(final float size){
        final TextView textView = findViewById(R.id.ui_headerview_textview);
        textView.setTextSize(size);
    }
}
