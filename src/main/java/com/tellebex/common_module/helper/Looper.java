/*
 * Runs a repeated task on the Handler of the thread that created the object: each tick passes the
 * stored value through handleData, saves the result and hands it to onNexted. A tick does not
 * schedule the next one, so subclasses call nextLoop to continue and stopLooper to end.
 */
package com.tellebex.common_module.helper;

import android.os.Handler;

/**
 * Android 轮询工具类 可以设置间隔 设置手动/自动轮询
 * 
 */
public abstract class Looper<T> {

	private Handler mHandler = new Handler();

	private boolean isStart = false;

	private T t;
	
	private Runnable runnable = null;

	public void setTransferData(T t) {
		this.t = t;
	}

	protected abstract void onNexted(T t);

	public abstract int getInterval();

	/**
	 * 所有的轮询都绑定同一个runnable 所以要实现都执行completed要确保stopLooper(true);
	 */
	public abstract T handleData(T t);
	
	protected abstract void onCompleted();

	public void nextLoop() {
		nextLoop(getInterval());
	}

	public void nextLoop(int millis) {
		if (!isStart) {
			return;
		}
		// Clearing first keeps at most one pending tick, so repeated nextLoop calls restart the
		// delay rather than stack.
		mHandler.removeCallbacksAndMessages(null);
		if(runnable != null){
			mHandler.postDelayed(runnable, millis);
		}
	}

	public Looper<T> startLoop() {
		startLoop(0);
		return this;
	}

	public Looper<T> startLoop(int delayed) {
		if (isStart) {
			return this;
		}
		isStart = true;
		runnable = () -> onNexted(t = handleData(t));
		mHandler.removeCallbacksAndMessages(null);
		mHandler.postDelayed(runnable, delayed);
		return this;
	}

	public void stopLooper() {
		stopLooper(true);
	}

	/**
	 * onCompleted runs only when a running loop stops with isOk true; a second stop does not call
	 * it again.
	 */
	public void stopLooper(boolean isOk) {
		if(isStart){
			isStart = false;
			if(isOk){
				onCompleted();
			}
		}
		mHandler.removeCallbacksAndMessages(null);
		runnable = null;
	}

}
