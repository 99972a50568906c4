package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MsPropertyDetailSubActionView; its empty body means it sets no
 * fields.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsPropertyDetailSubActionView_MembersInjector implements MembersInjector<MsPropertyDetailSubActionView> {
}
