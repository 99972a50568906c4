/*
 * Writes one rent and one buy history row directly through DaoUtil, then reads them back with
 * ConditionHistoryUtil.loadConditionHistories under a type mask. It also turns a packed buy code
 * string into a property list request with toBuyListParam. After each test, ScreenTests closes the
 * app data.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** Search-condition history: rent and buy rows read back together, and buy condition codes sorted into their groups. */
@RunWith(RobolectricTestRunner.class)
public class ConditionHistoryUtilTest {

    @After
    public void dropHelper() {
        ScreenTests.closeAppData();
    }

    @Test
    public void rentAndBuyHistoriesMergeNewestFirstAndBuyCodesArePacked() {
        Context context = RuntimeEnvironment.getApplication();
        ChintaiJokenHistoryDto rent = new ChintaiJokenHistoryDto();
        rent.searchKind = "1";
        rent.todofukenCd = "13";
        // The rent row's time of 100 is older than the buy row's 200, which is why the buy row
        // must come first.
        rent.registDate = 100L;
        rent.updateDate = 100L;
        DaoUtil.insert2(new ChintaiJokenHistoryDao(context).createQueryParam(), rent.toContentValues());
        BaibaiJokenHistoryDto buy = new BaibaiJokenHistoryDto();
        buy.searchKind = "1";
        buy.searchCategory = "010";
        // Stored with commas; the read-back value below has the category in front and the commas
        // removed.
        buy.kodawari = "101,102";
        buy.registDate = 200L;
        buy.updateDate = 200L;
        DaoUtil.insert2(new BaibaiJokenHistoryDao(context).createQueryParam(), buy.toContentValues());

        // ORing the two flags asks for both kinds; the rental flag alone returns only the rent
        // row.
        int both = ConditionHistoryUtil.TypeFlag.Companion.getRental() | ConditionHistoryUtil.TypeFlag.Companion.getBuy();
        ArrayList<JokenHistoryDto> histories = ConditionHistoryUtil.loadConditionHistories(both, context);
        assertEquals(2, histories.size());
        assertTrue(histories.get(0) instanceof BaibaiJokenHistoryDto);
        // "010" from searchCategory followed by "101" and "102" gives "010101102".
        assertEquals("010101102", ((BaibaiJokenHistoryDto) histories.get(0)).kodawari);
        assertTrue(histories.get(1) instanceof ChintaiJokenHistoryDto);
        assertEquals(1, ConditionHistoryUtil.loadConditionHistories(ConditionHistoryUtil.TypeFlag.Companion.getRental(), context).size());
    }

    @Test
    public void packedBuyCodesGoToTheirConditionGroups() {
        BaibaiJokenHistoryDto buy = new BaibaiJokenHistoryDto();
        buy.searchKind = "1";
        buy.searchCategory = "020";
        // Category prefix, then a start-station code and a storey code of new houses.
        buy.kodawari = "020012007";
        // The packed string is read in three-digit pieces: "020" goes to type, "012" to station
        // convenience and "007" to stories.
        PropertyListRequestDto request = ConditionHistoryUtil.toBuyListParam(RuntimeEnvironment.getApplication(), buy).propertyListRequestDto;

        assertEquals(Arrays.asList("020"), request.type);
        assertEquals(Arrays.asList("012"), request.stationConvenience);
        assertEquals(Arrays.asList("007"), request.stories);
        // Every piece found a group, so nothing is left over for others.
        assertTrue(request.others.isEmpty());
    }
}
