/*
 * Fills the two injected fields of MsPropertyListGalleryActivity: its gallery adapter and its view
 * model factory. The constructor or create stores one provider for each field. Each injectMembers
 * call then asks both providers for a value and writes each value through its matching static
 * setter.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.ui.adapter.MsPropertyListGalleryAdapter;

/**
 * Dagger-generated injector for MsPropertyListGalleryActivity: sets its injected fields (adapter, viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListGalleryActivity_MembersInjector implements MembersInjector<MsPropertyListGalleryActivity> {
  /**
   * Asked once per injectMembers call. Whether repeated injections get one shared adapter or a new
   * one depends on how this provider is bound.
   */
  private final Provider<MsPropertyListGalleryAdapter> adapterProvider;
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsPropertyListGalleryActivity_MembersInjector(Provider<MsPropertyListGalleryAdapter> adapterProvider, Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.adapterProvider = adapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only forwards both providers to the constructor, in the same order: adapter first, then
   * factory.
   */
  public static MembersInjector<MsPropertyListGalleryActivity> create(Provider<MsPropertyListGalleryAdapter> adapterProvider, Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsPropertyListGalleryActivity_MembersInjector(adapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsPropertyListGalleryActivity instance) {
    // The adapter is written before the factory. Neither setter reads the other field, so this
    // order does not change the result.
    injectAdapter(instance, adapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.adapter")
  public static void injectAdapter(MsPropertyListGalleryActivity instance, MsPropertyListGalleryAdapter adapter) {
    // A plain field write, so adapter must not be private. Other code can call this static setter
    // to supply an adapter of its choice.
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity.viewModelFactory")
  public static void injectViewModelFactory(MsPropertyListGalleryActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Same pattern as injectAdapter. viewModelFactory must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
