package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WelneVikActivity_MembersInjector implements MembersInjector<WelneVikActivity> {

  public WelneVikActivity_MembersInjector() {
  }

  /**
   * Nothing is injected into WelneVikActivity; the instance is left as it is.
   */
  @Override
  public void injectMembers(WelneVikActivity instance) {

  }
}
