/*
 * Walks the sign-up flow under Robolectric: phone entry on Smsreg, code entry on smsinputnum,
 * passwords on RegsecActivity, then a school pick on regschool, after which the new account can
 * log in. code() reads the code back from the last message logged under the SMSSDK tag, so a send
 * must happen before it is called. askCode() and chooseSchool() enter the flow midway;
 * chooseSchool() seeds in Preference the phone and password that the earlier steps would store.
 * The other tests cover wrong codes with the resend countdown, password length and match rules,
 * and refused phones.
 */
package com.android.testUI.regist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nuyouni.AppTestBase;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class RegistrationTest extends AppTestBase {

	/** The last code the SMS stand-in "sent" to the phone. */
	public static String code(String phone) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
		// Only the newest entry counts, so after a resend this returns the fresh code; if that
		// entry is for another phone the assertion fails with the message itself.
		String msg = logs.get(logs.size() - 1).msg;
		assertTrue(msg, msg.startsWith("verification code for " + phone + ": "));
		// The code is everything after the last space, e.g. a message ending in ": 4821" yields
		// "4821".
		return msg.substring(msg.lastIndexOf(' ') + 1);
	}

	private static smsinputnum askCode(String phone) {
		Smsreg reg = Robolectric.buildActivity(Smsreg.class).setup().get();
		((EditText) reg.findViewById(R.id.smsreg_phone)).setText(phone);
		click(reg, R.id.smsreg_next);
		return next(reg, smsinputnum.class);
	}

	private static void submit(smsinputnum sms, String code) {
		((EditText) sms.findViewById(cn.smssdk.R.id.et_put_identify)).setText(code);
		click(sms, cn.smssdk.R.id.btn_submit);
	}

	private static regschool chooseSchool(String phone, String pwd, int position) {
		Preference p = new Preference(RuntimeEnvironment.getApplication());
		p.setUserPhone(phone);
		p.setUserPwd(pwd);
		regschool school = Robolectric.buildActivity(regschool.class).setup().get();
		ListView list = (ListView) school.findViewById(R.id.school_list);
		// Three schools are expected; position 1 registers at school id 2, as the full-flow test
		// shows.
		assertEquals(3, list.getCount());
		list.performItemClick(null, position, position);
		// Runs the tasks queued on the main looper so the registration outcome and its toast are
		// in place before the caller checks them.
		idle();
		return school;
	}

	@Test
	public void newPhoneRegistersThroughAllStepsAndLogsIn() {
		RegistActivity login = Robolectric.buildActivity(RegistActivity.class).setup().get();
		click(login, R.id.regist_btn);
		Smsreg reg = next(login, Smsreg.class);
		((EditText) reg.findViewById(R.id.smsreg_phone)).setText("13900000009");
		click(reg, R.id.smsreg_next);
		smsinputnum sms = next(reg, smsinputnum.class);
		assertEquals("13900000009", ((TextView) sms.findViewById(cn.smssdk.R.id.tv_phone)).getText().toString());
		submit(sms, code("13900000009"));
		RegsecActivity sec = next(sms, RegsecActivity.class);
		sec.firstpwd.setText("abc123");
		sec.pwdnumber.setText("abc123");
		click(sec, R.id.regist_btn);
		regschool school = next(sec, regschool.class);
		((ListView) school.findViewById(R.id.school_list)).performItemClick(null, 1, 1);
		idle();
		assertEquals("注册成功", toast());
		next(school, RegistActivity.class);
		RegistActivity in = login("13900000009", "abc123");
		assertTrue(in.isFinishing());
		assertEquals(2, new Preference(in).getUserSchool());
		assertEquals("东南大学", new Preference(in).getSchool());
	}

	@Test
	public void emptyOrWrongCodeStaysAndResendWorksAfterTheCountdown() {
		smsinputnum sms = askCode("13900000009");
		submit(sms, "");
		assertEquals("验证码错误", toast());
		submit(sms, "12345");
		assertNull(shadowOf(sms).getNextStartedActivity());
		TextView resend = (TextView) sms.findViewById(R.id.showdeadtime2);
		assertFalse(resend.isClickable());
		assertTrue(resend.getText().toString().contains("倒计时"));
		// Advancing the main looper by 61 seconds runs the countdown past its end, after which the
		// label reads "重新验证" and is clickable again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新验证", resend.getText().toString());
		assertTrue(resend.isClickable());
		// Counting logged messages before and after the tap shows that a resend sends exactly one
		// new code.
		int sent = ShadowLog.getLogsForTag("SMSSDK").size();
		click(sms, R.id.showdeadtime2);
		assertEquals(sent + 1, ShadowLog.getLogsForTag("SMSSDK").size());
		assertFalse(resend.isClickable());
		submit(sms, code("13900000009"));
		next(sms, RegsecActivity.class);
	}

	@Test
	public void shortLongOrUnmatchedPasswordsAreRefused() throws Exception {
		String l20 = "abcdefghij0123456789";
		String[][] cases = { { "", "", "输入密码不能为空" }, { "12345", "12345", "输入密码长度不能小于6" },
				{ l20 + "x", l20 + "x", "输入密码长度不能大于20" }, { "abcdef", "abcdeg", "两次密码输入不一致" } };
		RegsecActivity sec = Robolectric.buildActivity(RegsecActivity.class).setup().get();
		for (String[] c : cases) {
			sec.firstpwd.setText(c[0]);
			sec.pwdnumber.setText(c[1]);
			click(sec, R.id.regist_btn);
			assertEquals(c[2], toast());
			// Each refused attempt clears both fields, so their concatenation must be empty.
			assertEquals("", sec.pwdnumber.getText().toString() + sec.firstpwd.getText());
			assertNull(shadowOf(sec).getNextStartedActivity());
		}
		// Twenty characters is accepted, one below the 21-character case refused above; only its
		// MD5 digest ends up in Preference.
		sec.firstpwd.setText(l20);
		sec.pwdnumber.setText(l20);
		click(sec, R.id.regist_btn);
		next(sec, regschool.class);
		// only the digest is kept, never the password itself
		assertEquals(RegistActivity.MD5(l20), new Preference(sec).getUserPwd());
	}

	@Test
	public void malformedOrRegisteredPhoneIsRefused() {
		Smsreg reg = Robolectric.buildActivity(Smsreg.class).setup().get();
		((EditText) reg.findViewById(R.id.smsreg_phone)).setText("1380000000");
		click(reg, R.id.smsreg_next);
		assertEquals("请正确填写手机号码", toast());
		assertNull(shadowOf(reg).getNextStartedActivity());
		// A malformed phone is refused before any code is sent, so no SMSSDK log entry exists.
		assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());
		regschool school = chooseSchool("13800000001", "abcdef", 0);
		assertEquals("该手机号已注册", toast());
		assertFalse(school.isFinishing());
		assertNull(shadowOf(school).getNextStartedActivity());
		// The refused registration leaves the existing account's password unchanged.
		assertTrue(login("13800000001", "123456").isFinishing());
	}
}
