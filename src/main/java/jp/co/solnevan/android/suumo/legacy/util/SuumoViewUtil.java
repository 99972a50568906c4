/*
 * View helpers used across screens. They cover resizing, Picasso image loading with fallback
 * drawables, setting text with a hide or dash fallback, appending styled runs to a
 * SpannableStringBuilder, and collecting views or checked ListView items. Every styled append
 * records the builder length before appending, so its spans cover exactly the newly added text.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.util.StringUtil;

public class SuumoViewUtil {

    /**
     * The view must already have layout params, since they are changed in place. Calling
     * setLayoutParams again makes the view request a new layout with the new size.
     */
    public static void setSize(View view, int width, int height) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;

        view.setLayoutParams(layoutParams);
    }

    /**
     *
     * ErrorImage and progress condition all there is time when you want to omit settings.
     *
     * @param imageView ImageView
     * @param url url
     */
    public static void loadImageWithAltPlaceholder(ImageView imageView, String url) {
        loadImageWithBackground(imageView, url, R.drawable.ic_common_no_image2);
    }

    /**
     * The fallback is shown as the view's background, not its image. Both are cleared first, so a
     * reused view never keeps an old picture while loading. A blank URL sets the error background
     * at once. Otherwise the Picasso callback clears the background on success or sets it on
     * error, through the captured final view.
     */
    public static void loadImageWithBackground(final ImageView imageView, String url, final int errorId) {

        imageView.setBackgroundResource(0);
        imageView.setImageDrawable(null);

        if (StringUtil.isBlank(url)) {
            imageView.setBackgroundResource(errorId);
            return;
        }

        Picasso.get().load(url).
                into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageView.setBackgroundResource(0);
                    }

                    @Override
                    public void onError(Exception e) {
                        imageView.setBackgroundResource(errorId);
                    }
                });
    }

    /**
     * Here the fallback is drawn as the image itself. A blank URL makes Picasso load the error
     * resource directly, and a failed load shows it through error(). No callback is passed.
     */
    public static void loadImage(ImageView imageView, String url, int errorId) {

        if (StringUtil.isBlank(url)) {
            Picasso.get().load(errorId).into(imageView, null);
            return;
        }

        Picasso.get()
                .load(url)
                .error(errorId) // if loadImage is failed, then show errorId.
                .into(imageView, null);
    }

    public static void loadImageWithDefaultPlaceholder(ImageView imageView, String url) {
        loadImage(imageView, url, R.drawable.ic_common_no_image);
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Blank text hides the view. Setting VISIBLE again matters because an earlier call on the
     * same, possibly reused, view may have hidden it.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (StringUtil.isBlank(text)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Shows "-" whenever StringUtil.defaultIfEmpty treats the text as empty.
     */
    public static void setTextOrDash(TextView textView, String text) {
        textView.setText(StringUtil.defaultIfEmpty(text, "-"));
    }

    /**
     * Appends the text with no span, beside the styled appends below.
     */
    public static void appendText(SpannableStringBuilder builder, String text) {
        builder.append(text);
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting this appearance.
     */
    public static void appendTextAppearance(Context context,
            SpannableStringBuilder builder, String text, int textAppearanceStyleResId) {

        TextAppearanceSpan textAppearanceSpan =
                new TextAppearanceSpan(context, textAppearanceStyleResId);

        int start = builder.length();
        builder.append(text);
        builder.setSpan(textAppearanceSpan, start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A plain space, then the text in the given appearance, as appendTextAppearance appends it.
     */
    public static void appendAfterSpace(Context context,
            SpannableStringBuilder builder, String text, int textAppearanceStyleResId) {
        builder.append(" ");
        appendTextAppearance(context, builder, text, textAppearanceStyleResId);
    }

    /**
     * Bold and monospace spans are set over the same range, so the two styles combine on the
     * appended text only.
     */
    public static void appendBoldMonospace(SpannableStringBuilder builder, String text) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        TypefaceSpan domSpan = new TypefaceSpan("monospace");
        int start = builder.length();
        builder.append(text);
        builder.setSpan(boldSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(domSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * color is a packed ARGB colour value for ForegroundColorSpan, not a colour resource id. The
     * three spans share the appended range.
     */
    public static void appendBoldMonospaceColored(SpannableStringBuilder builder, String text, int color) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        TypefaceSpan domSpan = new TypefaceSpan("monospace");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int start = builder.length();
        builder.append(text);
        builder.setSpan(boldSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(domSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * duration goes straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, int duration, String message) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Wraps one spacer view, portContentSpace wide and val high, in a LinearLayout with the
     * default horizontal orientation. The "space" tag lets callers find the spacer with
     * findViewWithTag.
     */
    public static LinearLayout createSpaceLayout(int portContentSpace,
            Context context, int val) {
        LinearLayout layout = new LinearLayout(context);

        View space = new View(context);
        space.setTag("space");

        LinearLayout.LayoutParams params
            = new LinearLayout.LayoutParams(
                portContentSpace, val);
        layout.addView(space, params);

        return layout;
    }

    /**
     * For example, "abc" gives the relative path "mylist/abc.jpg".
     */
    public static String buildMylistImagePath(String randomSingleName) {
        return "mylist/" + randomSingleName + ".jpg";
    }

    /**
     * Make the list of views include all views recursively.
     * When views getChildCount returns more than 0, the function get
     * specified number of views invoke this function recursively
     */
    public static ArrayList getAllViews(View root) {
        ArrayList views = new ArrayList();

        views.add(root);

        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)root;

            if (vg.getChildCount() > 0) {
                int cnt = vg.getChildCount();
                for (int i = 0; i < cnt; i++) {
                    views.addAll(getAllViews(vg.getChildAt(i)));
                }
            }
        }

        return views;
    }

    /**
     * getCheckedItemPositions can keep positions whose value is false, such as items checked and
     * then unchecked. The value test therefore keeps only items that are checked now, in ascending
     * position order.
     */
    public static ArrayList getCheckedItems(ListView lv) {
        ArrayList list = new ArrayList();
        SparseBooleanArray booleans = lv.getCheckedItemPositions();
        for (int i = 0; i < booleans.size(); i++) {
            int key = booleans.keyAt(i);
            boolean booleanVal = booleans.get(key);
            if (booleanVal) {
                list.add(lv.getItemAtPosition(key));
            }
        }
        return list;
    }

}
