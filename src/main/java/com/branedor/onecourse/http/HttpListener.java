/*
 * Adapts Volley's success and error callbacks to two methods: subclasses must implement onSucess
 * and may override onFailed, which does nothing by default. getSucessListener and getErrorListener
 * each build a new Volley listener that logs, hides the progress indicator and then calls the
 * matching method. Each new listener is also stored in a static field that all HttpListener
 * instances share, so that field holds only the one built most recently.
 */
package com.branedor.onecourse.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.branedor.onecourse.utils.Logger;
import com.branedor.onecourse.utils.ProgressUtil;

/**
 * http请求的回调处理
 */
public abstract class HttpListener{

	public abstract void onSucess(ResponseResult response);

	/**
	 * The empty default means subclasses that ignore failures do not need to override this.
	 */
	public void onFailed(VolleyError error){

	}

	/**
	 * 请求成功的回调接口
	 */
	public static Response.Listener<ResponseResult> sucessListener;

	/**
	 * Each call creates a new listener, so two requests made with the same HttpListener do not
	 * share a callback object.
	 */
	public  Response.Listener<ResponseResult> getSucessListener(){
		
		sucessListener = new Response.Listener<ResponseResult>() {

			/**
			 * 自定义Json请求返回内容
			 */
			@Override
			public void onResponse(ResponseResult result) {

				 // result is never null here: a body that is not JSON goes to the error listener.
				 Logger.d("netdata", String.valueOf(result.getResult()));  
				 Logger.d("netdata", result.getMessage());
				 
				 // Progress is hidden on both the success and error paths, and always before the
				 // subclass method runs.
				 ProgressUtil.hide();
				
				 onSucess(result);

			}
		};
		
		return sucessListener;

	}
	
	/**
	 * 请求出错的回调接口
	 */
	public static Response.ErrorListener errorListener;

	public Response.ErrorListener getErrorListener() {
		
		errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				
				Logger.i("netdata", "网络数据异常");
				
				 ProgressUtil.hide();
				
				onFailed(volleyError);
			}
		};
		
		return errorListener;

	}

}
