/*
 * Saves two search conditions through DaoUtil.insert2 with MyconditionDao's query parameters. It
 * then reads them back by count, in full, by id, and by URL and sort. Both conditions come from
 * the condition helper and differ only in URL, prefecture and registration time.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The transaction database is created by its own open helper, and a saved condition is read back through the provider. */
@RunWith(RobolectricTestRunner.class)
public class MyconditionDaoTest {

    @After
    public void dropHelper() {
        ScreenTests.closeAppData();
    }

    @Test
    public void savedConditionIsReadBackNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        MyconditionDao dao = new MyconditionDao(context);
        // insert2 returns the new row's id as text; it is parsed to a long for findById below.
        String olderId = DaoUtil.insert2(dao.createQueryParam(), condition("https://127.0.0.1/list?ta=13", "13", 100L).toContentValues());
        DaoUtil.insert2(dao.createQueryParam(), condition("https://127.0.0.1/list?ta=14", "14", 200L).toContentValues());

        assertEquals(2, dao.count());
        // findAll puts the later-inserted, later-registered condition first: registDate 200 with
        // prefecture 14 comes before 100 with prefecture 13.
        ArrayList<MyconditionDto> all = dao.findAll();
        assertEquals("14", all.get(0).prefectureCd);
        assertEquals("13", all.get(1).prefectureCd);
        MyconditionDto older = dao.findById(Long.parseLong(olderId));
        assertEquals("https://127.0.0.1/list?ta=13", older.conditionUrl);
        // Only the older condition has this URL, and both use sort 0, so exactly one row matches.
        assertEquals(1, dao.findByUrlAndSort("https://127.0.0.1/list?ta=13", "0").size());
    }

    private static MyconditionDto condition(String url, String prefectureCd, long registDate) {
        MyconditionDto dto = new MyconditionDto();
        dto.conditionUrl = url;
        dto.sort = "0";
        dto.prefectureCd = prefectureCd;
        dto.registDate = registDate;
        dto.type = "040";
        return dto;
    }
}
