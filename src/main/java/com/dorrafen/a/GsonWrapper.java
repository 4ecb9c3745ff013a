package com.dorrafen.a;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * What BaseView.getGson() returns: Gson's fromJson, also under the short name a, throwing C on
 * bad JSON.
 */
public class GsonWrapper {

	private final Gson gson = new Gson();

	public <T> T fromJson(String json, Class<T> classOfT) {
		return fromJson(json, (Type) classOfT);
	}

	public <T> T fromJson(String json, Type typeOfT) {
		try {
			return gson.fromJson(json, typeOfT);
		} catch (JsonParseException e) {
			throw new C(e);
		}
	}

	public <T> T a(String json, Class<T> classOfT) {
		return fromJson(json, classOfT);
	}

	public <T> T a(String json, Type typeOfT) {
		return fromJson(json, typeOfT);
	}
}
