package net.fenrenix.commandroid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game in its host, Robolectric, as the launcher does, with the stand-in server, and
 * writes the screen Title shows to target/screens/title.png. Not one of the tests: run it with
 * mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		TestSupport.setUp();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Title title = TestSupport.launch(Title.class, launcher);
		// the news and AdGone.txt are fetched in the background
		for (int i = 0; i < 50 && !TestSupport.file("data.csv").exists(); i++) {
			Thread.sleep(100);
		}
		TestSupport.idle();
		View screen = title.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File out = new File("target/screens/title.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Title is showing; its screen is in " + out.getAbsolutePath());
	}
}
