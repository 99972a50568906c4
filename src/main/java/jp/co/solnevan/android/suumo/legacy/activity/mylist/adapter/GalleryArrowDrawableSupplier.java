/*
 * Supplies an arrow drawable, loaded from the gallery pager adapter's context, when invoked as a
 * Kotlin Function0. The type fixed at construction picks the up arrow for 0 and the down arrow for
 * any other value.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter;

import kotlin.jvm.functions.Function0;

public final class GalleryArrowDrawableSupplier implements Function0 {
    public final int type;
    public final MylistKrGalleryPagerAdapter adapter;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // A new drawable is loaded from the context on each invoke, and nothing is cached
                // here.
                return this.adapter.context.getDrawable(jp.co.solnevan.android.suumo.R.drawable.ic_common_arrow_blue_up);
            default:
                return this.adapter.context.getDrawable(jp.co.solnevan.android.suumo.R.drawable.ic_common_arrow_blue_down);
        }
    }

    public GalleryArrowDrawableSupplier(MylistKrGalleryPagerAdapter mylistKrGalleryPagerAdapter, int i) {
        this.type = i;
        this.adapter = mylistKrGalleryPagerAdapter;
    }
}
