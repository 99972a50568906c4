/*
 * Declares the binding for a slide card with an image and a text, holding the click handler that
 * the implementation binds to the card.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners2.MultiClickListener;

public abstract class MsDgCharmSlideViewItemBinding extends ViewDataBinding {
  public MultiClickListener mHandler;

  public final CardView cardView;

  public final ImageView imageView;

  public final TextView textView;

  public MsDgCharmSlideViewItemBinding(DataBindingComponent _bindingComponent, View _root,
      CardView cardView, ImageView imageView, TextView textView) {
    // Zero local fields, so no observable object is watched.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setHandler(View.OnClickListener handler);

    /**
     * Returning mHandler as a View.OnClickListener compiles only because MultiClickListener is a
     * subtype of it.
     */
    public View.OnClickListener getHandler() {
        return mHandler;
    }
}
