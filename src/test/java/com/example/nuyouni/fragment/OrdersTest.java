/*
 * Robolectric tests of the order tab that user 2 sees in Main_center, run against a server reached
 * through call(). Each test first builds its data there: grab() posts parcels as user 1 and takes
 * each one as user 2. The test then logs in and drives the list. rows() polls until the expected
 * row count shows, tip() reads the header or footer, and idle() and pull() fake a scroll coming to
 * rest and a pull-down drag.
 */
package com.example.nuyouni.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.testUI.Adapter.AutoListView;
import com.android.testUI.regist.RegistActivity;
import com.example.nuyouni.AppTestBase;
import com.example.nuyouni.Main_center;
import com.example.nuyouni.Ordersearch;
import com.example.nuyouni.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OrdersTest extends AppTestBase {
	/**
	 * Counts the parcels posted so far in this test. JUnit builds a new instance for each test, so
	 * it starts at 0 every time.
	 */
	private int parcels;

	/** User 1 invites user 2 (55 points then), so that he can post 11 parcels at 5 points. */
	@Before
	public void invite() throws Exception {
		// StandInServer reads only inviterCode and invitedId here, finds the inviter by that code
		// and adds 5 points to both users.
		call("invite.user", "id", "2", "inviterCode", "YN0001", "invitedId", "2");
	}

	/** User 1 posts n parcels and user 2 grabs them. */
	private void grab(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// Pre-incremented, so ids run 1, 2, 3 and so on. This matches the server numbering
			// parcels from 1 as long as no other parcels exist. At 5 points each, the 11 parcels
			// some tests post use up 55 points.
			String pid = "" + ++parcels;
			assertTrue(call("new.parcel", "uid", "1", "title", "快递" + pid, "time", "2026-03-01 09:30:00",
					"comp", "顺丰速运", "place", "南门", "dPlace", "宿舍" + pid, "detail", "小件", "point", "5")
					.contains("success"));
			// Each pid is taken once. A second new.order for the same user and parcel would get
			// order exist from StandInServer instead of success.
			assertTrue(call("new.order", "uid", "2", "pid", pid, "topic", "我来").contains("success"));
		}
	}

	private Main_center ordersTab() {
		Main_center main = next(login("13800000002", "123456"), Main_center.class);
		click(main, R.id.bottom_home_layout_order);
		return main;
	}

	/** The order tab's list once it holds the given number of rows (header and footer aside). */
	private static AutoListView rows(final Main_center main, final int rows) throws Exception {
		// A one-slot array lets the lambda, which can only capture final locals, pass the list it
		// found back out.
		final AutoListView[] list = new AutoListView[1];
		waitFor(() -> {
			// Looked up again on each poll, since the list may not exist yet, or may be rebuilt
			// after a tab click.
			list[0] = (AutoListView) main.getSupportFragmentManager().findFragmentById(R.id.order_content)
					.getView().findViewById(R.id.lv_show);
			// The count includes the header and footer, so 2 orders mean getCount() is 4. A check
			// for 0 rows waits for a loaded but empty list, which counts 2.
			return list[0].getAdapter() != null && list[0].getCount() == rows + 2;
		});
		return list[0];
	}

	/**
	 * Child 0 is the header, so child 1 is the first row. Only rows laid out on screen exist as
	 * children.
	 */
	private static String text(AutoListView list, int child, int id) {
		return ((TextView) list.getChildAt(child).findViewById(id)).getText().toString();
	}

	/** The header's (0) or the footer's (-1) text. */
	private static String tip(AutoListView list, int which) {
		// Position 0 is the header and getCount() - 1 is the footer, as counted in rows().
		int position = which < 0 ? list.getCount() - 1 : 0;
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	/** Lays the list out and lets it come to rest. */
	private static void idle(AutoListView list) {
		idle();
		// Called directly to stand for a scroll coming to rest. The paging test shows this is what
		// starts a load at the end of the list.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void pull(AutoListView list, float dp) {
		// The drag is given in dp and turned into pixels. The tests find that 59 dp leaves the
		// header at rest while 61 dp starts a refresh.
		float y = dp * list.getResources().getDisplayMetrics().density;
		// Sends only a DOWN and an UP event with no MOVE between, so the list sees a drag of y
		// pixels straight down.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 5 + y, 0));
	}

	@Test
	public void eachTabListsTheOrdersOfItsStatusAndARowOpensItsDetails() throws Exception {
		grab(2);
		Main_center main = ordersTab();
		// Orders come newest first, so row 1 is parcel 2. A new order's status reads 请等待对方确认.
		AutoListView all = rows(main, 2);
		assertEquals("快递2", text(all, 1, R.id.title));
		assertEquals("请等待对方确认", text(all, 2, R.id.status));
		// Both orders are still in their first status, so the doing and done tabs load empty
		// lists.
		click(main, R.id.order_tab_doing);
		rows(main, 0);
		click(main, R.id.order_tab_done);
		rows(main, 0);
		click(main, R.id.order_tab_new);
		AutoListView waiting = rows(main, 2);
		assertEquals("请等待对方确认", text(waiting, 1, R.id.status));
		// Row 2 is the older order, id 1 on parcel 1. The detail screen must show it with the
		// poster's fields and the time 09:30 set in grab().
		waiting.performItemClick(waiting.getChildAt(2), 2, 0);
		String info = ((TextView) next(main, Ordersearch.class).findViewById(R.id.order_info)).getText().toString();
		for (String row : new String[] { "订单号：1", "任务：快递1", "状态：请等待对方确认", "发布人：小明", "姓名：王小明",
				"电话：13800000001", "取件时间：09:30", "取件地点：南门", "送达地点：宿舍1", "快递公司：顺丰速运", "积分：5" }) {
			assertTrue(info, info.contains(row));
		}
		// after a grab the order centre opens on 待确认
		Intent grabbed = new Intent(main, Main_center.class)
				.putExtra("Type", "2").putExtra("pagerindex", "1");
		// A fresh Main_center built straight from an Intent with Type 2 and pagerindex 1. Its 待确认
		// tab must have the given current text colour and load both orders.
		Main_center after = Robolectric.buildActivity(Main_center.class, grabbed).setup().get();
		assertEquals(0xffff9800, ((TextView) after.findViewById(R.id.order_tab_new)).getCurrentTextColor());
		rows(after, 2);
	}

	@Test
	public void onlyAFarPullAtTheTopRefreshesAndRowsAreNotRepeated() throws Exception {
		// Ten orders fill exactly one page.
		grab(10);
		Main_center main = ordersTab();
		AutoListView list = rows(main, 10);
		// Once scrolled away from the top, even a 100 dp pull leaves the header at 下拉刷新.
		list.setSelection(5);
		idle();
		pull(list, 100);
		assertEquals("下拉刷新", tip(list, 0));
		// An offset of 1000 pushes row 1 far down, so the header becomes the first visible child,
		// which is the state a pull needs.
		list.setSelectionFromTop(1, 1000);
		idle();
		assertEquals(0, list.getFirstVisiblePosition());
		pull(list, 59);
		assertEquals("下拉刷新", tip(list, 0));
		// Parcel 11 is added on the server before the refresh, so the reload must bring it in.
		grab(1);
		pull(list, 61);
		assertEquals("正在刷新...", tip(list, 0));
		waitFor(() -> "下拉刷新".equals(tip(list, 0)));
		// Still 10 rows after the refresh: the list starts again from the first page, 快递11 down to
		// 快递2, instead of adding to the old rows.
		rows(main, 10);
		assertEquals("快递11", text(list, 1, R.id.title));
	}

	@Test
	public void aFailedFirstLoadIsToldAndAPullLoadsTheOrdersLater() throws Exception {
		grab(1);
		RegistActivity in = login("13800000002", "123456");
		String server = System.getProperty("youni.server");
		// Nothing listens on port 1 of the loopback address, so the first load fails. The old
		// value is put back before the pull.
		System.setProperty("youni.server", "http://127.0.0.1:1/");
		Main_center main = next(in, Main_center.class);
		click(main, R.id.bottom_home_layout_order);
		waitFor(() -> "网络连接失败".equals(toast()));
		System.setProperty("youni.server", server);
		// The failed load leaves an empty list with only its header and footer. A far pull then
		// loads the one order.
		pull(rows(main, 0), 61);
		rows(main, 1);
	}

	@Test
	public void theEndOfAFullPageLoadsTheNextOneAndAShortPageEndsIt() throws Exception {
		// Eleven orders make a full page of 10 and a second page of 1.
		grab(11);
		Main_center main = ordersTab();
		AutoListView list = rows(main, 10);
		idle(list);
		assertEquals("加载更多", tip(list, -1));
		// count - 2 is the last row, just above the footer.
		list.setSelection(list.getCount() - 2);
		idle(list);
		assertEquals("正在加载...", tip(list, -1));
		rows(main, 11);
		assertEquals("加载更多", tip(list, -1));
		// The second page brought back fewer than 10 rows, so reaching the end again starts no
		// load. The footer stays at 加载更多 instead of turning to 正在加载..., and the last row is still
		// 快递1.
		list.setSelection(list.getCount() - 2);
		idle(list);
		assertEquals("快递1", text(list, list.getChildCount() - 2, R.id.title));
		assertEquals("加载更多", tip(list, -1));
	}
}
