/*
 * Reacts to LiveData changes for a MenuActivity, with kind fixing the behavior at construction.
 * Kind 0 ignores the value and refreshes the welcome message. Any other kind treats the value as a
 * command code. Codes 0 and 1 each build one fixed sample matching condition and add it through
 * the activity's matchingConditionUtil. Code 2 clears the conditions. Each of these three codes
 * shows a short toast.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.Collections;
import java.util.List;

import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;

public final class MenuEventObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0 refreshes the welcome message, and any other number
     * handles sample-condition commands.
     */
    public final int kind;
    public final MenuActivity menuActivity;

    public MenuEventObserver(MenuActivity menuActivity, int kind) {
        this.kind = kind;
        this.menuActivity = menuActivity;
    }

    @Override
    public final void onChanged(Object value) {
        MenuActivity activity = menuActivity;
        switch (kind) {
            case 0:
                activity.updateWelcomeMessage();
                return;
            default:
                // サンプル希望条件の追加・削除
                Integer sampleCondition = (Integer) value;
                switch (sampleCondition) {
                    case 0:
                        // List.of builds immutable lists, so the condition holds fixed lists.
                        // Sending code 0 twice calls addCondition twice with equal conditions.
                        List<String> areadIds = List.of("020", "011");
                        String sortId = "030";
                        // Each Prefecture receives a prefecture code, a second list that may be
                        // null (as for the second entry here), and a third list that is empty in
                        // this sample.
                        List<MatchingConditionDto.Prefecture> prefectures = List.of(
                                // 東京都
                                new MatchingConditionDto.Prefecture(
                                        "13",
                                        List.of("101", "102", "103", "104", "105", "106"),
                                        Collections.emptyList()
                                ),
                                // 神奈川
                                new MatchingConditionDto.Prefecture(
                                        "14",
                                        null,
                                        Collections.emptyList()
                                ),
                                // 埼玉
                                new MatchingConditionDto.Prefecture(
                                        "11",
                                        List.of("101"),
                                        Collections.emptyList()
                                )
                        );
                        // These values fill the constructor's remaining positions in order.
                        // carTimeById and walkTimeById are both int, so swapping them would still
                        // compile but would pass each value into the other's slot.
                        int initialMinValue = 5000000;
                        Integer maximumValue = null;
                        float trySpecifyPercentage = 0f;
                        int carTimeById = 2;
                        int walkTimeById = 3;

                        // The argument order must match the MatchingConditionDto constructor,
                        // because the values are passed by position only.
                        MatchingConditionDto condition = new MatchingConditionDto(
                                areadIds,
                                sortId,
                                prefectures,
                                initialMinValue,
                                maximumValue,
                                trySpecifyPercentage,
                                carTimeById,
                                walkTimeById
                        );

                        activity.matchingConditionUtil.addCondition(condition);
                        Toast.makeText(activity, "希望条件を追加しました。", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // The second sample differs from the first in its area id list and its
                        // prefectures. Its prefectures leave the second list null and fill the
                        // third list with colon-joined codes instead.
                        List<String> areadIds2 = List.of("021");
                        String sortId2 = "030";
                        List<MatchingConditionDto.Prefecture> prefectures2 = List.of(
                                // 神奈川
                                new MatchingConditionDto.Prefecture(
                                        "14",
                                        null,
                                        List.of("0125:09920", "0125:25070", "0125:19550", "0125:31790", "0125:40940",
                                                "0125:16100", "0125:10300", "0125:02190", "0125:40360", "0125:29850",
                                                "0125:02800", "0125:19740", "0125:40830", "0125:14260", "0125:35350",
                                                "0125:06240")
                                ),
                                // 千葉
                                new MatchingConditionDto.Prefecture(
                                        "12",
                                        null,
                                        List.of("0573:29050", "0573:03250", "0500:11570", "0500:36120")
                                ),
                                // 栃木
                                new MatchingConditionDto.Prefecture(
                                        "09",
                                        null,
                                        List.of("0675:07270")
                                )
                        );
                        // The numeric settings are the same as in sample 0, so the two samples
                        // differ only in area ids and prefectures.
                        int minValue = 5000000;
                        Integer maximumValue2 = null;
                        float trySpecifyPercentage2 = 0f;
                        int carTimeById2 = 2;
                        int walkTimeById2 = 3;

                        MatchingConditionDto condition2 = new MatchingConditionDto(
                                areadIds2,
                                sortId2,
                                prefectures2,
                                minValue,
                                maximumValue2,
                                trySpecifyPercentage2,
                                carTimeById2,
                                walkTimeById2
                        );

                        activity.matchingConditionUtil.addCondition(condition2);
                        Toast.makeText(activity, "希望条件を追加しました。", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        // Unlike codes 0 and 1, code 2 builds no condition and only calls
                        // clearConditions. Its toast text differs from the add message.
                        activity.matchingConditionUtil.clearConditions();
                        Toast.makeText(activity, "希望条件を削除しました。: ", Toast.LENGTH_SHORT).show();
                        break;
                }
                return;
        }
    }

}
