/*
 * Supplies ComparisonRepository instances for dependency injection. It gathers a context plus four
 * API objects from five held factories: property list, the rent package's property detail,
 * KrPropertyDetailApi and MsPropertyDetailApi. It then passes all five values to the repository
 * constructor in that order.
 */
package jp.co.solnevan.android.suumo.legacy.repository.mylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComparisonRepository_Factory implements Factory<ComparisonRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final PropertyListApi_Factory propertyListApiProvider;

  public final PropertyDetailApi_Factory propertyDetailApiProvider;

  public final KrPropertyDetailApi_Factory krPropertyDetailApiProvider;

  public final MsPropertyDetailApi_Factory msPropertyDetailApiProvider;

  /**
   * Takes the five factories in the same order in which get() forwards their values; none is
   * null-checked here, so a missing factory fails only when get() runs.
   */
  public ComparisonRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      PropertyListApi_Factory propertyListApiProvider,
      PropertyDetailApi_Factory propertyDetailApiProvider,
      KrPropertyDetailApi_Factory krPropertyDetailApiProvider,
      MsPropertyDetailApi_Factory msPropertyDetailApiProvider) {
    this.contextProvider = contextProvider;
    this.propertyListApiProvider = propertyListApiProvider;
    this.propertyDetailApiProvider = propertyDetailApiProvider;
    this.krPropertyDetailApiProvider = krPropertyDetailApiProvider;
    this.msPropertyDetailApiProvider = msPropertyDetailApiProvider;
  }

  @Override
  public final ComparisonRepository get() {
    // Java evaluates these five arguments left to right, so the factories are queried from the
    // context through MsPropertyDetailApi in turn, and every call yields a new repository rather
    // than a shared one.
    return new ComparisonRepository(contextProvider.get(), propertyListApiProvider.get(), propertyDetailApiProvider.get(), krPropertyDetailApiProvider.get(), msPropertyDetailApiProvider.get());
  }
}
