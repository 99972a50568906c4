/*
 * Supplies KrRecommendPropertyDetailDialogFragment with its SuumoViewModelFactory. injectMembers
 * takes a factory from the stored provider and passes it to the static injectViewModelFactory,
 * which assigns the fragment's field directly.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KrRecommendPropertyDetailDialogFragment: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrRecommendPropertyDetailDialogFragment_MembersInjector implements MembersInjector<KrRecommendPropertyDetailDialogFragment> {
  /**
   * get() is called once for each injectMembers call; whether each call returns a new factory
   * depends on how the provider is bound.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public KrRecommendPropertyDetailDialogFragment_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<KrRecommendPropertyDetailDialogFragment> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new KrRecommendPropertyDetailDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KrRecommendPropertyDetailDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory cannot be private; the annotation names that
   * field.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(KrRecommendPropertyDetailDialogFragment instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
