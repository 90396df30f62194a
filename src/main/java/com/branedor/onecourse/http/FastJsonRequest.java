/*
 * Sends a Volley request and turns its JSON reply into a ResponseResult that holds the result
 * code, the message and, when present, page info. When the request is sent, Volley calls getParams
 * and getHeaders. It then calls parseNetworkResponse on a worker thread, and finally
 * deliverResponse, which passes the ResponseResult to the listener. A body that is not JSON, or
 * whose charset name is unknown, becomes a ParseError for the error listener instead.
 */
package com.branedor.onecourse.http;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.branedor.onecourse.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastJsonRequest<T> extends Request<ResponseResult> {

	/**
	 * Called in deliverResponse without a null check, so it must not be null.
	 */
	private final Response.Listener<ResponseResult> mListener;
	/**
	 * With the short constructor, null here selects GET and any map, even an empty one, selects
	 * POST.
	 */
	private final Map<String, String> mParams;  
	/**
	 * Null is allowed here; getHeaders swaps it for an empty map on its first call.
	 */
	private Map<String, String> mHeaders;
	private Class<T> mClass;
	
    /** 
     * 通过该构造函数,自动实现解析，其他构造函数雷同 
     *  
     * @param method 
     * @param url url请求路径
     * @param clazz 需要解析生成的类
     * @param headers  头信息
     * @param params 参数 
     * @param listener 回调接口
     * @param errorListener 解析错误接口
     */
	public FastJsonRequest(int method, String url, Map<String, String> params,  
			Map<String, String> headers,Class<T> clazz,Response.Listener<ResponseResult> listener,  
			Response.ErrorListener errorListener) {  
		super(method, url, errorListener);
		mListener = listener;
		mParams = params;
		mHeaders = headers;
		mClass = clazz;
	}  
	  
	/** 
	 * 使用默认方法
	 * 
	 * @param url url请求路径
	 * @param params 参数 
	 * @param listener 回调接口
	 * @param errorListener 解析错误接口
	 */
	public FastJsonRequest(String url, Map<String, String> params,  
			Map<String, String> headers,Response.Listener<ResponseResult> listener, Response.ErrorListener errorListener) {  
		// No class is passed, so mClass stays null for requests built this way.
		this(params == null ? Method.GET : Method.POST, url, params, headers,null,  
				listener, errorListener);  
	}  
	  
	@Override  
	protected Map<String, String> getParams() throws AuthFailureError {  
		return mParams;  
	}  
	  
	@Override  
	public Map<String, String> getHeaders() throws AuthFailureError {  
		if(mHeaders == null){
			// Collections.emptyMap is immutable, so callers cannot add headers to the map this
			// returns.
			mHeaders = Collections.emptyMap();
		} 
		return mHeaders;
	}
	
	@Override  
    protected void deliverResponse(ResponseResult response) {  
        mListener.onResponse(response);  
    }  
  
	/**
      *将网络中获取的数据解析成json对象，然后校验结果,如果正确返回resul，否则返回解析错误
      */
	@Override
    protected Response<ResponseResult> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header; an unknown charset name throws
            // UnsupportedEncodingException, which is caught at the bottom.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            ResponseResult mResponseResult = null;
			// Malformed JSON goes to the error listener as a ParseError.
			try {
			  JSONObject json = new JSONObject(jsonString);
			  mResponseResult = parseResonse(json);
		    } catch (JSONException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
            }
            
            // The cache entry is built from the response headers, so Volley's cache follows what
            // the server sent.
            return Response.success(mResponseResult,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
      * 解析前后台约定的json字段
      *
      *  //result 0:成功, 1:错误, 400:验证错误, 401:未验证, 404:找不到记录
      * eg
      * {
      *  "result":0,
      *  "message":"",
      *  "page":{  
      *           "pageNumber":1,
      *            "pageSize":30,
      *             "totalPages":1,
      *              "totalRows":3
      *                }
      * }
      */
      private ResponseResult parseResonse( JSONObject json ) {
    	// Example: {"result":0,"message":"","page":{"pageNumber":1}} gives result 0, a PageInfo
    	// parsed from the page text, and message "" (an empty string is not null, so the fallback
    	// text is not used).
    	ResponseResult mResponseResult = null;
            
        if(json == null ) {
			Logger.w("netdata", "解析出错");
		}else {
			
			 mResponseResult = new ResponseResult();
			 
			 try {
				 // If "result" is missing or null, the object comes back with no setter called on
				 // it.
				 if (!json.isNull("result")) {
					 // getInt accepts numbers and numeric strings; any other value throws
					 // JSONException, which the catch below swallows, leaving the object partly
					 // filled.
					 int result = json.getInt("result");

					 switch (result) {
					 case 0:
						 mResponseResult.setResult(result);

						 //分页
						 if (!json.isNull("page") && json.getString("page") != null) {
							 // getString returns the nested object as JSON text, and fastjson maps
							 // that text onto PageInfo.
							 mResponseResult.setPage(JSON.parseObject(json.getString("page"),PageInfo.class));//解析page
						 }else {
							 mResponseResult.setPage(null);
						 }
						 
						 if (!json.isNull("message") && json.getString("message") != null) {
							 mResponseResult.setMessage(json.getString("message"));
						 }else {
							 mResponseResult.setMessage("请查看网络数据");
						 }
						break;
					 default:
						 // A non-zero code never carries page info, even when the reply includes a
						 // "page".
						 mResponseResult.setPage(null);
						 mResponseResult.setResult(result);
						 if (!json.isNull("message") && json.getString("message") != null) {
							 mResponseResult.setMessage(json.getString("message"));
						 }else {
							 mResponseResult.setMessage("请查看网络或者接口");
						 }
						 break;
					 }//end of switch
				 }
			 } catch (JSONException e) {
				 e.printStackTrace();
			 }
        }
        return mResponseResult;
    }
}
