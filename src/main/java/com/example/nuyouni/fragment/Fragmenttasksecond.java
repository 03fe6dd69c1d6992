/*
 * Runs the second step of posting a task: takes the form values from the first screen's extras,
 * lets the user pick a place through fragmenttaskfourth and enter a point reward, then posts
 * everything to the server. On creation it reads the user's point balance from Preference and
 * shows it. The finish button checks the reward against a minimum of 5 and that balance. It then
 * sends nine form parameters through ServerUtilperson to "new.parcel"; on a "success" reply it
 * closes this screen and opens Main_center.
 */
package com.example.nuyouni.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.testUI.http.ServerUtilperson;
import com.example.nuyouni.ExitApplication;
import com.example.nuyouni.Main_center;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Fragmenttasksecond extends Activity implements View.OnClickListener {
	private RelativeLayout place;
	String edit_title, edit_valuetime, edit_dPlace, edit_detail, edit_time,
			edit_comp, daytime;
	private TextView activity_complete;
	private TextView activity_back1;
	private EditText points;
	private TextView pplace;
	private ListView areaListView;
	Preference preference;
	private Button taskfinish;
	/**
	 * Balance read from Preference in onCreate, not from the "userpoints" extra; it stays 0 when
	 * the extras lack "title".
	 */
	int userpoints;
	private TextView pointtextview;
	/**
	 * Choices not read by any code in this class.
	 */
	private String[] areas = { "阿富汗", "伊拉克", "缅甸", "乌克兰" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_task_second);

		ExitApplication.getInstance().addActivity(this);

		preference = new Preference(this);
		// The title bar is part of this activity's layout; its back label becomes "return" and
		// only finishes this activity.
		TextView activity_send111 = (TextView) findViewById(R.id.activity_send);
		activity_send111.setVisibility(View.VISIBLE);
		activity_send111.setText("发布任务");

		TextView userschool = (TextView) findViewById(R.id.userschool);
		userschool.setVisibility(View.GONE);
        // 完成按钮隐藏
		activity_complete = (TextView) findViewById(R.id.title_set_bn);
		activity_complete.setVisibility(View.INVISIBLE);

		activity_back1 = (TextView) findViewById(R.id.title_set_back);
		activity_back1.setVisibility(View.VISIBLE);
		activity_back1.setText("返回");

		activity_back1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		Intent intent = getIntent();
		Bundle args = intent.getExtras();
		// Without extras or a "title" key, every edit_ field stays null and those nulls are what
		// the server would receive.
		if (args != null) {
			if (args.containsKey("title")) {
				edit_title = args.getString("title");
				edit_valuetime = args.getString("edit_valuetime");
				edit_dPlace = args.getString("edit_dPlace");
				edit_detail = args.getString("edit_detail");
				edit_time = args.getString("edit_time");
				edit_comp = args.getString("edit_comp");
				userpoints = preference.getPoints();
				Log.v("ss", userpoints + "");
			}
		}
		System.out.println("hhhhhhhhhhh" + edit_title);
		System.out.println("hhhhhhhhhhh" + edit_valuetime);
		System.out.println("hhhhhhhhhhh" + edit_dPlace);
		System.out.println("hhhhhhhhhhh" + edit_detail);
		System.out.println("hhhhhhhhhhh" + edit_time);
		System.out.println("hhhhhhhhhhh" + edit_comp);
		
        place = (RelativeLayout) findViewById(R.id.activtiy_subjectplace);
		place.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Fragmenttasksecond.this,
						fragmenttaskfourth.class);
				Bundle bundle = new Bundle();
				// Request code 1 is the only one onActivityResult handles.
				bundle.putInt("resultcode", 1);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
		});
		pointtextview=(TextView) findViewById(R.id.userpoints);
		// Shows the balance that the reward is checked against on submit.
		pointtextview.setText(userpoints+"");
		taskfinish = (Button) findViewById(R.id.task_login_btn);
		taskfinish.setOnClickListener(this);
		pplace = (TextView) findViewById(R.id.subject1);
		points = (EditText) findViewById(R.id.points);
		
		points.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable edit) {
			}
		});

		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.task_login_btn:
			String pointnums=points.getText().toString();
			// The length cap runs before parseLong, so input over 10 characters never reaches it;
			// ten digits may pass the int range, so the value is read as a long.
			if(pointnums.length()>10){
				points.setText("");
				Toast.makeText(this, "不能输入这么多的积分。。", Toast.LENGTH_SHORT).show();
				break;
			}
			else if(pointnums.equals("")){
				
			}
			else{
				// Examples with a balance of 200: "3" gives the too-few toast, "500" the
				// not-enough toast, and "50" passes; each rejection clears the field and stops.
				long pointnumber=Long.parseLong(pointnums);
				if(pointnumber<5){
					points.setText("");
					Toast.makeText(this, "您输入的积分太少了", Toast.LENGTH_SHORT).show();
					break;
				}
				else if(pointnumber>userpoints){
					points.setText("");
					Toast.makeText(this, "您的积分不够啦", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			// Also rejects a missing place, which is only set through fragmenttaskfourth.
			if (pplace.getText().toString().equals("")
					|| points.getText().toString().equals("")) {
				Toast.makeText(this, "您的信息没有填写完整哦~", Toast.LENGTH_LONG)
						.show();
			} else {
				// 添加数据
				List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
				// The place picked here goes out as "dPlace"; the first screen's delivery place
				// goes out as "place".
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"uid", preference.getUserID()));
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"title", edit_title));
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"time", edit_time));
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"parcelValidDuration", edit_valuetime));
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"comp", edit_comp));
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"place", edit_dPlace));
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"dPlace", pplace.getText().toString()));
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"detail", edit_detail));
				listNameValuePair
						.add(new org.apache.http.message.BasicNameValuePair(
								"point", points.getText().toString()));
				try {
					// 通过HTTP请求
					String result = ServerUtilperson.getuserlist(
							listNameValuePair, "new.parcel");
					Log.v("结果", result);
					JSONObject object2 = new JSONObject(result);
					String resultjson = object2.getString("result");
					// Any result other than "success" leaves the screen open with no message. A
					// failed request or an unreadable reply shows the network-failure toast.
					if (resultjson.equals("success")) {
						// finish only schedules closing, so the lines after it still run and
						// Main_center is started.
						finish();
						taskfinish.setClickable(false);
						Intent intent = new Intent(this, Main_center.class);

						startActivity(intent);
					}

				} catch (Exception e) {
					Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel keeps the chosen place. A non-cancel result without data clears it.
		if (resultCode != RESULT_CANCELED) {

			if (requestCode == 1) {

				if (data != null) {
					final String place = data.getStringExtra("result");
					System.out.println("wwwwwwwwwwwwwwwwwwwwwwww" + place);
					pplace.setText(place);
				}else{
					
					pplace.setText("");
				}

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
