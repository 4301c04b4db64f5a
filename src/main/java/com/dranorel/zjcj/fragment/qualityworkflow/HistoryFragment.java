/*
 * Inflates the history page layout and keeps its list and search field; initData fills neither.
 */
package com.dranorel.zjcj.fragment.qualityworkflow;

import android.view.View;
import android.widget.ListView;
import android.widget.EditText;

import com.dranorel.zjcj.R;
import com.dranorel.zjcj.base.BaseFragment;

public class HistoryFragment extends BaseFragment {

    private ListView mListView;
    private EditText mSearchView;

    @Override
    protected View initView() {
        // Inflated with no parent, so attaching the returned view is left to the caller.
        View view = View.inflate(getActivity(), R.layout.fragment_history, null);
        // Each cast assumes that id's view type in fragment_history; a mismatch throws
        // ClassCastException.
        mListView = (ListView) view.findViewById(R.id.lv_beginwork_history);
        mSearchView = (EditText) view.findViewById(R.id.sv_beginwork_history);
        return view;
    }

    @Override
    protected void initData() {

    }
}
