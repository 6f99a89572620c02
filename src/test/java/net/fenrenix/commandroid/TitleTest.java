package net.fenrenix.commandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		Intent next = shadowOf(title).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(Garage.class.getName(), next.getComponent().getClassName());
	}
}
