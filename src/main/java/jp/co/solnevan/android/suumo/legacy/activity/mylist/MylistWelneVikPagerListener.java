/*
 * Previous/next handler for the viewPager in MylistWelneVikActivityBinding. Action 0 steps one
 * page back and any other code one page forward, with smooth scrolling.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.databinding.MylistWelneVikActivityBinding;

public final class MylistWelneVikPagerListener implements View.OnClickListener {
    public final int action;
    public final MylistWelneVikActivityBinding binding;

    public MylistWelneVikPagerListener(MylistWelneVikActivityBinding mylistWelneVikActivityBinding, int i) {
        this.action = i;
        this.binding = mylistWelneVikActivityBinding;
    }

    @Override
    public final void onClick(View view) {
        // The binding is fixed at construction, so the listener always drives the pager of that
        // one binding.
        MylistWelneVikActivityBinding mylistWelneVikActivityBinding = this.binding;
        switch (this.action) {
            case 0: {
                ViewPager pager = mylistWelneVikActivityBinding.viewPager;
                // ViewPager clamps requests outside its page range, so back on the first page does
                // nothing.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                return;
            }
            default: {
                ViewPager pager = mylistWelneVikActivityBinding.viewPager;
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                return;
            }
        }
    }
}
