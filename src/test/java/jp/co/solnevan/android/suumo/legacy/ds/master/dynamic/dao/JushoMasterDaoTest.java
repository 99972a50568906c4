/*
 * Writes a short tab-separated address list into the app's private file jusho_master.tsv, loads it
 * into the dynamic master through JushoMasterDao, and reads rows back by code. A second write and
 * load with fewer rows checks that loading replaces the table instead of adding to it.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dynamic master database takes a downloaded address list and the DAO reads it through the provider. */
@RunWith(RobolectricTestRunner.class)
public class JushoMasterDaoTest {

    @Test
    public void downloadedAddressListReplacesTableAndIsReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JushoMasterDao dao = new JushoMasterDao(context);
        // Each line has eleven tab-separated fields: the lookups below show field 1 read as the
        // area code, fields 3 and 4 as the kukuri1 code and name, and field 9 as the kukuri3 code.
        writeFile(context, "03\tKanto\t13\tTokyo\t1\t131\tWard area\t1\t13101\tChiyoda\t1\n"
                + "03\tKanto\t14\tKanagawa\t2\t141\tYokohama\t1\t14101\tTsurumi\t1\n");
        dao.loadFromTsv(true);
        JushoMasterDto tokyo = dao.findByKukuri1Cd("13");
        assertEquals("Tokyo", tokyo.shikugunKukuri1Nm);
        assertEquals("13101", tokyo.shikugunKukuri3Cd);
        assertEquals("03", dao.getAreaCdByShikugunCd("14"));

        // A second load replaces the rows rather than adding to them.
        writeFile(context, "03\tKanto\t14\tKanagawa\t2\t141\tYokohama\t1\t14101\tTsurumi\t1\n");
        dao.loadFromTsv(true);
        // Only prefecture 14 is in the second file, so the Tokyo row from the first load must be
        // gone.
        assertNull(dao.findByKukuri1Cd("13"));
        assertEquals(1, dao.findAllTodofuken().size());
    }

    private static void writeFile(Context context, String tsv) throws Exception {
        // MODE_PRIVATE without MODE_APPEND overwrites an existing file, so each call leaves
        // exactly the text passed in.
        try (OutputStream out = context.openFileOutput("jusho_master.tsv", Context.MODE_PRIVATE)) {
            out.write(tsv.getBytes(StandardCharsets.UTF_8));
        }
    }
}
