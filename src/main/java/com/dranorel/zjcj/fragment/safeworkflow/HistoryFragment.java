/*
 * Shows a list of earlier inspection records and lets the user narrow it by typing. On setup it
 * loads page 0 from the history endpoint. Each change in the search field instead clears the list
 * and posts the text to a search endpoint. Both responses refill the shared list hflis in place,
 * so the one adapter always shows it, and each callback applies its answer only while the field
 * still fits it: page data while the field is empty, search data while the field holds the text
 * sent. Tapping a row opens one of two detail screens, chosen by the hosting intent's "type"
 * extra.
 */
package com.dranorel.zjcj.fragment.safeworkflow;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dranorel.zjcj.Collecction.FoundSolidAmountActivity;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.adapter.HistoryListAdapter;
import com.dranorel.zjcj.base.BaseFragment;
import com.dranorel.zjcj.bean.HistorysFragmentListItem;
import com.dranorel.zjcj.utils.CommonUtils;
import com.dranorel.zjcj.utils.MyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

//历史记录
public class HistoryFragment extends BaseFragment {
    private ListView mListView;
    private HistoryListAdapter adapter = null;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled, never reassigned,
     * because the adapter holds this same object.
     */
    private List<HistorysFragmentListItem> hflis = new ArrayList<>();
    /**
     * Category id from the hosting activity's "id" extra, read in initData; queryByText reads that
     * extra again on its own.
     */
    private String typeId = "";
    InputMethodManager inputMethodManager;
    EditText sv_beginwork_history;
    boolean isUnique=true;
    @Override
    protected View initView() {
        View view= View.inflate(getActivity(), R.layout.fragment_history,null);
        mListView=(ListView)view.findViewById(R.id.lv_beginwork_history);
        sv_beginwork_history=(EditText)view.findViewById(R.id.sv_beginwork_history);
        return view;
    }

    @Override
    protected void initData() {
        // initUI must run before netDataToUI so that adapter exists when the response callback calls
        // notifyDataSetChanged on it.
        initUI();
        inputMethodManager =(InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // typeId has to be set before netDataToUI(0) reads it.
        typeId=getActivity().getIntent().getStringExtra("id");
        netDataToUI(0);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard that the search field may have left open when the fragment leaves
        // the foreground.
        hideSoftInput();
    }

    //隐藏键盘
    private void hideSoftInput() {
        // Does nothing before initData has fetched the service, or when no view holds focus, since
        // hiding needs a window token.
        if (inputMethodManager != null && mActivity != null) {
            View v = mActivity.getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    private void initUI(){
        if(mListView!=null){
            adapter=new HistoryListAdapter(hflis,mActivity);
            mListView.setAdapter(adapter);
            // Every click goes through onListItemClick, which ignores positions outside the
            // current list.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    onListItemClick(position);
                }
            });
            sv_beginwork_history.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every character typed or deleted, so each keystroke sends its own
                    // search; clearing the field sends an empty code rather than reloading page 0.
                    queryByText(sv_beginwork_history.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private void onListItemClick(int position){
        if(position>=0&&position<hflis.size()){
            HistorysFragmentListItem hfli = hflis.get(position);
            // A type extra of exactly "实测实量" opens FoundSolidAmountActivity through the activity;
            // any other value, or none, opens HistoryDetailsActivity, and both get the tapped
            // row's id.
            if("实测实量".equals(getActivity().getIntent().getStringExtra("type"))){
                Intent intent = new Intent(getActivity(),FoundSolidAmountActivity.class);
                intent.putExtra("id",hfli.getId());
                getActivity().startActivity(intent);
            }else{
                Intent intent = new Intent(mActivity, HistoryDetailsActivity.class);
                intent.putExtra("id", hfli.getId());
                startActivity(intent);
            }
        }
    }
    private void queryByText(String value){
        if(hflis != null && hflis != null){
            // The list is emptied before the request, so old rows vanish while the search is in
            // flight and stay gone if the answer is dropped or fails.
            hflis.clear();
            adapter.notifyDataSetChanged();
        }

        RequestParams params = CommonUtils.getRequestParams("app/inspectdetail/selectByCode");
        params.addParameter("code",value+"");

        String id=getActivity().getIntent().getStringExtra("id");
        int tag = getActivity().getIntent().getIntExtra("tag", 0);
        // Tags other than 3 and 4, including the default 0 when the extra is missing, send no
        // more3.
        switch (tag){
            case 3:
                params.addParameter("more3","three");
                break;
            case 4:
                params.addParameter("more3","four");
                break;
        }
        params.addParameter("typeId",id);
        // A response replaces the whole list only while the search field still holds the text it
        // was sent for, so a late answer to an earlier text is dropped.
        x.http().post(params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // value is the captured argument; typing "ab" sends "a" and then "ab", and if the
                // answer for "a" arrives last it fails this check and is ignored.
                if(result != null && result.optJSONObject("result") != null && value.equals(sv_beginwork_history.getText().toString())){
                    JSONObject object = result.optJSONObject("result");
                    JSONArray jsonarray=object.optJSONArray("inspect");
                    List<HistorysFragmentListItem> historysFragmentListItemList= CommonUtils.getBeanListByGson(jsonarray,HistorysFragmentListItem.class);
                    if(historysFragmentListItemList != null){
                        hflis.clear();
                        hflis.addAll(historysFragmentListItemList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        });
    }
    private void netDataToUI(int pageNo) {
        String url = "app/inspectdetail/loadHistoryInspect/p";
        // pageNo is both appended to the path and sent as a parameter, so page 0 posts to
        // .../loadHistoryInspect/p0.
        RequestParams params = CommonUtils.getRequestParams(url + pageNo);
        params.addParameter("pageNo", pageNo);
        params.addParameter("typeId",typeId);

       int tag = getActivity().getIntent().getIntExtra("tag",0);
        // These match the tags in queryByText but go in the body here. Only tags 3 and 4 add
        // more3.
        switch (tag){
            case 3:
                params.addBodyParameter("more3","three");
                break;
            case 4:
                params.addBodyParameter("more3","four");
                break;
        }
        x.http().post(params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // A search typed before this page arrived keeps its own results.
                if (result != null && result.optJSONObject("result") != null && sv_beginwork_history.length() == 0) {
                    JSONObject jobj = result.optJSONObject("result");
                    // Page data is read from result.historys, while searches read result.inspect;
                    // both map to HistorysFragmentListItem.
                    JSONArray jsonarray=jobj.optJSONArray("historys");
                    List<HistorysFragmentListItem> historysFragmentListItemList= CommonUtils.getBeanListByGson(jsonarray,HistorysFragmentListItem.class);
                    if (historysFragmentListItemList != null) {
                        hflis.clear();
                        hflis.addAll(historysFragmentListItemList);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });

    }
}
