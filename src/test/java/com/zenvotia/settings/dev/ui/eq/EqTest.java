/*
 * Drives the EQ section of ZenvoTiaMainActivity under Robolectric against a Phone whose earbud
 * keeps a map of numbered values, and checks what reaches that map, what lands in the UserEqDB
 * rows and which slot views show. Every test first calls openEq, or openEditor, which builds on
 * it, so phone, activity and eq are set before anything is clicked. Views are clicked through
 * eq.mBinding, and phone.waitFor polls until the earbud map, the database and the view visibility
 * agree. Database reads go through a one-thread executor that tearDown shuts down along with the
 * phone.
 */
package com.zenvotia.settings.dev.ui.eq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.dialog.MessageDialog;
import app.eq.CustomEqFragment;
import app.equalizer.UserEq;
import app.main.MainFragment;
import com.zenvotia.settings.app.R;
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity;
import com.zenvotia.settings.dev.ui.database.UserEqDB;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

/** The EQ screen in the main activity, with the earbud stand-in and the app's Room database. */
@RunWith(RobolectricTestRunner.class)
public class EqTest {

    /**
     * Set only by openEq, so tearDown checks for null in case a test failed before getting that
     * far.
     */
    private Phone phone;
    private ZenvoTiaMainActivity activity;
    private ZenvoTiaMainEqFragment eq;
    /**
     * A single worker for database reads, so each rows() call blocks the test thread until its
     * query has finished.
     */
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        if (phone != null) {
            phone.stop();
        }
        db.shutdownNow();
    }

    private void openEq() throws Exception {
        // Preset "1" is what the earbud reports at start unless a test needs another value.
        openEq("1");
    }

    /** Main activity up with the earbud reporting this preset, then the EQ section that the main screen holds. */
    private void openEq(String preset) throws Exception {
        phone = new Phone(true);
        // Put before startService so the earbud already holds this value when the service and
        // activity start.
        phone.earbud.values.put(43, preset);
        phone.startService();
        activity = phone.launch(ZenvoTiaMainActivity.class);
        // The EQ section is a child of MainFragment, so it can only be looked up once MainFragment
        // is the current fragment.
        assertTrue(phone.waitFor(() -> current() instanceof MainFragment));
        eq = (ZenvoTiaMainEqFragment) current().getChildFragmentManager().findFragmentById(R.id.zenvotia_main_eq_layout);
        // Tests later read eq.modelName and rely on both earbuds, so setup waits for all three
        // conditions rather than just the view.
        assertTrue("both earbuds connected and model known", phone.waitFor(() ->
                eq.getView() != null && eq.getConnectedDeviceCount() >= 2 && eq.modelName != null));
    }

    /**
     * Whatever fragment sits in the activity's contents_fragment container; this changes as the
     * custom editor opens and closes.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contents_fragment);
    }

    /** The stored rows, read off the main thread as Room asks. */
    private List<UserEq> rows() throws Exception {
        // Before the app has created its database the instance is null, which is reported as no
        // rows instead of an error.
        UserEqDB database = UserEqDB.instance;
        if (database == null) {
            return Collections.emptyList();
        }
        // get() blocks until the executor's one thread has run the query, and rethrows a query
        // failure wrapped in ExecutionException.
        return db.submit(() -> database.getUserEqDao().all()).get();
    }

    /**
     * Wraps checked exceptions as unchecked so the count can be used inside a waitFor lambda.
     */
    private int rowCount() {
        try {
            return rows().size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * expectedRows is the row count after this add and must be 1 to 3, since it also picks slot 7,
     * 8 or 9 from the array: add(2) waits for two rows and zenvotiaMainEqRow8 visible.
     */
    private void add(int expectedRows) throws Exception {
        eq.mBinding.zenvotiaMainEqAddBtn.performClick();
        // the next add takes the first hidden slot, so wait until the new one shows
        View[] slots = {eq.mBinding.zenvotiaMainEqRow7, eq.mBinding.zenvotiaMainEqRow8, eq.mBinding.zenvotiaMainEqRow9};
        assertTrue(phone.waitFor(() -> rowCount() == expectedRows && slots[expectedRows - 1].getVisibility() == View.VISIBLE));
    }

    @Test
    public void choosingAPresetReachesTheEarbud() throws Exception {
        openEq();
        eq.mBinding.zenvotiaMainEqRadio3.performClick();
        // Clicking radio 3 must set key 44 on the earbud to "3" and leave radio id 3 as the
        // current one.
        assertTrue(phone.waitFor(() -> "3".equals(phone.earbud.values.get(44))));
        assertEquals(3, eq.getCurrentRadioId());
    }

    @Test
    public void addingAUserEqStoresARowAndShowsSlot7() throws Exception {
        openEq();
        add(1);
        // The first user EQ takes index 7 and the default name "USER EQ 1"; eqIndexModel joins the
        // index and the model name, e.g. "7" followed by eq.modelName.
        UserEq row = rows().get(0);
        assertEquals(7, row.eqIndex);
        assertEquals("USER EQ 1", row.eqName);
        assertEquals("7" + eq.modelName, row.eqIndexModel);
        assertTrue(phone.waitFor(() -> eq.mBinding.zenvotiaMainEqRow7.getVisibility() == View.VISIBLE));
        // the new slot is selected: preset 7 and its gains go to the earbud
        assertTrue(phone.waitFor(() -> "7".equals(phone.earbud.values.get(44))
                && "750505050505050505050".equals(phone.earbud.values.get(50))));
    }

    /** A user EQ in slot 7, selected, and its custom editor open. */
    private CustomEqFragment openEditor() throws Exception {
        openEq();
        add(1);
        // Waiting for radio 7 matters: as deletingRemovesTheRow shows, the same edit button on an
        // unselected slot asks to delete it instead.
        assertTrue(phone.waitFor(() -> eq.getCurrentRadioId() == 7));
        // the edit button of the selected slot opens the custom editor
        eq.mBinding.zenvotiaMainEqEdit7.performClick();
        assertTrue(phone.waitFor(() -> current() instanceof CustomEqFragment && current().getView() != null));
        return (CustomEqFragment) current();
    }

    /**
     * Returns null on any failure, including an empty table where get(0) throws, so waits on it
     * keep polling until a row exists.
     */
    private String rowName() {
        try {
            return rows().get(0).eqName;
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void aPresetAboveNineFromTheEarbudIsIgnored() throws Exception {
        // The earbud reports "10" from the start; after phone.run(1000) the last index must still
        // be 0, so the value was not applied.
        openEq("10");
        phone.run(1000);
        assertEquals(0, eq.mEqLastIndex);
    }

    @Test
    public void editingABandSendsItAndSavesTheRow() throws Exception {
        CustomEqFragment custom = openEditor();
        SeekBar bar = custom.requireView().findViewById(R.id.zenvotia_main_custom_eq_seekbar_1k);
        // The listener is driven by hand around setProgress, as a user drag would: start tracking,
        // a change with fromUser true, stop tracking.
        SeekBar.OnSeekBarChangeListener user = custom.getSeekBarListener();
        user.onStartTrackingTouch(bar);
        bar.setProgress(8);
        user.onProgressChanged(bar, 8, true);
        user.onStopTrackingTouch(bar);
        // band F (1 kHz) at 80: the single band command, then the saved row
        assertTrue(phone.waitFor(() -> phone.earbud.values.get(52) != null));
        // The received value doubles as the failure message, so a mismatch shows what the earbud
        // actually got.
        assertTrue(phone.earbud.values.get(52), phone.earbud.values.get(52).contains("80"));
        assertTrue(phone.waitFor(() -> {
            try {
                String value = rows().get(0).eqIndexValue;
                // Characters 11 and 12 of the stored gain string must read "80" once the save for
                // the 1k band has landed.
                return value != null && value.substring(11, 13).equals("80");
            } catch (Exception e) {
                return false;
            }
        }));
        // The edit updates the existing row; it must not add a second one.
        assertEquals(1, rowCount());
    }

    @Test
    public void draggingABandSendsIt() throws Exception {
        CustomEqFragment custom = openEditor();
        SeekBar bar = custom.requireView().findViewById(R.id.zenvotia_main_custom_eq_seekbar_1k);
        // a quarter of the height from the top: step 8 of 10
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Each event is at x 1 and a quarter of the bar's height, so DOWN, MOVE and UP all
            // land on the same spot.
            bar.onTouchEvent(MotionEvent.obtain(0, 0, action, 1, bar.getHeight() / 4f, 0));
        }
        assertTrue(phone.waitFor(() -> phone.earbud.values.get(52) != null && phone.earbud.values.get(52).contains("80")));
    }

    @Test
    public void backRevertsTheNameEvenWhileASaveIsPending() throws Exception {
        CustomEqFragment custom = openEditor();
        custom.binding.zenvotiaMainCustomEqEditText.setText("Mine");
        // The first name must be stored before the second edit, which shows that name edits do
        // reach the database.
        assertTrue(phone.waitFor(() -> "Mine".equals(rowName())));
        custom.binding.zenvotiaMainCustomEqEditText.setText("Other");
        // Back is pressed right after "Other" is typed, while its save may still be pending.
        custom.binding.zenvotiaToolbar.btnTwsBack.performClick();
        assertTrue(phone.waitFor(() -> "USER EQ 1".equals(rowName())));
        // Runs on for 3000 more so that a late save of "Other" would have time to overwrite the
        // reverted name.
        phone.run(3000);
        assertEquals("USER EQ 1", rowName());
    }

    @Test
    public void deletingRemovesTheRow() throws Exception {
        openEq();
        add(1);
        assertTrue(phone.waitFor(() -> eq.getCurrentRadioId() == 7));
        // with preset 1 selected, slot 7's edit button asks to delete it
        eq.mBinding.zenvotiaMainEqRadio1.performClick();
        // Waits for the earbud to take preset 1 so slot 7 is no longer selected when its edit
        // button is clicked.
        assertTrue(phone.waitFor(() -> "1".equals(phone.earbud.values.get(44))));
        eq.mBinding.zenvotiaMainEqEdit7.performClick();
        assertTrue(phone.waitFor(() -> MessageDialog.instance != null && MessageDialog.instance.dialog != null
                && MessageDialog.instance.dialog.isShowing()));
        // Confirming the dialog must remove the row, set key 58 on the earbud to "7" and hide slot
        // 7.
        MessageDialog.instance.positiveButton.performClick();
        assertTrue(phone.waitFor(() -> rowCount() == 0));
        assertTrue(phone.waitFor(() -> "7".equals(phone.earbud.values.get(58))));
        assertTrue(phone.waitFor(() -> eq.mBinding.zenvotiaMainEqRow7.getVisibility() == View.GONE));
    }

    @Test
    public void aFourthAddIsRefused() throws Exception {
        openEq();
        add(1);
        add(2);
        add(3);
        // After the third user EQ the add button is gone; the click below must then change
        // nothing.
        assertTrue(phone.waitFor(() -> eq.mBinding.zenvotiaMainEqAddBtn.getVisibility() == View.GONE));
        eq.mBinding.zenvotiaMainEqAddBtn.performClick();
        phone.run(1000);
        List<UserEq> rows = rows();
        // Still three rows, and their indices must add up to 24, as 7, 8 and 9 do.
        assertEquals(3, rows.size());
        int sum = 0;
        for (UserEq row : rows) {
            sum += row.eqIndex;
        }
        assertEquals(7 + 8 + 9, sum);
        assertNotNull(eq.mBinding.zenvotiaMainEqRow9);
    }
}
