/*
 * First registration screen: once IsMobile accepts the number, it stores the number through
 * Preference, asks the SMS SDK to text a code to it with country code 86, and opens smsinputnum.
 */
package com.android.testUI.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.android.testUI.tools.IsMobile;
import com.example.nuyouni.ExitApplication;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

/**
 * 注册第一步：输入手机号，获取短信验证码
 */
public class Smsreg extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsreg);
		// Registering with ExitApplication lets its exit call finish this screen too.
		ExitApplication.getInstance().addActivity(this);
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		final EditText phone = (EditText) findViewById(R.id.smsreg_phone);
		findViewById(R.id.smsreg_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userphone = phone.getText().toString();
				if (!IsMobile.isMobileNO(userphone)) {
					Toast.makeText(Smsreg.this, "请正确填写手机号码", Toast.LENGTH_SHORT).show();
				} else {
					// Saved before moving on because regschool later reads it back through
					// getUserPhone to register.
					new Preference(Smsreg.this).setUserPhone(userphone);
					SMSSDK.getVerificationCode("86", userphone);
					startActivity(new Intent(Smsreg.this, smsinputnum.class));
				}
			}
		});
	}
}
