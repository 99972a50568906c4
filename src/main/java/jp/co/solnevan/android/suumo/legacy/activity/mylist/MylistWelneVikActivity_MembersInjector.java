/*
 * Injects MylistWelneVikActivity with a MylistWelneVikPagerAdapter and a SuumoViewModelFactory,
 * each taken from its own provider. injectMembers writes pagerAdapter before viewModelFactory,
 * each through a static method that can also be called on its own.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikPagerAdapter;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MylistWelneVikActivity: sets its injected fields (pagerAdapter, viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistWelneVikActivity_MembersInjector implements MembersInjector<MylistWelneVikActivity> {
  /**
   * Read only inside injectMembers, once per call.
   */
  private final Provider<MylistWelneVikPagerAdapter> pagerAdapterProvider;
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MylistWelneVikActivity_MembersInjector(Provider<MylistWelneVikPagerAdapter> pagerAdapterProvider, Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.pagerAdapterProvider = pagerAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static alternative to the constructor with the same parameter order: pager adapter provider
   * first, factory provider second.
   */
  public static MembersInjector<MylistWelneVikActivity> create(Provider<MylistWelneVikPagerAdapter> pagerAdapterProvider, Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MylistWelneVikActivity_MembersInjector(pagerAdapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MylistWelneVikActivity instance) {
    // Order matters on failure. An exception from the factory provider comes after pagerAdapter
    // has been set, leaving one of the two fields assigned.
    injectPagerAdapter(instance, pagerAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain assignment to the field named in the annotation, with no null check.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity.pagerAdapter")
  public static void injectPagerAdapter(MylistWelneVikActivity instance, MylistWelneVikPagerAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }

  /**
   * Likewise for viewModelFactory; the annotation string must match the field's fully qualified
   * name.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity.viewModelFactory")
  public static void injectViewModelFactory(MylistWelneVikActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
