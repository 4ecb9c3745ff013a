package com.dorrafen.a;

import com.google.gson.JsonParseException;

/**
 * Thrown by GsonWrapper when a text is not the JSON expected. Unchecked, like Gson's own.
 */
public class C extends JsonParseException {

	private static final long serialVersionUID = 1L;

	public C(Throwable cause) {
		super(cause);
	}
}
