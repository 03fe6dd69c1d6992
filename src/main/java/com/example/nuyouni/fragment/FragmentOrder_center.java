/*
 * Shows four tabs above a content area. Selecting a tab colors it as chosen, greys the others, and
 * replaces the content with MyFragment.newInstance of the key at the same index. firstTab picks
 * the tab shown when the view is made, so subclasses can open on another one.
 */
package com.example.nuyouni.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.testUI.Adapter.MyFragment;
import com.example.nuyouni.R;

/**
 * 订单中心：全部、待确认、进行中、已完成四个标签，每个标签是一个 MyFragment
 */
public class FragmentOrder_center extends Fragment implements View.OnClickListener {
	private static final int[] tabs = { R.id.order_tab_all, R.id.order_tab_new,
			R.id.order_tab_doing, R.id.order_tab_done };
	/**
	 * Parallel to tabs: keys[i] is the key for tabs[i], so the two arrays must keep the same
	 * length and order.
	 */
	private static final String[] keys = { "zonghe", "xinwen", "yule", "tiyu" };
	private View view;

	/** 打开时显示的标签 */
	protected int firstTab() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_order_center, container, false);
		for (int tab : tabs) {
			view.findViewById(tab).setOnClickListener(this);
		}
		show(firstTab());
		return view;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v.getId()) {
				show(i);
			}
		}
	}

	private void show(int index) {
		for (int i = 0; i < tabs.length; i++) {
			((TextView) view.findViewById(tabs[i])).setTextColor(i == index ? 0xffff9800 : 0xff757575);
		}
		getFragmentManager().beginTransaction()
				.replace(R.id.order_content, MyFragment.newInstance(keys[index])).commit();
	}
}
