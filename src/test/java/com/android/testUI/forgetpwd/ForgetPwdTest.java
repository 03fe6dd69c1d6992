/*
 * Drives the password reset screen under Robolectric against the test server. reset() fills in the
 * phone, asks for a code, types either the code logged for that phone or a given wrong one, and
 * submits a new password. One test goes from the login screen through a successful reset and
 * checks that only the new password logs in afterwards. The other feeds a wrong code, a ten-digit
 * phone and an unregistered phone, and checks that each is refused with its toast while the old
 * password still works.
 */
package com.android.testUI.forgetpwd;

import static com.android.testUI.regist.RegistrationTest.code;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.android.testUI.regist.RegistActivity;
import com.example.nuyouni.AppTestBase;
import com.example.nuyouni.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPwdTest extends AppTestBase {

	/** Asks for a code, then submits the one sent (or the given wrong one) with the new password. */
	private static void reset(forgetpwd screen, String phone, String wrongCode) {
		((EditText) screen.findViewById(R.id.forget_phone)).setText(phone);
		click(screen, R.id.forget_getcode);
		((EditText) screen.findViewById(R.id.forget_code)).setText(wrongCode != null ? wrongCode : code(phone));
		((EditText) screen.findViewById(R.id.forget_pwd)).setText("newpw1");
		click(screen, R.id.forget_submit);
	}

	@Test
	public void registeredUserResetsPasswordAndLogsInWithTheNewOne() {
		RegistActivity login = Robolectric.buildActivity(RegistActivity.class).setup().get();
		click(login, R.id.resetpassword);
		forgetpwd screen = next(login, forgetpwd.class);
		reset(screen, "13800000001", null);
		assertEquals("密码重置成功", toast());
		assertTrue(screen.isFinishing());
		next(screen, RegistActivity.class);
		assertFalse(login("13800000001", "123456").isFinishing());
		assertTrue(login("13800000001", "newpw1").isFinishing());
	}

	@Test
	public void wrongCodeMalformedAndUnknownPhoneAreRefused() {
		String[][] cases = { { "13800000001", "12345", "验证码错误" }, { "1380000000", "0000", "请正确填写手机号码" },
				{ "13900000009", null, "该手机号未注册" } };
		for (String[] c : cases) {
			// Each case builds a new screen, so the SMS event handlers left by the previous case's
			// screen are dropped first.
			SMSSDK.unregisterAllEventHandler();
			forgetpwd screen = Robolectric.buildActivity(forgetpwd.class).setup().get();
			reset(screen, c[0], c[1]);
			assertEquals(c[2], toast());
			assertFalse(screen.isFinishing());
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
		assertTrue(login("13800000001", "123456").isFinishing());
	}
}
