/*
 * Volley request that uploads files and string fields and returns the response body as a String.
 * It stores its parts in two maps that MultiPartStack reads when writing the multipart body. The
 * constructor adds one file and optional fields, and the add methods can add more before the
 * request is queued.
 */
package com.branedor.onecourse.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 单个文件+多个参数上传,返回字符串
 */
public class MultiPartStringRequest extends Request<String> implements MultiPartRequest {

	/**
	 * May be null, in which case the response is dropped.
	 */
	private final Response.Listener<String> mListener;

	/**
	 * A HashMap, so parts go on the wire in hash order and not in the order they were added.
	 */
	private Map<String, File> fileUploads = new HashMap<String, File>();

	private Map<String, String> stringUploads = new HashMap<String, String>();

	public MultiPartStringRequest(String url, String fileParamName, File file,
			Map<String, String> params, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		// A second file under the same parameter name replaces this one.
		fileUploads.put(fileParamName, file);
		// params可以为null
		if (params != null) {
			stringUploads.putAll(params);
		}
	}

	@Override
	public String getBodyContentType() {
		// 由MultiPartStack设置multipart的content type
		return null;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(new String(response.data, "UTF-8"),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(String response) {
		if (mListener != null) {
			mListener.onResponse(response);
		}
	}

	@Override
	public void addFileUpload(String param, File file) {
		// put replaces any file already stored under param.
		fileUploads.put(param, file);
	}

	@Override
	public void addStringUpload(String param, String content) {
		stringUploads.put(param, content);
	}

	@Override
	public Map<String, File> getFileUploads() {
		// Returns the live map, so changes made through it reach the body as well.
		return fileUploads;
	}

	@Override
	public Map<String, String> getStringUploads() {
		return stringUploads;
	}
}
