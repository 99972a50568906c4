/*
 * Shows one review card: score stars, three rating texts, avatar, nickname, a state label,
 * customer info, and a comment cut to three lines with an optional shop comment. setReviewComment
 * fills every part and decides whether a read-more label is needed; an ellipsize listener on the
 * comment repeats that decision once layout shows whether the text was cut. Tapping read-more
 * expands the comment, reveals the shop comment and passes this view to OnShowAllClickListener.
 * hasShopComment, commentTextView and readMoreTextView are shared by these steps, so
 * setReviewComment must run before any click or ellipsize callback uses them.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.util.StringUtil;
import calvizo.core.view.EllipsizingTextView;

public class BuyReviewCommentView extends LinearLayout implements View.OnClickListener {

    /**
     * Maps avatar keys "01" to "20" to drawable ids; filled once in the static block.
     */
    public static final HashMap AVATAR_DRAWABLES;
    public final Context context;
    /**
     * True when the current comment has a non-blank shop comment; set in setReviewComment and read
     * by the click and ellipsize paths.
     */
    public boolean hasShopComment;
    public EllipsizingTextView commentTextView;
    public LinearLayout shopCommentLayout;
    public TextView readMoreTextView;
    public OnShowAllClickListener showAllClickListener;
    /**
     * The listener added for the current comment, held so the next setReviewComment can remove it.
     */
    public EllipsizingTextView.EllipsizeListener commentEllipsizeListener;

    public BuyReviewCommentView(Context context) {
        this(context, null);
    }

    public BuyReviewCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyreviewcommentview, this);
    }

    @Override
    public final void onClick(View view) {
        // Only the read-more label is routed here.
        if (view.equals(readMoreTextView)) {
            if (hasShopComment) {
                shopCommentLayout.setVisibility(View.VISIBLE);
            }
            // Lifting the line limit also stops the ellipsize listener from showing read-more
            // again, because it checks for Integer.MAX_VALUE.
            commentTextView.setMaxLines(Integer.MAX_VALUE);
            readMoreTextView.setVisibility(View.GONE);

            OnShowAllClickListener listener = showAllClickListener;
            if (listener != null) {
                listener.onShowAllClicked(this);
            }
        }
    }

    public void setOnShowAllClickListener(OnShowAllClickListener listener) {
        this.showAllClickListener = listener;
    }

    public void setReviewComment(final ReviewComment comment) {
        BuyReviewStarView starView = (BuyReviewStarView) findViewById(R.id.ui_buy_buyreviewcommentview_reviewstarview);
        // false picks the small star images.
        starView.setScore(comment.score, false);

        TextView textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_understanding_textview);
        textView.setText(comment.understanding);

        textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_arrangement_textview);
        textView.setText(comment.arrangement);

        textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_proposal_textview);
        textView.setText(comment.proposal);

        ImageView imageView = (ImageView) findViewById(R.id.ui_buy_buyreviewcommentview_avatar_imageview);
        // An unknown or null key finds no entry, and the image keeps whatever it showed before.
        Integer drawableId = ((Integer) AVATAR_DRAWABLES.get(comment.avatarKey));
        if (drawableId != null) {
            imageView.setImageResource(drawableId.intValue());
        }

        textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_nickname_textview);
        textView.setText(comment.nickname);

        int visibility;
        if (StringUtil.isBlank(comment.nickname)) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        textView.setVisibility(visibility);
        textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_state_textview);

        // Only "1" gets the advisement label on green; any other value, null included, gets the
        // purchase label on orange.
        if ("1".equals(comment.stateCode)) {
            textView.setText(getContext().getString(R.string.label_ui_buy_buyreviewcommentview_advisement));
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_green_suumo));
        } else {
            textView.setText(getContext().getString(R.string.label_ui_buy_buyreviewcommentview_purchase));
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_orange_1));
        }

        EllipsizingTextView customerInfoTextView = (EllipsizingTextView) findViewById(R.id.ui_buy_buyreviewcommentview_customer_info_textview);
        customerInfoTextView.setText(comment.customerInfo);

        commentTextView = (EllipsizingTextView) findViewById(R.id.ui_buy_buyreviewcommentview_comment_textview);
        commentTextView.setVisibility(StringUtil.isBlank(comment.commentText) ? View.GONE : View.VISIBLE);
        commentTextView.setText(comment.commentText);
        // Every comment starts collapsed at three lines, even on a row that showed an expanded
        // one; the shop-comment-only case below may lift the limit again.
        commentTextView.setMaxLines(3);
        EllipsizingTextView.EllipsizeListener listener = new EllipsizingTextView.EllipsizeListener() {
            @Override
            public final void onEllipsizeChanged(boolean isEllipsized) {
                // Since && binds tighter than ||, read-more is hidden when the text fits and there
                // is no shop comment, or when the comment is already fully expanded; otherwise the
                // label is rebuilt.
                if (!isEllipsized && !hasShopComment || commentTextView.getMaxLines() == Integer.MAX_VALUE) {
                    readMoreTextView.setVisibility(View.GONE);
                    return;
                }
                setUpReadMoreTextView(comment);
            }
        };
        // The listener is added before hasShopComment and readMoreTextView are set below. It reads
        // them only when it fires. A reused row first drops the listener of its previous comment.
        commentTextView.listeners.remove(commentEllipsizeListener);
        commentEllipsizeListener = listener;
        commentTextView.listeners.add(listener);

        shopCommentLayout = (LinearLayout) findViewById(R.id.ui_buy_buyreviewcommentview_shop_comment_layout);
        // Hidden by default; it appears either right away for a shop-comment-only review or later
        // on the read-more tap.
        shopCommentLayout.setVisibility(View.GONE);
        hasShopComment = StringUtil.isNotBlank(comment.shopComment);

        readMoreTextView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_read_more_textview);
        // A shop-comment-only review shows everything at once, so no read-more label is offered.
        if (comment.isShopCommentOnly) {
            if (hasShopComment) {
                shopCommentLayout.setVisibility(View.VISIBLE);
            }
            commentTextView.setMaxLines(Integer.MAX_VALUE);

            textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_shop_comment_textview);
            textView.setText(comment.shopComment);
            readMoreTextView.setVisibility(View.GONE);
        } else {
            readMoreTextView.setOnClickListener(this);
            // Decides the label now from the current ellipsized state; the listener above corrects
            // it when layout changes that state.
            setUpReadMoreTextView(comment);
        }

    }

    /**
     * Chooses the read-more label: with a shop comment it always shows, as the read-more text
     * followed by the has-shop-comment text, and the shop text is filled in while its layout stays
     * hidden until the tap; without one it shows only if the comment was cut.
     */
    private void setUpReadMoreTextView(ReviewComment comment) {
        StringBuilder stringBuilder = new StringBuilder();

        if (hasShopComment) {
            stringBuilder.append(getResources().getString(R.string.label_ui_buy_buyreviewcommentview_read_more));
            stringBuilder.append(getResources().getString(R.string.label_ui_buy_buyreviewcommentview_has_shop_comment));
            readMoreTextView.setText(stringBuilder.toString());
            readMoreTextView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.ui_buy_buyreviewcommentview_shop_comment_textview);
            textView.setText(comment.shopComment);
        } else if (commentTextView.ellipsized) {
            stringBuilder.append(getResources().getString(R.string.label_ui_buy_buyreviewcommentview_read_more));
            readMoreTextView.setText(stringBuilder.toString());
            readMoreTextView.setVisibility(View.VISIBLE);
        } else {
            readMoreTextView.setVisibility(View.GONE);
        }


    }


    static {
        // Keys are two-digit strings, so "1" does not match "01".
        AVATAR_DRAWABLES = new HashMap();
        AVATAR_DRAWABLES.put("01", R.drawable.ic_ui_buyreviewcommentview_avatar_01);
        AVATAR_DRAWABLES.put("02", R.drawable.ic_ui_buyreviewcommentview_avatar_02);
        AVATAR_DRAWABLES.put("03", R.drawable.ic_ui_buyreviewcommentview_avatar_03);
        AVATAR_DRAWABLES.put("04", R.drawable.ic_ui_buyreviewcommentview_avatar_04);
        AVATAR_DRAWABLES.put("05", R.drawable.ic_ui_buyreviewcommentview_avatar_05);
        AVATAR_DRAWABLES.put("06", R.drawable.ic_ui_buyreviewcommentview_avatar_06);
        AVATAR_DRAWABLES.put("07", R.drawable.ic_ui_buyreviewcommentview_avatar_07);
        AVATAR_DRAWABLES.put("08", R.drawable.ic_ui_buyreviewcommentview_avatar_08);

        AVATAR_DRAWABLES.put("09", R.drawable.ic_ui_buyreviewcommentview_avatar_09);
        AVATAR_DRAWABLES.put("10", R.drawable.ic_ui_buyreviewcommentview_avatar_10);
        AVATAR_DRAWABLES.put("11", R.drawable.ic_ui_buyreviewcommentview_avatar_11);
        AVATAR_DRAWABLES.put("12", R.drawable.ic_ui_buyreviewcommentview_avatar_12);
        AVATAR_DRAWABLES.put("13", R.drawable.ic_ui_buyreviewcommentview_avatar_13);
        AVATAR_DRAWABLES.put("14", R.drawable.ic_ui_buyreviewcommentview_avatar_14);
        AVATAR_DRAWABLES.put("15", R.drawable.ic_ui_buyreviewcommentview_avatar_15);
        AVATAR_DRAWABLES.put("16", R.drawable.ic_ui_buyreviewcommentview_avatar_16);

        AVATAR_DRAWABLES.put("17", R.drawable.ic_ui_buyreviewcommentview_avatar_17);
        AVATAR_DRAWABLES.put("18", R.drawable.ic_ui_buyreviewcommentview_avatar_18);
        AVATAR_DRAWABLES.put("19", R.drawable.ic_ui_buyreviewcommentview_avatar_19);
        AVATAR_DRAWABLES.put("20", R.drawable.ic_ui_buyreviewcommentview_avatar_20);
    }

    public interface OnShowAllClickListener {
        void onShowAllClicked(BuyReviewCommentView buyreviewcommentview);
    }

    /**
     * Plain data for one review, filled by the caller; score is a number as text, read by
     * BuyReviewStarView, and stateCode "1" selects the advisement label.
     */
    public static class ReviewComment {
        public String arrangement;
        public String avatarKey;
        public String commentText;
        public String customerInfo;
        public boolean isShopCommentOnly;
        public String nickname;
        public String proposal;
        public String score;
        public String shopComment;
        public String stateCode;
        public String understanding;
    }

}
