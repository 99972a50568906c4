/*
 * Hosts the four-button menu of the property list screen and turns a tap on any of them into a
 * numeric action for one registered OnMenuActionListener. The constructor inflates the layout into
 * this view and wires the four button layouts to onClick. Callers then reveal the buttons they
 * need through the set...Button methods and register the listener. Taps that arrive while no
 * listener is set are dropped.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

/**
 * 物件一覧画面のメニューを表すViewグループです。<br />
 * 以下の4つのボタンを持ちます<br />
 * ・並び替え<br />
 * ・件数設定<br />
 * ・検索条件変更<br />
 * ・検索条件保存
 */
public class BuyListMenuView extends LinearLayout implements OnClickListener {

    /**
     * Each of these four layouts is filled in by the constructor after inflation, and onClick
     * compares the tapped view against them.
     */
    public LinearLayout sortLayout;
    public LinearLayout displayChangeLayout;
    public LinearLayout conditionChangeLayout;
    public LinearLayout conditionSaveLayout;
    
    public interface OnMenuActionListener {
        /**
         * メニューが選択されたときに通知されます。<br />
         * <br />
         * @param action 選択されたメニュー識別子
         */
        void onMenuSelected(int action);
    }
    
    /**
     * Null until setActionListener runs; because onClick reads it on each tap, the listener can be
     * replaced or set back to null at any time.
     */
    public OnMenuActionListener listener;

    public BuyListMenuView(Context context) {
        this(context, null);
    }

    public BuyListMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children here, which is why the
        // findViewById calls below can find the four buttons.
        inflater.inflate(R.layout.ui_buy_buylistmenuview, this);
        
        sortLayout = (LinearLayout) findViewById(R.id.ui_buy_buylistmenuview_sort_layout);
        sortLayout.setOnClickListener(this);
        
        displayChangeLayout = (LinearLayout) findViewById(R.id.ui_buy_buylistmenuview_display_change_layout);
        displayChangeLayout.setOnClickListener(this);
        
        conditionChangeLayout = (LinearLayout) findViewById(R.id.ui_buy_buylistmenuview_condition_change_layout);
        conditionChangeLayout.setOnClickListener(this);
        
        conditionSaveLayout = (LinearLayout) findViewById(R.id.ui_buy_buylistmenuview_condition_save_layout);
        conditionSaveLayout.setOnClickListener(this);
    }
    
    /**
     * 選択イベントを通知するリスナを設定します。<br />
     * @param listener 通知先
     */
    public void setActionListener(OnMenuActionListener listener) {
        this.listener = listener;
    }
    
    /**
     * 並び替えボタンを表示し、現在の並び順を表示します。<br />
     * @param sortName 並び順文字列
     */
    public void setSortButton(String sortName) {
        // Only makes the layout visible; nothing in this class hides a button again once it is
        // shown.
        sortLayout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.ui_buy_buylistmenuview_sort_textview);
        textView.setText(sortName);
    }
    
    /**
     * 件数設定ボタンを表示します。<br />
     */
    public void setDisplayChangeButton() {
        displayChangeLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 絞り込みボタンを表示します。<br />
     */
    public void setConditionChangeButton() {
        conditionChangeLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 絞り込み保存ボタンを表示します。<br />
     */
    public void setConditionSaveButton() {
        conditionSaveLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 絞り込み保存ボタンの有効・無効をセットします。<br />
     */
    public void setConditionSaveButtonEnabled(boolean enabled) {
        // A disabled view doesn't pass taps on to onClick, so no action 4 is reported while the
        // save button is disabled.
        conditionSaveLayout.setEnabled(enabled);
    }

    @Override
    public final void onClick(View v) {
        if(listener == null) {
            return;
        }
        // Action codes are sort 1, display count 2, condition change 3 and condition save 4; a
        // view that matches none of them reports nothing.
        if ( v.equals(sortLayout) ) {
            listener.onMenuSelected(1);
        } else if( v.equals(displayChangeLayout) ) {
            listener.onMenuSelected(2);
        } else if( v.equals(conditionChangeLayout) ) {
            listener.onMenuSelected(3);
        } else if( v.equals(conditionSaveLayout) ) {
            listener.onMenuSelected(4);
        }
    }

}
