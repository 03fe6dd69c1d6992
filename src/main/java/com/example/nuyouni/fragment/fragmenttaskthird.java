/*
 * Offers a pick list whose source depends on the "resultcode" extra. Code 1 loads the companies
 * string array and hides the text box and OK button. Any other code splits the comma-separated
 * "takeplace" extra into places and keeps free typing. A tapped row or the trimmed typed text goes
 * through back(), which returns it as the "result" extra with RESULT_OK, or shows a toast when it
 * is empty.
 */
package com.example.nuyouni.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.nuyouni.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布任务时选择：resultcode 1 选快递公司，resultcode 2 选常用取件地点或手动输入。
 * 选中的结果以 "result" 返回。
 */
public class fragmenttaskthird extends Activity {
	/**
	 * Starts as an empty list, so with no "takeplace" the list view gets an adapter with no rows
	 * instead of a null list.
	 */
	private List<String> choices = new ArrayList<String>();
	private EditText edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick);
		Bundle bundle = getIntent().getExtras();
		edit = (EditText) findViewById(R.id.pick_edit);
		View ok = findViewById(R.id.pick_ok);
		// The caller must start this screen with extras; "resultcode" decides which source fills
		// the list.
		if (bundle.getInt("resultcode") == 1) {
			choices = Arrays.asList(getResources().getStringArray(R.array.companies));
			edit.setVisibility(View.GONE);
			ok.setVisibility(View.GONE);
		} else {
			String takeplace = bundle.getString("takeplace");
			if (takeplace != null && takeplace.length() > 0) {
				// For example a takeplace of "a,b" gives the two rows "a" and "b".
				choices = Arrays.asList(takeplace.split(","));
			}
		}
		ListView list = (ListView) findViewById(R.id.pick_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, choices));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				back(choices.get(position));
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back(edit.getText().toString().trim());
			}
		});
	}

	private void back(String result) {
		if (result.length() == 0) {
			Toast.makeText(this, "请输入地点", Toast.LENGTH_SHORT).show();
		} else {
			setResult(RESULT_OK, new Intent().putExtra("result", result));
			finish();
		}
	}
}
