/*
 * Shows suggested search keywords in a list, reusing row views through a ViewHolder. Each row
 * displays the suggestion's key text. A tap on the row's arrow area passes that key to an optional
 * SuggestWordCallback. The suggestion data lives in the inherited mList, which clear() empties
 * before refreshing the list.
 */
package com.calbedor.plugin.koubei.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.search.bean.SuggestWordsEntity;

/**
 * <p>搜索关键词提示列表适配器</p>
 */
public class SearchTipAdapter extends ArrayListAdapter<SuggestWordsEntity.DataBean> {
    private Context mContext;

    private LayoutInflater mInflater;
    private SuggestWordCallback mSuggestWordCallback;

    /**
     * Called with the suggestion's key when its arrow area is tapped; it is not called for taps
     * elsewhere on the row.
     */
    public interface SuggestWordCallback{
        /**
         * 选择联想词
         * @param suggest 联想词内容
         */
        void onSelectSuggestWord(String suggest);
    }
    public void setSuggestWordCallback(SuggestWordCallback suggestWordCallback) {
        mSuggestWordCallback = suggestWordCallback;
    }
    public SearchTipAdapter(Activity activity) {
        super(activity);
        this.mContext = activity;
        this.mInflater = activity.getLayoutInflater();
    }
    /**
     * Empties the inherited list and notifies observers, so the list view redraws with no rows.
     */
    public void clear(){
        this.mList.clear();
        this.notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final SuggestWordsEntity.DataBean keyword = (SuggestWordsEntity.DataBean) mList.get(position);
        ViewHolder holder;
        if (row == null) {
            row = mInflater.inflate(R.layout.search_tip_item, parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) row.findViewById(R.id.searchcontent);
            holder.arrowLayout=((LinearLayout) row.findViewById(R.id.arrowLayout));
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // The position is stored on the view and read back at click time. This way a recycled row
        // reports the item it currently shows, not the one it was first inflated for.
        holder.arrowLayout.setTag(position);
        holder.arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    if (mSuggestWordCallback != null) {
                        // The tag is unboxed and used to fetch the item again, so the position
                        // must still be valid in mList when the tap happens.
                        int position = (int) v.getTag();
                        SuggestWordsEntity.DataBean keyword = (SuggestWordsEntity.DataBean) mList.get(position);
                        String suggest = keyword.getKey();
                        mSuggestWordCallback.onSelectSuggestWord(suggest);
                    }
                }
            }
        });

        holder.content.setText(keyword.getKey());
        return row;
    }

    private static class ViewHolder {
        TextView content;
        LinearLayout arrowLayout;
    }

}
