/*
 * An AspectImageView that draws two layers over its normal content. The first is an optional
 * ribbon drawable pinned to the top-left at its intrinsic size. The second is a foreground
 * drawable stretched over the whole view, taken at construction from the theme's
 * selectableItemBackground so the view shows touch feedback. The foreground's bounds follow each
 * measure and size change, its drawable state follows the view's, and it is registered for
 * callbacks so it can animate.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.core.content.ContextCompat;

public class SelectableImageView extends AspectImageView{
	public Drawable mRibbon;
	
   public SelectableImageView(Context context) {        
       this(context, null);     
   }

   public SelectableImageView(Context context, AttributeSet attrs) {    
       super(context, attrs);
       TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
       // The foreground is set only when the resolved drawable is non-null.
       Drawable d = ContextCompat.getDrawable(context, a.getResourceId(0, 0));
       if(d != null){
           setForeground(d);
       }
       a.recycle();
       
   }

   /* リソースを指定してリボンを表示します。*/
   public void setRibbon(int resId){
       mRibbon = ContextCompat.getDrawable(getContext(), resId);
       invalidate();
   }
   
   
	
    /** 前面に描画するDrawable */
    public Drawable mForeground;
    
    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Accepting mForeground lets it invalidate and schedule animation frames through this
        // view.
        return super.verifyDrawable(who) || who.equals(mForeground);
    }

	@Override
	public final void draw(Canvas canvas) {
		// The ribbon is drawn over the content, and the foreground over both.
		super.draw(canvas);

		if (null != mRibbon) {
			// リボンを描画する
			mRibbon.setBounds(0, 0, mRibbon.getIntrinsicWidth(), mRibbon.getIntrinsicHeight());
			mRibbon.draw(canvas);
		}

		if (null != mForeground) {
			mForeground.draw(canvas);
		}
	}

    @Override
    public final void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
    	super.onSizeChanged(width, height, oldwidth, oldheight);
    	if (null != mForeground) {
    		mForeground.setBounds(0, 0, width, height);
    		invalidate();            
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(mForeground != null){
        	mForeground.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        }
    }

    @Override
    public final void drawableStateChanged() {
    	super.drawableStateChanged();
    	if (mForeground != null && mForeground.isStateful()) {
    		mForeground.setState(getDrawableState());
    	}
    }

    /**
     * foregroundを設定する
     * @param _drawable 前面に描画するDrawable
     */
    @Override
    public void setForeground(Drawable _drawable){
        // Passing an equal drawable returns early, so callbacks are not registered twice.
        if(mForeground != null && mForeground.equals(_drawable)){
            // 同じdrawableが渡された
            return;
        }

        if(mForeground != null){
        	// Detaching the old drawable stops it invalidating or animating this view.
        	mForeground.setCallback(null);
	        unscheduleDrawable(mForeground);
	    }
        
        mForeground = _drawable;
        
        if (_drawable != null) {
        	_drawable.setCallback(this);
        	if (_drawable.isStateful()) {
        		_drawable.setState(getDrawableState());
        	}
        }
        // requestLayout triggers onMeasure, which gives the new drawable bounds covering the view.
        requestLayout();
        invalidate();                
    }
	
	@Override
	public final void jumpDrawablesToCurrentState(){
        super.jumpDrawablesToCurrentState();
        if(mForeground != null){
        	mForeground.jumpToCurrentState();
        }
    }

   
}
