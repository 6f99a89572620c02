/*
 * Covers VS mode against the server that TestSupport starts. It checks the unlock through Title,
 * the three opponent lists held in WebServiceHelper's static caches, and uploading from VsGarage.
 * It also checks listing in each order, counting tries and challenger wins, a stored VS history
 * whose setup loads back, and the test mode. uploadSandBags registers a team straight through
 * WebServiceHelper, as another player would. vsGarage fills the caches before launching. choose
 * taps take-off, then a mode button in the dialog, and launches the VsSelectStage that was
 * started. upload also confirms that the server is never reached from the test's own thread.
 */
package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenrenix.commandroid.lib.WebServiceHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.UnitManager;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;
import net.fenrenix.commandroid.model.VsUnitOrg;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VsTest {
	@Before
	public void setUp() {
		TestSupport.setUp();
	}

	/** Uploads three sand bags that only turn, as another player would. */
	private static void uploadSandBags() {
		ArrayList<Unit> bags = new ArrayList<Unit>();
		for (int i = 0; i < 3; i++) {
			// Each bag gets stats 1, 1 and 98 and a single search-turn command; RegVsUnitOrg
			// returns 1 when the team is accepted.
			bags.add(UnitManager.MakeNewUnit("BAG-" + i, GameManager.SIDE.PLAYER, 1, 1, 98, 10,
					new ArrayList<ACT_STATE>(Arrays.asList(ACT_STATE.COMMAND_SERCH_TURN)), i));
		}
		assertEquals(1, WebServiceHelper.RegVsUnitOrg("RIVAL", "hello", bags));
	}

	private static Title titleWithVs() {
		// With 21 stages won, Title shows the VS button.
		for (int stage = 1; stage <= 21; stage++) {
			ParamManager.SaveStageRank(TestSupport.app(), 0, stage, 0);
		}
		return TestSupport.launch(Title.class, new Intent());
	}

	/** Opens the VS garage after loading the lists, as Title's VS button does. */
	private static VsGarage vsGarage() {
		// These three calls fill the caches that Title's VS button loads before VsGarage opens.
		WebServiceHelper.GetVsUnitOrgListOrderByRegDateDesc();
		WebServiceHelper.GetVsUnitOrgListOrderByRanking();
		WebServiceHelper.GetVsUnitOrgListOrderByTryCntRanking();
		return TestSupport.launch(VsGarage.class, new Intent());
	}

	/** Sends the team and waits for its notice; the UI thread itself never calls the server. */
	private static AlertDialog upload(VsGarage garage, String message) throws InterruptedException {
		ShadowAlertDialog.reset();
		ShadowToast.reset();
		// Every outgoing connection asks the default ProxySelector. Wrapping it records whether
		// any connection was opened on this thread, which is also the main looper's thread.
		Thread ui = Thread.currentThread();
		boolean[] calledFromUi = { false };
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				calledFromUi[0] |= Thread.currentThread() == ui;
				return direct.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		garage.findViewById(R.id.button_upload).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.nameEditText)).setText("ME");
		((EditText) dialog.findViewById(R.id.messageEditText)).setText(message);
		// A toast marks the end of the background upload, whether it succeeded or was refused.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		try {
			TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		} finally {
			// The original selector is restored even if the wait times out, so later tests connect
			// normally.
			ProxySelector.setDefault(direct);
		}
		assertFalse(calledFromUi[0]);
		return dialog;
	}

	private static VsSelectStage choose(VsGarage garage, int button) {
		// tap requires each button to be wholly on screen, both in the garage and in the mode
		// dialog.
		TestSupport.tap(garage.findViewById(R.id.button_takeoff_vs));
		Dialog modes = ShadowDialog.getLatestDialog();
		TestSupport.tap(modes.findViewById(button));
		// Returns null if no VsSelectStage was started.
		return TestSupport.follow(garage);
	}

	@Test
	public void vsButtonWithNoTeamOnTheServerShowsNoVsData() throws Exception {
		Title title = titleWithVs();
		title.findViewById(R.id.button_vs).performClick();
		String none = title.getString(R.string.NoVSData);
		// With no team on the server, only the NoVSData toast appears and no activity starts.
		TestSupport.waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(title).getNextStartedActivity());
	}

	@Test
	public void vsButtonLoadsTheListsAndOpensTheVsGarage() throws Exception {
		uploadSandBags();
		Title title = titleWithVs();
		title.findViewById(R.id.button_vs).performClick();
		// The button is pressed twice. After a further 500 ms, exactly one VsGarage has been
		// started and every shown loading dialog is closed.
		title.findViewById(R.id.button_vs).performClick();
		TestSupport.waitFor(() -> WebServiceHelper.VsUnitOrgListOrderByTryCntRankingCache != null);
		TestSupport.waitFor(() -> shadowOf(title).peekNextStartedActivity() != null);
		Thread.sleep(500);
		TestSupport.idle();
		assertEquals(VsGarage.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadowOf(title).getNextStartedActivity());
		for (Dialog loading : ShadowDialog.getShownDialogs()) {
			assertFalse(loading.isShowing());
		}
		// The uploaded RIVAL team heads the ranking cache.
		assertEquals("RIVAL", WebServiceHelper.VsUnitOrgListOrderByRankingCache.get(0).name);
	}

	@Test
	public void vsGarageUploadsTheTeamAndRefusesAnEmptyMessageAndTheSameTeam() throws Exception {
		VsGarage garage = vsGarage();
		assertEquals(3, ((LinearLayout) garage.findViewById(R.id.unit_list)).getChildCount());

		// An empty message is refused with its own toast, and the upload dialog is no longer the
		// latest alert dialog.
		AlertDialog first = upload(garage, "");
		assertEquals(garage.getString(R.string.upload_failure_no_message), ShadowToast.getTextOfLatestToast());
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());

		upload(garage, "catch me");
		assertEquals(garage.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
		// The newest team on the server carries the name, the message and the third unit's
		// search-turn and gun commands.
		VsUnitOrg team = WebServiceHelper.GetVsUnitOrgListOrderByRegDateDesc().get(0);
		assertEquals("ME", team.name);
		assertEquals("catch me", team.message);
		assertEquals(Arrays.asList(ACT_STATE.COMMAND_SERCH_TURN, ACT_STATE.COMMAND_ATTACK_GUN), team.unitList.get(2).GetCommand());

		// The same composition is refused again, even with a new message.
		upload(garage, "again");
		assertEquals(garage.getString(R.string.upload_failure_same_composition), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opponentsAreListedByNewRankingAndTriesAndAPickCountsATry() throws Exception {
		uploadSandBags();
		VsGarage garage = vsGarage();
		// Each of the three orders lists the one RIVAL team, titled "by RIVAL".
		int[] buttons = { R.id.button_vs_ranking, R.id.button_vs_trycnt_ranking, R.id.button_vs_new };
		VsSelectStage list = null;
		for (int button : buttons) {
			list = choose(garage, button);
			ListView opponents = list.findViewById(R.id.stageList);
			assertEquals(1, opponents.getAdapter().getCount());
			assertEquals("by RIVAL", ((StageItem) opponents.getAdapter().getItem(0)).title);
		}
		((ListView) list.findViewById(R.id.stageList)).performItemClick(null, 0, 0);
		Intent battle = shadowOf(list).getNextStartedActivity();
		assertEquals(Buttle.class.getName(), battle.getComponent().getClassName());
		TestSupport.waitFor(() -> "1".equals(WebServiceHelper.GetVsUnitOrgListOrderByTryCntRanking().get(0).tryCnt));
	}

	@Test
	public void aVsWinCountsAChallengerWinRecordsItAndLoadCopiesItsSetup() throws Exception {
		uploadSandBags();
		VsGarage garage = vsGarage();
		VsSelectStage list = choose(garage, R.id.button_vs_new);
		// A win shows the win dialog, raises challengerWinCnt to 1 on the server and writes
		// vs1.txt.
		AlertDialog win = ButtleTest.fight(list, 0);
		assertEquals(garage.getString(R.string.winDialogTitle), shadowOf(win).getTitle().toString());
		TestSupport.waitFor(() -> "1".equals(WebServiceHelper.GetVsUnitOrgListOrderByRegDateDesc().get(0).challengerWinCnt));
		assertTrue(TestSupport.file("vs1.txt").exists());

		Unit changed = new Unit();
		// VS unit 1 is given a single move command, so loading from the history's context menu can
		// be seen to restore the battle's search-turn and gun setup.
		ParamManager.LoadVsUnitInfo(garage, 1, changed);
		changed.SetCommand(new ArrayList<ACT_STATE>(Arrays.asList(ACT_STATE.COMMAND_MOVE_B)));
		ParamManager.SaveVsUnitInfo(garage, 1, changed);
		garage = vsGarage();
		list = choose(garage, R.id.button_vs_new);
		ContextMenuBuilder menu = new ContextMenuBuilder(list);
		list.onCreateContextMenu(menu, list.findViewById(R.id.stageList), new android.widget.AdapterView.AdapterContextMenuInfo(null, 0, 0));
		list.onContextItemSelected(menu.getItem(0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		Unit loaded = new Unit();
		ParamManager.LoadVsUnitInfo(list, 1, loaded);
		assertEquals(Arrays.asList(ACT_STATE.COMMAND_SERCH_TURN, ACT_STATE.COMMAND_ATTACK_GUN), loaded.GetCommand());
	}

	@Test
	public void testVsStartsItsSandBagBattleAtOnce() {
		VsGarage garage = vsGarage();
		VsSelectStage test = choose(garage, R.id.button_vs_test);
		assertNotNull(test);
		// The test mode finishes its list at once and starts a battle against three sand bags, the
		// first named "SAND BAG-3".
		assertTrue(test.isFinishing());
		Intent battle = shadowOf(test).getNextStartedActivity();
		ArrayList<Unit> bags = ParamManager.get(battle.getStringExtra("enemyUnitListKey"), false);
		assertEquals(3, bags.size());
		assertEquals("SAND BAG-3", bags.get(0).GetName());
	}
}
