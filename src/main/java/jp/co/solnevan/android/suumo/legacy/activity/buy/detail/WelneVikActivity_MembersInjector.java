/*
 * Connects WelneVikActivity to Dagger's MembersInjector contract; its injectMembers body is empty,
 * so an injected activity gets no fields set and stays unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WelneVikActivity_MembersInjector implements MembersInjector<WelneVikActivity> {
  @Override
  public void injectMembers(WelneVikActivity instance) {
  }
}
