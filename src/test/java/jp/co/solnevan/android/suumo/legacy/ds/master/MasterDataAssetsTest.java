package jp.co.solnevan.android.suumo.legacy.ds.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.RailwayMapStationDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.EkiCodeMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The first start's loaders read the packaged master assets, and their codes agree with each other. */
@RunWith(RobolectricTestRunner.class)
public class MasterDataAssetsTest {

    /** The helpers are process-wide singletons: drop them so that later tests get fresh databases. */
    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    public void packagedMasterDataLoadsAndLinksStationsToCities() {
        Context context = RuntimeEnvironment.getApplication();
        JushoMasterDao jusho = new JushoMasterDao(context);
        EnsenEkiMasterDao ensenEki = new EnsenEkiMasterDao(context);
        AreaTodofukenMappingDao area = new AreaTodofukenMappingDao(context);
        // The same loaders, in the same order, as the master update screen runs at first start.
        for (Loader loader : new Loader[] {jusho, ensenEki, new RailwayMapStationDao(context),
                new EkiCodeMappingDao(context), area}) {
            loader.load();
        }

        assertEquals(5, jusho.findAllTodofuken().size());
        assertEquals("030", jusho.getAreaCdByShikugunCd("13"));
        assertEquals("19670", area.findByTodofukenCd("13").areaId);
        // Every station on the Tokyo lines lies in a city that the address master holds.
        List<?> tokyo = ensenEki.findByHomenCode("13");
        assertEquals(6, tokyo.size());
        for (Object row : tokyo) {
            EnsenEkiMasterDto station = (EnsenEkiMasterDto) row;
            assertNotNull(station.ekiCd, jusho.findByKukuri1AndKukuri3Cd(station.shikugunKukuri1Cd, station.shikugunKukuri3Cd));
        }
    }
}
