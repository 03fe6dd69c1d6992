/*
 * Checks the login screen end to end against the test server. A seed user's login stores id,
 * points, school name, school id and real-name flag in Preference and opens Main_center, and a
 * user without a real name gets a false flag. A first run goes through the guide pager back to
 * login, and each kind of bad input leaves the screen open with its own toast.
 */
package com.android.testUI.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.nuyouni.AppTestBase;
import com.example.nuyouni.Main_center;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {

	@Test
	public void registeredUserLogsInAndMainScreenOpens() {
		RegistActivity activity = login("13800000001", "123456");
		Preference preference = new Preference(activity);
		assertEquals("1", preference.getUserID());
		assertEquals(50, preference.getPoints());
		assertEquals("南京大学", preference.getSchool());
		assertEquals(1, preference.getUserSchool());
		assertTrue(preference.gettruename());
		assertTrue(activity.isFinishing());
		next(activity, Main_center.class);
	}

	@Test
	public void userWithoutRealNameMayNotPost() {
		assertFalse(new Preference(login("13800000002", "123456")).gettruename());
	}

	@Test
	public void firstRunShowsTheGuideWhoseLastPageLeadsToLogin() {
		// Clearing the login flag that AppTestBase sets before each test makes the login screen
		// finish at once and open the guide instead.
		new Preference(RuntimeEnvironment.getApplication()).setiflogin(false);
		RegistActivity first = Robolectric.buildActivity(RegistActivity.class).setup().get();
		assertTrue(first.isFinishing());
		ViewPagerDemoActivity guide = next(first, ViewPagerDemoActivity.class);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.guide_pager);
		// The start button is hidden on the first guide page; the test jumps to page index 2
		// without smooth scrolling before tapping it.
		assertEquals(android.view.View.GONE, guide.findViewById(R.id.guide_start).getVisibility());
		pager.setCurrentItem(2, false);
		click(guide, R.id.guide_start);
		RegistActivity login = next(guide, RegistActivity.class);
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void badInputAndWrongPasswordStayOnTheScreen() {
		String[][] cases = { { "", "123456", "手机号不能为空" }, { "13800000001", "", "密码不能为空" },
				{ "12345", "123456", "请正确填写手机号码" }, { "13800000001", "654321", "用户名或密码错误" } };
		for (String[] c : cases) {
			RegistActivity activity = login(c[0], c[1]);
			assertEquals(c[2], toast());
			assertFalse(activity.isFinishing());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}
}
