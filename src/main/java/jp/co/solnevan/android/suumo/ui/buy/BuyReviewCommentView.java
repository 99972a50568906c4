/*
 * Binds one review, held in a ReviewData, into an inflated layout: overall score stars, three
 * sub-scores, avatar, nickname, poster type label, customer info, comment text and an optional
 * shop comment. setReviewComment fills every view and stores the comment view, the read-more link
 * and hasShopComment in fields, which the ellipsize callback and onClick read later, so it must
 * run before either can act. The comment starts limited to three lines, and a callback on the
 * comment view decides whether the read-more link shows. Tapping the link expands the comment,
 * reveals any shop comment and, when a listener is set, records the view's tag position in a
 * ReviewShowAllTracker.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import compat.ColorCompat;

import adapter.ReviewShowAllTracker;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.view.EllipsizingTextView;

import text.StringUtils;

/**
 * 投稿されたReviewコメントを表示します。
 */
public class BuyReviewCommentView extends LinearLayout implements OnClickListener {
    // コンテキスト
    public Context context;
    // コメントを全て表示した通知先リスナ
    public OnShowAllClickListener showAllListener;
    // 全て表示リンク
    public TextView readMoreTextView;
    // ショップコメントレイアウト
    public LinearLayout shopCommentLayout;
    // ショップコメントがあるか
    public boolean hasShopComment;
    // コメントテキスト
    public EllipsizingTextView commentTextView;
    // コメント省略状態の通知先
    private EllipsizingTextView.a_2 commentEllipsizeListener;

    /**
     * 表示データ用クラス
     */
    public static final class ReviewData {
        public String score;  // スコア
        public String understanding;  // 理解力
        public String arrangement;  // 協力度
        public String proposal;  // 提案力
        public String avatarKey;  // アバター
        public String nickname;
        /**
         * Only the value "1" picks the advisement label on a green background; any other value,
         * null included, picks the purchase label on orange.
         */
        public String stateCode;	// 投稿者状態ステータスコード(プロ・お客様区分)
        public String customerInfo;
        public String comment;
        /**
         * When true, the comment is bound already fully expanded, the shop comment is shown when
         * present, and the read-more link is hidden with no click listener.
         */
        public boolean showShopCommentOnly; // コメントを全て表示した状態で表示する
        public String shopComment; // 不動産会社提出コメント
    }

    public BuyReviewCommentView(Context context){
        this(context, null);
    }

