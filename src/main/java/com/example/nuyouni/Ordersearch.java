/*
 * Shows an order's details as one text block built from intent extras, one line per row of label
 * and extra key.
 */
package com.example.nuyouni;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 订单详情：显示订单列表传过来的信息
 */
public class Ordersearch extends Activity {
	/**
	 * Each row pairs a shown label with the intent extra key it reads; a field is added by adding
	 * a row here.
	 */
	private static final String[][] rows = { { "订单号", "parcelId" }, { "任务", "topicString" },
			{ "状态", "status" }, { "发布人", "nametext" }, { "姓名", "userRealName" },
			{ "电话", "userPhoneNumber" }, { "取件时间", "timeString" }, { "抢单时间", "gentime" },
			{ "取件地点", "takeplacetext" }, { "送达地点", "deliveryplace" }, { "快递公司", "companytext" },
			{ "积分", "pointtext" }, { "详情", "detailtext" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordersearch);
		ExitApplication.getInstance().addActivity(this);
		findViewById(R.id.mime_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		StringBuilder info = new StringBuilder();
		for (String[] row : rows) {
			// A missing extra is appended as the text "null"; the trim afterwards drops the last
			// newline.
			info.append(row[0]).append("：").append(intent.getStringExtra(row[1])).append('\n');
		}
		((TextView) findViewById(R.id.order_info)).setText(info.toString().trim());
	}
}
