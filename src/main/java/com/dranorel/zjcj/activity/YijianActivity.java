/*
 * A feedback screen with a text box, a submit button and a back image, with the window title bar
 * turned off. The submit click reads the text, blocks empty input with a toast, and otherwise
 * calls submit. submit posts the text as "content" to the feedback save endpoint. Only a response
 * whose isSuccess is true shows a confirmation and clears the box.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YijianActivity extends Activity {
    ImageView img_return;
    Button btn_tijiao;
    String yijian;
    EditText edi_yijian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yiijian);
        img_return = findViewById(R.id.img_return);
        btn_tijiao=findViewById(R.id.btn_tijiao);
        edi_yijian=findViewById(R.id.edi_yijian);
        btn_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept in a field so submit() sends exactly the text checked here.
                yijian=edi_yijian.getText().toString();
                // Only zero-length text is rejected, so input made only of spaces still gets sent.
                if(!yijian.isEmpty()){
                    submit();
                }else {
                    Toast.makeText(YijianActivity.this,"提交内容不能为空哦！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Depends on yijian being set first, which the submit click handler does before calling this.
     */
    public void submit(){
        RequestParams params = CommonUtils
                .getRequestParams("app/feedbackinfo/toSave");
        params.addBodyParameter("content",yijian);
        x.http().post(params, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                if (result.optBoolean("isSuccess")) {
                    Toast.makeText(YijianActivity.this,"提交成功！",Toast.LENGTH_SHORT).show();
                    // The box is cleared only after a confirmed save, so text from a failed
                    // attempt stays for a retry.
                    edi_yijian.setText("");

                }
            }


        });
    }
}
