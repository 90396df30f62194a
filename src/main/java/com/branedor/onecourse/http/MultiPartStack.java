/*
 * Volley HTTP stack that sends MultiPartRequest requests as multipart/form-data POSTs and passes
 * every other request to HurlStack. It writes the string fields first, then each file with its own
 * headers, then the closing boundary. The HttpURLConnection result is then wrapped in an Apache
 * HttpResponse the way HurlStack does, so Volley handles both paths alike.
 */
package com.branedor.onecourse.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * 上传文件用的HttpStack: 实现MultiPartRequest的请求以multipart/form-data方式提交,其他请求交给HurlStack
 */
public class MultiPartStack extends HurlStack {

	/**
	 * Set once when the class loads, so every upload in the process shares one boundary.
	 */
	private static final String BOUNDARY = "----OneCourseFormBoundary" + System.currentTimeMillis();
	private static final String LINE_END = "\r\n";

	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
		if (!(request instanceof MultiPartRequest)) {
			return super.performRequest(request, additionalHeaders);
		}
		MultiPartRequest multiPart = (MultiPartRequest) request;

		// createConnection is HurlStack's hook, so any connection setup it does also applies here.
		HttpURLConnection connection = createConnection(new URL(request.getUrl()));
		connection.setConnectTimeout(request.getTimeoutMs());
		connection.setReadTimeout(request.getTimeoutMs());
		connection.setUseCaches(false);
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		// Request headers go in first and additionalHeaders are added on top, so on a key clash
		// the additional value wins.
		HashMap<String, String> map = new HashMap<String, String>(request.getHeaders());
		map.putAll(additionalHeaders);
		for (Map.Entry<String, String> header : map.entrySet()) {
			connection.addRequestProperty(header.getKey(), header.getValue());
		}
		// Set after the loop so that it replaces any Content-Type copied from the headers. The
		// boundary here must match the one written into the body.
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		// 写入表单字段和文件
		DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		for (Map.Entry<String, String> entry : multiPart.getStringUploads().entrySet()) {
			// Each field is written as a boundary line, a disposition header, a blank line, the
			// value and CRLF, all in UTF-8.
			out.write(("--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
					+ LINE_END + entry.getValue() + LINE_END).getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> entry : multiPart.getFileUploads().entrySet()) {
			File file = entry.getValue();
			// The MIME type is guessed from the file extension; unknown extensions fall back to
			// application/octet-stream.
			String type = URLConnection.guessContentTypeFromName(file.getName());
			out.write(("--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + file.getName() + "\"" + LINE_END
					+ "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE_END
					+ LINE_END).getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			// Copies the file in 4096-byte chunks, so large files are never loaded into memory
			// whole.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// A CRLF must end the file data before the next boundary line.
			out.write(LINE_END.getBytes("UTF-8"));
		}
		// The closing boundary carries a trailing "--", which tells the server there are no more
		// parts.
		out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
		out.close();

		// 与HurlStack相同的方式构造响应
		int responseCode = connection.getResponseCode();
		// HttpURLConnection returns -1 when the response is not valid HTTP.
		if (responseCode == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
				new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream inputStream;
		// getInputStream throws for error statuses such as 404 or 500, so the error stream is used
		// instead and Volley can still read the error body.
		try {
			inputStream = connection.getInputStream();
		} catch (IOException e) {
			inputStream = connection.getErrorStream();
		}
		entity.setContent(inputStream);
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		response.setEntity(entity);
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			// The null key holds the status line, which is already in BasicStatusLine.
			if (header.getKey() != null) {
				// Only the first value of each header is kept.
				response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
			}
		}
		return response;
	}
}
