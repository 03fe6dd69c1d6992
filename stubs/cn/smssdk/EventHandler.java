/*
 * Stand-in for the SMS verification service's event handler (the real SDK is a sign-in service
 * that cannot be had here). SMSSDK calls afterEvent once for every request it answers.
 */
package cn.smssdk;

public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}
