/*
 * Builds window title bars through WindowTitleManager, either with a back button or with it
 * hidden, and can add a white text button or an image button on the right; it also parses JSON
 * with Gson. Each title helper creates a new WindowTitleManager for the given activity and returns
 * the added view so the caller can change it later.
 */
package com.rennomex.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rennomex.customView.WindowTitleManager;
import com.rennomex.library_myutils.R;

/** 常用小工具大全
 *
 */
public class KUtils {

    /** 设置标题文字并初始化返回按钮 */
    public static WindowTitleManager simpleTitle(WindowTitleManager titleManager,String title){
        titleManager.setComponent(R.id.title_midtext,   title);
        titleManager.initBackBtn();
        return titleManager;
    }
    /** 设置标题文字并隐藏返回按钮 */
    public static WindowTitleManager simpleTitleNoBack(WindowTitleManager titleManager,String title){
        titleManager.setComponent(R.id.title_midtext,   title);
        // Passing false for the back-button id is what hides it, unlike the initBackBtn call in
        // simpleTitle.
        titleManager.setComponent(WindowTitleManager.JackTitleConst.CUSTOMTITLE_ID_BACK,  false);
        return titleManager;
    }
    /** 设置带返回按钮的标题栏，并在右侧添加文字按钮 */
    public static TextView TextTitle(Activity act,String btnTitle,String windowTitle,View.OnClickListener listener ){
        TextView tv = new TextView(act);
        tv.setText(btnTitle);
        tv.setTextColor(Color.WHITE);
        tv.setOnClickListener(listener);
        // 60 dp converted to pixels gives the text button a fixed width and the full title-bar
        // height, with its text centered; the no-back variant below sizes the button by padding
        // instead.
        int pxValue = ScreenTools.dp2px(act, 60);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(pxValue,LinearLayout.LayoutParams.MATCH_PARENT));
        KUtils.simpleTitle(new WindowTitleManager(act), windowTitle).addRight(tv);
        return tv;
    }
    /** 设置带返回按钮的标题栏，并在右侧添加图片按钮 */
    public static ImageView ImageTitle(Activity act,int resourceId,String windowTitle,View.OnClickListener listener){
        ImageView iv = new ImageView(act);
        iv.setImageResource(resourceId);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The padding is in raw pixels, not dp, and keeps the image off the bar edges.
        iv.setPadding(15, 5, 15, 5);
        iv.setOnClickListener(listener);
        KUtils.simpleTitle(new WindowTitleManager(act), windowTitle).addRight(iv);
        return iv;
    }
    /** 设置无返回按钮的标题栏，并在右侧添加文字按钮 */
    public static TextView TextTitleNoBack(Activity act,String btnTitle,String windowTitle,View.OnClickListener listener ){
        TextView tv = new TextView(act);
        tv.setText(btnTitle);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(15, 5, 15, 5);
        tv.setOnClickListener(listener);
        KUtils.simpleTitleNoBack(new WindowTitleManager(act), windowTitle).addRight(tv);
        return tv;
    }
    /** 设置无返回按钮的标题栏，并在右侧添加图片按钮 */
    public static ImageView ImageTitleNoBack(Activity act,int resourceId,String windowTitle,View.OnClickListener listener){
        ImageView iv = new ImageView(act);
        iv.setImageResource(resourceId);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setPadding(15, 5, 15, 5);
        iv.setOnClickListener(listener);
        KUtils.simpleTitleNoBack(new WindowTitleManager(act), windowTitle).addRight(iv);
        return iv;
    }
    /**
     * @param result        json 返回字符串
     * @param resultClass   json 序列化类型
     * @return              根据json返回值构造的对象
     */
    public static Object fromJson(Class<?> resultClass, String result){
        // The date pattern matches DateUtils.getFormatDate(), so dates written in that form parse
        // into Date fields; malformed JSON makes Gson throw JsonSyntaxException, and the caller
        // must cast the returned Object.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(result, resultClass);
    }
}
