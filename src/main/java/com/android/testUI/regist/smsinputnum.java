/*
 * Verification-code screen for registration: it shows the phone from Preference, runs a 60-second
 * countdown and submits the typed code through SMSSDK with country code 86. SDK callbacks arrive
 * in an EventHandler that forwards them as Messages to handler, which shows toasts and, once a
 * code is accepted, opens RegsecActivity. TimeCount locks resend and back while counting and
 * re-enables them at the end. onDestroy unregisters the SDK handlers and cancels the timer.
 */
package com.android.testUI.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

public class smsinputnum extends Activity implements View.OnClickListener {

	TextView showphone;
	EditText editText;
	Button submit;
	TextView back;
	TextView showdeadtime;
	private TimeCount time;// 计时器
	Preference preference;

	/** 短信监听器 */
	Handler handler = new Handler() {
		// Runs on the main thread because the Handler is created with the activity; arg1 carries
		// the SDK event, arg2 the result and obj the data, as packed by afterEvent in onCreate.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			if (result == SMSSDK.RESULT_COMPLETE) {
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					Toast.makeText(getApplicationContext(), "提交验证码成功",
							Toast.LENGTH_SHORT).show();

					// A confirmed code moves on to password entry and closes this screen, so back
					// skips it.
					Intent intent = new Intent(smsinputnum.this, RegsecActivity.class);
					startActivity(intent);
					finish();
				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					Toast.makeText(getApplicationContext(), "验证码已经发送",
									Toast.LENGTH_SHORT).show();
				} else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
					Toast.makeText(getApplicationContext(), "获取国家列表成功",
									Toast.LENGTH_SHORT).show();
				}
			} else {
				((Throwable) data).printStackTrace();
				// Non-complete results are treated as carrying a Throwable in data, printed above.
				// Failed submissions show a wrong-code toast, and every other failed event shows a
				// send-failure toast.
				Toast.makeText(getApplicationContext(),
						event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE ? "验证码错误" : "验证码发送失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smssdk_input_num);
		// A 60 s countdown ticking each second; it is started below straight away, so resend and
		// back are locked for the first minute.
		time = new TimeCount(60000, 1000);
		preference = new Preference(smsinputnum.this);
		showphone = (TextView) findViewById(cn.smssdk.R.id.tv_phone);
		showphone.setText(preference.getUserPhone());
		editText = (EditText) findViewById(cn.smssdk.R.id.et_put_identify);
		submit = (Button) findViewById(cn.smssdk.R.id.btn_submit);
		back = (TextView) findViewById(cn.smssdk.R.id.ll_back);
		showdeadtime=(TextView) findViewById(R.id.showdeadtime2);
		
		showdeadtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击后重新发送
				SMSSDK.getVerificationCode("86", preference.getUserPhone());
				// Restarts the countdown after requesting a new code for country code 86; the link
				// is clickable only once the previous countdown has finished.
				time.start();
			}
		});
		time.start();
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
		// afterEvent packs event, result and data into a Message so that all UI work happens in
		// handler.
		EventHandler eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		SMSSDK.registerEventHandler(eh);
	};

	/**
	 * 注销短信监听器，停止倒计时
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SMSSDK.unregisterAllEventHandler();
		time.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case cn.smssdk.R.id.ll_back:
			finish();
			break;
		case cn.smssdk.R.id.btn_submit:
			// An empty code is refused locally with the wrong-code toast and is never sent to the
			// SDK.
			if (!TextUtils.isEmpty(editText.getText().toString())) {

				SMSSDK.submitVerificationCode("86", preference.getUserPhone(),
						editText.getText().toString());
			} else {
				Toast.makeText(this, "验证码错误", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

	/* 定义一个倒计时的内部类 */
		class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}


			@Override
			public void onFinish() {// 计时完毕时触发
				showdeadtime.setText("重新验证");
				showdeadtime.setClickable(true);
				back.setClickable(true);

			}

			@Override
			public void onTick(long millisUntilFinished) {// 计时过程显示
				// Each tick shows whole seconds left by integer division, for example 59400 ms
				// shows 59, and keeps resend and back disabled; onFinish enables both again.
				showdeadtime.setClickable(false);
				showdeadtime.setText("重新发送验证码 "+"倒计时 "+millisUntilFinished / 1000+"秒");
				back.setClickable(false);
			}
		}
}
