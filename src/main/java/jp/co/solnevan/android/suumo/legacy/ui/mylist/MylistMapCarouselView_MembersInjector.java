package jp.co.solnevan.android.suumo.legacy.ui.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated member injector for MylistMapCarouselView; it declares no members.
 */
@DaggerGenerated
@QualifierMetadata
public final class MylistMapCarouselView_MembersInjector implements MembersInjector<MylistMapCarouselView> {
}
