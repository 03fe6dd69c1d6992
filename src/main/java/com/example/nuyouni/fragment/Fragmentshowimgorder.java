package com.example.nuyouni.fragment;

/**
 * 无网络时的订单页：只显示一张图片
 */
public class Fragmentshowimgorder extends Fragmentshowimg {
}
