/*
 * An input screen that returns typed text to its caller. The field is prefilled from the "input"
 * extra. The title bar's confirm action puts the text under "value" with RESULT_OK, hides the
 * keyboard and closes. The "NumOrTF" extra chooses which characters the field will accept.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rennomex.utils.KUtils;
import com.dranorel.zjcj.R;

public class UserInputActivity extends Activity {
	private EditText etUserInput = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_input_activity);
		KUtils.TextTitle(this, "确定", "添加", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFinishDoing();
			}
		});
		// 初始化页面
		initUI();
		// 加载要显示的数据到页面
		loadDataToUI();
	}

	protected void initUI() {
		// 根据id获得view的实例
		getViewById();
		// Sets the activity's own window title, separate from the title bar set up through KUtils.
		super.setTitle("请输入");
	}

	/**
	 * setResult is called before finish, so the caller's onActivityResult receives the "value"
	 * extra.
	 */
	private void onFinishDoing() {
		String input = etUserInput.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("value", input);
		setResult(RESULT_OK, intent);
		InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etUserInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
		finish();
	}

	public void finish() {
		super.finish();
	}

	protected void getViewById() {
		etUserInput = findViewById(R.id.etUserInput);
	}

	protected void netDataToUI() {
	}

	/**
	 * Runs after initUI, since it needs etUserInput to be bound first.
	 */
	protected void loadDataToUI() {
		String inputValue = getIntent().getStringExtra("input");
		etUserInput.setText(inputValue);
		
		// When true, the field accepts digits plus comma, point and minus. When false or missing,
		// it accepts only 0, 1 and comma, for example "1,0,1".
		boolean isNumber=getIntent().getBooleanExtra("NumOrTF", false);
		if(isNumber){
		
		etUserInput.setKeyListener(new NumberKeyListener() { 
            @Override 
            public int getInputType() {
                // Both listeners report TYPE_CLASS_NUMBER, so the numeric keyboard appears in
                // either mode.
                return android.text.InputType.TYPE_CLASS_NUMBER; 
            } 

            @Override 
            protected char[] getAcceptedChars() { 
                char[] numberChars = { '0', '1', '2', '3', '4', '5', '6', 
                        '7', '8', '9', ',', '.', '-' };
                return numberChars; 
            } 
        });
		}else{
			etUserInput.setKeyListener(new NumberKeyListener() { 
	            @Override 
	            public int getInputType() {
	                return android.text.InputType.TYPE_CLASS_NUMBER; 
	            } 

	            @Override 
	            protected char[] getAcceptedChars() { 
	                char[] numberChars = { '0', '1', ',' };
	                return numberChars; 
	            } 
	        });
		}
	}
}
