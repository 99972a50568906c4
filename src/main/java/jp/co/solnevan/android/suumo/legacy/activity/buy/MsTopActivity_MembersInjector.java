/*
 * Member injector for the top activity; its injectMembers sets nothing, so an injected instance is
 * left unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsTopActivity_MembersInjector implements MembersInjector<MsTopActivity> {
  @Override
  public void injectMembers(MsTopActivity instance) {
  }
}
