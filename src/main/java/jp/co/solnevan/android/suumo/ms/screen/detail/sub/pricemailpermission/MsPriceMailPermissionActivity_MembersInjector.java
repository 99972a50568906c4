package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for MsPriceMailPermissionActivity; its empty body means it sets no
 * fields.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsPriceMailPermissionActivity_MembersInjector implements MembersInjector<MsPriceMailPermissionActivity> {
}
