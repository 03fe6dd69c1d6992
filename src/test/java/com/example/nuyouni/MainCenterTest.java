/*
 * Checks Main_center's four tabs: per tap the pager page and scroll offset, page class, which
 * selection mark shows, the title bar and text, the school label, and where the bottom line
 * slides. Other tests enter with the after-grab extras, with no network, and via back for the exit
 * dialog.
 */
package com.example.nuyouni;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.android.testUI.Adapter.FragmentAdapter;
import com.android.testUI.regist.RegistActivity;
import com.example.nuyouni.fragment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainCenterTest extends AppTestBase {
	/**
	 * TABS and MARKS line up with the pager pages: tapping tab i should select page i and show
	 * only mark i.
	 */
	static final int[] TABS = { R.id.bottom_home_layout_ly, R.id.bottom_home_layout_order,
			R.id.bottom_show_layout_ly, R.id.bottom_cam_layout_ly };
	static final int[] MARKS = { R.id.gongaoSel, R.id.dindanSel, R.id.fabuSel, R.id.wodeSel };

	static ViewPager pager(Activity a) {
		return (ViewPager) a.findViewById(R.id.myviewpager);
	}

	static Fragment page(Activity a, int i) {
		return ((FragmentAdapter) pager(a).getAdapter()).getItem(i);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).isShown();
	}

	/** Where the bottom line slides from and to: "from>to" in pixels. */
	static String line(Activity a) {
		// Initializes the line view's animation with fixed sizes and samples its matrix at 0 ms
		// and 1000 ms; matrix entry 2 is the x translation in pixels.
		Animation an = a.findViewById(R.id.grey11).getAnimation();
		an.initialize(80, 2, 320, 48);
		an.setStartTime(0);
		Transformation t = new Transformation();
		float[] from = new float[9], to = new float[9];
		an.getTransformation(0, t);
		t.getMatrix().getValues(from);
		an.getTransformation(1000, t);
		t.getMatrix().getValues(to);
		return (int) from[2] + ">" + (int) to[2];
	}

	@Test
	public void mainScreenOpensOnHomeAndEachTabShowsItsPageMarkerLineAndTitle() {
		Main_center main = next(login("13800000001", "123456"), Main_center.class);
		ViewPager pager = pager(main);
		assertEquals("快递公告", text(main, R.id.activity_send));
		Class<?>[] pages = { Fragmentmain.class, FragmentOrder_center.class, Fragmenttask.class, FragmentMine.class };
		// The order page hides the title bar, hence null at index 1.
		String[] titles = { "快递公告", null, "发布任务", "个人信息" };
		// Each tab is a quarter of the screen wide, so going from tab 1 to tab 3 should slide the
		// line from quarter to 3 times quarter.
		int quarter = main.getResources().getDisplayMetrics().widthPixels / 4, from = 0;
		// The first 0 is the start page and is checked without a tap; the final 0 checks sliding
		// back from tab 3.
		for (int i : new int[] { 0, 1, 2, 3, 0 }) {
			if (i != from) {
				click(main, TABS[i]);
				// Finishes the pager's scroll so getScrollX equals i page widths at once.
				pager.computeScroll();
				assertEquals(from * quarter + ">" + i * quarter, line(main));
			}
			assertEquals(i, pager.getCurrentItem());
			assertEquals(i * pager.getWidth(), pager.getScrollX());
			assertEquals(pages[i], page(main, i).getClass());
			for (int j = 0; j < 4; j++)
				assertEquals(i == j, shown(main, MARKS[j]));
			assertEquals(titles[i] != null, shown(main, R.id.title_ry));
			if (titles[i] != null)
				assertEquals(titles[i], text(main, R.id.activity_send));
			assertEquals(i == 0, shown(main, R.id.userschool));
			assertEquals("南京大学", text(main, R.id.userschool));
			from = i;
		}
	}

	@Test
	public void afterGrabEntryOpensOnTheSecondOrderPage() {
		login("13800000001", "123456");
		// With pagerindex "1" and Type "2", the screen opens on the order page showing the
		// FragmentOrder_centersecond variant titled 我的订单.
		Intent intent = new Intent().putExtra("pagerindex", "1").putExtra("Type", "2");
		Main_center main = Robolectric.buildActivity(Main_center.class, intent).setup().get();
		assertEquals(1, pager(main).getCurrentItem());
		assertEquals(FragmentOrder_centersecond.class, page(main, 1).getClass());
		assertEquals("我的订单", text(main, R.id.activity_send));
		assertTrue(shown(main, R.id.dindanSel) && !shown(main, R.id.gongaoSel));
		click(main, TABS[0]);
		// Going home from tab 1 slides the line from one quarter back to 0.
		assertEquals(main.getResources().getDisplayMetrics().widthPixels / 4 + ">0", line(main));
		assertEquals("快递公告", text(main, R.id.activity_send));
		assertTrue(shown(main, R.id.userschool) && shown(main, R.id.gongaoSel));
	}

	@Test
	public void withoutNetworkImagePagesShowAndAToastSaysSo() {
		RegistActivity login = login("13800000001", "123456");
		// With no active network when Main_center is created, its first two pages are
		// Fragmentshowimg subclasses.
		shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Main_center main = next(login, Main_center.class);
		assertEquals("无互联网连接", toast());
		assertTrue(page(main, 0) instanceof Fragmentshowimg && page(main, 1) instanceof Fragmentshowimg);
		click(main, TABS[3]);
		assertEquals(3, pager(main).getCurrentItem());
		assertEquals("个人信息", text(main, R.id.activity_send));
	}

	@Test
	public void backAsksBeforeExitAndOkFinishesEveryAddedScreen() {
		Main_center main = next(login("13800000001", "123456"), Main_center.class);
		// A second, separately built screen shows that OK on the exit dialog finishes all screens
		// the app tracks, not only the main one.
		Activity other = Robolectric.buildActivity(RegistActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出程序?", shadowOf(dialog).getMessage());
		// Cancel only dismisses the dialog and finishes nothing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing() || main.isFinishing() || other.isFinishing());
		main.dispatchKeyEvent(back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing() && other.isFinishing());
	}
}
