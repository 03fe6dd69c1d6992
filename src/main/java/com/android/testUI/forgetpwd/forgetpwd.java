/*
 * Resets a password after an SMS check of the phone number. The get-code button asks the SMS SDK
 * to text a code, the submit button asks it to verify the entered code, and the SDK reports back
 * through the event handler registered in onCreate. Each result is posted to the handler field,
 * which on a completed verification calls resetpwd to post the phone and the hashed new password
 * to the server. Both buttons first require a phone number that IsMobile accepts.
 */
package com.android.testUI.forgetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.android.testUI.http.ServerUtilperson;
import com.android.testUI.regist.RegistActivity;
import com.android.testUI.tools.IsMobile;
import com.example.nuyouni.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 忘记密码：短信验证手机号后重置密码
 */
public class forgetpwd extends Activity implements View.OnClickListener {
	EditText phone;
	EditText code;
	EditText pwd;

	/** 短信监听器 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Any result other than complete shows the wrong-code toast, whichever event it came
			// from.
			if (msg.arg2 != SMSSDK.RESULT_COMPLETE) {
				Toast.makeText(forgetpwd.this, "验证码错误", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				resetpwd();
			} else if (msg.arg1 == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
				Toast.makeText(forgetpwd.this, "验证码已经发送", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpwd);
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		phone = (EditText) findViewById(R.id.forget_phone);
		code = (EditText) findViewById(R.id.forget_code);
		pwd = (EditText) findViewById(R.id.forget_pwd);
		findViewById(R.id.forget_getcode).setOnClickListener(this);
		findViewById(R.id.forget_submit).setOnClickListener(this);
		SMSSDK.registerEventHandler(new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				// obtainMessage(what, arg1, arg2, obj) puts the event in arg1 and the result in
				// arg2, where handleMessage reads them.
				handler.sendMessage(handler.obtainMessage(0, event, result, data));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SMSSDK.unregisterAllEventHandler();
	}

	@Override
	public void onClick(View v) {
		String userphone = phone.getText().toString();
		if (!IsMobile.isMobileNO(userphone)) {
			Toast.makeText(this, "请正确填写手机号码", Toast.LENGTH_SHORT).show();
		} else if (v.getId() == R.id.forget_getcode) {
			SMSSDK.getVerificationCode("86", userphone);
		} else {
			SMSSDK.submitVerificationCode("86", userphone, code.getText().toString());
		}
	}

	private void resetpwd() {
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		try {
			listNameValuePair.add(new BasicNameValuePair("phone", phone.getText().toString()));
			listNameValuePair.add(new BasicNameValuePair("pwd", RegistActivity.MD5(pwd.getText().toString())));
			String result = new JSONObject(ServerUtilperson.getuserlist(listNameValuePair, "resetpwd.user"))
					.getString("result");
			if (result.equals("success")) {
				Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, RegistActivity.class));
				finish();
			} else {
				Toast.makeText(this, "该手机号未注册", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
