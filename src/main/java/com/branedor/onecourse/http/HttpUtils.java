/*
 * A singleton wrapper around Volley. It owns one request queue for ordinary requests and a second,
 * built on MultiPartStack, for file uploads. Each public method builds a Volley request, adjusts
 * it through an anonymous subclass where needed, and adds it to the right queue. Results come back
 * on the listeners passed in. The HttpListener-based methods go through FastJsonRequest or
 * MultiPartFastJsonRequest, so their callers receive a ResponseResult. AppContext.appContext must
 * be set before the first getInstance call, because both queues are created from it.
 */
package com.branedor.onecourse.http;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.branedor.onecourse.context.AppContext;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * HttpUtils 直接完全调用android-volley封装的类,简单的网络请求返回字符串和Json对象,其他请查阅相关文档 
 * http请求核心类，完成请求的操作
 */
public class HttpUtils {

    private static HttpUtils instance = null;
    private RequestQueue requestQueue;
    /**
     * Only the upload methods add to this queue.
     */
    private RequestQueue requestFileQueue;
   
    private HttpUtils() {
        requestQueue = Volley.newRequestQueue(AppContext.appContext);
        requestFileQueue = Volley.newRequestQueue(AppContext.appContext,new MultiPartStack());
    }
    
    public static HttpUtils getInstance() {
    	// The instance is created lazily on the first call; later calls return the same instance
    	// and the same two queues.
    	if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}
    
    /**
     * returns the string result in the callback
     * 
     * @param url
     * @param paramsMap
     * @param cookiesMap
     * @param response
     * @param error
     */
    public void stringRequest(String url, final HashMap<String, String> paramsMap, final HashMap<String, String> cookiesMap,
            Response.Listener<String> response, Response.ErrorListener error) {
        // Always a POST: paramsMap becomes the form body and cookiesMap is sent as the request
        // headers.
        StringRequest jr = new StringRequest(Request.Method.POST, url,
                response, error) {

            @Override
            protected Map<String, String> getParams() {
                return paramsMap;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                if (cookiesMap != null) {
                    // The caller's cookiesMap itself is returned as the headers; if it is null, an
                    // empty map is used.
                    map = cookiesMap;
                }
                return map;
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                String mCookie = null;

                Response<String> r = null;
                try {
                    mCookie = response.headers.get("Set-Cookie");

                    // Always decoded as UTF-8, whatever charset the response headers name.
                    String jsonString = new String(response.data, "UTF-8");
                    r = Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));

                } catch (UnsupportedEncodingException e) {
                    r = Response.error(new ParseError(e));
                }
                return r;
            }

            // 设置超时时长，这里为20秒，重试次数为0，补偿倍数为1.0f
            @Override
            public RetryPolicy getRetryPolicy() {
                // The timeout is 20000 ms and there are no retries, so one slow response fails the
                // request at once.
                return new DefaultRetryPolicy(20 * 1000, 0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            }
        };

