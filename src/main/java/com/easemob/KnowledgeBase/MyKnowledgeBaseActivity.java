/*
 * Drives one screen from a single POST to app/knowledgedetail/loadMyKnowledge. onCreate builds the
 * list with the types grid as its header and wires the item clicks, then calls initData. initData
 * hands the reply's "types" array to the grid adapter and its "details" array to the list adapter.
 * The click handler reads from the list adapter that this reply sets.
 */
package com.easemob.KnowledgeBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.activity.WebActivity;
import com.dranorel.zjcj.adapter.MyKnowledgeAdapter;
import com.dranorel.zjcj.adapter.MyKnowledgeGridViewAdapter;
import com.dranorel.zjcj.bean.MyKnowledgeBaseDetails;
import com.dranorel.zjcj.bean.MyKnowledgeTypes;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的知识库: the user's knowledge types as a grid above the list of the user's knowledge
 * documents; a document opens its page in WebActivity.
 */
public class MyKnowledgeBaseActivity extends Activity {
	private ListView mListView;
	private GridView mGridView;
	private MyKnowledgeAdapter adapter;
	private MyKnowledgeGridViewAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_knowledge_base);
		KUtils.simpleTitle(new WindowTitleManager(this), "我的知识库");
		mListView = (ListView) findViewById(R.id.lv_my_knowledge);
		// The list is passed as parent but the grid is not attached, so it gets layout params
		// suited to the list before addHeaderView adds it.
		mGridView = (GridView) getLayoutInflater().inflate(R.layout.my_konwledge_base_heard, mListView, false);
		// isSelectable false keeps taps on the header grid from reaching the item click listener.
		mListView.addHeaderView(mGridView, null, false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include the header. With one header, a tap on the first document
				// arrives as position 1 and maps to adapter index 0.
				MyKnowledgeBaseDetails item = adapter.getItem(position - mListView.getHeaderViewsCount());
				Intent intent = new Intent(MyKnowledgeBaseActivity.this, WebActivity.class);
				intent.putExtra("title", item.getTitle());
				// For a document with id 42, the page opened is Const.BASE_URL followed by
				// app/knowledgedetail/toDetail2?id=42.
				intent.putExtra(Const.EXTRA_WEBVIEW_URL, Const.BASE_URL + "app/knowledgedetail/toDetail2?id=" + item.getId());
				startActivity(intent);
			}
		});
		initData();
	}

	private void initData() {
		RequestParams params = CommonUtils.getRequestParams("app/knowledgedetail/loadMyKnowledge");
		x.http().post(params, new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				// optBoolean without a default gives false when isSuccess is absent, and in that
				// case neither adapter is set.
				if (result.optBoolean("isSuccess")) {
					JSONObject data = result.optJSONObject("result");
					// Each array is turned into a list of beans of the given class, one bean per
					// element.
					List<MyKnowledgeTypes> types = CommonUtils.getBeanListByGson(data.optJSONArray("types"), MyKnowledgeTypes.class);
					List<MyKnowledgeBaseDetails> details = CommonUtils.getBeanListByGson(data.optJSONArray("details"), MyKnowledgeBaseDetails.class);
					gridAdapter = new MyKnowledgeGridViewAdapter(MyKnowledgeBaseActivity.this, types);
					mGridView.setAdapter(gridAdapter);
					adapter = new MyKnowledgeAdapter(MyKnowledgeBaseActivity.this, details);
					mListView.setAdapter(adapter);
				}
			}
		});
	}
}
