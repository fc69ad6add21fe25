/*
 * Each public call builds a URL or a form body and passes it to request. That method opens one
 * HttpURLConnection, reads the whole response as UTF-8 text and disconnects, and parse then turns
 * the text into a JSONObject. Errors at the network, encoding or JSON stage all become the failure
 * object through failed, so callers check the status field instead of catching exceptions.
 */
package com.cylarel.connection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's client of the shop backend. Every call blocks, so callers run it off the main thread.
 * POSTs send form fields (UTF-8); a null value goes as "". The methods that return a JSONObject
 * never return null: a failed request or parse gives {"status":"failed","message":why}.
 */
public class GetJSON {

	public static JSONObject getData(String url) {
		// A network error has already produced failure JSON text, which parse reads back into the
		// same shape. A body that is not JSON, such as an HTML page, also becomes a failure
		// object.
		return parse(getJsonByGetMethod(url));
	}

	/** The body of a GET as text, or the failure object's text. */
	public static String getJsonByGetMethod(String url) {
		try {
			return request(url, null);
		} catch (Exception e) {
			return failed(e).toString();
		}
	}

	public static JSONObject postlogin(String url, String email,
			String password, String social_network, String link_id,
			String device_flag, String first_name, String last_name,
			String profile_image, String device_id, String gcm_id) {
		return post(url, "email", email, "password", password,
				"social_network", social_network, "link_id", link_id,
				"device_flag", device_flag, "first_name", first_name,
				"last_name", last_name, "profile_image", profile_image,
				"device_id", device_id, "gcm_id", gcm_id);
	}

	public static JSONObject postregister(String url, String email,
			String device_flag, String password, String repassword,
			String device_id, String gcm_id) {
		return post(url, "email", email, "device_flag", device_flag,
				"password", password, "repassword", repassword, "device_id",
				device_id, "gcm_id", gcm_id);
	}

	public static JSONObject postupdate(String url, String email, String name,
			String phone, String address, String country, String image,
			String dob, String gender) {
		return post(url, "email", email, "name", name, "phone", phone,
				"address", address, "country", country, "image", image, "dob",
				dob, "gender", gender);
	}

	public static JSONObject postreedeem(String url, JSONArray product_ids,
			JSONArray cart_ids, String total, String available_points) {
		// Each array is sent as its JSON text, for example [3,7], in a single form field. A null
		// array goes as an empty value.
		return post(url, "product_ids", text(product_ids), "cart_ids",
				text(cart_ids), "total", total, "available_points",
				available_points);
	}

	public static JSONObject postpromotionpaypal(String url,
			JSONArray cart_ids, String total) {
		return post(url, "cart_ids", text(cart_ids), "total", total);
	}

	public static JSONObject postpaypal(String url, String transaction_id,
			String amount, String currency_code) {
		return post(url, "transaction_id", transaction_id, "amount", amount,
				"currency_code", currency_code);
	}

	public static JSONObject postreview(String url, String product_id,
			String rating, String comment) {
		return post(url, "product_id", product_id, "rating", rating,
				"comment", comment);
	}

	public static JSONObject posthowto_use(String url, String token,
			String slug) {
		return post(url, "token", token, "slug", slug);
	}

	private static String text(JSONArray array) {
		return array == null ? null : array.toString();
	}

	/** fields holds name, value pairs in order. */
	private static JSONObject post(String url, String... fields) {
		try {
			StringBuilder body = new StringBuilder();
			// Fields are read in pairs, so the array needs an even length. An odd count throws
			// ArrayIndexOutOfBoundsException, which the catch turns into a failure object.
			for (int i = 0; i < fields.length; i += 2) {
				if (body.length() > 0) {
					body.append('&');
				}
				// URLEncoder writes spaces as '+' and escapes reserved characters, so the value "a
				// b&c" goes out as a+b%26c.
				body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(
								fields[i + 1] == null ? "" : fields[i + 1],
								"UTF-8"));
			}
			return parse(request(url, body.toString()));
		} catch (Exception e) {
			return failed(e);
		}
	}

	/** A GET when body is null, else a form POST of body. */
	private static String request(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			// A connect that takes longer than 15 s, or a read that stalls past 30 s, throws
			// SocketTimeoutException. The callers' catch turns it into a failure object.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// For status 400 and above the body is read from the error stream, so the server's
			// JSON error still reaches parse. A null error stream leaves an empty body, which
			// parse turns into a failure object.
			InputStream in = conn.getResponseCode() >= 400 ? conn
					.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}
				in.close();
			}
			return bytes.toString("UTF-8");
		} finally {
			// disconnect runs in finally, so the connection is released even when the write or the
			// read throws.
			conn.disconnect();
		}
	}

	private static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return failed(e);
		}
	}

	private static JSONObject failed(Exception e) {
		JSONObject failed = new JSONObject();
		try {
			failed.put("status", "failed");
			// String.valueOf turns a null exception message into the text "null", so the message
			// key is always present.
			failed.put("message", String.valueOf(e.getMessage()));
		} catch (JSONException ignored) {
		}
		return failed;
	}
}
