/*
 * Wraps one shared Gson instance in static helpers that turn JSON strings or readers into objects
 * and objects back into JSON. The holder class builds that instance the first time any helper
 * runs, and every fromJson and toJson overload forwards to it. The two formatJson helpers instead
 * parse the text into a JSON tree and write it out again with a new default Gson.
 */
package com.quaratra.easyquestion.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

	private static Gson create() {
		return GsonHolder.gson;
	}

	/**
	 * The JVM loads this nested class only on first access, so the Gson is built on first use
	 * without any explicit locking.
	 */
	private static class GsonHolder {
		private static Gson gson = new Gson();
	}

	/** JSON转Object */
	public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(json, classOfT);
	}

	/** JSON转复杂Object, 比如 List<Object>. */
	public static <T> T fromJson(String json, Type typeOfT) {
		return create().fromJson(json, typeOfT);
	}

	/** JSON转Object */
	public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(reader, typeOfT);
	}

	/** JSON转Object */
	public static <T> T fromJson(Reader reader, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
		return create().fromJson(reader, classOfT);
	}

	/** JSON转复杂Object */
	public static <T> T fromJson(Reader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(reader, typeOfT);
	}

	/** Object转JSON */
	public static String toJson(Object src) {
		return create().toJson(src);
	}

	public static String toJson(Object object, Type type) {
		return create().toJson(object, type);
	}

	/**格式化json字符串*/
	public static String formatJson(String json){
		try {

			// Parsing and writing the tree again with a default Gson gives compact output, not
			// indented output. If the text is not valid JSON, the exception is ignored and the
			// input is returned unchanged.
			JsonParser jp = new JsonParser();
			JsonElement je = jp.parse(json);
			return new Gson().toJson(je);
		}catch (Exception e){

		}
		return json;
	}
	/**格式化json字符串*/
	public static String formatJson(Object object){
		try {
			JsonParser jp = new JsonParser();
			// The object is first serialized with the shared Gson and then parsed back. On any
			// failure, the exception message is returned in place of JSON.
			JsonElement je = jp.parse(Convert.toJson(object));
			return new Gson().toJson(je);
		}catch (Exception e){
			return e.getMessage();
		}
	}
}
