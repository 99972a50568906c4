/*
 * Inflates a shared header layout with a toolbar and exposes setters for the centre title, a
 * left-aligned title, text size, menu and navigation icon. Callers configure the header after
 * construction. Back handling works by wrapping the caller's OnBackClickListener in a
 * BackClickListener and installing it as the toolbar's navigation click handler.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import g0.ColorCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.buy.MsNoWrapTextView;

/**
 * ヘッダ部共通用クラス。
 * タイトル、アイコンを指定。
 */
public class HeaderView extends FrameLayout implements View.OnClickListener {

    public Toolbar toolbar;

    public HeaderView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this view itself, so the toolbar lookup works only after
     * inflation.
     */
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_headerview, this);

        toolbar = findViewById(R.id.ui_headerview_toolbar);
    }

    /**
     * @param title タイトル文字列
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.ui_headerview_textview)).setText(title);
    }

    /**
     * @param titleId タイトル指定（string.xmlのIDで指定する）
     */
    public void setTitle(int titleId) {
        String title = getContext().getString(titleId);
        this.setTitle(title);
    }

    /**
     * @param left 左に表示する文字列
     */
    public void setLeftTile(String left) {
        // Showing the left title hides the centre title view, and setTitle does not make it
        // visible again, so a later setTitle call changes hidden text.
        MsNoWrapTextView textView = (MsNoWrapTextView) findViewById(R.id.ui_headerview_left_textview);
        textView.setText(left);
        textView.setVisibility(View.VISIBLE);

        findViewById(R.id.ui_headerview_textview).setVisibility(View.GONE);
    }

    /**
     * @param size テキストサイズ（sp）
     */
    public void setTextSize(float size) {
        ((TextView) findViewById(R.id.ui_headerview_textview)).setTextSize(size);
    }

    /**
     * Toolbar.inflateMenu adds the items to the toolbar's existing menu, so calling this more than
     * once makes the menus add up.
     */
    public void setMenuItem(Toolbar.OnMenuItemClickListener menuItemClickListener, int menuId) {
        this.toolbar.inflateMenu(menuId);
        this.toolbar.setOnMenuItemClickListener(menuItemClickListener);
    }

    /**
     * ×アイコンボタンを設定する。
     *
     * @param listener ボタン押下イベント（リスナー）
     */
    public void setBackIcon(OnBackClickListener listener) {
        // Without an explicit resource, the close-button selector is used as the navigation icon.
        int defaultBackIconResource = R.drawable.selector_ui_pullheaderview_close_button;
        setBackIcon(listener, defaultBackIconResource);
    }

    /**
     * 戻るアイコンボタンを設定する。
     *
     * @param listener           リスナー
     * @param backIconResourceId 使用したいリソースID
     */
    public void setBackIcon(OnBackClickListener listener, int backIconResourceId) {

        Drawable backIcon = ColorCompat.getDrawable(getContext(), backIconResourceId);
        // Because BackClickListener tolerates null, a null listener still shows the icon, but
        // tapping it does nothing.
        BackClickListener backClickListener = new BackClickListener(listener);
        this.toolbar.setNavigationIcon(backIcon);
        this.toolbar.setNavigationOnClickListener(backClickListener);
    }

    @Override
    public final void onClick(View v) {
        //do nothing.
    }

    /**
     * The callback receives no arguments, so one listener cannot tell which header was tapped.
     */
    public interface OnBackClickListener {

        void onBackClick();
    }

}
