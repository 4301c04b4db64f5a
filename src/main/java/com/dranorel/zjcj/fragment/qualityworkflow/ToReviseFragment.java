/*
 * Builds the revise page as one text view showing "2", with no layout resource.
 */
package com.dranorel.zjcj.fragment.qualityworkflow;

import android.view.View;
import android.widget.TextView;

import com.dranorel.zjcj.base.BaseFragment;

public class ToReviseFragment extends BaseFragment{

    @Override
    protected View initView() {
        // getActivity() supplies the context, so the fragment must be attached here.
        TextView textView = new TextView(getActivity());
        textView.setText("2");
        return textView;
    }
}
