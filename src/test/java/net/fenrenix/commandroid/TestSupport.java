package net.fenrenix.commandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import net.fenrenix.commandroid.lib.WebServiceHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.stub.GameServerStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for the tests: the stand-in server, media for the raw sounds, and starting the
 * activities the app asks for.
 */
public final class TestSupport {
	public static GameServerStub server;

	private TestSupport() {
	}

	/**
	 * Call first in every test, before WebServiceHelper is loaded and before any activity: a fresh
	 * stand-in server on the same port, and no state left from another test.
	 */
	public static void setUp() {
		serveFrom(new File("stubs/net/fenrenix/commandroid/stub"));
		System.setProperty("commandroid.host", server.host());
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		GameManager.IsDebug1 = GameManager.IsDebug2 = GameManager.IsDebug4 = false;
		GameManager.Debug1StageIdx = 0;
		GameManager.Debug4StageIdx = GameManager.Debug4CommandIdx = -1;
		WebServiceHelper.VsUnitOrgListOrderByRegDateDescCache = null;
		WebServiceHelper.VsUnitOrgListOrderByRankingCache = null;
		WebServiceHelper.VsUnitOrgListOrderByTryCntRankingCache = null;
		VsSelectStage.customizeFlg = VsSelectStage.regTryInfoFlg = false;
		try {
			Field lastTry = VsSelectStage.class.getDeclaredField("preTryEnemyId");
			lastTry.setAccessible(true);
			lastTry.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A fresh stand-in server on the same port, serving data.csv and AdGone.txt from dir. */
	public static void serveFrom(File dir) {
		try {
			int port = 0;
			if (server != null) {
				port = Integer.parseInt(server.host().split(":")[1]);
				server.stop();
			}
			server = new GameServerStub(port, dir).start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates, starts, resumes and shows the activity, as the system does. */
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return start(cls, intent).get();
	}

	/** As launch, keeping the controller to take the activity through later lifecycle steps. */
	public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
		controller.windowFocusChanged(true);
		idle();
		return controller;
	}

	/** Taps the middle of the view through its window, once all of it is seen to show there. */
	public static void tap(View view) {
		int width = view.getWidth(), height = view.getHeight();
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		View window = view.getRootView();
		if (view.getMeasuredWidth() > width || view.getMeasuredHeight() > height || at[0] < 0 || at[1] < 0
				|| at[0] + width > window.getWidth() || at[1] + height > window.getHeight()) {
			throw new AssertionError("not whole on screen: " + width + "x" + height + " at " + at[0] + "," + at[1]);
		}
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + width / 2f, at[1] + height / 2f, 0));
		}
		idle();
	}

	/** Starts the activity that the given one asked for last, or returns null. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		try {
			return launch((Class<T>) Class.forName(next.getComponent().getClassName()), next);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Waits up to ten seconds for work on another thread, letting the main looper run. */
	public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	public static File file(String name) {
		return RuntimeEnvironment.getApplication().getFileStreamPath(name);
	}
}
