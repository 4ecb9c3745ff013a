/*
 * Starts the app as a launcher would and saves a picture of the screen it ends on. It resolves the
 * package's launcher activity through the package manager and builds it with the launch intent. It
 * then follows each activity started in turn until none is pending. Once the last screen has a
 * width, its decor view is drawn into an ARGB bitmap and written as a PNG. Native graphics mode
 * makes the drawing produce real pixels.
 */
package com.ud114.collection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: launches the manifest's launcher activity against the stand-ins,
 * follows the screens it opens, and writes the one it shows to target/screen.png. Run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits resolution to this app's own launcher activity.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
		// Naming the component makes the intent explicit, matching what the launcher sends.
		launch.setClassName(context, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity shown = Robolectric.buildActivity(type, launch).setup().get();
		// Stops at the first activity that starts nothing further; that activity is the one
		// pictured.
		while (shadowOf(shown).peekNextStartedActivity() != null) {
			shown = TestSupport.next(shown);
		}
		final Activity screen = shown;
		// The width is 0 until layout, and Bitmap.createBitmap rejects a zero width.
		TestSupport.waitFor(() -> screen.getWindow().getDecorView().getWidth() > 0);
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		// Creates target/ if it does not exist yet.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Shown: " + screen.getClass().getName() + ", picture: " + file.getAbsolutePath());
	}
}
