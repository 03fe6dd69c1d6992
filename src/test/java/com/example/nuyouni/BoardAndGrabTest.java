/*
 * Exercises the parcel board and the grab flow against the test server. post() creates parcels
 * through the "new.parcel" server action, the board is found inside Main_center's first page, and
 * detail() logs in and opens the first parcel's PersonInfoActivity, which grab() drives through
 * its declaration dialog. The tests check what another user sees, that a repeat grab is refused,
 * that the poster gets no grab button, and that pull-down refresh and scroll-to-end paging change
 * the row count.
 */
package com.example.nuyouni;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BoardAndGrabTest extends AppTestBase {

	static void post(String uid, String title, String point) throws Exception {
		// Only "success" in the reply is checked; the fixed time and place values let the board
		// and detail texts below be compared exactly.
		assertTrue(call("new.parcel", "uid", uid, "title", title, "time", "2030-05-06 07:08:00",
				"parcelValidDuration", "1", "comp", "顺丰", "place", "南门", "dPlace", "三舍", "detail", "小件",
				"point", point).contains("success"));
	}

	/** User 1 (小明) posts a parcel for 10 points. */
	static void post() throws Exception {
		post("1", "取快递", "10");
	}

	static String texts(View root, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids)
			s.append(((TextView) root.findViewById(id)).getText()).append(' ');
		return s.toString().trim();
	}

	static ListView board(Activity main) {
		return (ListView) MainCenterTest.page(main, 0).getView().findViewById(R.id.lv_show);
	}

	/** Logs in, taps the first parcel on the board and opens its detail screen. */
	PersonInfoActivity detail(String phone) {
		Main_center main = next(login(phone, "123456"), Main_center.class);
		ListView board = board(main);
		// Position 0 is not a parcel and the count runs two above the parcels loaded (2 with none,
		// 3 after one post), so position 1 holds the newest parcel.
		board.performItemClick(board.getAdapter().getView(1, null, board), 1, 0);
		return next(main, PersonInfoActivity.class);
	}

	static void grab(PersonInfoActivity person, String declaration) {
		click(person, R.id.getorder);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((TextView) dialog.findViewById(R.id.xuanyan)).setText(declaration);
		dialog.findViewById(R.id.dialog_positive).performClick();
		idle();
	}

	@Test
	public void parcelShowsOnAnotherUsersBoardAndIsGrabbedWithADeclaration() throws Exception {
		post();
		Main_center main = next(login("13800000002", "123456"), Main_center.class);
		ListView board = board(main);
		View row = board.getAdapter().getView(1, null, board);
		assertEquals("取快递 05-06 07:08 南门 三舍 顺丰 10 小明", texts(row, R.id.title, R.id.takeTime, R.id.takePlace,
				R.id.dest, R.id.company, R.id.points, R.id.manager));
		// The creation time depends on the clock, so only its "MM-dd HH:mm" shape is checked.
		assertTrue(texts(row, R.id.gentime).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		board.performItemClick(row, 1, 0);
		PersonInfoActivity person = next(main, PersonInfoActivity.class);
		View screen = person.getWindow().getDecorView();
		// The poster's own points read 40 here: 50 seed points with a 10-point parcel posted.
		assertEquals("取快递 2030-05-06 07:08:00 南门 顺丰 三舍 小件 10 小明 40 1 0", texts(screen, R.id.topic,
				R.id.taketime, R.id.takeplace, R.id.company, R.id.delplace, R.id.detail, R.id.points, R.id.name,
				R.id.ownpoints, R.id.get, R.id.pub));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.authimg1).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.authimg2).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.authimg3).getVisibility());
		grab(person, "马上到");
		// The declaration is confirmed server-side by listing user 2's orders with status 0.
		assertTrue(call("getlistbyuser.order", "uid", "2", "start", "0", "status", "0").contains("马上到"));
		assertEquals(1, MainCenterTest.pager(next(person, Main_center.class)).getCurrentItem());
	}

	@Test
	public void grabbingTheSameParcelAgainIsRefused() throws Exception {
		post();
		PersonInfoActivity person = detail("13800000002");
		grab(person, "马上到");
		// Reading the first grab's started activity consumes it, so the null check below concerns
		// the second grab only.
		shadowOf(person).getNextStartedActivity();
		grab(person, "再抢");
		assertEquals("您已经抢过这个订单了！", toast());
		assertNull(shadowOf(person).getNextStartedActivity());
	}

	@Test
	public void posterHasNoGrabButtonAndHisHeadImageOpensLarge() throws Exception {
		post();
		PersonInfoActivity person = detail("13800000001");
		assertEquals(View.GONE, person.findViewById(R.id.getorder).getVisibility());
		click(person, R.id.imageView1);
		ImageViewActivity image = next(person, ImageViewActivity.class);
		assertEquals("1", image.getIntent().getStringExtra("uid"));
		assertNotNull(((ImageView) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0)).getDrawable());
	}

	@Test
	public void pullingTheBoardDownShowsNewParcels() throws Exception {
		ListView board = board(next(login("13800000002", "123456"), Main_center.class));
		assertEquals(2, board.getCount());
		post();
		for (int i = 0; i < 2; i++) {
			// A downward drag from y 10 to 400 triggers a refresh; doing it twice shows a repeat
			// refresh keeps 3 rows instead of adding duplicates.
			board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 400, 0));
			idle();
			assertEquals(3, board.getCount());
		}
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		// Eleven parcels exceed the first page: 10 rows plus the two extra rows give the 12
		// counted below.
		for (int i = 0; i < 11; i++)
			post(i < 10 ? "1" : "2", "t" + i, "5");
		ListView board = board(next(login("13800000002", "123456"), Main_center.class));
		assertEquals(12, board.getCount());
		// Four upward drags, 1000 ms apart, reach the bottom and load the next page, which brings
		// the oldest parcel "t0" in at position 11.
		for (int t = 0; t < 4000; t += 1000) {
			board.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
			board.dispatchTouchEvent(MotionEvent.obtain(0, t + 500, MotionEvent.ACTION_MOVE, 10, 200, 0));
			board.dispatchTouchEvent(MotionEvent.obtain(0, t + 600, MotionEvent.ACTION_MOVE, 10, 10, 0));
			board.dispatchTouchEvent(MotionEvent.obtain(0, t + 900, MotionEvent.ACTION_UP, 10, 10, 0));
			idle();
		}
		assertEquals(13, board.getCount());
		assertEquals("t0", texts(board.getAdapter().getView(11, null, board), R.id.title));
	}
}
