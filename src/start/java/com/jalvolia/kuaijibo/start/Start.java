package com.jalvolia.kuaijibo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvolia.kuaijibo.stub.StubServer;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: runs an activity under Robolectric (its host here), prints the screen's visible
 * texts and writes a PNG of it to target/start.png.
 * Arguments: [activity class name] [extra=value ...]; with none, the launcher HomeActivity.
 * Not a test: README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	private static final String LAUNCHER = "com.jalvolia.kuaijibo.ui.home.HomeActivity";

	public static void main(String[] args) {
		// Set before JUnitCore starts, since Robolectric reads it when its runner starts.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// JUnitCore passes no arguments to the test, so they travel in a property joined by
		// newlines. An argument that contains a newline therefore arrives split.
		System.setProperty("start.args", String.join("\n", args));
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			failure.getException().printStackTrace();
		}
		// The exit status is 0 only when the start ran without failure.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		StubServer.start();
		// With no arguments, the property is empty and the split gives one empty element, so the
		// launcher is started.
		String[] args = System.getProperty("start.args", "").split("\n");
		String name = args[0].isEmpty() ? LAUNCHER : args[0];
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), name);
		for (int i = 1; i < args.length; i++) {
			// The limit of 2 keeps later "=" signs in the value: "a=b=c" gives key "a" and value
			// "b=c". A bare key gets an empty string.
			String[] pair = args[i].split("=", 2);
			intent.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
		}
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		// setup drives the activity through create, start, postCreate, resume and visible.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		if (activity instanceof TabActivity) {
			showCurrentTab((TabActivity) activity);
		}
		// Network answers arrive on worker threads and are posted back: give them a few seconds.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + name);
		printTexts(decor);
		// createBitmap throws when the decor has zero width or height, for example when layout
		// never ran.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working folder, and the target folder must already exist.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen written to target/start.png");
	}

	/**
	 * Robolectric's TabActivity keeps the tabs' intents on a TabHost of its own without starting
	 * them; the current tab's activity is started here and its window put in the layout's tab
	 * content, as LocalActivityManager does.
	 */
	@SuppressWarnings("unchecked")
	private static void showCurrentTab(TabActivity activity) throws Exception {
		TabHost host = activity.getTabHost();
		Intent tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(tab.getComponent().getClassName());
		// Driven only up to resume. Its decor view is then shown inside the host's window rather
		// than in a window of its own.
		Activity content = Robolectric.buildActivity(type, tab).create().start().postCreate(null).resume().get();
		((ViewGroup) activity.findViewById(android.R.id.tabcontent)).addView(content.getWindow().getDecorView());
	}

	private static void printTexts(View view) {
		// A hidden view is skipped together with all of its children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// The hint is printed, in brackets, only when the text is empty.
			if (text.length() > 0) {
				System.out.println(text);
			} else if (hint != null) {
				System.out.println("(" + hint + ")");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
