/*
 * Shows only the offline drawable: the fragment's whole view is one ImageView built in code, with
 * no layout and the container unused.
 */
package com.example.nuyouni.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.nuyouni.R;

/**
 * 无网络时的首页：只显示一张图片
 */
public class Fragmentshowimg extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		image.setImageResource(R.drawable.offline);
		return image;
	}
}
