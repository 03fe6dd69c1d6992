/*
 * Runs a four-tab home screen: a pager of four fragments, four tappable bottom-bar frames and a
 * grey indicator line that slides between quarter-width slots. onCreate starts the push, feedback
 * and analytics agents, then calls initlayoutiview, which reads the launching intent's extras to
 * set pagerindex and type and adjusts the title bar, then initView and initWidth, then fills the
 * pager with one of two fragment sets depending on whether a network is active. That order is
 * required: both pager branches read type and pagerindex, and initWidth reads iv_bottom_line,
 * which initView assigns. Tab taps only change the page; MyViewPagerChangedListener does the
 * header, highlight and indicator work, using currPosition as shared state.
 */
package com.example.nuyouni;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.testUI.Adapter.FragmentAdapter;
import com.android.testUI.Adapter.IndexViewPager;
import com.example.nuyouni.fragment.FragmentMine;
import com.example.nuyouni.fragment.FragmentOrder_center;
import com.example.nuyouni.fragment.FragmentOrder_centersecond;
import com.example.nuyouni.fragment.Fragmentmain;
import com.example.nuyouni.fragment.Fragmentshowimg;
import com.example.nuyouni.fragment.Fragmentshowimgorder;
import com.example.nuyouni.fragment.Fragmentshowimgorder2;
import com.example.nuyouni.fragment.Fragmenttask;
import com.example.test2.saveinfo.Preference;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Set;

/**
 * Activity hosting the tab pager; the back key is routed to a confirm dialog that closes every
 * activity registered with ExitApplication.
 */
public class Main_center extends FragmentActivity {
	/**
	 * Assigned in initView; all pager setup must come after that call.
	 */
	private IndexViewPager mViewPager;
	private ArrayList<Fragment> list = null;
	private ImageView iv_bottom_line;
	private FrameLayout zy;
	private FrameLayout dd;
	private FrameLayout fb;
	private FrameLayout wd;	
	/**
	 * Tab index where the indicator line currently sits; seeded from pagerindex and read by
	 * onPageSelected as the animation's start slot.
	 */
	private int currPosition = 0;
	/**
	 * Pixel x offsets of tabs 1, 2 and 3, set in initWidth; tab 0 is at offset 0.
	 */
	private int first = 0;
	private int second = 0;
	private int third = 0;
	private Resources resources;
	private Intent intent;
	private FeedbackAgent agent;
	Preference preference;
	/**
	 * Start page as a string, taken from the intent extras or defaulted to "0", then parsed with
	 * Integer.parseInt.
	 */
	String pagerindex;
	/**
	 * Chooses the order fragment for slot 1: "2" picks the second variant, any other value the
	 * first.
	 */
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onResume();
		onPause();
	    // The layout must be inflated before any findViewById call below.
	    setContentView(R.layout.mainactivity_center);
		// Registering here lets ExitApplication.exit(), called from the exit dialog, reach this
		// activity.
		ExitApplication.getInstance().addActivity(this);
	    
	   //SDK初始化，极为重要!!
	     PushAgent mPushAgent = PushAgent.getInstance(this);
	    mPushAgent.onAppStart();
	    mPushAgent.enable();
	   
	   //反馈处理
	   agent = new FeedbackAgent(this);
	   //检查反馈内容是否有更新
	   agent.openFeedbackPush();
	   agent.sync();
	   PushAgent.getInstance(this).enable();
		//接收getIntent
	    intent = getIntent();
		// Supplies the school name shown in the header, here and again whenever tab 0 is selected.
		preference = new Preference(this);
		
		//强制显示  显示学校名称
		TextView userschool = (TextView) findViewById(R.id.userschool);
		userschool.setVisibility(View.VISIBLE);
		userschool.setText(preference.getSchool());	
		
		
		
