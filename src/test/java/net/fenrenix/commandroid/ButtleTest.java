/*
 * Robolectric tests that take the real path from the garage to the stage list and into a battle.
 * Each lets the battle thread run to its end at top speed, then checks the dialog it ends in and
 * what is saved: stage files, unlocked rows, rank images and prize notices.
 */
package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.thread.CalcButtleThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ButtleTest {
	@Before
	public void setUp() {
		TestSupport.setUp();
	}

	/**
	 * Taps take-off in a new garage and returns the stage list it leads to.
	 */
	static SelectStage openStageList() {
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		garage.findViewById(R.id.button_takeoff).performClick();
		return TestSupport.follow(garage);
	}

	/** Taps the row and returns the battle it starts. */
	static Buttle start(Activity list, int row) {
		ListView stages = list.findViewById(R.id.stageList);
		stages.performItemClick(null, row, row);
		return TestSupport.follow(list);
	}

	/** Taps the row, runs the battle at x8 and returns the dialog it ends in. */
	static AlertDialog fight(Activity list, int row) throws InterruptedException {
		// Cleared first so that a dialog left over from an earlier battle cannot be taken as this
		// battle's result.
		ShadowAlertDialog.reset();
		Buttle buttle = start(list, row);
		// Three taps raise the speed from 1 to 2, 4 and 8, the highest value the speed test shows.
		for (int i = 0; i < 3; i++) {
			buttle.findViewById(R.id.playFast).performClick();
		}
		// Waits up to a minute for the thread, then polls for the result dialog, which can show up
		// later than the thread's end.
		GameManager.GetInstance().GetCalcButtleThread().join(60000);
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void winningStage1ShowsTheScoreRecordsItAndOpensStage2() throws Exception {
		SelectStage list = openStageList();
		assertEquals(1, ((ListView) list.findViewById(R.id.stageList)).getAdapter().getCount());

		AlertDialog win = fight(list, 0);
		assertEquals(list.getString(R.string.winDialogTitle), shadowOf(win).getTitle().toString());
		String message = shadowOf(win).getMessage().toString();
		assertTrue(message, message.matches("(?s).*HP:[SABC]\\(\\d+%\\).*Time:[SABC].*Rank:[SABC].*"));
		// A win writes stage1.txt; the lose test checks that the matching file stays absent.
		assertTrue(TestSupport.file("stage1.txt").exists());

		list = openStageList();
		ListAdapter adapter = ((ListView) list.findViewById(R.id.stageList)).getAdapter();
		// The win unlocks a second row: row 0 shows a rank image, while row 1's drawable has a
		// null bitmap because no rank is saved for it.
		assertEquals(2, adapter.getCount());
		ImageView rank = adapter.getView(0, null, null).findViewById(R.id.rankImage);
		assertNotNull(rank.getDrawable());
		assertNull(((BitmapDrawable) ((ImageView) adapter.getView(1, null, null).findViewById(R.id.rankImage)).getDrawable()).getBitmap());
	}

	@Test
	public void aTeamThatCannotWinEndsInTheLoseDialog() throws Exception {
		// Marks stages 1 and 2 as won so that stage 3 (row 2) is listed; the default team is
		// expected to lose there.
		ParamManager.SaveStageRank(TestSupport.app(), 0, 1, 0);
		ParamManager.SaveStageRank(TestSupport.app(), 0, 2, 0);
		AlertDialog lose = fight(openStageList(), 2);
		assertEquals(TestSupport.app().getString(R.string.loseDialogTitle), shadowOf(lose).getTitle().toString());
		assertFalse(TestSupport.file("stage3.txt").exists());
	}

	@Test
	public void speedButtonsChangeThePeriodAndBackAsksFirst() {
		Buttle buttle = start(openStageList(), 0);
		CalcButtleThread thread = GameManager.GetInstance().GetCalcButtleThread();
		TextView shown = buttle.findViewById(R.id.playSpeed);
		// The fourth tap stays at 8, so x8 is the top speed; the label follows every change.
		int[] expected = { 2, 4, 8, 8 };
		for (int speed : expected) {
			buttle.findViewById(R.id.playFast).performClick();
			assertEquals(speed, thread.playSpeed);
			assertEquals("x" + speed, shown.getText().toString());
		}
		buttle.findViewById(R.id.playNormal).performClick();
		assertEquals(1, thread.playSpeed);

		// Back is consumed and only asks; the activity finishes and the thread stops only after
		// the positive button is pressed.
		assertTrue(buttle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(buttle.getString(R.string.secede), shadowOf(ask).getTitle().toString());
		assertFalse(buttle.isFinishing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertTrue(buttle.isFinishing());
		assertFalse(thread.isAlive());
	}

	@Test
	public void theGatlingPrizeShowsOnceInTheGarageAfterStage4() throws Exception {
		// Winning stages 1 to 3 lists row 3, which is stage 4, and IsDebug2 sets enemy HP to 0 at
		// the start so that battle is won.
		for (int stage = 1; stage <= 3; stage++) {
			ParamManager.SaveStageRank(TestSupport.app(), 0, stage, 0);
		}
		GameManager.IsDebug2 = true;
		fight(openStageList(), 3);
		// IsDebug2 is static, so it is reset right after the fight to keep it out of later tests.
		// A second garage launch must then show no dialog.
		GameManager.IsDebug2 = false;
		ShadowAlertDialog.reset();
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		assertEquals(garage.getString(R.string.prize_weapon_h), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		ShadowAlertDialog.reset();
		TestSupport.launch(Garage.class, new Intent());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aBattleWhoseMusicCannotBeLoadedStillRunsAndEnds() throws Exception {
		// A one-element array lets the lambda count calls. Returning null gives no media info, so
		// the music cannot load, and more than 10 requests fail the test as an endless retry.
		int[] tries = { 0 };
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			if (++tries[0] > 10) {
				throw new AssertionError("the music is asked for without end");
			}
			return null;
		});
		AlertDialog win = fight(openStageList(), 0);
		assertEquals(TestSupport.app().getString(R.string.winDialogTitle), shadowOf(win).getTitle().toString());
	}
}
