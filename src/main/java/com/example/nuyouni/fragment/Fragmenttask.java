/*
 * Builds the first screen of a task-posting form, where the user enters a title, a detail, a
 * company, a delivery place and a take time. On creation a background thread fetches the current
 * user's record from the server and keeps its real name, points and common take places in fields.
 * Company and place are chosen in fragmenttaskthird through startActivityForResult with request
 * codes 1 and 2, and the choices come back in onActivityResult. Text watchers turn the next button
 * on once the fields are filled. A click on it checks a real-name flag in Preference and all five
 * fields again, then hands the values to Fragmenttasksecond in a Bundle.
 */
package com.example.nuyouni.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.testUI.http.ServerUtilperson;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Fragmenttask extends Fragment implements View.OnClickListener {
	private RelativeLayout settime;
	private TextView activity_back;
	private TextView activity_comp;
	private TextView activity_valuetime;
	private TextView activity_place;
	private TextView activity_send;
	private TextView activity_complete;
	/**
	 * The chosen take time in 24-hour form; updateTimeDisplay renders these two values into
	 * activity_settime.
	 */
	private int mHour;
	private int mMinute;
	private View view;
	private RelativeLayout place, comp, valuetime;
	private Button nextbutton;
	/**
	 * Today's date as yyyy-MM-dd, set once in onCreateView; the submitted take time joins it with
	 * the picked clock time.
	 */
	String daytime;
	private TextView activity_back1;
	private EditText edit_title, edit_detail;
	private TextView edit_time, edit_comp, edit_dPlace, edit_point,
			activity_settime;
	Preference preference;
	private String realnamestring;

	/**
	 * Written by the worker thread in getuserlist and read later by click handlers; stays null
	 * until that request has succeeded.
	 */
	private String pointstring;
	private String commonTakePlaces;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_task, container, false);
		// Created before the thread starts, because the thread's run reads the user id from it.
		preference = new Preference(getActivity());

		RelativeLayout title = (RelativeLayout) getActivity()
				.findViewById(R.id.title_ry);
		// The title bar belongs to the host activity's layout, so it is looked up there and may be
		// absent.
		if (title != null)
			title.setVisibility(View.VISIBLE);
		// 线程 查询个人信息
		new Thread(new Runnable() {
			@Override
			public void run() {
				getuserlist(preference.getUserID());
			}
		}).start();
		TextView activity_send1 = (TextView) getActivity().findViewById(
				R.id.activity_send);
		activity_back1 = (TextView) getActivity().findViewById(
				R.id.title_set_back);
		// The host's send label picks the mode: when it reads "publish task", the host's back
		// button is shown and relabelled "clear"; otherwise it is hidden.
		if (activity_send1.getText().toString().equals("发布任务")) {
			activity_back1.setVisibility(View.VISIBLE);
			activity_back1.setText("清空");
		} else {

			activity_back1.setVisibility(View.GONE);

		}

		settime = (RelativeLayout) view.findViewById(R.id.activtiy_subject0);
		settime.setOnClickListener(this);

		comp = (RelativeLayout) view.findViewById(R.id.activtiy_subject2);
		comp.setOnClickListener(this);
		place = (RelativeLayout) view.findViewById(R.id.activtiy_subject4);
		place.setOnClickListener(this);
		nextbutton = (Button) view.findViewById(R.id.exit_login_btn);
		nextbutton.setBackgroundResource(R.drawable.next2);
		nextbutton.setOnClickListener(this);
		// The next button starts gray and unclickable; only a watcher below makes it clickable.
		nextbutton.setClickable(false);

		activity_back1.setOnClickListener(this);
		activity_settime = (TextView) view.findViewById(R.id.takeTime);
		activity_settime.setOnClickListener(this);

		activity_comp = (TextView) view.findViewById(R.id.comp);
		activity_comp.setOnClickListener(this);
		activity_place = (TextView) view.findViewById(R.id.deliveryPlace);
		activity_place.setOnClickListener(this);

		edit_title = (EditText) view.findViewById(R.id.subject1);
		// edit_comp and activity_comp are the same view (R.id.comp), as are edit_dPlace and
		// activity_place, so results written through the activity_ fields also fire the watchers
		// on these.
		edit_comp = (TextView) view.findViewById(R.id.comp);
		edit_dPlace = (TextView) view.findViewById(R.id.deliveryPlace);
		edit_detail = (EditText) view.findViewById(R.id.detail);

		edit_detail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {
				// Each watcher tests its own field and the four others; the click handler checks
				// all five again.
				if (edit_detail.getText().toString().equals("")
						|| edit_title.getText().toString().equals("")
						|| edit_dPlace.getText().toString().equals("")
						|| activity_settime.getText().toString().equals("")
						|| edit_comp.getText().toString().equals("")) {
					// Only the background goes gray here; clickable is left as it was, so once
					// enabled the button stays clickable, and the click handler's own check shows
					// a toast.
					nextbutton
							.setBackgroundResource(R.drawable.next2);
				} else {
					nextbutton.setClickable(true);
					nextbutton.setBackgroundResource(R.drawable.next_normal);
				}
			}
		});
		edit_title.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {
				if (edit_title.getText().toString().equals("")
						|| edit_dPlace.getText().toString().equals("")
						|| edit_detail.getText().toString().equals("")
						|| activity_settime.getText().toString().equals("")
						|| edit_comp.getText().toString().equals("")) {
					nextbutton
							.setBackgroundResource(R.drawable.next2);
				} else {
					nextbutton.setClickable(true);
					nextbutton.setBackgroundResource(R.drawable.next_normal);
				}
			}
		});
		edit_comp.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {
				if (edit_comp.getText().toString().equals("")
						|| edit_title.getText().toString().equals("")
						|| edit_dPlace.getText().toString().equals("")
						|| edit_detail.getText().toString().equals("")
						|| activity_settime.getText().toString().equals("")) {
					nextbutton
							.setBackgroundResource(R.drawable.next2);
				} else {
					nextbutton.setClickable(true);
					nextbutton.setBackgroundResource(R.drawable.next_normal);
				}
			}
		});
		edit_dPlace.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {
				if (edit_dPlace.getText().toString().equals("")
						|| edit_title.getText().toString().equals("")
						|| edit_detail.getText().toString().equals("")
						|| activity_settime.getText().toString().equals("")
						|| edit_comp.getText().toString().equals("")) {
					nextbutton
							.setBackgroundResource(R.drawable.next2);
				} else {
					nextbutton.setClickable(true);
					nextbutton.setBackgroundResource(R.drawable.next_normal);
				}
			}
		});

		// Only the date part is kept; the clock part comes from the time picker or the current
		// time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		daytime = formatter.format(curDate);

		final Calendar c = Calendar.getInstance();
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		// setTimeOfDay fills the time field with the current time, so that field is never empty at
		// start and only the four other fields gate the button.
		setTimeOfDay();
		return view;
	}

	/**
	 * Sends the uid, parses the reply's "userList" JSON array and reads the first entry's real
	 * name, points and common take places. Any exception, such as a failed request, a missing key
	 * or an empty array, is printed and leaves the fields as they were.
	 */
	private void getuserlist(String string) {
		// 添加数据
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();

		listNameValuePair.add(new org.apache.http.message.BasicNameValuePair(
				"uid", string));

		try {
			// 通过HTTP请求
			String result = ServerUtilperson.getuserlist(listNameValuePair,
					"getuserlist.user");

			JSONObject object = new JSONObject(result);
			// 解析得到最后的数据
			String parcelString = object.getString("userList");
			JSONArray resultJSONArray = new JSONArray(parcelString);
			JSONObject resultJSONObjectuserlist = resultJSONArray
					.getJSONObject(0);

			realnamestring = resultJSONObjectuserlist.getString("userRealName");
			pointstring = resultJSONObjectuserlist.getString("userPoints");
			commonTakePlaces=resultJSONObjectuserlist.getString("commonTakePlaces");

			Log.v("任务列表", result);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Both the time row and its text open the same picker; the company row and its text use
		// request code 1, the place row and its text use code 2.
		switch (v.getId()) {
		case R.id.activtiy_subject0:
			final Calendar c1 = Calendar.getInstance();
			// The picker opens at the current clock time in 24-hour mode; the chosen time
			// overwrites mHour and mMinute and is shown at once.
			new TimePickerDialog(view.getContext(),

			new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
					mHour = hourOfDay;
					mMinute = minute;
					updateTimeDisplay();
				}
			}, c1.get(Calendar.HOUR_OF_DAY), c1.get(Calendar.MINUTE), true)
					.show();
			break;
		case R.id.takeTime:
			final Calendar c2 = Calendar.getInstance();
			new TimePickerDialog(view.getContext(),

			new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
					mHour = hourOfDay;
					mMinute = minute;
					updateTimeDisplay();
				}
			}, c2.get(Calendar.HOUR_OF_DAY), c2.get(Calendar.MINUTE), true)
					.show();
			break;

		case R.id.activtiy_subject2:
			Intent intent3 = new Intent(getActivity(), fragmenttaskthird.class);
			Bundle bundle3 = new Bundle();
			// The "resultcode" extra matches the request code, so fragmenttaskthird is told which
			// list to offer.
			bundle3.putInt("resultcode", 1);
			intent3.putExtras(bundle3);
			startActivityForResult(intent3, 1);

			break;
		case R.id.activtiy_subject4:

			Intent intent4 = new Intent(getActivity(), fragmenttaskthird.class);
			Bundle bundle4 = new Bundle();
			bundle4.putInt("resultcode", 2);
			// Passes the common take places from the user lookup; this is null if that lookup has
			// not finished or failed.
			bundle4.putString("takeplace", commonTakePlaces);
			intent4.putExtras(bundle4);
			startActivityForResult(intent4, 2);

			break;

		case R.id.comp:
			Intent intent1 = new Intent(getActivity(), fragmenttaskthird.class);
			Bundle bundle1 = new Bundle();
			bundle1.putInt("resultcode", 1);
			intent1.putExtras(bundle1);
			startActivityForResult(intent1, 1);

			break;
		case R.id.deliveryPlace:

			Intent intent2 = new Intent(getActivity(), fragmenttaskthird.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("resultcode", 2);
			bundle2.putString("takeplace", commonTakePlaces);
			intent2.putExtras(bundle2);
			startActivityForResult(intent2, 2);

			break;

		case R.id.exit_login_btn:
			// The real-name check comes before the field check, so an unverified user sees only
			// that toast.
			if (preference.gettruename() == false) {

				Toast.makeText(getActivity(), "请先实名认证", Toast.LENGTH_LONG).show();

			}

			else {
				if (edit_title.getText().toString().equals("")
						|| edit_dPlace.getText().toString().equals("")
						|| edit_detail.getText().toString().equals("")
						|| activity_settime.getText().toString().equals("")
						|| edit_comp.getText().toString().equals("")) {
					Toast.makeText(getActivity(), "您的信息没有填写完整哦~",
							Toast.LENGTH_LONG).show();

				} else {
					Intent intent = new Intent(getActivity(),
							Fragmenttasksecond.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", edit_title.getText().toString());
					// The valid duration sent on is always "30", whatever the user did.
					bundle.putString("edit_valuetime", "30");
					bundle.putString("edit_dPlace", edit_dPlace.getText()
							.toString());
					bundle.putString("edit_detail", edit_detail.getText()
							.toString());
					// Example: daytime "yyyy-MM-dd" and time text "9:05" give "yyyy-MM-dd
					// 9:05:00"; the hour is not zero-padded.
					bundle.putString("edit_time", daytime + " "
							+ activity_settime.getText().toString() + ":00");
					bundle.putString("edit_comp", edit_comp.getText()
							.toString());
					// Fragmenttasksecond does not read this extra; it takes the balance from
					// Preference instead.
					bundle.putString("userpoints", pointstring);
					intent.putExtras(bundle);
					startActivity(intent);
					System.out.println("edit_title is that"
							+ edit_title.getText().toString() + "11111111111111");
				}
			}

			break;

		// Clears the four text fields but keeps the time; with no break it runs on into default,
		// which only breaks.
		case R.id.title_set_back:
			edit_title.setText("");
			edit_comp.setText("");
			edit_dPlace.setText("");
			edit_detail.setText("");

		default:
			break;

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel leaves both fields unchanged and skips the super call.
		if (resultCode != Activity.RESULT_CANCELED) {
			// For company, missing data clears the field; for place, the extra is read from data
			// directly.
			if (requestCode == 1) {

				if (data != null) {
					final String company = data.getStringExtra("result");
					activity_comp.setText(company);
				}else{
					
					activity_comp.setText("");
				}
			

			}
			if (requestCode == 2) {

				final String place = data.getStringExtra("result");
				activity_place.setText(place);

			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Reads the clock again and shows it, so the time field starts at the current hour and minute.
	 */
	private void setTimeOfDay() {
		final Calendar c = Calendar.getInstance();
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		updateTimeDisplay();
	}

	/**
	 * Choices for the single-choice dialog; RadioOnClick starts at index 1, so the dialog
	 * preselects "40".
	 */
	private String[] areas = { "30", "40", "50", "60", "70", "80", "90" };
	private ListView areaListView;
	private RadioOnClick radioOnClick = new RadioOnClick(1);

	class RadioClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog ad = new AlertDialog.Builder(getActivity())
					.setTitle("选择区域")
					.setSingleChoiceItems(areas, radioOnClick.getIndex(), radioOnClick)
					.create();

			areaListView = ad.getListView();
			ad.show();
		}
	}

	/**
	 * Keeps the selected position between dialog openings, so reopening preselects the last
	 * choice.
	 */
	class RadioOnClick implements android.content.DialogInterface.OnClickListener {
		private int index;

		public RadioOnClick(int index) {
			this.index = index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// whichButton is the tapped row's position; tapping the third row stores 2 and shows
			// "50".
			setIndex(whichButton);
			Toast.makeText(getActivity(), "您已经选择了 :" + areas[index],
					Toast.LENGTH_LONG).show();
			activity_valuetime.setText(areas[index]);
			dialog.dismiss();

		}
	}

	/**
	 * Pads the minute but not the hour: 9 and 5 give "9:05", 14 and 30 give "14:30".
	 */
	private void updateTimeDisplay() {
		activity_settime.setText(new StringBuilder()
				.append(mHour)
				.append(":")
				.append(mMinute < 10 ? "0" + mMinute : mMinute));
	}
}
