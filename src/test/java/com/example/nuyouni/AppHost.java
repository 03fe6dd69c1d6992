/*
 * Runs the app once from a plain main method. It starts the server on a free port, points the
 * "youni.server" property at it, and runs the nested Launch test through JUnitCore so Robolectric
 * can host the activities. Launch builds the login screen and prints its texts; if that screen
 * started another activity, it builds and prints that one too. Printing walks the view tree depth
 * first.
 */
package com.example.nuyouni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.testUI.regist.RegistActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talverio.youni.standin.StandInServer;

/**
 * The start command: starts the stand-in server, then does the host's part under Robolectric:
 * opens the launcher activity, follows the activity it starts, and prints what each screen shows.
 */
public class AppHost {

	public static void main(String[] args) throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the server URL.
		HttpServer server = StandInServer.start(0);
		System.setProperty("youni.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		Result result = JUnitCore.runClasses(Launch.class);
		server.stop(0);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit status is 0 if Launch passed and 1 otherwise, after any failure traces are
		// printed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Launch {
		@Test
		public void launch() throws Exception {
			Activity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
			print(activity);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				print(Robolectric.buildActivity(screen, next).setup().get());
			}
		}

		private static void print(Activity activity) {
			System.out.println("== " + activity.getClass().getSimpleName()
					+ (activity.isFinishing() ? " (finished: it opened the next screen)" : ""));
			print(activity.getWindow().getDecorView());
		}

		private static void print(View view) {
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				// An empty text view shows its hint in brackets instead; one with neither text nor
				// hint is skipped.
				String shown = text.getText().length() > 0 ? text.getText().toString()
						: "[" + text.getHint() + "]";
				if (text.getText().length() > 0 || text.getHint() != null) {
					System.out.println("   " + shown + (view.isShown() ? "" : "  (hidden)"));
				}
			} else if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
