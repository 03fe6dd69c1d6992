/*
 * Login screen that sends users without a stored login flag to the intro pager, and otherwise
 * checks the network, phone and password before logging in. The password is hashed with MD5 and
 * posted with the phone to the login.user endpoint through ServerUtilperson, and the JSON reply
 * decides the outcome. On success, the user id, points, school, school code and real-name flag
 * from the first userList entry are written to Preference and Main_center is opened. Two text
 * links lead to SMS registration and to password reset, and RegsecActivity also uses MD5.
 */
package com.android.testUI.regist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.testUI.forgetpwd.forgetpwd;
import com.android.testUI.http.ServerUtilperson;
import com.android.testUI.tools.IsMobile;
import com.example.nuyouni.ExitApplication;
import com.example.nuyouni.Main_center;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class RegistActivity extends Activity {

	public EditText mEditTextContent;
	public EditText mEditTextPassword;
	public EditText editValify;

	/**
	 * Hold the last submitted phone and password; password is replaced by its MD5 hex before
	 * sending, so after a login attempt it no longer holds the typed text.
	 */
	public String userphone;
	public String password;
	Preference preference;

	protected void showMiddleToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Hashes the platform-default-charset bytes of clearText with MD5 and returns 32 lowercase hex
	 * characters for the 16-byte digest.
	 */
	public static String MD5(String clearText)
			throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] clearBytes = clearText.getBytes();
		md.update(clearBytes);
		byte[] resultBytes = md.digest();
		System.out.println("ss" + resultBytes.length);
		return ByteToHexString(resultBytes, 0, resultBytes.length);
	}

	/**
	 * Formats each byte as two lowercase hex digits; %02x on a negative byte such as -1 yields
	 * "ff". Indexes run from offset up to len-1, so len works as an end index; MD5 passes 0 and
	 * the full array length.
	 */
	public static String ByteToHexString(byte b[], int offset, int len) {
		StringBuilder hex = new StringBuilder();
		for (int i = offset; i < len; i++) {
			hex.append(String.format("%02x", b[i]));
		}
		return hex.toString();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registactivity_firstxml);
		preference = new Preference(RegistActivity.this);
		// When the stored login flag is false, the intro pager is started and this activity
		// finished; finish() does not return, so the rest of onCreate still runs.
		if (preference.getiflogin() == false) {
			Intent intent = new Intent(RegistActivity.this,
					ViewPagerDemoActivity.class);
			startActivity(intent);
			this.finish();
		}
		ExitApplication.getInstance().addActivity(this);

		mEditTextContent = (EditText) findViewById(R.id.name_edit);
		mEditTextPassword = (EditText) findViewById(R.id.psw_edit);

		Button loginBtn = (Button) findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ConnectivityManager cwjManager = (ConnectivityManager) RegistActivity.this
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo info = cwjManager.getActiveNetworkInfo();

				// Input is read only when an available active network is reported; otherwise the
				// no-connection toast is the only effect.
				if (info != null && info.isAvailable()) {
					userphone = mEditTextContent.getText().toString();
					password = mEditTextPassword.getText().toString();
					if (userphone == null || userphone.length() <= 0) {
						showMiddleToast("手机号不能为空");
					} else if (password == null || password.length() <= 0) {
						showMiddleToast("密码不能为空");
					} else {

						// Empty phone and password are rejected first, and only then is the phone
						// format checked by IsMobile.isMobileNO.
						if (!IsMobile.isMobileNO(userphone)) {
							showMiddleToast("请正确填写手机号码");

						} else {

							boolean hasPhone = userphone != null;
							boolean hasPwd = password != null;
							if (hasPhone & hasPwd) {
								List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
								try {
									// If MD5 is unavailable, the exception is only printed and the
									// plain password stays in the field and is sent.
									password = MD5(password);
								} catch (NoSuchAlgorithmException e1) {

									e1.printStackTrace();
								}
								// 存放到对应的参数列表名称与值
								listNameValuePair.add(new BasicNameValuePair(
										"phone", userphone));
								 listNameValuePair.add(new
								 BasicNameValuePair("pwd", password));
								listNameValuePair.add(new BasicNameValuePair(
										"deviceType", "0"));
								try {
									// Posts phone, hashed pwd and deviceType "0" to login.user and
									// expects a JSON object holding a result string and a userList
									// string.
									String result = ServerUtilperson
											.getuserlist(listNameValuePair,
													"login.user");

									JSONObject resultJSONObject = new JSONObject(
											result);
									String resultString = resultJSONObject
											.getString("result");
									// userList is read before result is compared, so a reply
									// lacking it lands in the catch below and shows the
									// network-failure toast instead of the wrong-credentials
									// toast.
									String resultJSONString = resultJSONObject
											.getString("userList");
									if (resultString.equals("success")) {
										// 用户登陆后，preference记录下登陆状态
										preference.setWhetherLogin(true);
										// The login flag is already saved here, so a parsing
										// failure below leaves it true while still showing the
										// network toast. userList is a JSON array encoded as a
										// string, and only its first element is read.
										JSONArray resultJSONArray = new JSONArray(
												resultJSONString);
										JSONObject resultJSONObjectuserlist = resultJSONArray
												.getJSONObject(0);

										String uid = resultJSONObjectuserlist
												.getString("userId");

										preference.setUserID(uid);

										int points = resultJSONObjectuserlist
												.getInt("userPoints");
										preference.setPoints(points);

										String userregschool = resultJSONObjectuserlist
												.getString("userSchool");
										int schoolcode = resultJSONObjectuserlist
												.getInt("userSchoolCode");

										preference.setSchool(userregschool);
										preference.setUserSchool(schoolcode);
										// The real-name flag is true exactly when userRealName is
										// non-empty.
										preference.settruename(resultJSONObjectuserlist
												.getString("userRealName").length() > 0);

										// Finishing before opening Main_center removes the login
										// screen from the back stack.
										RegistActivity.this.finish();
										Intent intent = new Intent();
										intent.setClass(RegistActivity.this,
												Main_center.class);
										startActivity(intent);
									} else {
										Toast tToast = Toast.makeText(
												RegistActivity.this, "用户名或密码错误",
												Toast.LENGTH_SHORT);
										tToast.show();
									}

								} catch (Exception e) {
									// Any exception from the request or from JSON parsing, such as
									// a missing key or an empty userList, ends here.
									showMiddleToast("网络连接失败");

									e.printStackTrace();
								}
							}

						}
					}

				} else {

					Toast toast = Toast.makeText(RegistActivity.this,
							"无互联网连接", Toast.LENGTH_SHORT);
					toast.show();
				}
			}

		});

		// The register and reset-password links each start their screen and finish this one, so
		// back does not return to login.
		TextView btnReg1 = (TextView) findViewById(R.id.regist_btn);
		btnReg1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(RegistActivity.this,
						Smsreg.class);
				startActivity(intent);
				RegistActivity.this.finish();
			}
		});
		
		TextView resetpwd=(TextView) findViewById(R.id.resetpassword);
		resetpwd.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 点击忘记密码，进入短信验证界面
				Intent intent = new Intent(RegistActivity.this,
						forgetpwd.class);
				startActivity(intent);
				RegistActivity.this.finish();
			}
		});
		

	}

}
