/*
 * Lets the poster type a delivery place on the shared pick layout, with its list hidden, and
 * returns the trimmed text to the caller as the "result" extra with RESULT_OK.
 */
package com.example.nuyouni.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.nuyouni.R;

/**
 * 发布任务时输入送达地点，以 "result" 返回
 */
public class fragmenttaskfourth extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick);
		findViewById(R.id.pick_list).setVisibility(View.GONE);
		final EditText edit = (EditText) findViewById(R.id.pick_edit);
		findViewById(R.id.pick_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means input of only spaces counts as empty, so it is refused with
				// a toast and the screen stays open.
				String place = edit.getText().toString().trim();
				if (place.length() == 0) {
					Toast.makeText(fragmenttaskfourth.this, "请输入地点", Toast.LENGTH_SHORT).show();
				} else {
					setResult(RESULT_OK, new Intent().putExtra("result", place));
					finish();
				}
			}
		});
	}
}
