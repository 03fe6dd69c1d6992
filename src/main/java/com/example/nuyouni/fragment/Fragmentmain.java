/*
 * Lists parcel tasks for the user's school in an AutoListView. The first page loads when the view
 * is made, a pull on the header clears the list and reloads from start 0, and reaching the footer
 * loads the next batch from the counter the last reply gave. getparcellist appends each reply's
 * rows to parcelList, which the SimpleAdapter shows, and tells the list the batch size so it knows
 * whether to offer more. Tapping a row opens PersonInfoActivity with that parcel's fields as
 * extras.
 */
package com.example.nuyouni.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.android.testUI.Adapter.AutoListView;
import com.android.testUI.http.ServerUtilperson;
import com.example.nuyouni.PersonInfoActivity;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快递公告：本校发布的快递任务，下拉刷新、上拉加载更多，点击进入任务详情
 */
public class Fragmentmain extends Fragment implements AutoListView.OnRefreshListener,
		AutoListView.OnLoadListener, AdapterView.OnItemClickListener {
	private AutoListView listView;
	private ArrayList<HashMap<String, String>> parcelList = new ArrayList<HashMap<String, String>>();
	private SimpleAdapter adapter;
	private Preference preference;
	/**
	 * Start offset for the next load, taken from the last reply's counter; onLoad sends it back as
	 * start.
	 */
	private String counter = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lay1, container, false);
		preference = new Preference(getActivity());
		listView = (AutoListView) view.findViewById(R.id.lv_show);
		adapter = new SimpleAdapter(getActivity(), parcelList, R.layout.parcel_content,
				new String[] { "userNickName", "gentime", "parcelName", "taketime", "parcelTakePlace",
						"parcelDeliveryPlace", "parcelCompany", "parcelRewordPoints", "parcelDesc" },
				new int[] { R.id.manager, R.id.gentime, R.id.title, R.id.takeTime, R.id.takePlace,
						R.id.dest, R.id.company, R.id.points, R.id.detail });
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		getparcellist("0");
		return view;
	}

	private void getparcellist(String start) {
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		// Appending an empty string turns the school value into text whatever its type.
		listNameValuePair.add(new BasicNameValuePair("school", preference.getUserSchool() + ""));
		listNameValuePair.add(new BasicNameValuePair("start", start));
		try {
			JSONObject result = new JSONObject(ServerUtilperson.getuserlist(listNameValuePair,
					"getlist.parcel"));
			JSONArray parcels = result.getJSONArray("parcelList");
			counter = result.getString("counter");
			// Set before the rows are added, so a batch under AutoListView's page size stops
			// further loads.
			listView.setResultSize(parcels.length());
			for (int i = 0; i < parcels.length(); i++) {
				JSONObject parcel = parcels.getJSONObject(i);
				HashMap<String, String> item = new HashMap<String, String>();
				// Copies every field of the parcel as a string keyed by its JSON name, so
				// onItemClick can read them back as extras.
				for (Iterator<String> keys = parcel.keys(); keys.hasNext();) {
					String key = keys.next();
					item.put(key, parcel.getString(key));
				}
				// 时间只显示“MM-dd HH:mm”
				item.put("taketime", item.get("parcelTakeTime").substring(5, 16));
				// A time value shorter than 16 characters throws here, which ends the batch but
				// keeps the rows already added.
				item.put("gentime", item.get("parcelGenerateTime").substring(5, 16));
				parcelList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the list redraws even after a failed request.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		parcelList.clear();
		getparcellist("0");
		// getparcellist returns only after the reply, so calling complete here restores the header
		// text once the new rows are in.
		listView.onRefreshComplete();
	}

	@Override
	public void onLoad() {
		getparcellist(counter);
		listView.onLoadComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 头部和底部的位置没有数据
		HashMap<String, String> item = (HashMap<String, String>) listView.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
		intent.putExtra("operatornameuid", item.get("userId"));
		intent.putExtra("parcenameuid", item.get("parcelId"));
		intent.putExtra("topicString", item.get("parcelName"));
		intent.putExtra("nametext", item.get("userNickName"));
		intent.putExtra("timeString", item.get("parcelTakeTime"));
		intent.putExtra("gentime", item.get("parcelGenerateTime"));
		intent.putExtra("takeplacetext", item.get("parcelTakePlace"));
		intent.putExtra("companytext", item.get("parcelCompany"));
		intent.putExtra("deliveryplace", item.get("parcelDeliveryPlace"));
		intent.putExtra("detailtext", item.get("parcelDesc"));
		intent.putExtra("pointtext", item.get("parcelRewordPoints"));
		intent.putExtra("userAuth", item.get("userAuth"));
		startActivity(intent);
	}
}
