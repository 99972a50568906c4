/*
 * Dagger factory type for TeresaApiRepository. It holds no providers, so its get() draws no
 * dependencies from the graph.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TeresaApiRepository_Factory implements Factory<TeresaApiRepository> {
  @Override
  public TeresaApiRepository get() {
    throw null;
  }
}
