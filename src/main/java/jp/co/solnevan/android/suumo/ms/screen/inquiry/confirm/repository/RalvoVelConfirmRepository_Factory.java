/*
 * Dagger Factory bound to RalvoVelConfirmRepository with no dependencies; its get method returns
 * nothing and ends by throwing null.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RalvoVelConfirmRepository_Factory implements Factory<RalvoVelConfirmRepository> {
  @Override
  public final RalvoVelConfirmRepository get() {
    throw null;
  }
}
