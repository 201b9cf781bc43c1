/*
 * Tests the user EQ table with a real Room database under Robolectric. The database opens before
 * each test and closes after it, and each test assumes the table starts empty. The tests check
 * insert and lookups, update and delete, and the view model's LiveData as rows change.
 */
package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.room.Room;

import com.zenvotia.settings.dev.ui.database.UserEqDB;

import equalizer.EqRepository;
import equalizer.EqViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user EQ table through the real Room runtime: UserEqDB_Impl, UserEqDao_Impl, EqViewModel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserEqDaoTest {
    private static final String MODEL = "AK UW100MKII";

    private UserEqDB db;
    private UserEqDao dao;

    @Before
    public void open() {
        // A direct executor plus allowMainThreadQueries makes every DAO call run synchronously on
        // the test thread, so assertions can follow writes at once.
        Executor direct = Runnable::run;
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), UserEqDB.class, "usereq.db")
                .allowMainThreadQueries()
                .setQueryExecutor(direct)
                .setTransactionExecutor(direct)
                .build();
        dao = db.getUserEqDao();
    }

    @After
    public void close() {
        db.close();
    }

    /** The row UserEqAddSubscriber builds for a free slot. */
    private static UserEq defaultRow(int slot) {
        UserEq eq = new UserEq();
        eq.eqModel = MODEL;
        eq.eqName = "USER EQ " + (slot - 6);
        eq.eqValue = "50505050505050505050";
        eq.eqIndexModel = slot + MODEL;
        eq.eqIndexValue = slot + "50505050505050505050";
        eq.eqIndex = slot;
        return eq;
    }

    @Test
    public void insertStoresARowFoundByModelKeyAndSlot() {
        dao.insert(defaultRow(7));

        List<UserEq> rows = dao.getByModel(MODEL);
        assertEquals(1, rows.size());
        // A positive uid shows the row got a generated key when it was stored.
        assertTrue(rows.get(0).uid > 0);
        assertEquals("USER EQ 1", rows.get(0).eqName);
        // findByKey matches the slot-then-model key, so 7 with the model finds the row and 8 with
        // the model does not.
        assertNotNull(dao.findByKey("7" + MODEL));
        assertEquals(7, dao.getItem(7).eqIndex);
        assertNull(dao.findByKey("8" + MODEL));
        assertEquals(0, dao.getByModel("HB1").size());
    }

    @Test
    public void updateAndDeleteChangeTheRow() {
        dao.insert(defaultRow(7));
        dao.insert(defaultRow(8));
        UserEq row = dao.findByKey("7" + MODEL);
        row.eqIndexValue = "799505050505050505050";
        row.eqName = "Mine";
        dao.update(row);
        // Rereads through the key to check that update changed both edited fields in storage.
        assertEquals("799505050505050505050", dao.findByKey("7" + MODEL).eqIndexValue);
        assertEquals("Mine", dao.findByKey("7" + MODEL).eqName);

        dao.delete(dao.findByKey("7" + MODEL));
        assertNull(dao.findByKey("7" + MODEL));
        // Deleting slot 7 leaves only slot 8, and deleteAll then empties the table.
        assertEquals(1, dao.all().size());

        dao.deleteAll();
        assertEquals(0, dao.all().size());
    }

    @Test
    public void viewModelListFollowsTheTable() {
        EqViewModel viewModel = new EqViewModel(new EqRepository(dao));
        List<List<UserEq>> seen = new ArrayList<>();
        Observer<List<UserEq>> observer = seen::add;
        viewModel.eqLiveData.observeForever(observer);
        // Idling the main looper delivers the LiveData's first value before the insert; that value
        // is the empty list checked below.
        shadowOf(Looper.getMainLooper()).idle();

        dao.insert(defaultRow(7));
        shadowOf(Looper.getMainLooper()).idle();

        // Checks for at least two emissions because Room may deliver more than one per change, and
        // checks only the first (empty) and the last (one row).
        assertTrue(seen.size() >= 2);
        assertEquals(0, seen.get(0).size());
        assertEquals(1, seen.get(seen.size() - 1).size());
        // Removes the forever observer so it does not outlive the test.
        viewModel.eqLiveData.removeObserver(observer);
    }
}
