/*
 * Supplies KrPropertyDetailRepository instances for dependency injection; it takes no context,
 * only two API objects, one from a PropertyListApi factory and one from a KrPropertyDetailApi
 * factory, which it passes to the constructor in that order.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailRepository_Factory implements Factory<KrPropertyDetailRepository> {
  public final PropertyListApi_Factory propertyListApiProvider;

  public final KrPropertyDetailApi_Factory krPropertyDetailApiProvider;

  public KrPropertyDetailRepository_Factory(PropertyListApi_Factory propertyListApiProvider,
      KrPropertyDetailApi_Factory krPropertyDetailApiProvider) {
    this.propertyListApiProvider = propertyListApiProvider;
    this.krPropertyDetailApiProvider = krPropertyDetailApiProvider;
  }

  @Override
  public final KrPropertyDetailRepository get() {
    // The argument order follows the repository constructor's parameter order, and each call
    // yields a new repository.
    return new KrPropertyDetailRepository(propertyListApiProvider.get(), krPropertyDetailApiProvider.get());
  }
}
