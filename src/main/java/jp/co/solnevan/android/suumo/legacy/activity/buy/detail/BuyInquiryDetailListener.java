/*
 * One listener type serves several screens, and each callback casts target to its screen's class.
 * The banner action opens the finish screen's banner URL and reports the tap with FALSE. The
 * navigation icon posts a close event to a premium article screen's view model. The map menu item
 * shows a confirm dialog. A fragment result updates the input screen's recommendation check state.
 * Each callback assumes target holds the matching type, so a mismatched object causes a
 * ClassCastException.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentResultListener;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.kr.screen.buyinquiryfinish.BuyInquiryFinishSurveyBannerView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.Event;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

import kotlin.Unit;

public final class BuyInquiryDetailListener implements BuyInquiryFinishSurveyBannerView.ActionListener, FragmentResultListener, HeaderView.OnNavigationIconClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * Only onNavigationIconClick reads this: 2 selects the concept screen, and any other value
     * selects the report screen.
     */
    public final int kind;
    // The target's type depends on which callback this instance serves
    public final Object target;

    @Override
    public void onAction() {
        // Here the target is the banner task callback, and its activity field supplies the finish
        // screen.
        BuyInquiryFinishActivity buyInquiryFinishActivity = ((BuyInquiryFinishActivity.InquiryBanneTaskCallback) this.target).activity;
        buyInquiryFinishActivity.getParent();
        buyInquiryFinishActivity.startActivity(IntentUtil.createWebIntent(buyInquiryFinishActivity.getBannerDestinationUrl()));
        // Reports the tap with FALSE together with the stored consent flag, while
        // BuyInquiryFinishListener passes TRUE.
        buyInquiryFinishActivity.sendSurveyBannerTap(Boolean.FALSE, buyInquiryFinishActivity.finishParam.isKarteConsent);
    }

    @Override
    public void onNavigationIconClick() {
        switch (this.kind) {
            case 2:
                KrPremiumArticleConceptActivity krPremiumArticleConceptActivity = (KrPremiumArticleConceptActivity) this.target;
                // Both branches post the same Unit close event; they differ only in which
                // activity's view model receives it.
                krPremiumArticleConceptActivity.getViewModel().getCloseEvent().setValue(new Event<>(Unit.INSTANCE));
                return;
            default:
                KrPremiumArticleReportActivity krPremiumArticleReportActivity = (KrPremiumArticleReportActivity) this.target;
                krPremiumArticleReportActivity.getViewModel().getCloseEvent().setValue(new Event<>(Unit.INSTANCE));
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Other items are ignored, but the method still returns true, so every click counts as
        // handled.
        if (item.getItemId() == R.id.menu_common_map_map) {
            KrPropertyMapActivity krPropertyMapActivity = (KrPropertyMapActivity) this.target;
            // Shown through the activity's fragment manager under the "confirm" tag, with its body
            // text taken from a string resource.
            DialogUtil.showSimpleConfirmDialog(krPropertyMapActivity.getSupportFragmentManager(), null, "confirm", "", krPropertyMapActivity.getString(R.string.label_common_map_app_confirm_dialog_body));
        }
        return true;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // Reads projectCd and isChecked from the bundle and ignores the request key.
        BuyInquiryInputActivity buyInquiryInputActivity = (BuyInquiryInputActivity) this.target;
        buyInquiryInputActivity.recommendsView.setCheck(bundle.getString("projectCd"), bundle.getBoolean("isChecked"));
    }

    public BuyInquiryDetailListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
