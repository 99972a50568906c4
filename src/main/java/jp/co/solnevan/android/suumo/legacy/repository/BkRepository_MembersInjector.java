/*
 * Member injector for BkRepository whose injectMembers does nothing; BkRepository_Factory assigns
 * the injected fields itself.
 */
package jp.co.solnevan.android.suumo.legacy.repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BkRepository_MembersInjector implements MembersInjector<BkRepository> {
  @Override
  public void injectMembers(BkRepository instance) {
  }
}
