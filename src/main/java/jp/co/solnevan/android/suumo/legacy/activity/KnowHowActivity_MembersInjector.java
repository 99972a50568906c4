package jp.co.solnevan.android.suumo.legacy.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Generated injector with an empty body, so the activity has no injected fields to fill.
 */
@DaggerGenerated
@QualifierMetadata
public final class KnowHowActivity_MembersInjector implements MembersInjector<KnowHowActivity> {
  @Override
  public void injectMembers(KnowHowActivity instance) {
  }
}
