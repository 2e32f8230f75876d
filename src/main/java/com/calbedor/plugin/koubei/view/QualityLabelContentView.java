/*
 * Inflates a layout with a title text and a tag flow into this LinearLayout, then shows a
 * caller-supplied title and a list of label strings through a KoubeiQualityAdapter. Every
 * constructor stores the context and runs init, so both child views are looked up before any
 * setter can be called.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KoubeiQualityAdapter;

import java.util.List;

public class QualityLabelContentView extends LinearLayout {

    private TextView qualityTitle;
    private TagFlowLayout qualityTagFlow;

    private KoubeiQualityAdapter labelAdapter;
    private Context mContext;

    public QualityLabelContentView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public QualityLabelContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public QualityLabelContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * The inflated layout must hold both ids; if either lookup returns null, the matching setter
     * throws a NullPointerException.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.quality_label_content, this);
        qualityTitle = (TextView) findViewById(R.id.quality_title);
        qualityTagFlow = (TagFlowLayout) findViewById(R.id.quality_label_tagflow);
    }

    public void setSceneTitle(String text) {
        qualityTitle.setText(text);
    }

    /**
     * Each call builds a new adapter and attaches it to the tag flow before giving it the list, so
     * an earlier adapter is replaced rather than reused.
     */
    public void setQualityLabels(List<String> stringList) {
        qualityTagFlow.setMaxSelectCount(0);
        labelAdapter = new KoubeiQualityAdapter(mContext);
        qualityTagFlow.setAdapter(labelAdapter);
        labelAdapter.setData(stringList);
    }
}
