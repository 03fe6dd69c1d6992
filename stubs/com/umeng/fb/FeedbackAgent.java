/* Stand-in for the Umeng feedback service: there is no feedback to sync. */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void openFeedbackPush() {
	}

	public void sync() {
	}
}
