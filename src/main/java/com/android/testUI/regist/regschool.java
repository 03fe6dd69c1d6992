/*
 * Last registration step: onCreate fetches the school list from the server and shows the names,
 * and tapping one posts the stored phone, the stored password and that school's code. The two
 * lists are filled in the same loop, so index i of schoolNames and schoolCodes is the same school,
 * and the tapped position picks the code. If the fetch fails, the error is only printed and the
 * list shows whatever was added before the failure, possibly nothing.
 */
package com.android.testUI.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.testUI.http.ServerUtilperson;
import com.example.nuyouni.ExitApplication;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册最后一步：选择学校，提交注册
 */
public class regschool extends Activity {
	private List<String> schoolNames = new ArrayList<String>();
	private List<String> schoolCodes = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regschool);
		ExitApplication.getInstance().addActivity(this);
		try {
			String result = ServerUtilperson.getuserlist(new ArrayList<NameValuePair>(), "getlist.school");
			JSONArray schools = new JSONObject(result).getJSONArray("schoolList");
			for (int i = 0; i < schools.length(); i++) {
				schoolNames.add(schools.getJSONObject(i).getString("schoolName"));
				schoolCodes.add(schools.getJSONObject(i).getString("schoolCode"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ListView list = (ListView) findViewById(R.id.school_list);
		// ArrayAdapter uses schoolNames directly, so the list must be filled before this point;
		// nothing refreshes it later.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, schoolNames));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header, so the click position indexes schoolCodes directly.
				regist(schoolCodes.get(position));
			}
		});
	}

	private void regist(String school) {
		Preference preference = new Preference(this);
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		try {
			listNameValuePair.add(new BasicNameValuePair("phone", preference.getUserPhone()));
			listNameValuePair.add(new BasicNameValuePair("pwd", preference.getUserPwd()));
			listNameValuePair.add(new BasicNameValuePair("school", school));
			String result = new JSONObject(ServerUtilperson.getuserlist(listNameValuePair, "regist.user"))
					.getString("result");
			// Only "success" leads on to RegistActivity; "user exist", any other reply and any
			// exception keep the user here with a toast.
			if (result.equals("success")) {
				Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, RegistActivity.class));
				finish();
			} else if (result.equals("user exist")) {
				Toast.makeText(this, "该手机号已注册", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
