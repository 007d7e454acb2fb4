package com.talsaro.mobile;

/**
 * Called back by a background task with its result once it has finished.
 */
public interface AsyncTaskCompleteListener<T> {
	void onTaskComplete(T result);
}
