/*
 * Reads and writes one private preferences file, holding both plain values and serialized objects.
 * put and get choose the typed accessor from the runtime type of the value or of the default, so a
 * key must be read with a default of the same type it was written with. Any other value is stored
 * as its text. saveBean stores an object as Base64 text of its Java serialization, and getBean
 * reverses that.
 */
package com.rennomex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取：普通值用 put/get，可序列化的对象用 saveBean/getBean
 */
public class SPUtils {

	public static final String FILE_NAME = "share_data";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Strings and any other type end up here. For example, a Double 2.5 is kept as the
			// string "2.5", and a null value removes the key, as putString does with null.
			editor.putString(key, object == null ? null : object.toString());
		}
		// commit writes the change synchronously before returning.
		editor.commit();
	}

	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = sp(context);
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		// A null default also lands here and yields the stored string, or null if the key is
		// absent.
		return sp.getString(key, (String) defaultObject);
	}

	public static void remove(Context context, String key) {
		sp(context).edit().remove(key).commit();
	}

	/**
	 * 保存可序列化的对象；null 删除该键
	 */
	public static void saveBean(Context context, String key, Object bean) {
		if (bean == null) {
			remove(context, key);
			return;
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(bean);
			// Closing flushes the object stream into bos before its bytes are read.
			oos.close();
			// NO_WRAP keeps the encoded text on one line, and getBean decodes with the same flag.
			sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).commit();
		} catch (Exception e) {
			// An object that cannot be serialized fails inside writeObject, and that failure
			// surfaces here as an IllegalArgumentException naming the key.
			throw new IllegalArgumentException("cannot save " + key, e);
		}
	}

	/**
	 * 读取 saveBean 保存的对象；没有时为 null
	 */
	public static Object getBean(Context context, String key) {
		String s = sp(context).getString(key, null);
		if (s == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)));
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
