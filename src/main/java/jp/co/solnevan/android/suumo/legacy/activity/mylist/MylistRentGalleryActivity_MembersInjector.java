/*
 * Supplies MylistRentGalleryActivity with two dependencies, a MylistRentGalleryPagerAdapter and a
 * SuumoViewModelFactory, each from its own provider. injectMembers fetches and assigns the adapter
 * first and the factory second, each through its own static method.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistRentGalleryPagerAdapter;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MylistRentGalleryActivity: sets its injected fields (adapter, viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistRentGalleryActivity_MembersInjector implements MembersInjector<MylistRentGalleryActivity> {
  /**
   * Asked for a value on each injectMembers call; whether that is a fresh adapter depends on the
   * provider.
   */
  private final Provider<MylistRentGalleryPagerAdapter> adapterProvider;
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MylistRentGalleryActivity_MembersInjector(Provider<MylistRentGalleryPagerAdapter> adapterProvider, Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.adapterProvider = adapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Argument order, adapter provider then factory provider, must match the constructor's.
   */
  public static MembersInjector<MylistRentGalleryActivity> create(Provider<MylistRentGalleryPagerAdapter> adapterProvider, Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MylistRentGalleryActivity_MembersInjector(adapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MylistRentGalleryActivity instance) {
    // If the factory provider throws, the adapter has already been assigned, so the activity is
    // left with only one field set.
    injectAdapter(instance, adapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the adapter field directly; usable without a provider.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity.adapter")
  public static void injectAdapter(MylistRentGalleryActivity instance, MylistRentGalleryPagerAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Same pattern for the factory field named in the annotation.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity.viewModelFactory")
  public static void injectViewModelFactory(MylistRentGalleryActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
