/*
 * Shows the current user's orders for one status filter in a pull-to-refresh, load-more list, and
 * opens a detail screen when a row is tapped. The fragment's argument key picks both the layout
 * and the status code sent to the server. The first page is fetched on a background thread by
 * getDetail. showlistview parses it into orderList and then signals myHandler, which attaches the
 * adapter. Later refreshes and page loads go through loadData, then handler, then showContent and
 * getDetail2, appending to the same orderList before handler calls notifyDataSetChanged.
 * MysimpleAdapter renders rows from orderList, and ItemClickListener reads the unshortened values
 * of the same rows.
 */
package com.android.testUI.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.testUI.http.ServerUtilperson;
import com.android.testUI.tools.AsyncImageLoader;
import com.android.testUI.tools.CustomDialog;
import com.example.nuyouni.Ordersearch;
import com.example.nuyouni.R;
import com.example.test2.saveinfo.Preference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the list's refresh and load listener, so both gestures end up in loadData and are
 * handled by the handler field further down.
 */
public class MyFragment extends Fragment implements View.OnClickListener,
		AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
	CustomDialog.Builder customBuilder;
	/**
	 * Raw JSON text of the "list" field from the most recent response, kept only between parsing
	 * steps.
	 */
	private String orderString;
	/**
	 * Tab key taken from the fragment arguments; onCreateView maps it to a layout and to state.
	 */
	private String key = null;
	int list = 0;
	/**
	 * Status filter sent as the "status" parameter on every list request; onCreateView overwrites
	 * it from key.
	 */
	private String state = "3";

	private CustomDialog dialog;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	private AutoListView listView;
	private TextView[] cancel;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	MysimpleAdapter adapter;
	Preference preference;
	/**
	 * Item count of the last parsed page, passed to listView.setResultSize after each fetch.
	 */
	int number;
	/**
	 * The "counter" field of the last response. Load-more sends it back as the "start" offset, and
	 * it also sizes the cancel array.
	 */
	String countnumber;
	/**
	 * True until myHandler has attached the adapter once; onCreateView resets it so a recreated
	 * view gets the adapter again.
	 */
	Boolean firstlistBoolean;

	/**
	 * Rows shared by the fetch methods (which append), the adapter (which renders by position) and
	 * the click listener (which reads full values).
	 */
	private ArrayList<HashMap<String,Object>> orderList;

	/**
	 * Stores the tab key in the fragment arguments rather than a field, so onCreate can read it
	 * back when the system recreates the fragment.
	 */
	public static MyFragment newInstance(String k) {
		MyFragment myf = new MyFragment();
		Bundle bundle = new Bundle();
		bundle.putString("key", k);
		myf.setArguments(bundle);
		return myf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// A fragment created without arguments gets a null key, which onCreateView treats the same
		// as "zonghe".
		key = bundle != null ? bundle.getString("key") : null;
		super.onCreate(savedInstanceState);
		preference = new Preference(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// Reset per view creation, so the first message after a new view is handled as the initial
		// load.
		number = 0;
		firstlistBoolean = true;

		// Key to layout and status mapping: null or "zonghe" gives lay1 and "3", "xinwen" gives
		// lay2 and "0", "yule" gives lay3 and "1", "tiyu" gives lay4 and "2".
		if (key == null || key.equals("zonghe")) {
			view = inflater.inflate(R.layout.lay1, container, false);
			state = "3";
		}
		if (key != null && key.equals("xinwen")) {
			view = inflater.inflate(R.layout.lay2, container, false);
			state = "0";
		}
		if (key != null && key.equals("yule")) {
			view = inflater.inflate(R.layout.lay3, container, false);
			state = "1";
		}
		if (key != null && key.equals("tiyu")) {
			view = inflater.inflate(R.layout.lay4, container, false);
			state = "2";
		}
		// Initialises the shared image loader with default configuration before any row can call
		// displayImage.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// Rows with an empty or failing avatar URL show ic_launcher; loaded images are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(null)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(90))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(388)).build();
		listView = (AutoListView) view.findViewById(R.id.lv_show);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		orderList = new ArrayList<HashMap<String, Object>>();

		// Binds the parcel_content row layout to orderList. On first inflation the base adapter
		// fills views from these key/id pairs, and getView then overwrites them with its own
		// values.
		adapter = new MysimpleAdapter(getActivity(),
				orderList,R.layout.parcel_content,
				 new String[] {"parcelGenerateTime", "parcelname2",  "parcelStatus","parcelTakeTime",
				 "parcelTakePlace", "parcelDelieveryplace2", "parcelCompany", "parcelDetail2",
			      "employerNickName", "parcelRewardPoints","userHeadImg","employerId"
				}, 
				   new int[] {R.id.gentime,R.id.title,R.id.status, 
			      R.id.takeTime,R.id.takePlace, R.id.dest, 
			      R.id.company, R.id.detail, R.id.manager, R.id.points, R.id.image_view }); 

		// The first page is requested off the UI thread; the result reaches the UI through
		// myHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				getDetail(state);
			}
		}).start();
		
		return view;
	}

	/**
	 * Requests the first page (start "0") for the given status, using the user id from preference,
	 * and hands the raw response to showlistview.
	 */
	protected void getDetail(final String state2) {
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		listNameValuePair.add(new BasicNameValuePair("uid", preference
				.getUserID()));
		listNameValuePair.add(new BasicNameValuePair("start", "0"));
		listNameValuePair.add(new BasicNameValuePair("status", state2));

		// Parse errors are caught inside showlistview, so the catch below only runs when the
		// request itself throws.
		try {
			String result = ServerUtilperson.getuserlist(listNameValuePair,
					"getlistbyuser.order");
			showlistview(result);
		} catch (Exception e) {
			e.printStackTrace();
			// 请求失败也要挂上适配器，之后下拉刷新才能显示数据
			myHandler.sendEmptyMessage(1);
		}

	}

	/**
	 * Sends the order id to the cancel endpoint and feeds its response through showlistview, so
	 * any "list" in that response is appended to orderList like a page.
	 */
	protected void cancel(final String orderId) {
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		listNameValuePair.add(new BasicNameValuePair("oid", orderId));
		try {
			String result = ServerUtilperson.getuserlist(listNameValuePair,
					"cancel.order");
			showlistview(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Parses one page of orders into display-ready maps and appends them to orderList. A missing
	 * field or a short timestamp throws, which stops the loop; rows already added stay in the
	 * list.
	 */
	protected void showlistview(String result) {

		try {
			// getString throws for a missing key, so requiring "result" rejects a response without
			// it even though the value is not used.
			final JSONObject resultJSONObject = new JSONObject(result);
			// 去出“result”
			resultJSONObject.getString("result");
			// 取出“list”
			orderString = resultJSONObject.getString("list");

			// Saved so the next load-more request can use it as its start offset.
			countnumber = resultJSONObject.getString("counter");
			Log.v("parcel列表", orderString);

			final JSONArray resultJSONArray = new JSONArray(orderString);
			// number is the size of this page only, not the running total in orderList.
			number = resultJSONArray.length();
			listView.setResultSize(number);
			// Integer.parseInt throws on a non-numeric counter, which abandons the page before any
			// row is added.
			cancel = new TextView[Integer.parseInt(countnumber)];

			for (int i = 0; i < resultJSONArray.length(); i++) {
				final JSONObject resultJSONObjectuserlist = resultJSONArray
						.getJSONObject(i);
				// 取出“orderId”
				String orderId = resultJSONObjectuserlist.getString("orderId");

				// 取出“parcelName”
				String parcelName = resultJSONObjectuserlist
						.getString("parcelName");
				// 取出“parcelTakeTime”
				String parcelTakeTime = resultJSONObjectuserlist
						.getString("parcelTakeTime");
				String parcelGenerateTime = resultJSONObjectuserlist
						.getString("orderGenerateTime");
				String parcelTakePlace = resultJSONObjectuserlist
						.getString("parcelTakePlace");
				String parcelDeliveryPlace = resultJSONObjectuserlist
						.getString("parcelDeliveyPlace");
				String parcelDesc = resultJSONObjectuserlist
						.getString("parcelDesc");
				String employerNickName = resultJSONObjectuserlist
						.getString("employerNickName");
				String parcelStatus = resultJSONObjectuserlist
						.getString("orderStatus");
				String parcelRewardPoints = resultJSONObjectuserlist
						.getString("parcelRewardPoints");
				String parcelCompany = resultJSONObjectuserlist
						.getString("parcelCompany");
				String userRealName = resultJSONObjectuserlist
						.getString("employerRealName");
				String userPhoneNumber = resultJSONObjectuserlist
						.getString("employerPhoneNumber");
				String Status = resultJSONObjectuserlist.getString("orderStatus");
				
				// 取出“用户头像地址”
				String userHeadImg = resultJSONObjectuserlist
						.getString("employerHeadImg");
				
				// 取出“employerId”
				String employerId = resultJSONObjectuserlist
						.getString("employerId");
				
				// 取出“userAuth”
				String userAuth = resultJSONObjectuserlist
						.getString("employerAuth");

				// Assumes timestamps of the form "yyyy-MM-dd HH:mm:ss": characters 11 to 16 give
				// "HH:mm", and 5 to 16 give "MM-dd HH:mm". A string shorter than 16 characters
				// throws and ends parsing.
				parcelTakeTime = parcelTakeTime.substring(11, 16);
				String parcelGenerateTime2 = parcelGenerateTime.substring(5, 16);
				parcelGenerateTime = parcelGenerateTime.substring(11, 16);
				
				String parcelTaskPlace2 = parcelTakePlace;
				String userNickName2 = employerNickName;
				String parcelDelieveryplace2 = parcelDeliveryPlace;
				String parcelname2 = parcelName,parcelDetail2 = parcelDesc;
				// Shortened copies for the row layout: places and nickname keep 6 characters, the
				// name keeps 12 and the description keeps 20, each followed by "...". For example,
				// a 9-character place is shown as its first 6 characters plus "...".
				if (parcelTakePlace.length() > 6)
					parcelTaskPlace2 = parcelTakePlace.substring(0, 6) + "...";
				if (employerNickName.length() > 6)
					userNickName2 = employerNickName.substring(0, 6) + "...";
				if (parcelDeliveryPlace.length() > 6)
					parcelDelieveryplace2 = parcelDeliveryPlace
							.substring(0, 6) + "...";
				if (parcelName.length() > 12)
					parcelname2 = parcelName.substring(0, 12) + "...";
				if (parcelDesc.length() > 20)
					parcelDetail2 = parcelDesc.substring(0, 20) + "...";
				// Turns status codes 0 to 6 into user-facing text; any other code is shown as it
				// came. The raw code is still kept under "Status".
				if (parcelStatus.equals("0"))
					parcelStatus = "请等待对方确认";
				else if (parcelStatus.equals("1"))
					parcelStatus = "对方已确认，请尽快取件";
				else if (parcelStatus.equals("2"))
					parcelStatus = "订单已完成";
				else if (parcelStatus.equals("3"))
					parcelStatus = "订单已失效";
				else if (parcelStatus.equals("4"))
					parcelStatus = "对方已取消订单";
				else if (parcelStatus.equals("5"))
					parcelStatus = "对方选择别人，订单失效";
				else if (parcelStatus.equals("6"))
					parcelStatus = "对方确认超时，订单失效";

				// Each row holds both full values (used by the click listener) and the shortened
				// "2" variants (used by getView). Key spellings must match those readers exactly.
				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put("employerId", employerId);
				item.put("orderId", orderId);
				item.put("parcelName", parcelName);
				item.put("parcelTakeTime", parcelTakeTime);
				item.put("parcelGenerateTime", parcelGenerateTime);
				item.put("parcelGenerateTime2", parcelGenerateTime2);
				item.put("parcelDeliveryPlace", parcelDeliveryPlace);
				item.put("parcelTakePlace", parcelTakePlace);
				item.put("parcelDesc", parcelDesc);
				item.put("parcelStatus", parcelStatus);
				item.put("Status", Status);
				item.put("parcelRewardPoints", parcelRewardPoints);
				item.put("parcelCompany", parcelCompany);
				item.put("userRealName", userRealName);
				item.put("userPhoneNumber", userPhoneNumber);
				item.put("userHeadImg", userHeadImg);// 设置"头像地址"

				// 设置"parcelName^2(displayth）"
				item.put("parcelname2", parcelname2);
				// 设置"parcelDesc^2(displayth）"
				item.put("parcelDetail2", parcelDetail2.replaceAll("\r|\n", ""));
				// 设置"employerNickName"
				item.put("employerNickName", employerNickName);
				// 设置"parcelDeliveyPlace^2(displayth）"
				item.put("parcelDelieveryplace2", parcelDelieveryplace2);
				// 设置"parcelTakePlace^2(displayth）"
				item.put("parcelTaskPlace2", parcelTaskPlace2);
				// 设置"employerNickName^2(displayth）"
				item.put("userNickName2", userNickName2);
				
				// 设置”userAuth"
				item.put("userAuth", userAuth);
				
				// Rows are appended, never replaced; a refresh empties orderList in handler before
				// fetching.
				orderList.add(item);
			}
			// 通知主线程设置适配器
			myHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			// This path sends no message, so on a first load that fails while parsing, myHandler
			// never attaches the adapter.
			e.printStackTrace();
		}
	}

	/**
	 * Created without a Looper argument, so it runs on the looper of the thread that constructs
	 * the fragment. It handles the first-load result: what 1 means the request failed and adds a
	 * toast, and both outcomes attach the adapter once.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 1: 初次请求失败
			if (msg.what == 1) {
				Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
			}
			// 判断是否是初次加载页面
			if (firstlistBoolean) {
				// 设置适配器
				listView.setAdapter(adapter);
				// 初次加载完成后，设置firstlistBoolean为false
				firstlistBoolean = false;
			}

			// Re-registered on every message; each call replaces the previous listener with a new
			// instance.
			listView.setOnItemClickListener(new ItemClickListener());
		}
	};

	/**
	 * Fetches a page starting at cntnumber and appends it to orderList. It runs the same parsing
	 * as showlistview inline but sends no handler message, because its caller refreshes the
	 * adapter itself after it returns.
	 */
	protected void getDetail2(final String state2, final String cntnumber) {
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		listNameValuePair.add(new BasicNameValuePair("uid", preference
				.getUserID()));
		// "0" for a refresh, or the previous response's counter for load-more.
		listNameValuePair.add(new BasicNameValuePair("start", cntnumber));
		listNameValuePair.add(new BasicNameValuePair("status", state2));

		try {
			String result = ServerUtilperson.getuserlist(listNameValuePair,
					"getlistbyuser.order");

			final JSONObject resultJSONObject = new JSONObject(result);
			// 去出“result”
			resultJSONObject.getString("result");
			// 取出“list”
			orderString = resultJSONObject.getString("list");

			countnumber = resultJSONObject.getString("counter");
			Log.v("parcel列表2", orderString);

			final JSONArray resultJSONArray = new JSONArray(orderString);
			// Overwritten with this page's size, which handler then passes to setResultSize.
			number = resultJSONArray.length();
			listView.setResultSize(number);
			cancel = new TextView[Integer.parseInt(countnumber)];

			for (int i = 0; i < resultJSONArray.length(); i++) {
				final JSONObject resultJSONObjectuserlist = resultJSONArray
						.getJSONObject(i);
				// 取出“orderId”
				String orderId = resultJSONObjectuserlist.getString("orderId");

				// 取出“parcelName”
				String parcelName = resultJSONObjectuserlist
						.getString("parcelName");
				// 取出“parcelTakeTime”
				String parcelTakeTime = resultJSONObjectuserlist
						.getString("parcelTakeTime");
				String parcelGenerateTime = resultJSONObjectuserlist
						.getString("orderGenerateTime");
				String parcelTakePlace = resultJSONObjectuserlist
						.getString("parcelTakePlace");
				String parcelDeliveryPlace = resultJSONObjectuserlist
						.getString("parcelDeliveyPlace");
				String parcelDesc = resultJSONObjectuserlist
						.getString("parcelDesc");
				String employerNickName = resultJSONObjectuserlist
						.getString("employerNickName");
				String parcelStatus = resultJSONObjectuserlist
						.getString("orderStatus");
				String parcelRewardPoints = resultJSONObjectuserlist
						.getString("parcelRewardPoints");
				String parcelCompany = resultJSONObjectuserlist
						.getString("parcelCompany");
				String userRealName = resultJSONObjectuserlist
						.getString("employerRealName");
				String userPhoneNumber = resultJSONObjectuserlist
						.getString("employerPhoneNumber");
				String Status = resultJSONObjectuserlist.getString("orderStatus");
				// 取出“用户头像地址”
				String userHeadImg = resultJSONObjectuserlist
						.getString("employerHeadImg");
				
				// 取出“employerId”
				String employerId = resultJSONObjectuserlist
						.getString("employerId");
				
				// 取出“userAuth”
				String userAuth = resultJSONObjectuserlist
						.getString("employerAuth");

				System.out.println("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww1111111111111111111"+employerId);
				// Same timestamp cuts and length limits as in showlistview; the two methods must
				// stay in step, since getView and the click listener read the same keys from both.
				parcelTakeTime = parcelTakeTime.substring(11, 16);
				String parcelGenerateTime2 = parcelGenerateTime.substring(5, 16);
				parcelGenerateTime = parcelGenerateTime.substring(11, 16);

				String parcelTaskPlace2 = parcelTakePlace;
				String userNickName2 = employerNickName;
				String parcelDelieveryplace2 = parcelDeliveryPlace;
				String parcelname2 = parcelName, parcelDetail2 = parcelDesc;
				if (parcelTakePlace.length() > 6)
					parcelTaskPlace2 = parcelTakePlace.substring(0, 6) + "...";
				if (employerNickName.length() > 6)
					userNickName2 = employerNickName.substring(0, 6) + "...";
				if (parcelDeliveryPlace.length() > 6)
					parcelDelieveryplace2 = parcelDeliveryPlace
							.substring(0, 6) + "...";
				if (parcelName.length() > 12)
					parcelname2 = parcelName.substring(0, 12) + "...";
				if (parcelDesc.length() > 20)
					parcelDetail2 = parcelDesc.substring(0, 20) + "...";
				if (parcelStatus.equals("0"))
					parcelStatus = "请等待对方确认";
				else if (parcelStatus.equals("1"))
					parcelStatus = "对方已确认，请尽快取件";
				else if (parcelStatus.equals("2"))
					parcelStatus = "订单已完成";
				else if (parcelStatus.equals("3"))
					parcelStatus = "订单已失效";
				else if (parcelStatus.equals("4"))
					parcelStatus = "对方已取消订单";
				else if (parcelStatus.equals("5"))
					parcelStatus = "对方选择别人，订单失效";
				else if (parcelStatus.equals("6"))
					parcelStatus = "对方确认超时，订单失效";

				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put("employerId", employerId);
				item.put("orderId", orderId);
				item.put("parcelName", parcelName);
				item.put("parcelTakeTime", parcelTakeTime);
				item.put("parcelGenerateTime", parcelGenerateTime);
				item.put("parcelGenerateTime2", parcelGenerateTime2);
				item.put("parcelDeliveryPlace", parcelDeliveryPlace);
				item.put("parcelTakePlace", parcelTakePlace);
				item.put("parcelDesc", parcelDesc);
				item.put("parcelStatus", parcelStatus);
				item.put("parcelRewardPoints", parcelRewardPoints);
				item.put("parcelCompany", parcelCompany);
				item.put("userRealName", userRealName);
				item.put("Status", Status);
				item.put("userPhoneNumber", userPhoneNumber);
				item.put("userHeadImg", userHeadImg);// 设置"头像地址"

				// 设置"parcelName^2(displayth）"
				item.put("parcelname2", parcelname2);
				// 设置"parcelDesc^2(displayth）"
				item.put("parcelDetail2", parcelDetail2.replaceAll("\r|\n", ""));
				// 设置"employerNickName"
				item.put("employerNickName", employerNickName);
				// 设置"parcelDeliveyPlace^2(displayth）"
				item.put("parcelDelieveryplace2", parcelDelieveryplace2);
				// 设置"parcelTakePlace^2(displayth）"
				item.put("parcelTaskPlace2", parcelTaskPlace2);
				// 设置"employerNickName^2(displayth）"
				item.put("userNickName2", userNickName2);
				
				// 设置”userAuth"
				item.put("userAuth", userAuth);
				orderList.add(item);
			}
		} catch (Exception e) {
			// getDetail2 is reached from handler's handleMessage, so the toast is shown from that
			// handler's thread.
			Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}

	/**
	 * Opens the Ordersearch screen for the tapped order, passing the unshortened field values from
	 * the row's map.
	 */
	private final class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions are looked up through the list view rather than orderList, and a null
			// result (no data at that position) is ignored.
			HashMap<String,Object> item = (HashMap<String,Object>) listView.getItemAtPosition(position);
			if (item != null) {

				// Reads the full values, not the "2" display variants, so the detail screen gets
				// untruncated names, places and description.
				final String parcelId = (String) item.get("orderId");   //传递订单id
				final String userRealName = (String) item
						.get("userRealName");
				final String userPhoneNumber = (String) item
						.get("userPhoneNumber");
				String timeString = item.get("parcelTakeTime")
						.toString();
				String topicString = item.get("parcelName")
						.toString();
				String takeplacetext = item.get("parcelTakePlace")
						.toString();
				String companytext = item.get("parcelCompany")
						.toString();
				
				String deliveryplace = item.get("parcelDeliveryPlace").toString();
				String detailtext = item.get("parcelDesc").toString();
				String pointtext = item.get("parcelRewardPoints").toString();
				String nametext = item.get("employerNickName")
						.toString();
				String  gentime= item.get("parcelGenerateTime").toString();
				// This is the translated status text, not the raw code kept under "Status".
				String status = item.get("parcelStatus").toString();
				String userAuth = item.get("userAuth").toString();
				final String employerId = item.get("employerId").toString();//传递操作者uid
				System.out.println("ss"+employerId);
				Intent intent = new Intent();
				intent.putExtra("parcelId", parcelId);
				intent.putExtra("userPhoneNumber", userPhoneNumber);
				intent.putExtra("userRealName", userRealName);
				intent.putExtra("operatornameuid", employerId);
				intent.putExtra("nametext", nametext);
				intent.putExtra("timeString", timeString);
				intent.putExtra("topicString", topicString);
				intent.putExtra("takeplacetext", takeplacetext);
				intent.putExtra("companytext", companytext);
				intent.putExtra("deliveryplace", deliveryplace);
				intent.putExtra("detailtext", detailtext);
				intent.putExtra("pointtext", pointtext);
				intent.putExtra("gentime", gentime);
				intent.putExtra("status", status);
				intent.putExtra("userAuth", userAuth);
				// The extra keys above, including "operatornameuid" for the employer id, are what
				// the Ordersearch screen receives.
				intent.setClass(getActivity(), Ordersearch.class);
				startActivity(intent);
			}
		}

	}

	/**
	 * Entry point used by handler for both refresh ("0") and load-more (the saved counter). It
	 * re-registers the listeners and runs getDetail2 synchronously on the calling thread.
	 */
	public void showContent(final String t) {
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		getDetail2(state, t);
	}

	/**
	 * Shows a confirm dialog before calling the other party, or an informational dialog when the
	 * order is not in a callable state. status must be the raw code, not the translated text.
	 */
	public void showCall(final String realname, final String phone,
			final String status) {
		// Codes "1" and "2" are the ones showlistview labels as confirmed and completed; all
		// others get the notice dialog.
		if (status.equals("1") || status.equals("2")) {

			customBuilder = new CustomDialog.Builder(getActivity())
					.setTitle("提示")
					.setMessage("确定给" + realname + "打电话？")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();

									// ACTION_CALL places the call directly instead of opening the
									// dialer, so the app needs the phone-call permission.
									Intent intent = new Intent(
											Intent.ACTION_CALL, Uri
													.parse("tel:" + phone));
									startActivity(intent);
								}
							});

		} else {

			// Both buttons only dismiss, so this branch never starts an activity.
			customBuilder = new CustomDialog.Builder(getActivity())
					.setTitle("提示")
					.setMessage("对方还未确认您的订单")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

		}
		// Both branches assign customBuilder, so create() always has a builder; the built dialog
		// is kept in the dialog field.
		dialog = customBuilder.create();
		dialog.show();
	}

	/**
	 * Waits 700 ms on a background thread and then posts what to handler, so the list's completion
	 * callbacks and the data reload run on the handler's thread.
	 */
	private void loadData(final int what) {
		// 线程先睡眠700ms，再通知handler更新数据
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(700);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// 更新数据
				Message msg = handler.obtainMessage();
				msg.what = what;
				handler.sendMessage(msg);
			}
		}).start();
	}

	// what: 0 为刷新，1 为加载更多
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Case 0 finishes the pull-to-refresh and reloads from offset "0"; case 1 finishes
			// load-more and continues from the last counter.
			switch (msg.what) {
			case 0:
				System.out.println("22222222fffffffffffffffffffff");
				listView.onRefreshComplete();  
				// Cleared before the reload because getDetail2 only appends; without it a refresh
				// would duplicate every row.
				orderList.clear();
				showContent("0");

				break;
			case 1:
				listView.onLoadComplete();
				// If the server's counter was 10 after a 10-row page, this requests start=10 for
				// the next page.
				showContent(countnumber);
				break;
			}
			// Runs after showContent returns, so number and orderList already reflect the page
			// just fetched.
			listView.setResultSize(number);
			adapter.notifyDataSetChanged();

		};
	};

	/**
	 * Called by the list view on pull-to-refresh; loadData(0) leads to a full reload.
	 */
	@Override
	public void onRefresh() {
		loadData(0);
	}

	/**
	 * 下拉到底部时触发，去加载更多数据
	 */
	@Override
	public void onLoad() {
		// Posts what 1, so handler appends the next page from the counter offset.
		loadData(1);

	}

	/**
	 * Required by View.OnClickListener; no view in the shown code registers this fragment as its
	 * click listener.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Row adapter that caches view lookups in a ViewHolder and fills every visible field from
	 * orderList by position, including the verification badges.
	 */
	private class MysimpleAdapter extends SimpleAdapter{

		public MysimpleAdapter( Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;  
			
			// Only a new row goes through the base adapter's inflate-and-bind; a recycled row
			// skips it, so every field must be set again below.
			if (convertView == null) { 
				holder = new ViewHolder();  		 
				convertView = super.getView(position,convertView,parent);
				holder.img = (ImageView)convertView.findViewById(R.id.image_view);
				holder.title = (TextView)convertView.findViewById(R.id.title);
				holder.takeTime = (TextView)convertView.findViewById(R.id.takeTime);
				holder.takePlace = (TextView)convertView.findViewById(R.id.takePlace);
				holder.company = (TextView)convertView.findViewById(R.id.company);
				holder.dest = (TextView)convertView.findViewById(R.id.dest);
				holder.manager = (TextView)convertView.findViewById(R.id.manager);
				holder.points = (TextView)convertView.findViewById(R.id.points);
				holder.detail = (TextView)convertView.findViewById(R.id.detail);
				holder.gentime = (TextView)convertView.findViewById(R.id.gentime);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.authimg1 = (ImageView) convertView.findViewById(R.id.authimg1);
				holder.authimg2 = (ImageView) convertView.findViewById(R.id.authimg2);
				holder.authimg3 = (ImageView) convertView.findViewById(R.id.authimg3);
                           
				// The holder is stored in the row's tag so recycled rows can skip the findViewById
				// lookups.
				convertView.setTag(holder);  
			} else {  
				holder = (ViewHolder)convertView.getTag();  

			} 

			// userAuth is a comma-separated list of badge codes; an empty string splits into one
			// empty element, which shows no badge.
			String numbers = (String) orderList.get(position).get("userAuth");
			String[] number1 = numbers.split(",");
			Set<String> set = new TreeSet<String>();
			for(int i=0;i<number1.length;i++){
			   set.add(number1[i]);
			}
			// The TreeSet removes duplicates and sorts, so "3,1,3" becomes {"1","3"}, making
			// authimg1 and authimg3 visible and leaving authimg2 hidden.
			number1 = set.toArray(new String[0]);
			// Hidden first because a recycled row still carries the badges of the order it showed
			// before.
			holder.authimg1.setVisibility(View.GONE);
			holder.authimg2.setVisibility(View.GONE);
			holder.authimg3.setVisibility(View.GONE);
			
			for(int i=0; i< number1.length;i++){
				switch(number1[i]){
				case "1": holder.authimg1.setVisibility(View.VISIBLE);
				
				break;
				case "2": holder.authimg2.setVisibility(View.VISIBLE);
				
				break;
				case "3": holder.authimg3.setVisibility(View.VISIBLE);
				
				break;
				}
				

			}
			// Reads the display variants stored by the parsing code, so truncation is decided
			// there, not here.
			holder.status.setText((String)orderList.get(position).get("parcelStatus"));
			holder.title.setText((String)orderList.get(position).get("parcelname2"));
			holder.takeTime.setText((String)orderList.get(position).get("parcelTakeTime"));
			holder.takePlace.setText((String)orderList.get(position).get("parcelTaskPlace2"));
			holder.company.setText((String)orderList.get(position).get("parcelCompany"));
			holder.dest.setText((String)orderList.get(position).get("parcelDelieveryplace2"));
			holder.manager.setText((String)orderList.get(position).get("userNickName2"));
			holder.points.setText((String)orderList.get(position).get("parcelRewardPoints"));
			holder.detail.setText((String)orderList.get(position).get("parcelDetail2"));
			holder.gentime.setText((String)orderList.get(position).get("parcelGenerateTime2"));
			final String picPath = (String)orderList.get(position).get("userHeadImg");
			// Loads the avatar asynchronously with the shared options; an empty URL or a failed
			// load shows ic_launcher.
			imageLoader.displayImage(picPath, holder.img, options);
			
			return convertView;
		}
	}
	 /**
	  * Holds the row's child views after the first lookup; getView stores it in the row's tag and
	  * reads it back for recycled rows.
	  */
	 public final class ViewHolder{
  		 public ImageView authimg1;
  		 public ImageView authimg2;
  		 public ImageView authimg3;
	  	 public ImageView img ;
	  	 public TextView title;
	  	 public TextView takeTime;
	  	 public TextView takePlace;
	  	 public TextView dest;
	  	 public TextView company;
	  	 public TextView manager;
	  	 public TextView status;
	  	 public TextView points;
	  	 public TextView detail;
	  	 public TextView gentime;
	  	 public TextView info;
	  	 public TextView image_view;
	  }

	
}
