/*
 * Shows a swipeable set of full-screen guide images, one per entry in pages, and a start button
 * that appears only while the last page is selected. Pressing it sets the iflogin flag through
 * Preference, opens RegistActivity, and finishes this screen so that back does not return here.
 */
package com.android.testUI.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;

/**
 * 首次运行的引导页：几页图片，最后一页的按钮进入登录界面
 */
public class ViewPagerDemoActivity extends Activity {
	private static final int[] pages = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		final Button start = (Button) findViewById(R.id.guide_start);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Preference(ViewPagerDemoActivity.this).setiflogin(true);
				startActivity(new Intent(ViewPagerDemoActivity.this, RegistActivity.class));
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so identity is the
				// right test.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(ViewPagerDemoActivity.this);
				page.setScaleType(ImageView.ScaleType.FIT_XY);
				page.setImageResource(pages[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes exactly the view that instantiateItem added for this position.
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Fires only on page changes, so the button's state before any swipe comes from
				// the layout.
				start.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
			}
		});
	}
}
