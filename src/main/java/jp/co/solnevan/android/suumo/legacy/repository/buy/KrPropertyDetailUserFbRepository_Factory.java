/*
 * Dagger factory for KrPropertyDetailUserFbRepository, which needs no dependencies. create()
 * always returns the single factory kept in InstanceHolder. get() still builds a new repository on
 * each call.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KrPropertyDetailUserFbRepository_Factory implements Factory<KrPropertyDetailUserFbRepository> {
  @Override
  public final KrPropertyDetailUserFbRepository get() {
    return new KrPropertyDetailUserFbRepository();
  }

  public static KrPropertyDetailUserFbRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class is initialised on first access, so the shared factory is created lazily and
   * once, under JVM class-initialisation locking.
   */
  public static final class InstanceHolder {
    public static final KrPropertyDetailUserFbRepository_Factory INSTANCE = new KrPropertyDetailUserFbRepository_Factory();
  }
}
