/*
 * Checks the stage list screen. The normal list grows with saved ranks and offers a hard level
 * once every normal stage is won. A long press lists stored high scores, and their setup can be
 * copied back to the player's units. The context menu is driven by calling onCreateContextMenu and
 * onContextItemSelected directly on a ContextMenuBuilder instead of a real long press.
 */
package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectStageTest {
	@Before
	public void setUp() {
		TestSupport.setUp();
	}

	@Test
	public void everyNormalStageWonListsAll44AndOffersHard() {
		// Saving a rank for all 44 normal stages lists all 44 and shows the level spinner with two
		// entries.
		for (int stage = 1; stage <= 44; stage++) {
			ParamManager.SaveStageRank(TestSupport.app(), 0, stage, GameManager.RANK_A);
		}
		SelectStage list = ButtleTest.openStageList();
		ListView stages = list.findViewById(R.id.stageList);
		assertEquals(44, stages.getAdapter().getCount());
		assertEquals(44, ((StageItem) stages.getAdapter().getItem(43)).stageNo);

		Spinner level = list.findViewById(R.id.hardModeSelect);
		assertEquals(View.VISIBLE, list.findViewById(R.id.hardModeSelectLayout).getVisibility());
		assertEquals(2, level.getAdapter().getCount());
		// Entry 1 switches to the hard list of one stage; once the looper runs, 1 is saved as the
		// last selected level.
		level.setSelection(1);
		TestSupport.idle();
		assertEquals(1, stages.getAdapter().getCount());
		assertEquals(1, ParamManager.LoadLastSelectedLv(list));
	}

	@Test
	public void longPressListsHighScoresAndLoadCopiesTheSetup() throws Exception {
		// The flag is cleared right after the fight, so it affects nothing that follows.
		GameManager.IsDebug2 = true;
		ButtleTest.fight(ButtleTest.openStageList(), 0);
		GameManager.IsDebug2 = false;
		// Replaces unit 0's saved commands with a single move, so the later load can be seen to
		// restore the recorded setup.
		Unit changed = new Unit();
		ParamManager.LoadUnitInfo(TestSupport.app(), 0, changed);
		changed.SetCommand(new ArrayList<ACT_STATE>(Arrays.asList(ACT_STATE.COMMAND_MOVE_B)));
		ParamManager.SaveUnitInfo(TestSupport.app(), 0, changed);

		SelectStage list = ButtleTest.openStageList();
		ContextMenuBuilder menu = new ContextMenuBuilder(list);
		list.onCreateContextMenu(menu, list.findViewById(R.id.stageList),
				new AdapterView.AdapterContextMenuInfo(null, 0, 0));
		assertEquals(1, menu.size());
		assertTrue(menu.getItem(0).getTitle().toString().startsWith("1 : <"));

		ShadowAlertDialog.reset();
		list.onContextItemSelected(menu.getItem(0));
		AlertDialog setup = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm dialog names the recorded commands as "SEARCH, GUN"; accepting it writes
		// them back to unit 0.
		assertTrue(shadowOf(setup).getMessage().toString().contains("SEARCH, GUN"));
		setup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();

		Unit loaded = new Unit();
		ParamManager.LoadUnitInfo(list, 0, loaded);
		// Unit 0 again holds search-turn, then gun, in place of the move command.
		assertEquals(Arrays.asList(ACT_STATE.COMMAND_SERCH_TURN, ACT_STATE.COMMAND_ATTACK_GUN), loaded.GetCommand());
	}
}
