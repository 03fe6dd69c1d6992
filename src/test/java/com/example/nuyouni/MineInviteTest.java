/*
 * Covers the invite QR flow from the mine tab. invite() opens QrcodeActivity, decode() reads its
 * bitmap back with ZXing's QR reader, and scan() goes through CaptureActivity by typing a code
 * into its form and returning the result to QrcodeActivity. A first scan of another user's code
 * succeeds once and gives both users 5 points; one's own code, an unknown code or a cancelled scan
 * is refused and leaves the invite unused.
 */
package com.example.nuyouni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class MineInviteTest extends AppTestBase {

	/** Logs in and opens the mine tab. */
	private ActivityController<Main_center> mineTab(String phone) {
		// Built from the intent the login screen started and returned as a controller so tests can
		// pause and resume it.
		ActivityController<Main_center> main = Robolectric.buildActivity(Main_center.class,
				shadowOf(login(phone, "123456")).getNextStartedActivity()).setup();
		click(main.get(), R.id.bottom_cam_layout_ly);
		return main;
	}

	private static String mine(ActivityController<Main_center> main) {
		return ((TextView) main.get().findViewById(R.id.mine_info)).getText().toString();
	}

	private static QrcodeActivity invite(ActivityController<Main_center> main) {
		click(main.get(), R.id.mine_invite);
		return next(main.get(), QrcodeActivity.class);
	}

	private static String decode(QrcodeActivity qr) throws Exception {
		Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
		int w = b.getWidth(), h = b.getHeight();
		int[] pixels = new int[w * h];
		// Copies all pixels row by row, stride w, for RGBLuminanceSource.
		b.getPixels(pixels, 0, w, 0, 0, w, h);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
				.getText();
	}

	/** Scans the code (null: leaves the scanner without one); returns the toast shown, if any. */
	private static String scan(QrcodeActivity qr, String code) {
		// Resetting toasts first lets the method return null when the scan shows no toast.
		ShadowToast.reset();
		click(qr, R.id.saosao);
		IntentForResult started = shadowOf(qr).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
		// The scanner's form is the content view's first child: the EditText at index 0, the
		// submit view at 1.
		ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		if (code != null) {
			((EditText) form.getChildAt(0)).setText(code);
			form.getChildAt(1).performClick();
		}
		// Hands the scanner's result code and intent back as an activity result, also when no code
		// was submitted.
		shadowOf(qr).receiveResult(started.intent, shadowOf(scanner).getResultCode(),
				shadowOf(scanner).getResultIntent());
		idle();
		return toast();
	}

	@Test
	public void userScansAnotherUsersCodeOnceAndBothGainFivePoints() throws Exception {
		ActivityController<Main_center> main = mineTab("13800000002");
		// User 2 starts at 20 points, so one accepted invite shows 25 below, and the inviter goes
		// from 50 to 55.
		assertEquals("昵称：小红\n学校：南京大学\n积分：20\n实名认证：未认证\n发布任务：0\n接受任务：0", mine(main));
		QrcodeActivity qr = invite(main);
		assertEquals("YN0002", decode(qr));
		assertEquals("邀请成功", scan(qr, "YN0001"));
		assertEquals("邀请不成功，你已经邀请过了", scan(qr, "YN0001"));
		// Pausing and resuming makes the mine tab reload its info.
		main.pause().resume();
		assertTrue(mine(main), mine(main).contains("积分：25"));
		String inviter = mine(mineTab("13800000001"));
		assertTrue(inviter, inviter.contains("积分：55\n实名认证：已认证（王小明）"));
	}

	@Test
	public void ownUnknownOrNoCodeIsRefusedAndLeavesTheInviteUnused() throws Exception {
		ActivityController<Main_center> main = mineTab("13800000001");
		QrcodeActivity qr = invite(main);
		assertEquals("YN0001", decode(qr));
		assertTrue(scan(qr, "YN0001").startsWith("邀请不成功"));
		assertTrue(scan(qr, "YN0099").startsWith("邀请不成功"));
		assertNull(scan(qr, null));
		main.pause().resume();
		assertTrue(mine(main), mine(main).contains("积分：50"));
		assertEquals("邀请成功", scan(qr, "YN0002"));
	}
}
