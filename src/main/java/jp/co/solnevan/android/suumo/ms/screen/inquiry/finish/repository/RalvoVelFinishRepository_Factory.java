package jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * get() always throws a NullPointerException (throw null), so this factory never returns a
 * repository.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RalvoVelFinishRepository_Factory implements Factory<RalvoVelFinishRepository> {
  @Override
  public final RalvoVelFinishRepository get() {
    throw null;
  }
}
