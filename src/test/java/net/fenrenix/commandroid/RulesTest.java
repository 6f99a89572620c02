/*
 * Checks game rules below the UI. It covers how UnitManager places teams and sets their facing and
 * HP, how a unit's command list wraps, the debug command-table generator, pausing on surface loss,
 * a stage reinforcement, gun hits, PosCalc.HalfAngle and reading a saved stage file. Battle tests
 * open the stage list and start or finish a fight through ButtleTest helpers. They then read
 * GameManager's singleton, which holds the unit and bullet managers and the calculation thread. A
 * test that leaves that thread running sets its loopEnd flag so the thread stops.
 */
package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.ArrayList;

import net.fenrenix.commandroid.lib.PosCalc;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.StageManager;
import net.fenrenix.commandroid.manager.UnitManager;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;
import net.fenrenix.commandroid.thread.CalcButtleThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Before
	public void setUp() {
		TestSupport.setUp();
	}

	@Test
	public void teamsStartSideBySideFacingEachOtherAndHardEnemiesKeepTheirHp() {
		// List level 1 is the hard list (SelectStageTest selects it as spinner entry 1); its first
		// enemy has 200 HP.
		StageItem hard = StageManager.getAllStageItemList(TestSupport.app(), 1).get(0);
		Unit enemy = hard.enemyUnitList.get(0);
		assertEquals(200, (int) enemy.GetHp());
		UnitManager units = new UnitManager();
		ArrayList<Unit> team = new ArrayList<Unit>();
		for (int i = 0; i < 3; i++) {
			Unit player = UnitManager.MakeNewUnit("P", GameManager.SIDE.PLAYER, 33, 34, 33, 10, null, i);
			// HP is set to 1 so the later 33 shows that AddUnit resets player HP from the stats
			// given to MakeNewUnit. The enemy's loaded 200 is left as it is.
			player.SetHp(1);
			team.add(player);
			units.AddUnit(0, player, 3);
		}
		units.AddUnit(0, enemy, 1);

		assertEquals(200, (int) enemy.GetHp());
		// Enemies face 270 degrees and players 90, so the two sides face each other, with players
		// at a larger Y.
		assertEquals(270, (int) enemy.GetAngle());
		for (Unit player : team) {
			assertEquals(33, (int) player.GetHp());
			assertEquals(90, (int) player.GetAngle());
			assertEquals(ACT_STATE.INIT, player.GetActState());
			assertTrue(player.GetPosY() > enemy.GetPosY());
		}
		// Neighbouring players are more than 20 apart in X, and the first player lines up with the
		// enemy's X within 0.01.
		assertTrue(Math.abs(team.get(1).GetPosX() - team.get(0).GetPosX()) > 20);
		assertTrue(Math.abs(team.get(2).GetPosX() - team.get(1).GetPosX()) > 20);
		assertEquals(team.get(0).GetPosX(), enemy.GetPosX(), 0.01f);
	}

	@Test
	public void commandsGoRoundToTheFirstAfterTheLast() {
		// Count 1 and table row 0 give one unit; its commands are search-turn, then gun.
		ArrayList<Unit> list = UnitManager.GetUnitListForDebug4(1, 0, false);
		Unit unit = list.get(0);
		assertEquals(ACT_STATE.COMMAND_SERCH_TURN, unit.GetNowCommand());
		// IncCommandCnt advances the current command; after the second of two commands it wraps
		// back to the first.
		unit.IncCommandCnt();
		assertEquals(ACT_STATE.COMMAND_ATTACK_GUN, unit.GetNowCommand());
		unit.IncCommandCnt();
		assertEquals(ACT_STATE.COMMAND_SERCH_TURN, unit.GetNowCommand());
		// The CSV form lists the enum names in order, joined by commas with no spaces.
		assertEquals("COMMAND_SERCH_TURN,COMMAND_ATTACK_GUN", unit.GetCommandCsvStr());
	}

	@Test
	public void theCommandSearchTableEndsAndRandomUnitsKeepTheStatusRules() {
		// Row 12 lies past the end of the table, so an empty list comes back rather than an error.
		assertEquals(0, UnitManager.GetUnitListForDebug4(1, 12, false).size());
		// Repeated 20 times because the true flag randomises stats. Every run must give stats that
		// total 100 with each at least 20, and row 11's first unit always has MOVE_BR as its
		// second command.
		for (int i = 0; i < 20; i++) {
			ArrayList<Unit> team = UnitManager.GetUnitListForDebug4(3, 11, true);
			assertEquals(3, team.size());
			assertEquals(ACT_STATE.COMMAND_MOVE_BR, team.get(0).GetCommand().get(1));
			for (Unit unit : team) {
				assertEquals(100, unit.GetSpeed() + unit.GetAttack() + unit.GetMaxHp());
				assertTrue(unit.GetSpeed() >= 20 && unit.GetAttack() >= 20 && unit.GetMaxHp() >= 20);
			}
		}
	}

	@Test
	public void losingTheBattleSurfacePausesTheBattle() throws Exception {
		ButtleTest.start(ButtleTest.openStageList(), 0);
		GameManager game = GameManager.GetInstance();
		// Losing the surface must set playSpeed to 0 at once.
		game.GetButtleView().surfaceDestroyed(null);
		CalcButtleThread thread = game.GetCalcButtleThread();
		assertEquals(0, thread.playSpeed);
		// The first unit's position and angle are sampled, then compared 300 ms later with zero
		// tolerance: nothing moves while paused, yet the thread is still alive.
		Thread.sleep(100);
		float x = game.unitManager.GetAllUnit().get(0).GetPosX();
		float angle = game.unitManager.GetAllUnit().get(0).GetAngle();
		Thread.sleep(300);
		assertEquals(x, game.unitManager.GetAllUnit().get(0).GetPosX(), 0);
		assertEquals(angle, game.unitManager.GetAllUnit().get(0).GetAngle(), 0);
		assertTrue(thread.isAlive());
		// Ends the loop so the thread does not keep running into the next test.
		thread.loopEnd = true;
	}

	@Test
	public void theStageReinforcementJoinsTheBattleAtItsFrame() throws Exception {
		// Winning stages 1 to 10 makes list index 10 available to fight.
		for (int stage = 1; stage <= 10; stage++) {
			ParamManager.SaveStageRank(TestSupport.app(), 0, stage, 0);
		}
		// fight plays the stage at list index 10 to its end. The third unit is an enemy that
		// joined during the battle, and it finishes destroyed.
		ButtleTest.fight(ButtleTest.openStageList(), 10);
		ArrayList<Unit> units = GameManager.GetInstance().unitManager.GetAllUnit();
		assertEquals(3, units.size());
		assertEquals(GameManager.SIDE.ENEMY, units.get(2).GetSide());
		assertEquals(ACT_STATE.DESTROYED, units.get(2).GetActState());
	}

	@Test
	public void aGunBulletHurtsOnlyOneOfTwoUnitsItOverlapsAndNoBulletListHitsNothing() throws Exception {
		ButtleTest.start(ButtleTest.openStageList(), 0);
		GameManager game = GameManager.GetInstance();
		// Stopping and joining the thread keeps it from moving units or bullets while DamageAction
		// is called directly.
		game.GetCalcButtleThread().loopEnd = true;
		game.GetCalcButtleThread().join();
		ArrayList<Unit> units = new ArrayList<Unit>();
		for (int i = 0; i < 2; i++) {
			Unit unit = UnitManager.MakeNewUnit("E", GameManager.SIDE.ENEMY, 33, 34, 33, 40, null, i);
			// Both enemies sit on the bullet's point, so the bullet overlaps both of them.
			unit.SetPosX(1400);
			unit.SetPosY(1400);
			units.add(unit);
		}
		game.bulletManager.MakeNewBullet(null, GameManager.SIDE.PLAYER, 1400, 1400, 0, GameManager.BULLET_TYPE.GUN, 10, 5, 0);
		// A null bullet list must change nothing and must not throw.
		DamageAction.ctrl(game, units, null);
		DamageAction.ctrl(game, units, game.bulletManager.GetAllBullet());
		// The two units lose 5 HP in total, so only one took the hit; the bullet is then removed
		// from the manager.
		assertEquals(5, units.get(0).GetMaxHp() - units.get(0).GetHp() + units.get(1).GetMaxHp() - units.get(1).GetHp(), 0.01f);
		assertTrue(game.bulletManager.GetAllBullet().isEmpty());
	}

	@Test
	public void halfAngleIsTheMiddleOfTheShorterTurn() {
		// HalfAngle takes the shorter arc: 10 and 30 give 20, while 350 and 10 give 0 in either
		// order, not 180.
		assertEquals(20, PosCalc.HalfAngle(10, 30), 0.01f);
		assertEquals(0, PosCalc.HalfAngle(350, 10), 0.01f);
		assertEquals(0, PosCalc.HalfAngle(10, 350), 0.01f);
	}

	@Test
	public void aStageFileWithHistoryRowsWithoutUnitsGivesItsRankAndAnEmptyOneNone() throws Exception {
		// Writes a one-row stage1.txt with no unit data; its fifth field, 2, is read back as the
		// rank and its sixth, 900, as totalFrame.
		java.io.FileOutputStream out = TestSupport.app().openFileOutput("stage1.txt", 0);
		out.write("80,S,A,A,2,900\n".getBytes());
		out.close();
		assertEquals(2, ParamManager.LoadStageRank(TestSupport.app(), 0, 1));
		assertEquals(900, ParamManager.LoadButtleHistoryList(TestSupport.app(), 0, 1).get(0).totalFrame);
		// Opening the file for output truncates it to empty, and LoadStageRank then returns -1 for
		// no rank.
		TestSupport.app().openFileOutput("stage1.txt", 0).close();
		assertEquals(-1, ParamManager.LoadStageRank(TestSupport.app(), 0, 1));
	}
}
