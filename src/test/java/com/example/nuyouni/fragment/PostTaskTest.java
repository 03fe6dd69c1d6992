/*
 * Robolectric tests of posting a parcel as user 1. The post tab of Main_center is filled in,
 * Fragmenttasksecond takes the delivery place and the points, and the result is checked on the
 * board and mine pages. Pickers are started for a result, so pick() builds the started activity
 * itself, drives it, and hands its result back to the host with receiveResult.
 */
package com.example.nuyouni.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nuyouni.AppTestBase;
import com.example.nuyouni.Main_center;
import com.example.nuyouni.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class PostTaskTest extends AppTestBase {

	private static View page(Main_center main, int i) {
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so i is the
		// pager position. The tests use 0 for the board, 2 for the post tab and 3 for the mine
		// page.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myviewpager + ":" + i)
				.getView();
	}

	private static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps the row and lets the picker it opens take the typed text, or its first item if none. */
	private static Activity pick(Activity host, View row, String typed) throws Exception {
		row.performClick();
		// Pops the next intent started for a result, so each row tap must be matched by one such
		// call.
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		// Built with the same intent, so the picker sees its extras.
		Activity picker = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
				.asSubclass(Activity.class), started.intent).setup().get();
		if (typed != null) {
			type(picker.getWindow().getDecorView(), R.id.pick_edit, typed);
			click(picker, R.id.pick_ok);
		} else {
			ListView list = (ListView) picker.findViewById(R.id.pick_list);
			list.performItemClick(list.getChildAt(0), 0, 0);
		}
		// Only a finished picker has set a result. A picker that refused the input stays open, and
		// the host gets nothing.
		if (picker.isFinishing()) {
			shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(),
					shadowOf(picker).getResultIntent());
		}
		idle();
		return picker;
	}

	private Main_center login1() {
		return next(login("13800000001", "123456"), Main_center.class);
	}

	/** Fills the post tab and goes on. */
	private static Fragmenttasksecond second(Main_center main) throws Exception {
		// Opens the post tab, page 2.
		click(main, R.id.bottom_show_layout_ly);
		View v = page(main, 2);
		type(v, R.id.subject1, "取快递");
		pick(main, v.findViewById(R.id.activtiy_subject2), null);
		pick(main, v.findViewById(R.id.activtiy_subject4), "南门");
		type(v, R.id.detail, "小件");
		assertEquals("顺丰速运", text(v, R.id.comp));
		// exit_login_btn acts as the post tab's go-on button. It opens Fragmenttasksecond only
		// when the form is complete.
		click(main, R.id.exit_login_btn);
		Fragmenttasksecond second = next(main, Fragmenttasksecond.class);
		pick(second, second.findViewById(R.id.activtiy_subjectplace), "宿舍3");
		return second;
	}

	private static Main_center post(Fragmenttasksecond second, String points) {
		type(second.getWindow().getDecorView(), R.id.points, points);
		click(second, R.id.task_login_btn);
		// null means the post was refused and the screen stayed open. Otherwise this returns the
		// Main_center that the app goes back to.
		return second.isFinishing() ? next(second, Main_center.class) : null;
	}

	@Test
	public void userWithRealNamePostsAParcelThatShowsOnTheBoard() throws Exception {
		Main_center board = post(second(login1()), "10");
		// Row 1 of the board list, just after its header, is the new parcel.
		assertEquals("取快递", text(((ListView) page(board, 0).findViewById(R.id.lv_show)).getChildAt(1), R.id.title));
		String mine = text(page(board, 3), R.id.mine_info);
		// The balance of 50, as the 51 case below shows, less the 10 spent leaves 40.
		assertTrue(mine, mine.contains("积分：40") && mine.contains("发布任务：1"));
		click(board, R.id.bottom_show_layout_ly);
		View v = page(board, 2);
		// Taps again until the started intent carries takeplace 南门, the place just posted. Each
		// pass pops the intent it checks.
		waitFor(() -> {
			v.findViewById(R.id.activtiy_subject4).performClick();
			return "南门".equals(shadowOf(board).getNextStartedActivityForResult().intent.getStringExtra("takeplace"));
		});
		// With no text typed, the picker's first item is taken, and the test expects it to appear
		// in deliveryPlace.
		pick(board, v.findViewById(R.id.activtiy_subject4), null);
		assertEquals("南门", text(v, R.id.deliveryPlace));
	}

	@Test
	public void withoutRealNameOrWithMissingFieldsTheTaskDoesNotGoOn() throws Exception {
		Main_center main = next(login("13800000002", "123456"), Main_center.class);
		click(main, R.id.bottom_show_layout_ly);
		click(main, R.id.exit_login_btn);
		// User 2 has no real name, so the go-on tap only shows a toast and starts nothing.
		assertEquals("请先实名认证", toast());
		assertNull(shadowOf(main).getNextStartedActivity());
		main = login1();
		click(main, R.id.bottom_show_layout_ly);
		View v = page(main, 2);
		type(v, R.id.subject1, "取快递");
		click(main, R.id.exit_login_btn);
		assertEquals("您的信息没有填写完整哦~", toast());
		assertNull(shadowOf(main).getNextStartedActivity());
		// A lone space counts as no place, so the picker shows a toast and stays open.
		assertFalse(pick(main, v.findViewById(R.id.activtiy_subject4), " ").isFinishing());
		assertEquals("请输入地点", toast());
	}

	@Test
	public void pointsMustBeFromFiveToTheCurrentBalance() throws Exception {
		Fragmenttasksecond second = second(login1());
		// Each case is refused and clears the points field. The cases are: empty, below 5, over
		// the balance of 50, a ten-digit number still treated as over the balance, and an
		// eleven-digit one that gets its own message.
		String[][] cases = { { "", "您的信息没有填写完整哦~" }, { "4", "您输入的积分太少了" }, { "51", "您的积分不够啦" }, { "9999999999", "您的积分不够啦" },
				{ "12345678901", "不能输入这么多的积分。。" } };
		for (String[] c : cases) {
			assertNull(post(second, c[0]));
			assertEquals(c[1], toast());
			assertEquals("", text(second.getWindow().getDecorView(), R.id.points));
		}
		// The first valid post returns to Main_center, and the form is filled in again with 40
		// points left.
		second = second(post(second, "10"));
		assertEquals("40", text(second.getWindow().getDecorView(), R.id.userpoints));
		assertNull(post(second, "41"));
		assertEquals("您的积分不够啦", toast());
		// The whole balance may be spent: 40 passes where 41 failed.
		assertTrue(post(second, "40") != null);
	}
}
