/*
 * A CustomDialog variant whose builder can set a content view. Its setters return this subclass
 * builder so a chain keeps access to setContentView, and create builds a CustomDialog1 through the
 * parent's build.
 */
package com.android.testUI.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A CustomDialog that shows a content view (an input) instead of a message.
 */
public class CustomDialog1 extends CustomDialog {

	public CustomDialog1(Context context) {
		super(context);
	}

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public Builder setTitle(String title) {
			super.setTitle(title);
			return this;
		}

		/**
		 * setMessage is not overridden and returns the parent builder, so in a chain call it after
		 * setContentView.
		 */
		public Builder setContentView(View view) {
			contentView = view;
			return this;
		}

		@Override
		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			super.setPositiveButton(text, listener);
			return this;
		}

		@Override
		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			super.setNegativeButton(text, listener);
			return this;
		}

		@Override
		public CustomDialog1 create() {
			return (CustomDialog1) build(new CustomDialog1(context));
		}
	}
}
