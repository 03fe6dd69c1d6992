/*
 * Builds dialogs from the shared custom_dialog layout. Builder setters store the title, message,
 * button texts and listeners, and create hands a new dialog to build, which fills the layout and
 * sets it as the dialog's content. build takes the dialog as a parameter so a subclass builder can
 * pass its own dialog type, as CustomDialog1 does.
 */
package com.android.testUI.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.nuyouni.R;

/**
 * A dialog with a title, a message or a content view, and a negative and a positive button.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		protected Context context;
		/**
		 * Protected so a subclass builder can set it; when it is non-null, build adds it into the
		 * dialog_content frame.
		 */
		protected View contentView;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			return (CustomDialog) build(new CustomDialog(context));
		}

		protected Dialog build(Dialog dialog) {
			// Must come before setContentView, since Android accepts window features only before
			// content is added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
			((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
			((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
			if (contentView != null) {
				((FrameLayout) layout.findViewById(R.id.dialog_content)).addView(contentView);
			}
			button(dialog, layout, R.id.dialog_positive, positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			button(dialog, layout, R.id.dialog_negative, negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Both buttons are always wired, even when no text was set for one of them.
		 */
		private void button(final Dialog dialog, View layout, int id, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = (Button) layout.findViewById(id);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click passes the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to the
					// listener and does not dismiss the dialog; closing it is up to the listener.
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
