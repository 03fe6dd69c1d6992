/*
 * Shows one user's head image full screen and closes on tap. It posts the intent's uid to the
 * server, takes userHeadImg from the first entry of userList, and hands that address to the
 * universal image loader.
 */
package com.example.nuyouni;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.testUI.http.ServerUtilperson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 查看大图：显示 uid 用户的头像，点击关闭
 */
public class ImageViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(image);
		// Stays empty if the request or parsing fails, so the loader shows its empty-address image
		// instead.
		String headimg = "";
		List<NameValuePair> listNameValuePair = new ArrayList<NameValuePair>();
		listNameValuePair.add(new BasicNameValuePair("uid", getIntent().getStringExtra("uid")));
		try {
			String result = ServerUtilperson.getuserlist(listNameValuePair, "getuserlist.user");
			headimg = new JSONObject(result).getJSONArray("userList").getJSONObject(0).getString("userHeadImg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		// init runs before displayImage because the loader's shared instance needs a configuration
		// before it can display.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.displayImage(headimg, image, new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).build());
	}
}
