/*
 * Stores one feedback row through the SDK database's DAO and rebuilds an OpinionRequest from the
 * row read back. It then checks the POST parameters and deletes the row.
 */
package calvizo.sds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvizo.sds.internal.SdkConfig;
import calvizo.sds.internal.data.persistence.Feedback;
import calvizo.sds.internal.data.persistence.SdsDatabase;
import calvizo.sds.model.OpinionRequest;

/** An opinion is stored until it is sent, and is posted with only the items the server takes. */
@RunWith(RobolectricTestRunner.class)
public class SdsFeedbackTest {

    @Test
    public void storedOpinionIsPostedWithoutAnInvalidRateOrEmptyItems() {
        Context context = RuntimeEnvironment.getApplication();
        SdkConfig.INSTANCE.init(context);
        SdsDatabase.FeedbackDao dao = SdsDatabase.Companion.getInstance(context).feedbackDao();
        Map<String, String> ext = new HashMap<>();
        ext.put("type", "bug");
        ext.put("empty", "");
        // Rate 11 is expected to be left out of the parameters, and so is the item whose value is
        // empty.
        dao.insert(new Feedback("too slow", 11, ext, 0));

        Feedback stored = dao.getAll().get(0);
        Map<String, String> params = OpinionRequest.Companion.fromFeedback(stored).buildParameters();
        assertEquals("too slow", params.get("opinionInfo"));
        assertFalse(params.containsKey("rate"));
        // Extra items are sent as exItems(key), one parameter per entry that is kept.
        assertEquals("bug", params.get("exItems(type)"));
        assertFalse(params.containsKey("exItems(empty)"));

        // Deleting the one inserted row by its stored id leaves a count of zero.
        dao.delete(stored.getId());
        assertEquals(0, dao.count());
    }
}
