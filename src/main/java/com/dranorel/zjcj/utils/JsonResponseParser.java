/*
 * Turns a reply body into the caller's result type. The JSON envelope is checked first, and only
 * its "result" object is handed to Gson.
 */
package com.dranorel.zjcj.utils;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * 把服务器的回复 {"isSuccess":..,"message":..,"result":{..}} 中的 result 解析成结果类；
 * isSuccess 为 false 时抛出异常，其 message 是服务器的 message
 */
public class JsonResponseParser implements ResponseParser {

    @Override
    public void checkResponse(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        JSONObject json = new JSONObject(result);
        // A missing isSuccess counts as failure, and the exception then carries an empty message.
        if (!json.optBoolean("isSuccess", false)) {
            throw new Exception(json.optString("message", ""));
        }
        // A missing result, or one that is not an object, gives a null result rather than an
        // error.
        JSONObject data = json.optJSONObject("result");
        if (data == null) {
            return null;
        }
        return CommonUtils.getGson().fromJson(data.toString(), resultType);
    }
}
