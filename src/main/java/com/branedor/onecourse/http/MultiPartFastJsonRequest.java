/*
 * Uploads several files and text fields in one Volley request, and reduces the JSON reply to a
 * ResponseResult by the same rules FastJsonRequest uses: result code, message, and page info only
 * when the code is 0. It exposes its files and text fields through the MultiPartRequest methods,
 * which are backed by the maps given to the constructor. A body that is not JSON becomes a
 * ParseError for the error listener. deliverResponse skips delivery when no listener was given.
 */
package com.branedor.onecourse.http;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.branedor.onecourse.utils.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多个文件+多个参数，fastjson if unknown the return value
 */
public class MultiPartFastJsonRequest extends Request<ResponseResult> implements
		MultiPartRequest {

	private final Response.Listener<ResponseResult> mListener;

	/**
	 * The empty map set here is replaced in the constructor, so the field ends up holding the
	 * caller's map, or null.
	 */
	private Map<String, File> fileUploads = new HashMap<String, File>();

    private Map<String, String> stringUploads = new HashMap<String, String>();

    public MultiPartFastJsonRequest(int method, String url,
    		Map<String, File> files,Map<String, String> params, Response.Listener<ResponseResult> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        // Both maps are stored by reference, so addFileUpload and addStringUpload write into the
        // caller's maps; a null map makes those calls throw NullPointerException.
        this.fileUploads = files;
        this.stringUploads = params;
    }

    @Override
    public String getBodyContentType() {
        return null;
    }

    @Override
    protected Response<ResponseResult> parseNetworkResponse(
            NetworkResponse response) {

        try {
            // The charset is taken from the Content-Type header, as in FastJsonRequest.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            ResponseResult mResponseResult = null;
            // Unparseable JSON goes to the error listener as a ParseError, the same as in
            // FastJsonRequest.
            try {
                JSONObject json = new JSONObject(jsonString);
                mResponseResult = parseResonse(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return Response.error(new ParseError(e));
            }

            return Response.success(mResponseResult,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }

    }

    @Override
    protected void deliverResponse(ResponseResult response) {
        // Unlike FastJsonRequest, a null listener is allowed here and the response is simply
        // dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * 解析前后台约定的json字段
     * 
     * //result 0:成功, 1:错误, 400:验证错误, 401:未验证, 404:找不到记录
     */
    private ResponseResult parseResonse(JSONObject json) {
        
    	// Example: {"result":404} with no "message" gives result 404, page null and message
    	// "请查看网络或者接口".
    	ResponseResult mResponseResult = null;
        
        if(json == null ) {
			Logger.w("netdata", "解析出错");
		}else {
			
			 mResponseResult = new ResponseResult();
			 
			 try {
				 if (!json.isNull("result")) {
					 // A non-numeric "result" throws JSONException, which is caught below and
					 // returns an object with no setter called on it.
					 int result = json.getInt("result");

					 switch (result) {
					 case 0:
						 mResponseResult.setResult(result);

						 //分页
						 if (!json.isNull("page") && json.getString("page") != null) {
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
						 // Only code 0 keeps page info; any other code clears it.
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
				 // A bad field type stops parsing partway; the object is still returned, with only
				 // the setters run before the exception.
				 e.printStackTrace();
			 }
        }
        return mResponseResult;
    }

	@Override
	public void addFileUpload(String param, File file) {
		// HashMap.put means a second file under the same name replaces the first.
		fileUploads.put(param, file);
	}

	@Override
	public void addStringUpload(String param, String content) {
		stringUploads.put(param, content);
	}

	@Override
	public Map<String, File> getFileUploads() {
		return fileUploads;
	}

	@Override
	public Map<String, String> getStringUploads() {
		return stringUploads;
	}
}
