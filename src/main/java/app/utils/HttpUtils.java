/*
 * Static HTTP helpers built on HttpURLConnection: a HEAD request that returns the response
 * headers, header checks for gzip encoding and byte-range support, and a JSON POST that reports
 * whether the server answered 200. The methods share no state. The two header checks read response
 * headers from a connection the caller supplies.
 */
package app.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtils {
	/**
	 * 提取http headers
	 * 
	 * @param url
	 *            链接
	 */
	public static Map<String, List<String>> fetchHeaders(String url) {
		try {
			URL url2 = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
			connection.setRequestMethod("HEAD");
			// Any exception while building the URL or sending the request is logged and turned
			// into an empty map by the catch below, so this path never hands back null.
			return connection.getHeaderFields();
		} catch (Exception e) {
			Logger.logError(ErrorFormatter.format(e));
			return new HashMap<String, List<String>>();
		}

	}

	/**
	 * 是否gzip压缩
	 */
	public static boolean isGzipEncoded(HttpURLConnection connection) {
		if (connection == null) {
			return false;
		}
		String encoding = connection.getHeaderField("Content-Encoding");
		// endsWith accepts values such as "gzip" or "x-gzip"; a missing header gives false.
		return null != encoding && encoding.endsWith("gzip");
	}


	/**
	 * 是否支持range请求
	 */
	public static boolean supportsRange(HttpURLConnection connection) {
		// TextUtils.equals tolerates null, so a missing Accept-Ranges header falls through to the
		// Content-Range check, which accepts any value starting with "bytes", e.g. "bytes
		// 0-99/1000".
		if (TextUtils.equals(connection.getHeaderField("Accept-Ranges"), "bytes")) {
			return true;
		}
		String range = connection.getHeaderField("Content-Range");
		return range != null && range.startsWith("bytes");
	}
	
	/**
	 * 提交json数据
	 * 
	 * @param url
	 *            api提交地址
	 * @param postData
	 *            提交的json数据
	 */
	public static Boolean postJson(String url, Map<String, String> headers, org.json.JSONObject postData) throws IOException {

		HttpURLConnection connection = null;
		OutputStream outStream = null;
		OutputStreamWriter writer = null;

		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Caller headers are added first, then Content-Type application/json is added on top
			// of them.
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet())
					connection.addRequestProperty(header.getKey().toString(), header.getValue().toString());
			}
			connection.addRequestProperty("Content-Type", "application/json");
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Read and connect timeouts are each 20 * 1000 = 20000 ms.
			connection.setReadTimeout(20 * 1000);
			connection.setConnectTimeout(20 * 1000);
			outStream = connection.getOutputStream();
			writer = new OutputStreamWriter(outStream);
			// The JSON text is encoded with the platform default charset of OutputStreamWriter.
			writer.write(postData.toString());
			writer.flush();
			writer.close();
			// Only exactly 200 counts as success, so 201 or 204 return false; an IOException from
			// the request propagates to the caller after cleanup.
			if (connection.getResponseCode() == 200)
				return true;
			else
				return false;
		} finally {
			// Close errors here are swallowed so they cannot replace the result or the original
			// exception.
			try {
				if (outStream != null) {
					outStream.flush();
					outStream.close();
				}
				if (writer != null)
					writer.close();
			} catch (IOException e) {

			}

			if (connection != null)
				connection.disconnect();
		}
	}

}
