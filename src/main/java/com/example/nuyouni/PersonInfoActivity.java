/*
 * Shows one task and the profile of the user given by the operatornameuid extra, and lets a
 * different signed-in user claim the task. onCreate fills the task fields from the launching
 * Intent and shows badges from a comma-separated code list. It then calls getDetail, which blocks
 * on the server for the user's points, counts and avatar URL before those values are written into
 * the views. The avatar URL is passed through the executor to headImgHandle, which loads it with
 * the shared ImageLoader options. The claim button opens a dialog whose confirm action calls
 * getorder, which posts the claim and stores the outcome through Data.setQiang.
 */
package com.example.nuyouni;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.testUI.http.ServerUtilperson;
import com.android.testUI.tools.CustomDialog1;
import com.example.test2.saveinfo.Data;
import com.example.test2.saveinfo.Preference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PersonInfoActivity extends Activity implements View.OnClickListener{
	private TextView back;
	private TextView topictext;
	private TextView takeplacetext;
	private TextView companytext;
	private TextView deliveryplace;
	private TextView timetext;
	private TextView detailtext;
	private TextView pointtext;
	private TextView nametext;
	private TextView ownpoints;
	private TextView pubtext;
	private TextView accepttext;
	private TextView gentimtext;
	private ExecutorService executorService;
	private ImageView headimgImageView;
	private ImageView authimg1;
	private ImageView authimg2;
	private ImageView authimg3;
	AlertDialog builder;
	CustomDialog1.Builder customBuilder;
	private CustomDialog1 dialog;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	//用户号
	String userid;
	//任务id
	String parceid;
	//详细信息
	String namestring,timestring,takeplacestring,companystring,deliverplacestring,detailstring,pointstring,headimgstring;
		/**
		 * Holds the task owner's userId once getparcedetail runs, and getorder prefixes it with
		 * the server result and "::" before handing it to Data.setQiang.
		 */
		public String qiang=null;
	String points,pub,accept;
	String[] time;
	String[] name;
	Preference preference;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Options shared by every displayImage call here: the launcher icon replaces an empty or
		// failing URI, and loaded images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(null)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(90))//让图片显示为圆角
        .bitmapConfig(Bitmap.Config.RGB_565)//加载RGB_565到内存
        .displayer(new FadeInBitmapDisplayer(388))
		.build();
		ExitApplication.getInstance().addActivity(this);
		back = (TextView) findViewById(R.id.mime_back);
		back.setOnClickListener(this);
		time = new String[5];
		name = new String[5];
		// Runs the avatar hand-off task submitted by getDetail, and is shut down in onDestroy.
		executorService = Executors.newFixedThreadPool(5);
		preference = new Preference(PersonInfoActivity.this);
		//获取传过来的信息
		Intent intent = this.getIntent();
		//操作者id
		userid = intent.getStringExtra("operatornameuid");
		//任务id
		parceid = intent.getStringExtra("parcenameuid");
		//具体信息
		String takeplacetext = intent.getStringExtra("takeplacetext");
		String companytext = intent.getStringExtra("companytext");
		String deliveryplace = intent.getStringExtra("deliveryplace");
		String detailtext = intent.getStringExtra("detailtext");
		String pointtext = intent.getStringExtra("pointtext");
		String timeString = intent.getStringExtra("timeString");
		String topicString = intent.getStringExtra("topicString");
		String nametext = intent.getStringExtra("nametext");
		String gentime = intent.getStringExtra("gentime");
		String authInfoString = intent.getStringExtra("userAuth");
		headimgImageView = (ImageView) findViewById(R.id.imageView1);
		topictext = (TextView) findViewById(R.id.topic);
		this.nametext = (TextView) findViewById(R.id.name);
		this.timetext = (TextView) findViewById(R.id.taketime);
		this.takeplacetext = (TextView) findViewById(R.id.takeplace);
		this.companytext = (TextView) findViewById(R.id.company);
		this.deliveryplace = (TextView) findViewById(R.id.delplace);
		this.detailtext = (TextView) findViewById(R.id.detail);
		this.pointtext = (TextView) findViewById(R.id.points);
		this.gentimtext = (TextView) findViewById(R.id.gentime);
		ownpoints = (TextView) findViewById(R.id.ownpoints);
		pubtext = (TextView) findViewById(R.id.get);
		accepttext = (TextView) findViewById(R.id.pub);
		authimg1 = (ImageView) findViewById(R.id.authimg1);
		authimg2 = (ImageView) findViewById(R.id.authimg2);
		authimg3 = (ImageView) findViewById(R.id.authimg3);
		headimgImageView.setOnClickListener(this);
		// The TreeSet drops duplicates and sorts the codes, so "3,1,3" becomes {"1","3"} and only
		// badges 1 and 3 are made visible below.
		String[] authnumber=authInfoString.split(",");
		Set<String> set = new TreeSet<String>();
		for(int i=0;i<authnumber.length;i++){
			set.add(authnumber[i]);
		}
		authnumber = set.toArray(new String[0]);
		// All badges start hidden, so only the listed codes show and unknown codes are ignored.
		authimg1.setVisibility(View.GONE);
		authimg2.setVisibility(View.GONE);
		authimg3.setVisibility(View.GONE);
		for(int i=0;i<authnumber.length;i++){
			switch (authnumber[i]) {
			case "1":
				authimg1.setVisibility(View.VISIBLE);
				break;
			case "2":
				authimg2.setVisibility(View.VISIBLE);
				break;
			case "3":
				authimg3.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
		//获取该用户详细信息
		getDetail(userid);
		//设置任务详情值
		this.nametext.setText(nametext);
		topictext.setText(topicString);
		this.timetext.setText(timeString);
		this.takeplacetext.setText(takeplacetext);
		this.companytext.setText(companytext);
		this.deliveryplace.setText(deliveryplace);
		this.detailtext.setText(detailtext);
		this.pointtext.setText(pointtext);
		this.gentimtext.setText(gentime);
		//设置用户信息值
		ownpoints.setText(points);
		pubtext.setText(pub);
		accepttext.setText(accept);
		Button getorder = (Button) findViewById(R.id.getorder);
		// When the shown user is the signed-in user, the claim button is hidden and gets no
		// listener, so this user cannot claim the entry.
		if(userid.equals(preference.getUserID())){
			getorder.setVisibility(View.GONE);
		}else{
			getorder.setOnClickListener(this);
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shutdown stops new submissions but lets an already submitted avatar task finish.
		executorService.shutdown();
	}
	/**
	 * Expects a response whose parcelView field is itself a JSON string, so it is parsed a second
	 * time. Any failure is only printed, and fields already assigned keep their new values.
	 */
	private void getparcedetail(String parceid) {
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		listNameValuePair.add(new BasicNameValuePair("pid", parceid));
		try {
			String result = ServerUtilperson.getuserlist(listNameValuePair, "info.parcel");
			Log.v("任务列表", result);

			JSONObject resultJSONObject = new JSONObject(result);
			String resultString = resultJSONObject.getString("parcelView");
			JSONObject resultparcel = new JSONObject(resultString);
			this.namestring = resultparcel.getString("userNickName");
			this.timestring = resultparcel.getString("parcelTakeTime");
			this.takeplacestring = resultparcel.getString("parcelTakePlace");
			this.companystring = resultparcel.getString("parcelCompany");
			this.deliverplacestring = resultparcel.getString("parcelDeliveryPlace");
			this.detailstring = resultparcel.getString("parcelDesc");
			this.pointstring = resultparcel.getString("parcelRewardPoints");
			this.qiang = resultparcel.getString("userId");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.mime_back:
			finish();
			break;
		case R.id.imageView1:
			// 实例化
			Intent intent = new Intent();
			// ImageViewActivity receives the same user id that was used to load this profile.
			intent.putExtra("uid", userid);
			intent.setClass(this, ImageViewActivity.class);
			this.startActivity(intent);
			break;
		case R.id.getorder:
			// The inflated view is final so the confirm listener can later read the typed text
			// from its xuanyan EditText.
			final View view = LayoutInflater.from(this).inflate(
					R.layout.custom_dialog_edit, null);
			customBuilder = new CustomDialog1.Builder(
					PersonInfoActivity.this)
					.setTitle("你的抢单宣言")
					.setContentView(
							view)
					.setNegativeButton(
							"取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(
							"确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									EditText inputServer = (EditText) view
											.findViewById(R.id.xuanyan);
									String getinfoString = inputServer
											.getText().toString();
									// The text typed in the dialog is sent as the topic of the
									// claim.
									getorder(userid,getinfoString);
								}
							});
			dialog = customBuilder.create();
			dialog.show();
			break;

		default:
			break;
		}
	}
	/**
	 * Posts the signed-in user's id from Preference, the task id and the topic to "new.order". If
	 * the reply is "order exist", it shows a toast and stays here. Any other reply opens
	 * Main_center with Type "2" and pagerindex "1". Both branches store result + "::" + the
	 * previous qiang, so "success" with qiang "42" becomes "success::42", and with qiang null it
	 * becomes "success::null". Exceptions are only printed.
	 */
	protected void getorder(String uid,String topicString) {
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		listNameValuePair.add(new BasicNameValuePair("uid", preference.getUserID()));
		listNameValuePair.add(new BasicNameValuePair("pid", parceid));
		listNameValuePair.add(new BasicNameValuePair("topic", topicString));
		try {
			String result = ServerUtilperson.getuserlist(listNameValuePair, "new.order");
			JSONObject jsonObject = new JSONObject(result);
			String resultString = jsonObject.getString("result");
			if(resultString.equals("order exist")){
				Toast.makeText(PersonInfoActivity.this, "您已经抢过这个订单了！", Toast.LENGTH_SHORT).show();
				 this.qiang=resultString+"::"+this.qiang;
				 Data.setQiang(this.qiang);
			}else {
				this.qiang=resultString+"::"+this.qiang;
				 Data.setQiang(this.qiang);
					Intent intent = new Intent(this, Main_center.class);
					intent.putExtra("Type", "2");
					intent.putExtra("pagerindex", "1");
					startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The response's userList field is a JSON array string. Only its first element is read, so an
	 * empty array throws and is caught below, leaving the fields unset.
	 */
	protected void getDetail(String userId) {
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		listNameValuePair.add(new BasicNameValuePair("uid", userId));
		try {
			String result = ServerUtilperson.getuserlist(listNameValuePair, "getuserlist.user");
			Log.v("任务列表", result);

			JSONObject resultJSONObject = new JSONObject(result);
			String resultString = resultJSONObject.getString("result");
			String userString = resultJSONObject.getString("userList");
			Log.v("用户列表", userString);
			JSONArray jsonArray = new JSONArray(userString);
			JSONObject userJSONObject = jsonArray.getJSONObject(0);
				points = userJSONObject.getString("userPoints");
				pub = userJSONObject.getString("missionPublishNumber");
				accept = userJSONObject.getString("missionAcceptNumber");
				headimgstring = userJSONObject.getString("userHeadImg");
				// The task does no loading itself. It only wraps the view and URL in a Message,
				// and displayImage runs when headImgHandle handles it.
				executorService.submit(new Runnable() {
					
					@Override
					public void run() {
						try{
						Message msg = new Message();
						// Index 0 must be the ImageView and index 1 the URL, because handleMessage
						// casts them in that order.
						msg.obj = new Object[]{headimgImageView,headimgstring};  
						headImgHandle.sendMessage(msg);	
					} catch (Exception e) {
						e.printStackTrace();
					}
					}
				});
			Log.v("用户列表", userString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns a new ARGB_8888 bitmap the size of the input, with its corners rounded by radius
	 * pixels. The input bitmap is left unchanged.
	 */
	public Bitmap toRoundCorner(Bitmap bitmap, int pixels) {  
		  // 创建一个和原始图片一样大小的位图  
		  Bitmap roundCornerImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),  
		        Bitmap.Config.ARGB_8888);  
		  // 创建画布  
		  Canvas canvas = new Canvas(roundCornerImage);  
		  // 创建画笔  
		  Paint paint = new Paint();  
		  // 创建一个和原始图片一样大小的矩形  
		  Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());  
		  RectF rectF = new RectF(rect);  
		  // 去锯齿  
		  paint.setAntiAlias(true);  
		  // 画一个和原始图片一样大小的圆角矩形  
		  canvas.drawARGB(0, 0, 0, 0);  
		  paint.setColor(0xff424242);  
		  // The opaque rounded rectangle acts as the mask. With pixels = 10 on a 100x100 image,
		  // each corner is cut with a radius of 10 on both axes.
		  canvas.drawRoundRect(rectF, pixels, pixels, paint);  
		  // 设置相交模式  
		  paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
		  // 把图片画到矩形去  
		  canvas.drawBitmap(bitmap, rect, rect, paint);  
		  return roundCornerImage;  
		 } 
	 //更新信息
		Handler headImgHandle= new Handler()
		{

			// The Handler was built without a Looper during activity construction, so it runs on
			// the main thread, where touching the ImageView is allowed.
			public void handleMessage(Message msg)
			{
				ImageView iv = (ImageView)((Object[])msg.obj)[0];
				if (msg.obj != null) {
				imageLoader.displayImage((String) ((Object[])msg.obj)[1], iv, options);
				}
			}


		};
}
