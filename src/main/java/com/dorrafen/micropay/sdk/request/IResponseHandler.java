package com.dorrafen.micropay.sdk.request;

/**
 * Receives the result of a request that carries its own handler (e.g. an image download).
 */
public interface IResponseHandler {
	void handleResponse(Request req, int status, Object result);
}
