/*
 * A plain ViewPager subclass that only provides the constructor layout inflation uses, adding no
 * behavior.
 */
package com.android.testUI.Adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 主界面的 ViewPager，由布局 mainactivity_center 创建
 */
public class IndexViewPager extends ViewPager {

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
