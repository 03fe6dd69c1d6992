/*
 * Shows the signed-in user's profile. onCreateView inflates the page and wires the invite button.
 * onResume queries the server for the user ID stored in Preference, fills the info text, and keeps
 * the invite code and points. The invite button passes the last loaded code to QrcodeActivity.
 */
package com.example.nuyouni.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.testUI.http.ServerUtilperson;
import com.example.nuyouni.QrcodeActivity;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 个人信息：昵称、学校、积分、实名认证、发布与接受的任务数，以及邀请好友
 */
public class FragmentMine extends Fragment {
	private View view;
	/**
	 * Empty until a query succeeds, so an early tap on invite passes an empty string.
	 */
	private String inviteCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mine, container, false);
		view.findViewById(R.id.mine_invite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), QrcodeActivity.class);
				intent.putExtra("invitestring", inviteCode);
				startActivity(intent);
			}
		});
		return view;
	}

	/** 每次回到这一页都重新查询，积分等信息保持最新（积分也存入 Preference，发布任务时以它为上限） */
	@Override
	public void onResume() {
		super.onResume();
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		listNameValuePair.add(new BasicNameValuePair("uid", new Preference(getActivity()).getUserID()));
		try {
			String result = ServerUtilperson.getuserlist(listNameValuePair, "getuserlist.user");
			JSONObject user = new JSONObject(result).getJSONArray("userList").getJSONObject(0);
			inviteCode = user.getString("userInviteCode");
			new Preference(getActivity()).setPoints(user.getInt("userPoints"));
			// An empty real name counts as not verified; any other value is shown in brackets.
			String realname = user.getString("userRealName");
			((TextView) view.findViewById(R.id.mine_info)).setText("昵称：" + user.getString("userNickname")
					+ "\n学校：" + user.getString("userSchool")
					+ "\n积分：" + user.getString("userPoints")
					+ "\n实名认证：" + (realname.length() > 0 ? "已认证（" + realname + "）" : "未认证")
					+ "\n发布任务：" + user.getString("missionPublishNumber")
					+ "\n接受任务：" + user.getString("missionAcceptNumber"));
		} catch (Exception e) {
			// On failure the text and invite code keep their previous values.
			e.printStackTrace();
		}
	}
}
