/*
 * Declares the Dagger factory type for RalvoVelConfirmRepository, marked with Dagger's metadata
 * and generated annotations and relying on the default constructor.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for RalvoVelConfirmRepository. It holds no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RalvoVelConfirmRepository_Factory
    implements Factory<RalvoVelConfirmRepository> {
  @Override
  public final RalvoVelConfirmRepository get() {
    throw null;
  }
}
