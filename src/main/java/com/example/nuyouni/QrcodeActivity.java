/*
 * Shows the invitestring extra as a QR code and lets the user scan another code to be recorded as
 * invited. onCreate sets the notice text, renders the QR code with createImage and wires the back
 * and scan buttons. The scan button starts CaptureActivity for a result. onActivityResult sends
 * the scanned text and the signed-in user's id to "invite.user" and reports the outcome in a
 * toast.
 */
package com.example.nuyouni;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.testUI.http.ServerUtilperson;
import com.example.test2.saveinfo.Preference;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class QrcodeActivity extends Activity implements View.OnClickListener {
	/**
	 * Pixel size used both for encoding the matrix and for the bitmap, so one matrix cell maps to
	 * one pixel.
	 */
	private static int QR_WIDTH = 200;
	private static int QR_HEIGHT = 200;
	private ImageView qr_image;
	private String qr = null;
	private TextView detail_back;
	private TextView saosao;
	Preference preference ;
	private TextView notice;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		qr_image = (ImageView) findViewById(R.id.qrcode);
		Intent intent = this.getIntent();
		qr = intent.getStringExtra("invitestring");
		preference = new Preference(QrcodeActivity.this);
		//显示说明
		notice =  (TextView) findViewById(R.id.qrnotice);
		String noticestr="温馨提示：\n1、邀请成功后双方将获得5个积分。\n2、只有当您被邀请后方能邀请别人。\n3、每个人只能被邀请一次，但可以邀请多位好友。\n4、被邀请后您和TA的关系将更进一步。";
		notice.setText(noticestr);
		createImage(qr);
		detail_back = (TextView) findViewById(R.id.mimedetail_back);
		detail_back.setOnClickListener(this);
		saosao = (TextView) findViewById(R.id.saosao);
		saosao.setOnClickListener(this);
	}
	private void createImage(String text) {
		try {
			// Null or empty text returns early and leaves the ImageView without a QR image.
			if (text==null||"".equals(text)||text.length()<1) {
				return;
			}
			
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			// UTF-8 lets non-ASCII characters in the invite string be encoded.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(text,
					BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
			// Row-major layout: for x = 3 and y = 2, the index is 2 * 200 + 3 = 403.
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						// Set cells become opaque black and unset cells opaque white.
						pixels[y * QR_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
					Bitmap.Config.ARGB_8888);

			// The stride equals QR_WIDTH because the rows are packed with no padding.
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

			qr_image.setImageBitmap(bitmap);

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mimedetail_back:
			finish();
			break;
		case R.id.saosao:
			Intent openCameraIntent = new Intent(QrcodeActivity.this,CaptureActivity.class);
			// onActivityResult does not check this request code. It acts on any result equal to
			// RESULT_OK.
			startActivityForResult(openCameraIntent, 0);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//处理扫描结果  
        if (resultCode == RESULT_OK) {  
            Bundle bundle = data.getExtras();  
            String scanResult = bundle.getString("result");  
            List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
    		// The signed-in user's id fills both id and invitedId, and the scanned text is sent as
    		// inviterCode.
    		listNameValuePair.add(new BasicNameValuePair("id", preference.getUserID()));
    		listNameValuePair.add(new BasicNameValuePair("inviterCode", scanResult));
    		listNameValuePair.add(new BasicNameValuePair("invitedId", preference.getUserID()));
    		try{
    			String result = ServerUtilperson.getuserlist(listNameValuePair, "invite.user");
    			Log.v("任务列表", result);
    			JSONObject resultJSONObject = new JSONObject(result);
    			String resultString = resultJSONObject.getString("result");
    			// Every result other than "success" is reported as already invited.
    			if(resultString.equals("success")){
    				Toast.makeText(QrcodeActivity.this, "邀请成功", Toast.LENGTH_LONG).show();
    			}else{
    				Toast.makeText(QrcodeActivity.this, "邀请不成功，你已经邀请过了", Toast.LENGTH_LONG).show();
    			}
    		}catch(Exception e){
    			// Any exception here, including a reply that is not valid JSON or has no result
    			// field, is reported as a network failure.
    			Toast.makeText(QrcodeActivity.this, "网络连接失败", Toast.LENGTH_LONG).show();
    			e.printStackTrace();
    		}
        }
	}
}
