/*
 * Inserts one area-to-prefecture row straight through the content resolver at
 * AreaTodofukenMappingDao.contentUri, so the stable master provider creates its database. A new
 * DAO then reads the row back by prefecture code.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import jp.co.solnevan.android.suumo.legacy.dto.ds.master.stable.AreaTodofukenMappingDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stable master provider creates its database, and the DAO finds a stored prefecture's area. */
@RunWith(RobolectricTestRunner.class)
public class AreaTodofukenMappingDaoTest {

    @Test
    public void storedMappingIsFoundByPrefectureCode() {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("area_id", "03");
        row.put("todofuken_cd", "13");
        context.getContentResolver().insert(AreaTodofukenMappingDao.contentUri, row);

        AreaTodofukenMappingDao dao = new AreaTodofukenMappingDao(context);
        AreaTodofukenMappingDto found = dao.findByTodofukenCd("13");
        assertEquals("03", found.areaId);
        assertEquals("13", found.prefectureCd);
        // Only prefecture 13 was stored, so 14 finds no row and yields null.
        assertNull(dao.findByTodofukenCd("14"));
    }
}