		//判断网络连接情况；
		ConnectivityManager cwjManager=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isAvailable.
		NetworkInfo info=cwjManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable())   
        {   
            // Both branches run the same three init steps in the same order; only the fragment
            // list differs.
            initlayoutiview();
	         initView();
	         initWidth();
	         initViewPager();
        }else {
	         initlayoutiview();
	         initView();
	         initWidth();

	        // Offline list has the same four-slot shape as initViewPager's, but slots 0 and 1 hold
	        // image fragments; slots 2 and 3 are the same types.
	        Fragmentshowimg zy = new Fragmentshowimg();
			list = new ArrayList<Fragment>();
			list.add(zy);
			if (type.equals("2")) {
				Fragmentshowimgorder2 dd = new Fragmentshowimgorder2();
				list.add(dd);
			} else {
				Fragmentshowimgorder dd = new Fragmentshowimgorder();
				list.add(dd);
			}
			Fragmenttask fb = new Fragmenttask();
			FragmentMine wd = new FragmentMine();
			list.add(fb);
			list.add(wd);
			mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
			// Opens on the page chosen in initlayoutiview; the listener is attached afterwards, so
			// this jump fires no onPageSelected.
			mViewPager.setCurrentItem(Integer.parseInt(pagerindex));
			// With four pages, a limit of 4 keeps every page's fragment alive, so switching tabs
			// does not rebuild them.
			mViewPager.setOffscreenPageLimit(4);
			mViewPager.setOnPageChangeListener(new MyViewPagerChangedListener());
					Toast.makeText(this, "无互联网连接", Toast.LENGTH_SHORT).show();
        		}
		}
	
	// onCreate完成
	private void initlayoutiview() {
		// With extras present, the header is set up for the orders tab and tab 1 is highlighted by
		// hand, because the initial setCurrentItem runs before the page listener exists.
		if (intent.getExtras() != null) {
			System.out.println("ssssa:" + intent.getExtras());
			Bundle bundle = intent.getExtras();
			Log.v("case", "抢单过后");
			TextView activity_send = (TextView) findViewById(R.id.activity_send);
			activity_send.setVisibility(View.VISIBLE);
			activity_send.setText("我的订单");
			
			TextView userschool = (TextView) findViewById(R.id.userschool);
			userschool.setVisibility(View.GONE);
			TextView activity_complete = (TextView) findViewById(R.id.title_set_bn);
			activity_complete.setVisibility(View.GONE);
			TextView activity_back = (TextView) findViewById(R.id.title_set_back);
			activity_back.setVisibility(View.GONE);
			RelativeLayout title112 = (RelativeLayout) findViewById(R.id.title_ry);
			title112.setVisibility(View.GONE);
			
			// Bundle keys are case-sensitive; getString returns null when a key is absent.
			pagerindex = bundle.getString("pagerindex");
			type = bundle.getString("Type");
			
			ImageView iv11 = (ImageView) findViewById(R.id.dindanSel);
			iv11.setVisibility(View.VISIBLE);
			ImageView iv21 = (ImageView) findViewById(R.id.gongaoSel);
			iv21.setVisibility(View.INVISIBLE);
			ImageView iv31 = (ImageView) findViewById(R.id.fabuSel);
			iv31.setVisibility(View.INVISIBLE);
			ImageView iv41 = (ImageView) findViewById(R.id.wodeSel);
			iv41.setVisibility(View.INVISIBLE);

			ImageView iv51 = (ImageView) findViewById(R.id.grey2);
			iv51.setVisibility(View.VISIBLE);
			ImageView iv61 = (ImageView) findViewById(R.id.grey1);
			iv61.setVisibility(View.INVISIBLE);
			ImageView iv71 = (ImageView) findViewById(R.id.grey3);
			iv71.setVisibility(View.INVISIBLE);
			ImageView iv81 = (ImageView) findViewById(R.id.grey4);
			iv81.setVisibility(View.INVISIBLE);
		}

		else {
			// Defaults when launched without extras: page 0 and a type that selects the first
			// order fragment variant.
			pagerindex = "0";
			type = "0";
			TextView activity_send = (TextView) findViewById(R.id.activity_send);
			activity_send.setVisibility(View.VISIBLE);
			activity_send.setText("快递公告");		
			
			TextView activity_complete = (TextView) findViewById(R.id.title_set_bn);
			activity_complete.setVisibility(View.GONE);
			TextView activity_back = (TextView) findViewById(R.id.title_set_back);
			activity_back.setVisibility(View.GONE);
			
		}
		
	// Seeds currPosition so the first page change animates from the slot the pager actually opened
	// on.
	currPosition=Integer.parseInt(pagerindex);
	// 友盟更新方法！！！
		//任何网络下都检查更新
	  UmengUpdateAgent.setUpdateOnlyWifi(false); 
	  UmengUpdateAgent.update(this);

	}
	/**
	 * Starts the analytics session for this screen; onPause closes it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Logs every extra as key:value; Bundle.getString yields null for any extra that is not a
	 * String.
	 */
	private void printKeyValue() {
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            Set<String> keySet = bun.keySet();
            for (String key : keySet) {
                String value = bun.getString(key);
                Log.i("ssssa", key + ":" + value);
            }
            return;
        }
    }

	/**
	 * Online page list; list order is the tab index, so it must match the indices given to
	 * MyClickListener in initView.
	 */
	private void initViewPager() {
		Fragmentmain zy = new Fragmentmain();
		
		list = new ArrayList<Fragment>();
		list.add(zy);

          // Same type rule as the offline branch: "2" selects FragmentOrder_centersecond, anything
          // else FragmentOrder_center.
          if (type.equals("2")) {
				FragmentOrder_centersecond dd = new FragmentOrder_centersecond();
				list.add(dd);
		}else {
				FragmentOrder_center dd = new FragmentOrder_center();
				list.add(dd);
		}
		
		Fragmenttask fb = new Fragmenttask();
		FragmentMine wd = new FragmentMine();


		list.add(fb);
		list.add(wd);		

		mViewPager.setAdapter(new FragmentAdapter(
				getSupportFragmentManager(), list));
		// Same start-page and listener ordering as the offline branch, so the initial page is not
		// animated.
		mViewPager.setCurrentItem(Integer.parseInt(pagerindex));
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setOnPageChangeListener(new MyViewPagerChangedListener());

	}

	/**
	 * Binds the pager, indicator line and the four bottom frames; frame indices 0 to 3 map to
	 * pages 0 to 3.
	 */
	private void initView() {	
		
		mViewPager = (IndexViewPager) findViewById(R.id.myviewpager);
		iv_bottom_line = (ImageView) findViewById(R.id.grey11);
		zy = (FrameLayout) findViewById(R.id.bottom_home_layout_ly);
		dd = (FrameLayout) findViewById(R.id.bottom_home_layout_order);

		fb = (FrameLayout) findViewById(R.id.bottom_show_layout_ly);
		wd = (FrameLayout) findViewById(R.id.bottom_cam_layout_ly);
		
		zy.setOnClickListener(new MyClickListener(0));
		dd.setOnClickListener(new MyClickListener(1));

		fb.setOnClickListener(new MyClickListener(2));
		wd.setOnClickListener(new MyClickListener(3));
	}

	/**
	 * lineWidth is only logged; slots depend on screen width alone.
	 */
	private void initWidth() {
		int lineWidth = iv_bottom_line.getLayoutParams().width;
		
		Log.d("lineWidth ", lineWidth+"");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
			resources = getResources();

		// 屏幕宽度分成4份，为4个tab定位
		first = width / 4;
		second = first * 2;
		third = first * 3;
	}

	/**
	 * Each instance carries the fixed page index of its bottom frame.
	 */
	class MyClickListener implements View.OnClickListener {

		private int index = 0;

		public MyClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Changing the page triggers onPageSelected, which does all visual updates; tapping
			// the current tab changes nothing.
			mViewPager.setCurrentItem(index);
		}

	}

	class MyViewPagerChangedListener implements	ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		/**
		 * Builds a TranslateAnimation from currPosition's slot to the new position's slot, e.g.
		 * moving from tab 0 to tab 2 on a 1080-pixel screen slides from 0 to 540, then rewrites
		 * the header and the highlight images for the new tab.
		 */
		@Override
		public void onPageSelected(int position) {
			
			Log.d("onchanged", "onchanged "+ position);
			TranslateAnimation ta = null;

			switch (position) {

			case 0:// 当前为第一个页面
				if (currPosition == 1) {
					ta = new TranslateAnimation(first, 0, 0, 0);
				}
				if (currPosition == 2) {
					ta = new TranslateAnimation(second, 0, 0, 0);
				}
				if (currPosition == 3) {
					ta = new TranslateAnimation(third, 0, 0, 0);
				}
				
				//显示顶部栏
				RelativeLayout title = (RelativeLayout) findViewById(R.id.title_ry);
				title.setVisibility(View.VISIBLE);

				TextView activity_send = (TextView) findViewById(R.id.activity_send);
				activity_send.setVisibility(View.VISIBLE);
				activity_send.setText("快递公告");
				
				TextView userschool = (TextView) findViewById(R.id.userschool);
				userschool.setVisibility(View.VISIBLE);
				userschool.setText(preference.getSchool());
				
				TextView activity_complete = (TextView) findViewById(R.id.title_set_bn);
				activity_complete.setVisibility(View.GONE);
				TextView activity_back = (TextView) findViewById(R.id.title_set_back);
				activity_back.setVisibility(View.GONE);
				
				
				// Each case makes exactly one of the four selected icons and one of the four grey
				// marks visible.
				ImageView iv1 = (ImageView) findViewById(R.id.dindanSel);
				iv1.setVisibility(View.INVISIBLE);
				ImageView iv2 = (ImageView) findViewById(R.id.gongaoSel);
				iv2.setVisibility(View.VISIBLE);
				ImageView iv3 = (ImageView) findViewById(R.id.fabuSel);
				iv3.setVisibility(View.INVISIBLE);
				ImageView iv4 = (ImageView) findViewById(R.id.wodeSel);
				iv4.setVisibility(View.INVISIBLE);
				
				ImageView iv5 = (ImageView) findViewById(R.id.grey1);
				iv5.setVisibility(View.VISIBLE);
				ImageView iv6 = (ImageView) findViewById(R.id.grey2);
				iv6.setVisibility(View.INVISIBLE);
				ImageView iv7 = (ImageView) findViewById(R.id.grey3);
				iv7.setVisibility(View.INVISIBLE);
				ImageView iv8 = (ImageView) findViewById(R.id.grey4);
				iv8.setVisibility(View.INVISIBLE);
				
				
				
				break;
			// Tab 1 hides the whole title bar instead of setting its text.
			case 1:// 当前为第二个页面
				if (currPosition == 0) {
					ta = new TranslateAnimation(0, first, 0, 0);
				}
				if (currPosition == 2) {
					ta = new TranslateAnimation(second, first, 0, 0);
				}
				if (currPosition == 3) {
					ta = new TranslateAnimation(third, first, 0, 0);
				}
				
				Log.v("case", "订单页面");
				
				RelativeLayout title1 = (RelativeLayout) findViewById(R.id.title_ry);
				title1.setVisibility(View.GONE);
				
				ImageView iv11 = (ImageView) findViewById(R.id.dindanSel);
				iv11.setVisibility(View.VISIBLE);
				ImageView iv21 = (ImageView) findViewById(R.id.gongaoSel);
				iv21.setVisibility(View.INVISIBLE);
				ImageView iv31 = (ImageView) findViewById(R.id.fabuSel);
				iv31.setVisibility(View.INVISIBLE);
				ImageView iv41 = (ImageView) findViewById(R.id.wodeSel);
				iv41.setVisibility(View.INVISIBLE);

				ImageView iv51 = (ImageView) findViewById(R.id.grey2);
				iv51.setVisibility(View.VISIBLE);
				ImageView iv61 = (ImageView) findViewById(R.id.grey1);
				iv61.setVisibility(View.INVISIBLE);
				ImageView iv71 = (ImageView) findViewById(R.id.grey3);
				iv71.setVisibility(View.INVISIBLE);
				ImageView iv81 = (ImageView) findViewById(R.id.grey4);
				iv81.setVisibility(View.INVISIBLE);
				
				
				
				break;
				
				
			case 2:// 当前为第三个页面
				if (currPosition == 0) {
					ta = new TranslateAnimation(0, second, 0, 0);
				}
				if (currPosition == 1) {
					ta = new TranslateAnimation(first, second, 0, 0);
				}
				if (currPosition == 3) {
					ta = new TranslateAnimation(third, second, 0, 0);
				}
				
				RelativeLayout title111 = (RelativeLayout) findViewById(R.id.title_ry);
				title111.setVisibility(View.VISIBLE);

				TextView activity_send111 = (TextView) findViewById(R.id.activity_send);
				activity_send111.setVisibility(View.VISIBLE);
				activity_send111.setText("发布任务");
				
				TextView userschool1 = (TextView) findViewById(R.id.userschool);
				userschool1.setVisibility(View.GONE);
				
				TextView activity_complete111 = (TextView) findViewById(R.id.title_set_bn);
				activity_complete111.setVisibility(View.GONE);
				TextView activity_back111 = (TextView) findViewById(R.id.title_set_back);
				// Tab 2 is the only tab that shows the back button in the header.
				activity_back111.setVisibility(View.VISIBLE);
				
				
				ImageView iv13 = (ImageView) findViewById(R.id.dindanSel);
				iv13.setVisibility(View.INVISIBLE);
				ImageView iv23 = (ImageView) findViewById(R.id.gongaoSel);
				iv23.setVisibility(View.INVISIBLE);
				ImageView iv33 = (ImageView) findViewById(R.id.fabuSel);
				iv33.setVisibility(View.VISIBLE);
				ImageView iv43 = (ImageView) findViewById(R.id.wodeSel);
				iv43.setVisibility(View.INVISIBLE);
				
				ImageView iv53 = (ImageView) findViewById(R.id.grey3);
				iv53.setVisibility(View.VISIBLE);
				ImageView iv63 = (ImageView) findViewById(R.id.grey2);
				iv63.setVisibility(View.INVISIBLE);
				ImageView iv73 = (ImageView) findViewById(R.id.grey1);
				iv73.setVisibility(View.INVISIBLE);
				ImageView iv83 = (ImageView) findViewById(R.id.grey4);
				iv83.setVisibility(View.INVISIBLE);
				
				break;
			case 3:// 当前为第四个页面

				if (currPosition == 0) {
					ta = new TranslateAnimation(0, third, 0, 0);
				}
				if (currPosition == 1) {
					ta = new TranslateAnimation(first, third, 0, 0);
				}
				if (currPosition == 2) {
					ta = new TranslateAnimation(second, third, 0, 0);
				}
				// Tab 3 shows the title bar with its own text and hides the school name and both
				// header buttons.
				RelativeLayout title11 = (RelativeLayout) findViewById(R.id.title_ry);
				title11.setVisibility(View.VISIBLE);

				TextView activity_send11 = (TextView) findViewById(R.id.activity_send);
				activity_send11.setVisibility(View.VISIBLE);
				activity_send11.setText("个人信息");
				
				TextView userschool11 = (TextView) findViewById(R.id.userschool);
				userschool11.setVisibility(View.GONE);
				
				TextView activity_complete11 = (TextView) findViewById(R.id.title_set_bn);
				activity_complete11.setVisibility(View.GONE);
				TextView activity_back11 = (TextView) findViewById(R.id.title_set_back);
				activity_back11.setVisibility(View.GONE);
				
				
				ImageView iv12 = (ImageView) findViewById(R.id.dindanSel);
				iv12.setVisibility(View.INVISIBLE);
				ImageView iv22 = (ImageView) findViewById(R.id.gongaoSel);
				iv22.setVisibility(View.INVISIBLE);
				ImageView iv32 = (ImageView) findViewById(R.id.fabuSel);
				iv32.setVisibility(View.INVISIBLE);
				ImageView iv42 = (ImageView) findViewById(R.id.wodeSel);
				iv42.setVisibility(View.VISIBLE);
				
				ImageView iv52 = (ImageView) findViewById(R.id.grey4);
				iv52.setVisibility(View.VISIBLE);
				ImageView iv62 = (ImageView) findViewById(R.id.grey2);
				iv62.setVisibility(View.INVISIBLE);
				ImageView iv72 = (ImageView) findViewById(R.id.grey3);
				iv72.setVisibility(View.INVISIBLE);
				ImageView iv82 = (ImageView) findViewById(R.id.grey1);
				iv82.setVisibility(View.INVISIBLE);
				
				break;
			}
			// Updated before the animation starts so the next selection slides from this tab.
			currPosition = position;
			ta.setDuration(300);
			// Without fill-after the line would snap back to its layout position when the 300 ms
			// slide ends.
			ta.setFillAfter(true);
			iv_bottom_line.startAnimation(ta);
		}
	}
	/**
	 * Only the first back-key event is intercepted (repeat count 0), so a held key does not reopen
	 * the dialog; returning true consumes it, so the default back handling does not close the
	 * activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Uses the managed-dialog API; onCreateDialog builds dialog 1 the first time it is
			// requested.
			showDialog(1);

		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	/**
	 * Id 1 builds the exit confirmation; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new AlertDialog.Builder(this).setMessage("是否退出程序?")
					.setTitle("用户退出")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Closes every activity registered with ExitApplication, then this
							// one.
							ExitApplication.getInstance().exit();
							finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancel only dismisses the dialog and leaves the screen as it was.
							dialog.dismiss();
						}
					}).create();
			break;
		default:
		}
		return dialog;

	}

}
