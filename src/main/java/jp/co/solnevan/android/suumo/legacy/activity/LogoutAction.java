/*
 * Runs one of two follow-up actions, chosen by mode, when invoked as a Kotlin Function0. Mode 0
 * logs out from a MenuActivity: it sends a logout request only while no task is stored, then
 * updates local login state, the menu views and mylist listeners. Any other mode reloads a
 * PersonalizeTopActivity. Each branch casts the activity, so it must be of the class its mode
 * expects.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.LogoutRequestDto;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import jp.co.solnevan.android.suumo.legacy.ws.parser.LogoutParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogoutAction implements Function0 {

    public final int mode;
    public final BaseActivity activity;

    public LogoutAction(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MenuActivity menuActivity = (MenuActivity) activity;

                // The request is built and enqueued only while logoutTask is null. Storing the
                // task below makes later invocations skip the request, but the local logout and
                // the view updates that follow still run every time.
                if (menuActivity.logoutTask == null) {
                    LogoutRequestDto requestDto = new LogoutRequestDto();
                    // The access token is read here, before RidUtil.logout is called further down
                    // in this branch.
                    requestDto.accessToken = RidUtil.getLoginInfo(menuActivity).accessToken;
                    LogoutParser parser = new LogoutParser();

                    MenuActivity.LogoutTaskCallback callback = menuActivity.new LogoutTaskCallback();
                    List params = requestDto.toParam();
                    String url = DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.logout_url, menuActivity);
                    ApiTask task = new ApiTask<>("get", url, params, parser);

                    task.enqueue(callback);
                    menuActivity.logoutTask = task;
                }

                RidUtil.logout(menuActivity);
                menuActivity.updateLoginLogoutViews();
                menuActivity.updateWelcomeMessage();
                // マイリスト更新通知
                MylistUtil.notifyMylistUpdated();
                return null;
            }
            default:
                ((PersonalizeTopActivity) activity).reloadContents();
                return Unit.INSTANCE;
        }
    }

}
