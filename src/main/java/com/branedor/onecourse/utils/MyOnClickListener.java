/*
 * A click listener that drops taps arriving within Constant.jumpLongTime milliseconds of the last
 * accepted tap and passes the others to the abstract no-argument onClick.
 */
package com.branedor.onecourse.utils;

import android.view.View;

import com.branedor.onecourse.Constant;

public abstract class MyOnClickListener implements View.OnClickListener{
	long lastClick = 0;
	public abstract void onClick();
	
	@Override
	public void onClick(View view) {
		long current = System.currentTimeMillis();
		// lastClick starts at 0 and is kept separately by each listener instance, so the first tap
		// on a listener passes.
		if(current - lastClick >= Constant.jumpLongTime){
			lastClick = System.currentTimeMillis();
			onClick();
		}
	}

}
