package com.example.nuyouni.fragment;

/**
 * 无网络时的订单页（抢单后进入）：只显示一张图片
 */
public class Fragmentshowimgorder2 extends Fragmentshowimg {
}
