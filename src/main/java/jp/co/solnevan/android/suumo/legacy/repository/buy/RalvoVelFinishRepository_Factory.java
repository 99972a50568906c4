/*
 * Declares the Dagger factory type for RalvoVelFinishRepository, marked with Dagger's metadata and
 * generated annotations and relying on the default constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for RalvoVelFinishRepository. It holds no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RalvoVelFinishRepository_Factory implements Factory<RalvoVelFinishRepository> {
  @Override
  public final RalvoVelFinishRepository get() {
    throw null;
  }
}
