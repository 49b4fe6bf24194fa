/*
 * Forwards a prepared JSON feedback string and its callback to the shared ApiRepository singleton,
 * through either of two repository calls.
 */
package app.feedback;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class FeedBackApi {
	
	public void postFeedback(String param, HttpResultSubscriber<Object> listener) {
		ApiRepository.getInstance().addAppFeedback(param, listener);
	}

	public void postFeedbackAlt(String param, HttpResultSubscriber<Object> listener) {
		ApiRepository.getInstance().submitFeedback(param, listener);
	}
}
