/*
 * Saves rent history rows through HistoryRepository on top of ChintaiHistoryDao and checks the
 * stored row. Repeated saves of one code leave a single row, whose two visit counters are updated
 * separately, and the visit count stops at 100. closeAppData runs after each test, so every test
 * starts with its own data.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** A viewed rent property is kept once in the history, with its list and detail visits counted apart and capped at 100. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRepositoryTest {

    /**
     * Runs after each test, so one test's rows do not reach the next.
     */
    @After
    public void dropHelper() {
        ScreenTests.closeAppData();
    }

    @Test
    public void propertyIsKeptOnceAndItsVisitsAreCountedApart() {
        Context context = RuntimeEnvironment.getApplication();
        ChintaiHistoryDao dao = new ChintaiHistoryDao(context);
        HistoryRepository repository = new HistoryRepository(context, dao, new PropertyListApi(context));

        // The first save reports true. The three saves use the flag pairs (true,false),
        // (true,true) and (true,true).
        assertTrue(repository.saveHistory(row("100001"), true, false));
        repository.saveHistory(row("100001"), true, true);
        repository.saveHistory(row("100001"), true, true);

        // Counts every row through the content resolver; try-with-resources closes the cursor.
        try (Cursor rows = context.getContentResolver().query(ChintaiHistoryDao.uri, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
        ChintaiHistoryDto saved = dao.findByBukkenCd("100001");
        // Those three saves leave detailVisitCount at 1 and visitCount at 2 on the single row.
        assertEquals(1, saved.detailVisitCount);
        assertEquals(2, saved.visitCount);
    }

    @Test
    public void visitCountStopsAtOneHundred() {
        Context context = RuntimeEnvironment.getApplication();
        ChintaiHistoryDao dao = new ChintaiHistoryDao(context);
        HistoryRepository repository = new HistoryRepository(context, dao, new PropertyListApi(context));
        // 101 saves of the same code would give 101 visits without a cap.
        for (int i = 0; i < 101; i++) {
            repository.saveHistory(row("100002"), true, true);
        }

        // The stored count is 100, so the 101st save did not raise it.
        assertEquals(100, dao.findByBukkenCd("100002").visitCount);
    }

    /**
     * Builds a minimal history row; the name is made from the code so that each row is distinct.
     */
    private static ChintaiHistoryDto row(String bukkenCd) {
        ChintaiHistoryDto dto = new ChintaiHistoryDto();
        dto.bukkenCd = bukkenCd;
        dto.bukkenNm = "Test house " + bukkenCd;
        dto.todofuken = "13";
        return dto;
    }
}
