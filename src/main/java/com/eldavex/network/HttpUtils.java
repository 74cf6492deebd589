/*
 * Wraps a Volley request queue for GET requests whose response is parsed as a JSON array or a JSON
 * object; results and errors reach the listeners asynchronously.
 */
package com.eldavex.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

/** 网络请求：整个应用共用一个请求队列 */
public class HttpUtils {

	private RequestQueue requestQueue;

	public HttpUtils(Context context) {
		// Each HttpUtils instance builds and starts its own queue from the given context.
		requestQueue = Volley.newRequestQueue(context);
	}

	public void getJsonArray(String url, Response.Listener<JSONArray> listener,
			Response.ErrorListener errorListener) {
		requestQueue.add(new JsonArrayRequest(url, listener, errorListener));
	}

	public void getJsonForGet(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// The null body is cast so that the constructor taking a JSONObject body is chosen.
		requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, listener,
				errorListener));
	}
}
