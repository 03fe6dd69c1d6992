/*
 * Password-setting step of registration: it shows the phone kept in Preference, lets each password
 * field be cleared with its delete icon, and validates both entries when the register button is
 * pressed. A valid password is kept only as its MD5 hex in Preference, and then regschool is
 * opened. It also initializes SMSSDK and registers with ExitApplication.
 */
package com.android.testUI.regist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.example.nuyouni.ExitApplication;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import java.security.NoSuchAlgorithmException;

public class RegsecActivity extends Activity {
	public Context context;
	public Boolean ischeckBoolean = false;
	public EditText firstpwd;
	public EditText pwdnumber;
	public TextView userphone;
	public String firstpwdString;
	public String pwdString;
	ImageView delete_pwd1;
	ImageView delete_pwd2;
	Preference preference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regsec_xml);
		ExitApplication.getInstance().addActivity(this);
		preference = new Preference(RegsecActivity.this);
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");

		firstpwd = (EditText) findViewById(R.id.user_name);
		pwdnumber = (EditText) findViewById(R.id.password_tv);
		userphone = (TextView) findViewById(R.id.userphonenumber);
		// The phone shown is read from Preference, not from the Intent.
		userphone.setText(preference.getUserPhone());

		context = this;
		delete_pwd1 = (ImageView) findViewById(R.id.delete_pwd1);
		delete_pwd1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				firstpwd.setText("");

			}
		});
		delete_pwd2 = (ImageView) findViewById(R.id.delete_pwd2);
		delete_pwd2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pwdnumber.setText("");

			}
		});

		Button button = (Button) findViewById(R.id.regist_btn);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 校验两次输入的密码，通过后保存密码并进入选择学校界面
				firstpwdString = firstpwd.getText().toString();
				pwdString = pwdnumber.getText().toString();
				// Checks run in order: empty, shorter than 6, longer than 20, mismatch. For
				// example, "abc12" has length 5 and is rejected with both fields cleared. Only the
				// first entry's length is tested; the second must equal it exactly.
				if (TextUtils.isEmpty(firstpwd.getText().toString())) {
					Toast.makeText(context, "输入密码不能为空", Toast.LENGTH_SHORT)
							.show();

				} else if (firstpwdString.length() < 6) {
					Toast.makeText(context, "输入密码长度不能小于6",
							Toast.LENGTH_SHORT).show();
					firstpwd.setText("");
					pwdnumber.setText("");

				} else if (firstpwdString.length() > 20) {

					Toast.makeText(context, "输入密码长度不能大于20",
							Toast.LENGTH_SHORT).show();
					firstpwd.setText("");
					pwdnumber.setText("");

				} else if (!firstpwdString.equals(pwdString)) {

					Toast.makeText(context, "两次密码输入不一致",
							Toast.LENGTH_SHORT).show();
					firstpwd.setText("");
					pwdnumber.setText("");
				} else {
					// 只存密码的MD5，注册时原样发送
					try {
						// Stores the MD5 hex of the password; if hashing fails, nothing is stored,
						// yet regschool is still opened.
						preference.setUserPwd(RegistActivity.MD5(pwdString));
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					intent.setClass(RegsecActivity.this, regschool.class);
					// This activity is not finished, so back from regschool returns here.
					startActivity(intent);
				}
			}

		});
	}

}