        requestQueue.add(jr);
    }
    
    /**
     * 以POST方式请求url，在回调中返回字符串
     * 
     * @param url
     * @param response
     * @param error
     */
    public void stringRequestByUrl(
            String url,
            Response.Listener<String> response, Response.ErrorListener error) {

        // A POST with no getParams override, so no form parameters are sent.
        StringRequest jr = new StringRequest(Request.Method.POST, url,
                response, error) {

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
               
                Response<String> r = null;
                try {
                   String jsonString = new String(response.data, "UTF-8");
                    r = Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));

                } catch (UnsupportedEncodingException e) {
                    r = Response.error(new ParseError(e));
                }
                return r;
            }

        };

        requestQueue.add(jr);
    }

    /**
     * returns the Json object in the callback,使用JsonObjectRequest(volley)完成请求
     * 使用GET请求，请求体为null
     * 
     * @param url
     * @param paramsMap
     * @param response
     * @param error
     */
    public void jsonRequestWithGet(String url,final HashMap<String, String> paramsMap,Response.Listener<JSONObject> response, Response.ErrorListener error) {  
        
        // For GET, Volley does not put getParams into the URL, so the parameters are appended
        // to url here.
        if (paramsMap != null) {
            // Example: "/list" with {page=1} becomes "/list?page=1"; appendQueryParameter encodes
            // each key and value.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        // The null JSON argument means the GET carries no body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response, error) {  
            
            
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return paramsMap;
            }
            
        };  
      
        requestQueue.add(request);
    }

    
    
    /**
     * returns the Json object in the callback,使用JsonObjectRequest(volley)完成请求
     * 使用post请求,paramsMap中的字符串按url查询参数的格式编码后作为请求体
     * 
     * @param url
     * @param paramsMap
     * @param response
     * @param error
     */
    public void jsonRequestWithPost(String url, final HashMap<String, String> paramsMap,Response.Listener<JSONObject> response, Response.ErrorListener error) {  
      
        // paramsMap must not be null, because appendParameter iterates over it directly. For
        // example, {page=1,size=30} gives "page=1&size=30", in HashMap iteration order.
        String mRequestBody = appendParameter(url, paramsMap);
        
        // The null JSON object is ignored for the body, because getBody below supplies the form
        // string instead.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response, error) {     
            
            @Override    
            public String getBodyContentType() {        
                   
            
                // getParamsEncoding is UTF-8 unless overridden, which matches the bytes produced
                // in getBody.
                return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();    
            }    
            
            
            @Override    
            public byte[] getBody() {        
                try {            
                    return mRequestBody == null ? null : mRequestBody.getBytes("UTF-8");        
                } catch (UnsupportedEncodingException uee) {            
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "UTF-8");            
                    return null;        
                }    
            }
            
        };  
      
        requestQueue.add(jsonObjectRequest);
    }
    
    
	/**
	 * 通过Get方法格式化URL
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// Returns only the query part, not a URL: "/list" with {page=1} gives "page=1", which
		// jsonRequestWithPost sends as the body.
		return builder.build().getQuery();
	}

	
	
	
    /**
     * 上传文件(单个)
     * 
     * @param url
     * @param file
     * @param params
     * @param response
     * @param error
     */
    public void uploadFile(String url, File file,
            HashMap<String, String> params, Response.Listener<String> response,
            Response.ErrorListener error) {
        // The single file is sent under the form field "filedata", and the reply is delivered as a
        // raw string.
        MultiPartStringRequest mMultipartRequest = new MultiPartStringRequest(
                url, "filedata", file, params, response, error);
        requestFileQueue.add(mMultipartRequest);
    }

    
    
    
    /**
     * 上传文件(多个)
     * 
     * @param url
     * @param fileUpload
     * @param params
     * @param listener
     */
    public void uploadFile(String url, Map<String, File> fileUpload,Map<String, String> params,HttpListener listener) {
       
  	   // Always a POST. The reply reaches listener.onSucess as a ResponseResult, or reaches
  	   // onFailed on error.
  	   MultiPartFastJsonRequest mRequest = new MultiPartFastJsonRequest(Request.Method.POST, url, fileUpload, params,listener.getSucessListener(), listener.getErrorListener());
       requestFileQueue.add(mRequest);   
    }
    
    
    
    /**
     * fastjson if unknown the return value
     * 
     * @param url
     * @param paramsMap
     * @param listener
     */
    public void fastJsonResquest(String url, HashMap<String, String> paramsMap,HttpListener listener) {
        
    	// Headers are null, so FastJsonRequest sends an empty header map; a null paramsMap makes
    	// this a GET and any other value makes it a POST.
    	FastJsonRequest<ResponseResult> fRequest = new FastJsonRequest<ResponseResult>(url, paramsMap,null, listener.getSucessListener(), listener.getErrorListener());
      	requestQueue.add(fRequest);
    }

}
