/*
 * Static helpers that build xUtils requests to the server with the stored appToken, turn org.json
 * values into beans through one Gson setup, load images with Glide and map position codes to
 * titles. The only state they share is POSITION_NAMES, which is filled once in the static block,
 * plus the constants in Const.
 */
package com.dranorel.zjcj.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.rennomex.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 请求、JSON 解析和图片显示的常用方法
 */
public class CommonUtils {

    /**
     * 岗位代码对应的中文名
     */
    private static final Map<String, String> POSITION_NAMES = new HashMap<String, String>();

    static {
        // Filled once when the class loads; getChineseName looks codes up here.
        POSITION_NAMES.put("bzz", "班组长");
        POSITION_NAMES.put("xmjl", "项目经理");
        POSITION_NAMES.put("xmfzr", "项目负责人");
        POSITION_NAMES.put("aqy", "安全员");
        POSITION_NAMES.put("zly", "质量员");
    }

    /**
     * 服务器上的接口 Const.BASE_URL + path，带上登录时得到的 appToken
     */
    public static RequestParams getRequestParams(String path) {
        RequestParams params = new RequestParams(Const.BASE_URL + path);
        // Reads the stored token on each call and defaults to the empty string when none is saved;
        // the cast assumes the token was stored as a String.
        params.addBodyParameter("appToken", (String) SPUtils.get(x.app(), "appToken", ""));
        return params;
    }

    /**
     * 上传图片：返回的 JSON 数组第一个元素是存储的文件名
     */
    public static RequestParams getRequestParams() {
        RequestParams params = getRequestParams("uploadify/upload/image");
        // Multipart, so a file part can be added to the request alongside the token.
        params.setMultipart(true);
        return params;
    }

    /**
     * 服务器的日期格式是 "yyyy-MM-dd HH:mm:ss"
     */
    public static Gson getGson() {
        // Builds a new Gson on each call; date text in any other pattern makes Gson throw during
        // parsing.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    public static <T> T getBean(JSONObject json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        // Goes through the JSON text because Gson reads strings, not org.json objects.
        return getGson().fromJson(json.toString(), clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getBeanListByGson(JSONArray array, Class<T> clazz) {
        if (array == null) {
            return null;
        }
        // TypeToken.getParameterized builds ArrayList<clazz> at run time, so elements come back as
        // clazz objects rather than generic maps, which the unchecked cast relies on.
        return (ArrayList<T>) getGson().fromJson(array.toString(),
                TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    /**
     * 显示服务器上存储的图片，name 是存储的文件名
     */
    public static void disPlay(ImageView imageView, String name) {
        // Passes null through instead of concatenating it, which would give an address ending in
        // "null".
        disPlay2(imageView, name == null ? null : Const.BASE_IMAGE_URL + name);
    }

    /**
     * isIcon 为 true 时是分类图标，加载前显示应用图标
     */
    public static void disPlay(ImageView imageView, String name, boolean isIcon) {
        // Handles null the same way as disPlay; DiskCacheStrategy.ALL keeps both the downloaded
        // and the resized image on disk.
        Glide.with(imageView.getContext()).load(name == null ? null : Const.BASE_IMAGE_URL + name)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(isIcon ? R.drawable.ic_launcher : R.drawable.image_default)
                .into(imageView);
    }

    /**
     * 显示完整地址的图片
     */
    public static void disPlay2(ImageView imageView, String url) {
        // Uses the url unchanged, so it must already include the host.
        Glide.with(imageView.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_default)
                .into(imageView);
    }

    /**
     * null 变成 ""
     */
    public static String check(String text) {
        return text == null ? "" : text;
    }

    /**
     * 岗位代码的中文名，不认识的代码为 ""
     */
    public static String getChineseName(String position) {
        // For example, "xmjl" gives 项目经理, while null or "abc" finds nothing and gives "".
        String name = POSITION_NAMES.get(position);
        return name == null ? "" : name;
    }
}