    public BuyReviewCommentView(Context context, AttributeSet attrs){
        super(context, attrs);
	    this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children, which every findViewById
        // in setReviewComment relies on.
        inflater.inflate(R.layout.ui_buy_buyreviewcommentview, this);
    }
    /**
     * コメントを全て表示したことを通知するリスナを設定します。<br />
     * @param listener 通知先
     */
    public void setOnShowAllClickListener(OnShowAllClickListener listener) {
        this.showAllListener = listener;
    }
    /**
     * コメントを全て表示したことを通知するリスナです。
     */
    public interface OnShowAllClickListener {
    }
    /**
     * レビューコメントをセットします。<br>
     * @param data コメント内容
     */
    public void setReviewComment(ReviewData data) {
        /* スコア */
        // ★★★☆☆
        ((BuyReviewStarView)findViewById(R.id.ui_buy_buyreviewcommentview_reviewstarview)).setScore(data.score,false);
        // 理解力
        TextView textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_understanding_textview);
        textView.setText(data.understanding);
        // 協力度
        textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_arrangement_textview);
        textView.setText(data.arrangement);
        // 提案力
        textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_proposal_textview);
        textView.setText(data.proposal);
        // アバター
        Integer avatar = avatarResources.get(data.avatarKey);
        if(avatar!=null) {
	        ImageView avatarImageView = (ImageView) findViewById(R.id.ui_buy_buyreviewcommentview_avatar_imageview);
	        avatarImageView.setImageResource(avatar);
        }
        // ニックネーム
        textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_nickname_textview);
        textView.setText(data.nickname);
        // An empty nickname hides the view entirely, since GONE takes no space.
        textView.setVisibility(StringUtils.isEmpty(data.nickname) ? View.GONE : View.VISIBLE);

        // プロ・お客様区分
        TextView stateTextView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_state_textview);
        // ステータスコードによって表示を切り替える
        if("1".equals(data.stateCode)){
        	stateTextView.setText(getContext().getString(R.string.label_ui_buy_buyreviewcommentview_advisement));
           	 //色の変更(緑)
        	stateTextView.setBackgroundColor(ColorCompat.getColor(context, R.color.color_green_suumo));
        } else {
        	stateTextView.setText(getContext().getString(R.string.label_ui_buy_buyreviewcommentview_purchase));
           	 //色の変更(オレンジ)
           	stateTextView.setBackgroundColor(ColorCompat.getColor(context, R.color.color_orange_1));
        }
        
        // お客様情報
        EllipsizingTextView etextView = (EllipsizingTextView)findViewById(R.id.ui_buy_buyreviewcommentview_customer_info_textview);
        etextView.setText(data.customerInfo);

        // コメント内容
        commentTextView = (EllipsizingTextView) findViewById(R.id.ui_buy_buyreviewcommentview_comment_textview);
        commentTextView.setVisibility(StringUtils.isEmpty(data.comment) ? View.GONE : View.VISIBLE);
        commentTextView.setText(data.comment);
        // Three lines is the collapsed height. The expanded state is marked by Integer.MAX_VALUE,
        // which the callback below checks to keep the link hidden.
        commentTextView.setMaxLines(3);
        // The callback from an earlier bind is taken out of commentTextView.d first, so rebinding
        // the same view with new data leaves only one callback from this class, the one holding
        // the current data.
        if (commentEllipsizeListener != null) commentTextView.d.remove(commentEllipsizeListener);
        commentEllipsizeListener = new EllipsizingTextView.a_2() {
            @Override
            public void a(boolean ellipsized) {
                // && binds before ||. The link is hidden when the text isn't ellipsized and there
                // is no shop comment, or when the comment is already expanded; every other case
                // rebuilds the link. hasShopComment and readMoreTextView are read as they are when
                // the callback runs, not when it is created.
                if(!ellipsized && !hasShopComment || commentTextView.getMaxLines()==Integer.MAX_VALUE) {
                    readMoreTextView.setVisibility(View.GONE);
                } else {
                    BuyReviewCommentView.updateReadMore(BuyReviewCommentView.this, data);
                }
            }
        };
        commentTextView.d.add(commentEllipsizeListener);
        shopCommentLayout = (LinearLayout) findViewById(R.id.ui_buy_buyreviewcommentview_shop_comment_layout);
        // The shop comment section starts hidden on every bind. It is shown here only for
        // showShopCommentOnly, or later by onClick.
        shopCommentLayout.setVisibility(View.GONE);
        // Set before either branch, because the branch below, setUpReadMoreTextView, the callback
        // and onClick all read it.
        hasShopComment = StringUtils.isNotEmpty(data.shopComment);
        if(data.showShopCommentOnly) {
            if ( hasShopComment ) {
                shopCommentLayout.setVisibility(View.VISIBLE);
            }
            commentTextView.setMaxLines(Integer.MAX_VALUE);
            ((TextView) findViewById(R.id.ui_buy_buyreviewcommentview_shop_comment_textview)).setText(data.shopComment);
            readMoreTextView = (TextView)findViewById(R.id.ui_buy_buyreviewcommentview_read_more_textview);
            readMoreTextView.setVisibility(View.GONE);
        } else {
            // コメントをすべて表示リンク
            readMoreTextView = (TextView)findViewById(R.id.ui_buy_buyreviewcommentview_read_more_textview);
            readMoreTextView.setOnClickListener(this);
            // The click listener is registered only in this branch, so in the pre-expanded mode
            // the link has no tap handling.
            setUpReadMoreTextView(data);
        }
    }
    
    /**
     * A static helper that the anonymous callback calls to reach setUpReadMoreTextView for this
     * view.
     */
    private static void updateReadMore(final BuyReviewCommentView view, final ReviewData data) {
        view.setUpReadMoreTextView(data);
    }
    
    private void setUpReadMoreTextView(ReviewData data) {
        StringBuilder builder = new StringBuilder();
        // With a shop comment the link always shows, with the read-more label followed by the
        // shop-comment label, even if the main comment fits. The shop comment text is filled in
        // now, but its section stays hidden until the link is tapped.
        if( hasShopComment ) {
            builder.append(this.getResources().getString(R.string.label_ui_buy_buyreviewcommentview_read_more)).append(
                    this.getResources().getString(R.string.label_ui_buy_buyreviewcommentview_has_shop_comment));
            readMoreTextView.setText(builder.toString());
            readMoreTextView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.ui_buy_buyreviewcommentview_shop_comment_textview)).setText(data.shopComment);
        } else {
            // Without a shop comment, the link shows only when commentTextView.e is true.
            if(commentTextView.e) {
                builder.append(this.getResources().getString(R.string.label_ui_buy_buyreviewcommentview_read_more));
                readMoreTextView.setText(builder.toString());
                readMoreTextView.setVisibility(View.VISIBLE);
            } else {
                readMoreTextView.setVisibility(View.GONE);
            }
        }
    }
    
    
    @Override
    public final void onClick(View v) {
        if(v.equals(readMoreTextView)) { // コメントをすべて表示
            if(hasShopComment) {
                shopCommentLayout.setVisibility(View.VISIBLE);
            } 
            // Lifting the line limit to Integer.MAX_VALUE also makes any later ellipsize callback
            // hide the link again.
            commentTextView.setMaxLines(Integer.MAX_VALUE);
            readMoreTextView.setVisibility(View.GONE);
            if(showAllListener!=null) {
                // The cast requires that any listener set through setOnShowAllClickListener be a
                // ReviewShowAllTracker. The tag read next must be an Integer, the position, set by
                // whoever binds this view.
                ReviewShowAllTracker tracker = (ReviewShowAllTracker) showAllListener;
                int index = (Integer) getTag();
                tracker.shownAllPositions.add(index);
            }
        }
    }
    /**
     * 画像リソースのマップです。<br />
     */
    public static HashMap<String,Integer> avatarResources;
    static {
        // Static and shared by all instances: keys "01" to "20", each mapped to one avatar
        // drawable, filled once when the class loads.
        avatarResources = new HashMap<String,Integer>();
        avatarResources.put("01", R.drawable.ic_ui_buyreviewcommentview_avatar_01);
        avatarResources.put("02", R.drawable.ic_ui_buyreviewcommentview_avatar_02);
        avatarResources.put("03", R.drawable.ic_ui_buyreviewcommentview_avatar_03);
        avatarResources.put("04", R.drawable.ic_ui_buyreviewcommentview_avatar_04);
        avatarResources.put("05", R.drawable.ic_ui_buyreviewcommentview_avatar_05);
        avatarResources.put("06", R.drawable.ic_ui_buyreviewcommentview_avatar_06);
        avatarResources.put("07", R.drawable.ic_ui_buyreviewcommentview_avatar_07);
        avatarResources.put("08", R.drawable.ic_ui_buyreviewcommentview_avatar_08);
        avatarResources.put("09", R.drawable.ic_ui_buyreviewcommentview_avatar_09);
        avatarResources.put("10", R.drawable.ic_ui_buyreviewcommentview_avatar_10);
        avatarResources.put("11", R.drawable.ic_ui_buyreviewcommentview_avatar_11);
        avatarResources.put("12", R.drawable.ic_ui_buyreviewcommentview_avatar_12);
        avatarResources.put("13", R.drawable.ic_ui_buyreviewcommentview_avatar_13);
        avatarResources.put("14", R.drawable.ic_ui_buyreviewcommentview_avatar_14);
        avatarResources.put("15", R.drawable.ic_ui_buyreviewcommentview_avatar_15);
        avatarResources.put("16", R.drawable.ic_ui_buyreviewcommentview_avatar_16);
        avatarResources.put("17", R.drawable.ic_ui_buyreviewcommentview_avatar_17);
        avatarResources.put("18", R.drawable.ic_ui_buyreviewcommentview_avatar_18);
        avatarResources.put("19", R.drawable.ic_ui_buyreviewcommentview_avatar_19);
        avatarResources.put("20", R.drawable.ic_ui_buyreviewcommentview_avatar_20);
    }
}
