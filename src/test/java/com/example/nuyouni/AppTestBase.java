package com.example.nuyouni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.android.testUI.http.ServerUtilperson;
import com.android.testUI.regist.RegistActivity;
import com.example.test2.saveinfo.Preference;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import talverio.youni.standin.StandInServer;

/**
 * Starts a fresh stand-in server for every test and points the app at it.
 * Seed users: 13800000001 (王小明, 50 points) and 13800000002 (no real name, 20 points),
 * both with password 123456, at school 1 (南京大学).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		System.setProperty("youni.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		new Preference(RuntimeEnvironment.getApplication()).setiflogin(true);
		// the SMS stand-in's handlers are static: drop those of earlier tests' screens
		SMSSDK.unregisterAllEventHandler();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Logs in through the login screen, as a user does, and returns the login screen. */
	protected RegistActivity login(String phone, String password) {
		RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
		activity.mEditTextContent.setText(phone);
		activity.mEditTextPassword.setText(password);
		activity.findViewById(R.id.login_btn).performClick();
		idle();
		return activity;
	}

	/** Calls a server action directly, with the params as name, value, name, value... */
	protected static String call(String action, String... params) throws Exception {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.length; i += 2) {
			list.add(new BasicNameValuePair(params[i], params[i + 1]));
		}
		return ServerUtilperson.getuserlist(list, action);
	}

	/** Opens the activity that the given one started last. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds: some screens load on worker threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250 && !condition.call(); i++) {
			Thread.sleep(20);
			idle();
		}
		org.junit.Assert.assertTrue("condition never held", condition.call());
	}
}
