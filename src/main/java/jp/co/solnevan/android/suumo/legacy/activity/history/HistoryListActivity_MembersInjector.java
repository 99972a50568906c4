/*
 * Writes a SuumoViewModelFactory into HistoryListActivity's viewModelFactory field, taking it from
 * the provider given at construction each time injectMembers runs.
 */
package jp.co.solnevan.android.suumo.legacy.activity.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for HistoryListActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class HistoryListActivity_MembersInjector implements MembersInjector<HistoryListActivity> {
  /**
   * Asked once per injectMembers call; whether activities share one factory is decided by the
   * provider, not here.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public HistoryListActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<HistoryListActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new HistoryListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HistoryListActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field written. The method can also be called alone to set the
   * field without a provider.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity.viewModelFactory")
  public static void injectViewModelFactory(HistoryListActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
