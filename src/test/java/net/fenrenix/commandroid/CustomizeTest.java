/*
 * Robolectric tests for the two garage editors, the command strip and the status triangle. Each
 * test opens an editor from a garage and taps or touches its views. It then reads unit 0 back from
 * ParamManager through savedUnit to check what OK or cancel left stored. One test also checks that
 * weapon buttons stay hidden until their prize stage has been won.
 */
package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.model.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {
	@Before
	public void setUp() {
		TestSupport.setUp();
	}

	/**
	 * Loads slot 0 into a new Unit, so each check sees what is stored rather than any screen's
	 * copy.
	 */
	private static Unit savedUnit() {
		Unit unit = new Unit();
		ParamManager.LoadUnitInfo(TestSupport.app(), 0, unit);
		return unit;
	}

	private static CustomizeCommand openCommands() {
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		garage.findViewById(R.id.unit_command).performClick();
		return TestSupport.follow(garage);
	}

	@Test
	public void commandsAddUpToEightDeleteTheLastAndOkSavesThem() {
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		garage.findViewById(R.id.unit_command).performClick();
		ActivityController<CustomizeCommand> controller = TestSupport.start(CustomizeCommand.class,
				shadowOf(garage).getNextStartedActivity());
		// Runs a full stop, restart and focus gain before counting, so rebuilding the strip on
		// these events must not add its entries twice.
		controller.pause().stop().restart().start().resume().windowFocusChanged(true);
		CustomizeCommand screen = controller.get();
		LinearLayout strip = screen.findViewById(R.id.llSelect);
		assertEquals(2, strip.getChildCount());
		screen.onWindowFocusChanged(false);
		screen.onWindowFocusChanged(true);
		assertEquals(2, strip.getChildCount());
		// Delete leaves only the search turn, gun makes 2 entries, and only six of the seven move
		// taps fit, giving 8; the seventh is dropped at the cap.
		screen.findViewById(R.id.btnDelete).performClick();
		screen.findViewById(R.id.btnAttackGun).performClick();
		for (int i = 0; i < 7; i++) {
			screen.findViewById(R.id.btnMoveFront).performClick();
		}
		assertEquals(8, strip.getChildCount());
		// Delete removes the last move, leaving 7, and gun brings the strip back to 8, which is
		// why the saved list ends with five moves and a gun.
		screen.findViewById(R.id.btnDelete).performClick();
		screen.findViewById(R.id.btnAttackGun).performClick();
		assertEquals(8, strip.getChildCount());

		screen.findViewById(R.id.customize_command_ok).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Arrays.asList(ACT_STATE.COMMAND_SERCH_TURN, ACT_STATE.COMMAND_ATTACK_GUN,
				ACT_STATE.COMMAND_MOVE_F, ACT_STATE.COMMAND_MOVE_F, ACT_STATE.COMMAND_MOVE_F,
				ACT_STATE.COMMAND_MOVE_F, ACT_STATE.COMMAND_MOVE_F, ACT_STATE.COMMAND_ATTACK_GUN),
				savedUnit().GetCommand());
	}

	@Test
	public void cancelLeavesTheCommandsAsTheyWere() {
		CustomizeCommand screen = openCommands();
		// Changes made before cancel must not reach storage, so the default search turn and gun
		// are still saved.
		screen.findViewById(R.id.btnDelete).performClick();
		screen.findViewById(R.id.btnMoveBack).performClick();
		screen.findViewById(R.id.customize_command_cancel).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Arrays.asList(ACT_STATE.COMMAND_SERCH_TURN, ACT_STATE.COMMAND_ATTACK_GUN), savedUnit().GetCommand());
	}

	@Test
	public void weaponButtonsShowOnlyOnceTheirPrizeStageIsWon() {
		CustomizeCommand screen = openCommands();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnAttackGun).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnAttackGatling).getVisibility());

		for (int stage = 1; stage <= 4; stage++) {
			// Wins stages 1 to 4 with rank 0; after reopening, the gatling button and its label
			// appear while laser and burst stay hidden.
			ParamManager.SaveStageRank(screen, 0, stage, 0);
		}
		screen = openCommands();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnAttackGatling).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.text_gatling).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnAttackLaser).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnAttackBurst).getVisibility());
	}

	@Test
	public void aTouchInTheTriangleSplitsOneHundredPointsAndOkSavesThem() {
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		garage.findViewById(R.id.unit_status).performClick();
		CustomizeStatus screen = TestSupport.follow(garage);

		// near the speed corner (bottom left of the triangle)
		float x = screen.speedPeakX + screen.triangleW * 0.1f;
		float y = screen.speedPeakY - 2;
		long now = SystemClock.uptimeMillis();
		View touch = screen.findViewById(R.id.customize_status_touch_space);
		touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		int speed = Integer.parseInt(((TextView) screen.findViewById(R.id.customize_speed_value)).getText().toString());
		int attack = Integer.parseInt(((TextView) screen.findViewById(R.id.customize_attack_value)).getText().toString());
		int hp = Integer.parseInt(((TextView) screen.findViewById(R.id.customize_maxhp_value)).getText().toString());
		// The shown split must add up to 100 and favour speed over attack and HP.
		assertEquals(100, speed + attack + hp);
		assertTrue(speed > attack && speed > hp);

		screen.findViewById(R.id.customize_status_ok).performClick();
		Unit saved = savedUnit();
		assertEquals(speed, saved.GetSpeed());
		assertEquals(attack, saved.GetAttack());
		assertEquals(hp, saved.GetMaxHp());
		// OK stores the shown values for unit 0, and the stored X stays below 0.5, on the speed
		// corner's half.
		assertTrue(ParamManager.LoadStatusX(screen, 0) < 0.5f);
	}

	@Test
	public void afterLeavingAndComingBackOkSavesThePointAsItWas() throws Exception {
		Garage garage = TestSupport.launch(Garage.class, new Intent());
		// Keeps the stored point from before the status screen opens.
		float x = ParamManager.LoadStatusX(garage, 0), y = ParamManager.LoadStatusY(garage, 0);
		garage.findViewById(R.id.unit_status).performClick();
		ActivityController<CustomizeStatus> status = TestSupport.start(CustomizeStatus.class,
				shadowOf(garage).getNextStartedActivity());
		// Waits until the selected-point marker is shown before touching the screen.
		TestSupport.waitFor(() -> status.get().findViewById(R.id.customize_status_selected_point).isShown());
		long now = SystemClock.uptimeMillis();
		// Sends only a down event near the attack corner, with no up event, and then the activity
		// is left and resumed.
		status.get().findViewById(R.id.customize_status_touch_space).dispatchTouchEvent(MotionEvent.obtain(now, now,
				MotionEvent.ACTION_DOWN, status.get().attackPeakX, status.get().speedPeakY - 2, 0));

		status.pause().stop().restart().start().resume();
		TestSupport.idle();
		status.windowFocusChanged(true);
		TestSupport.waitFor(() -> status.get().findViewById(R.id.customize_status_selected_point).isShown());
		status.get().findViewById(R.id.customize_status_ok).performClick();
		// After coming back, OK must save the point as it was before that down event, within 0.02
		// on each axis.
		assertEquals(x, ParamManager.LoadStatusX(garage, 0), 0.02f);
		assertEquals(y, ParamManager.LoadStatusY(garage, 0), 0.02f);
	}
}
