/*
 * Drives the Garage activity under Robolectric and checks five things: what a fresh install shows,
 * that a rename survives a relaunch, that take-off hands the team to SelectStage, and how saved
 * stage ranks add units and move the status points. Each test starts from TestSupport.setUp.
 * Progress is seeded through ParamManager.SaveStageRank before launching, because Garage reads
 * saved state when it is created. ShadowAlertDialog keeps only the latest dialog, so a test resets
 * it before an action whose dialog it wants to read.
 */
package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.fenrenix.commandroid.lib.FileHelper;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.model.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GarageTest {
	@Before
	public void setUp() {
		// Clears static game flags, cached VS lists and the server, so no test sees state left by
		// another.
		TestSupport.setUp();
	}

	@Test
	public void freshInstallShowsGuideAndOneUnitWithCommandsAndStatus() {
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		// Right after launch, the first-launch guide is the latest dialog; it is identified by its
		// title.
		assertEquals(garage.getString(R.string.guide_first_h),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		LinearLayout units = garage.findViewById(R.id.unit_list);
		assertEquals(1, units.getChildCount());
		assertEquals("PLAYER-1", ((TextView) units.findViewById(R.id.unit_name)).getText().toString());
		LinearLayout commands = units.findViewById(R.id.unit_command);
		// The single unit's row holds eight command slots; only the first two are checked for an
		// image.
		assertEquals(8, commands.getChildCount());
		assertNotNull(((ImageView) commands.getChildAt(0)).getDrawable());
		assertNotNull(((ImageView) commands.getChildAt(1)).getDrawable());
		assertNotNull(((ImageView) units.findViewById(R.id.unit_status)).getDrawable());

		// Without this reset, the latest dialog would still be the launch guide instead of the
		// help dialog.
		ShadowAlertDialog.reset();
		garage.findViewById(R.id.button_help).performClick();
		assertEquals(garage.getString(R.string.guide_garage_help_h),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void renameIsKeptAfterLeavingAndComingBack() {
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		garage.findViewById(R.id.unit_name).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("ACE");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted to the main looper by the positive button before the second launch
		// reads the name.
		TestSupport.idle();

		// A new Garage instance shares no views with the first, so "ACE" can only come from saved
		// state.
		Garage again = TestSupport.launch(Garage.class, new Intent());
		assertEquals("ACE", ((TextView) again.findViewById(R.id.unit_name)).getText().toString());
	}

	@Test
	public void takeOffOpensTheStageListWithTheTeam() {
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		garage.findViewById(R.id.button_takeoff).performClick();
		// Robolectric records the intent instead of starting SelectStage, and
		// getNextStartedActivity takes it off the record.
		Intent next = shadowOf(garage).getNextStartedActivity();
		assertEquals(SelectStage.class.getName(), next.getComponent().getClassName());
		// The team reaches the next screen through ParamManager, under the key carried in the
		// "playerUnitKey" extra.
		ArrayList<Unit> team = ParamManager.get(next.getStringExtra("playerUnitKey"), false);
		assertEquals(1, team.size());
		// A unit's speed, attack and max HP add up to 100; RulesTest checks the same rule for
		// random units.
		assertEquals(100, team.get(0).GetSpeed() + team.get(0).GetAttack() + team.get(0).GetMaxHp());
	}

	@Test
	public void unitPrizesAddTheSecondAndThirdUnit() {
		// Stages 1 to 18 are saved with rank value 0. That adds the second and third units but
		// leaves the VS unlock file empty.
		for (int stage = 1; stage <= 18; stage++) {
			ParamManager.SaveStageRank(TestSupport.app(), 0, stage, 0);
		}
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		LinearLayout units = garage.findViewById(R.id.unit_list);
		assertEquals(3, units.getChildCount());
		assertEquals("PLAYER-3", ((TextView) units.getChildAt(2).findViewById(R.id.unit_name)).getText().toString());
		assertFalse(FileHelper.ReadFileStr(garage, "ShowGetNewUnitDialog2").isEmpty());
		assertTrue(FileHelper.ReadFileStr(garage, "ShowVsModeUnlockedDialog").isEmpty());
	}

	@Test
	public void theStatusAreaPrizeMovesTheSavedStatusPointsOnce() {
		TestSupport.launch(Garage.class, new Intent());
		// Status Y of unit 0 before any stage is won; the 1e-4 tolerance absorbs float rounding in
		// storage.
		assertEquals(0.8433f, ParamManager.LoadStatusY(TestSupport.app(), 0), 1e-4f);
		// Twenty won stages reach the status-area prize, which is applied on the next launch.
		for (int stage = 1; stage <= 20; stage++) {
			ParamManager.SaveStageRank(TestSupport.app(), 0, stage, 0);
		}
		TestSupport.launch(Garage.class, new Intent());
		// After the prize, Y reads 0.8573 instead of 0.8433, and X reads 0.5.
		assertEquals(0.8573f, ParamManager.LoadStatusY(TestSupport.app(), 0), 1e-4f);
		assertEquals(0.5f, ParamManager.LoadStatusX(TestSupport.app(), 0), 1e-4f);

		// A third launch with the same progress leaves Y at 0.8573, so the prize is applied once,
		// not on every launch.
		TestSupport.launch(Garage.class, new Intent());
		assertEquals(0.8573f, ParamManager.LoadStatusY(TestSupport.app(), 0), 1e-4f);
	}
}
