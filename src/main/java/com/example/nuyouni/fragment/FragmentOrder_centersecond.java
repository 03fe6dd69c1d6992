/*
 * Same order center, but opening on the second tab, index 1.
 */
package com.example.nuyouni.fragment;

/**
 * 抢单后进入的订单中心：打开在刚抢到的订单所在的“待确认”标签
 */
public class FragmentOrder_centersecond extends FragmentOrder_center {

	@Override
	protected int firstTab() {
		return 1;
	}
}
