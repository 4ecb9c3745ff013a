package com.dorrafen.micropay.util;

import org.json.JSONObject;

/**
 * Callback of {@link SdkClient#post}: status 200 with the reply, or the error that stopped it.
 */
public abstract class HttpsResponseHandler {
	public abstract void handResponse(int statusCode, String service,
			JSONObject response, Throwable error);
}
