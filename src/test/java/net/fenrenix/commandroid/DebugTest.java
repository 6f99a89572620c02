package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import net.fenrenix.commandroid.lib.FileHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ParamManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
	private Title title;

	@Before
	public void setUp() {
		TestSupport.setUp();
		Title first = TestSupport.launch(Title.class, new Intent());
		// Writes the debug flag file, then launches Title again so the screen used by the tests
		// starts with the file in place.
		FileHelper.WriteFileStr(first, "ALLOW_DEBUG_MODE", "TRUE");
		title = TestSupport.launch(Title.class, new Intent());
	}

	/** Picks an item of the debug menu (and of the adjust menu it may open) and opens the garage. */
	private ActivityController<Garage> debugMenu(int item) {
		ShadowAlertDialog.reset();
		title.findViewById(R.id.copyright).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// Items 3 and above open an adjust menu, and its first entry is taken.
		if (item >= 3) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		}
		Intent garage = shadowOf(title).getNextStartedActivity();
		return TestSupport.start(Garage.class, garage);
	}

	/** Runs the battles the debug run starts, coming back to the garage after each, until the report. */
	private String runUntilReport(ActivityController<Garage> garage, SelectStage list) throws Exception {
		int battles = 0;
		Intent next;
		// Each battle the list starts is built, run until its thread ends and counted. Pausing and
		// resuming the garage lets the run open the next list, and the loop stops once no activity
		// is started.
		while ((next = shadowOf(list).getNextStartedActivity()) != null) {
			Robolectric.buildActivity(Buttle.class, next).create();
			GameManager.GetInstance().GetCalcButtleThread().join(60000);
			battles++;
			garage.pause().resume();
			list = TestSupport.follow(garage.get());
		}
		AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("デバッグ実行終了", shadowOf(report).getTitle().toString());
		// Returns the count and the message together so that a failing assert shows both.
		return battles + "\n" + shadowOf(report).getMessage();
	}

	@Test
	public void autoRunOfEveryNormalStageEndsInItsReport() throws Exception {
		ActivityController<Garage> garage = debugMenu(0);
		garage.get().findViewById(R.id.button_takeoff).performClick();
		String report = runUntilReport(garage, TestSupport.follow(garage.get()));
		// Item 0 fights each normal stage once: 44 battles, with the report reaching stage 44.
		assertTrue(report, report.startsWith("44\n"));
		assertTrue(report, report.contains("ステージ44 (HP)"));
	}

	@Test
	public void oneStageCommandSearchEndsInItsReport() throws Exception {
		ActivityController<Garage> garage = debugMenu(3);
		// Item 3 tests 12 unit definitions on stage 1, one battle each, and sets Debug4StageIdx
		// back to -1 when finished.
		assertEquals(12, GameManager.Debug4DefinedUnitsCount);
		garage.get().findViewById(R.id.button_takeoff).performClick();
		SelectStage list = TestSupport.follow(garage.get());
		((ListView) list.findViewById(R.id.stageList)).performItemClick(null, 0, 0);
		String report = runUntilReport(garage, list);
		assertTrue(report, report.startsWith("12\nSTAGE : 1 [1.0]"));
		assertTrue(report, report.contains("N:0 S:-1"));
		assertEquals(-1, GameManager.Debug4StageIdx);
	}

	@Test
	public void clearingEveryLevelAndKillingEnemiesGiveASuperHardWinWithoutRank() throws Exception {
		debugMenu(2);
		// Item 2 saves rank C for stage 44 at level index 2 and writes the super hard notice file;
		// the level spinner then offers three entries.
		assertEquals(GameManager.RANK_C, ParamManager.LoadStageRank(title, 2, 44));
		assertTrue(FileHelper.ReadFileStr(title, "ShowSuperHardAvailableDialog").length() > 0);

		ActivityController<Garage> garage = debugMenu(1);
		assertTrue(GameManager.IsDebug2);
		garage.get().findViewById(R.id.button_takeoff).performClick();
		SelectStage list = TestSupport.follow(garage.get());
		Spinner level = list.findViewById(R.id.hardModeSelect);
		assertEquals(3, level.getAdapter().getCount());
		// Index 2 is super hard; with IsDebug2 set by item 1, the win shows the super hard message
		// and stores RANK_WIN for stage 1 instead of a letter rank.
		level.setSelection(2);
		TestSupport.idle();

		AlertDialog win = ButtleTest.fight(list, 0);
		assertEquals(title.getString(R.string.winMessageSuperHard), shadowOf(win).getMessage().toString());
		assertEquals(GameManager.RANK_WIN, ParamManager.LoadStageRank(title, 2, 1));
	}
}
