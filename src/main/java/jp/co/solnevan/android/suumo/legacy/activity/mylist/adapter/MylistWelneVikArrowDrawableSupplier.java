/*
 * Returns an arrow drawable, loaded through the adapter's getContext, when invoked as a Kotlin
 * Function0. Type 0 gives the up arrow and every other value gives the down arrow.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter;

import kotlin.jvm.functions.Function0;

public final class MylistWelneVikArrowDrawableSupplier implements Function0 {
    public final int type;
    public final MylistWelneVikPagerAdapter adapter;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // A new drawable is loaded on each invoke, and nothing is cached here.
                return this.adapter.getContext().getDrawable(jp.co.solnevan.android.suumo.R.drawable.ic_common_arrow_blue_up);
            default:
                return this.adapter.getContext().getDrawable(jp.co.solnevan.android.suumo.R.drawable.ic_common_arrow_blue_down);
        }
    }

    public MylistWelneVikArrowDrawableSupplier(MylistWelneVikPagerAdapter mylistWelneVikPagerAdapter, int i) {
        this.type = i;
        this.adapter = mylistWelneVikPagerAdapter;
    }
}
