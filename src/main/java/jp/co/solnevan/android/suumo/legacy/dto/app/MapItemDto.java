/*
 * Holds a map point's name and price, plus the codes used to open its detail, and writes the name
 * and price into a recycled list row. getView caches the row's two text views in a ViewHolder
 * stored as the view's tag, so each row looks them up only once.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app;

import android.view.View;
import android.widget.TextView;

/**
 * 地図表示点のテキスト表示のためのDto
 */
public class MapItemDto {

	/** 一覧表示上に表示する規格名 */
	public String name;

	/** 一覧表示上に表示する価格に関する情報 */
	public String price;

	/** リスト詳細表示で処理するための物件種目情報 */
	public String type;

	/** リスト詳細表示で処理する物件コード */
	public String bukkenCd;

	/** リスト詳細表示で処理する事業会社コード */
	public String kissCd;
	
	/** リスト詳細表示で処理するプロジェクトコード */
	public String projectCd;
	
	/** リスト詳細表示で処理するmsフラグ情報 */
	public boolean isMs;
	
	/**
	 * 地図用Dtoのテキスト表示を行う
	 * 
	 * @param view 表示対象ビュー
	 * @return 表示結果ビュー（基底ビューを使いまわし）
	 */
	public View getView(View view) {
	    // A fresh row has no tag, so the first call finds android.R.id.text1 and text2 and later
	    // calls on the same view reuse them; the cast assumes any existing tag is this ViewHolder.
	    ViewHolder viewHolder = (ViewHolder) view.getTag();

	    if (viewHolder == null) {
	        viewHolder = new ViewHolder();
	        viewHolder.mainTextView = (TextView) view.findViewById(android.R.id.text1);
	        viewHolder.subTextView = (TextView) view.findViewById(android.R.id.text2);

	        view.setTag(viewHolder);
	    }

	    // In a layout without text1 or text2 the holder field stays null, and that text is simply
	    // not set.
	    if (viewHolder.mainTextView != null) {
	        viewHolder.mainTextView.setText(name);
	    }
	    
	    if (viewHolder.subTextView != null) {
	        viewHolder.subTextView.setText(price);
	    }

	    return view;
	}
	
    /**
     * for save resource
     * ListViewItemのビューホルダ
     */
    private static class ViewHolder {
        TextView mainTextView;
        TextView subTextView;
    }
}
