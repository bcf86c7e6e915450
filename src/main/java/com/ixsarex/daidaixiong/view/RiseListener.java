/*
 * Fluent setup contract for RiseProgressBar: duration, target, end callback, then start.
 */
package com.ixsarex.daidaixiong.view;

interface RiseListener {
	
	public void start();

	public RiseProgressBar setDuration(long duration);

	public void setOnEnd(RiseProgressBar.EndListener callback);

	public RiseProgressBar withProgress(int max, int progress);
	
}
