package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import net.fenrenix.commandroid.lib.FileHelper;
import net.fenrenix.commandroid.manager.ParamManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	@Before
	public void setUp() {
		TestSupport.setUp();
	}

	@Test
	public void opensWithStoryAndCopyrightAndHidesVsOnFreshInstall() {
		Title title = TestSupport.launch(Title.class, new Intent());
		assertEquals(View.VISIBLE, title.findViewById(R.id.button_story).getVisibility());
		assertEquals(View.VISIBLE, title.findViewById(R.id.copyright).getVisibility());
		assertEquals(View.GONE, title.findViewById(R.id.button_vs).getVisibility());

		title.findViewById(R.id.button_story).performClick();
		assertEquals(Garage.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void vsButtonShowsOnceNormalStage21IsWonAndTheCopyrightStillOpensTheDebugMenu() throws Exception {
		// With only stages 1 to 20 won, VS stays hidden.
		for (int stage = 1; stage <= 20; stage++) {
			ParamManager.SaveStageRank(TestSupport.app(), 0, stage, 0);
		}
		Files.write(TestSupport.file("ALLOW_DEBUG_MODE").toPath(), "TRUE".getBytes("UTF-8"));
		Title title = TestSupport.launch(Title.class, new Intent());
		assertEquals(View.GONE, title.findViewById(R.id.button_vs).getVisibility());

		// Saving stage 21 and then refocusing the window shows VS, so Title checks progress on
		// focus, not only when created.
		ParamManager.SaveStageRank(title, 0, 21, 0);
		title.onWindowFocusChanged(true);
		assertEquals(View.VISIBLE, title.findViewById(R.id.button_vs).getVisibility());
		TestSupport.idle();
		TestSupport.tap(title.findViewById(R.id.copyright));
		assertEquals("デバッグメニュー", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void marketAndTwitterButtonsOpenTheirLinks() {
		Title title = TestSupport.launch(Title.class, new Intent());
		title.findViewById(R.id.btn_market).performClick();
		Intent market = shadowOf(title).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The market button opens a URI with the market scheme; the next button opens a web link,
		// checked by its host.
		assertEquals("market", market.getData().getScheme());

		title.findViewById(R.id.btn_twitter).performClick();
		Intent twitter = shadowOf(title).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("twitter.com", twitter.getData().getHost());
	}

	@Test
	public void servedNoticeShowsOnceAfterTheCsvIsRefreshed() throws Exception {
		Title first = TestSupport.launch(Title.class, new Intent());
		// No notice appears on the first launch, because data.csv has not arrived yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Both files are written off the main thread: data.csv must start with the served notice
		// row, and AdGone.txt must exist.
		TestSupport.waitFor(() -> FileHelper.ReadFileStr(first, "data.csv").startsWith("INFO_STUB_NEWS,"));
		TestSupport.waitFor(() -> TestSupport.file("AdGone.txt").exists());

		// The second launch shows the stored "News" notice.
		TestSupport.launch(Title.class, new Intent());
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(notice);
		assertEquals("News", shadowOf(notice).getTitle().toString());
		notice.dismiss();

		// a notice put on the info server after every stored one was shown
		File info = Files.createTempDirectory("info").toFile();
		// The new data.csv is the stored content plus one more notice row, served from a temporary
		// directory on the same port.
		Files.write(new File(info, "data.csv").toPath(), (FileHelper.ReadFileStr(first, "data.csv")
				+ "\nINFO_STUB_MORE,More,A second notice.,,,commandroid,100").getBytes("UTF-8"));
		TestSupport.serveFrom(info);
		ShadowAlertDialog.reset();
		TestSupport.launch(Title.class, new Intent());
		// Right after the change, no notice shows because the new row is not stored yet. Once it
		// is stored, the next launch shows only "More", since "News" was already shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		TestSupport.waitFor(() -> FileHelper.ReadFileStr(first, "data.csv").contains("INFO_STUB_MORE"));

		TestSupport.launch(Title.class, new Intent());
		assertEquals("More", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void upgradeToVersion15WritesTheUpdateNotice() {
		// Writing FirstLaunch and deleting the version-15 marker and data.csv makes the next
		// launch act as an upgrade from an earlier version.
		FileHelper.WriteFileStr(TestSupport.launch(Title.class, new Intent()), "FirstLaunch", "earlier version");
		TestSupport.file("FirstLaunch_VersionCode15").delete();
		TestSupport.file("data.csv").delete();
		ShadowAlertDialog.reset();

		Title title = TestSupport.launch(Title.class, new Intent());
		// The upgrade writes its own notice row into data.csv and shows it titled "Update info".
		assertTrue(FileHelper.ReadFileStr(title, "data.csv").startsWith("INFO_20140306_COMMANDROID,"));
		assertEquals("Update info", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
