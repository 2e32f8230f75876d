/*
 * Presents a sectioned list with a floating header: each section gives one title row plus its data
 * rows, with titles drawn by an internal ArrayAdapter and data rows by mChildAdapter, whose flat
 * index skips titles. addSection fills the title map that getItem, getItemViewType and getView
 * walk in insertion order, while the SectionIndexer methods read the separately filled mAll pairs.
 * On each scroll, onScroll asks an AHPinnedHeaderListView to reconfigure its header for the first
 * visible row. getPinnedHeaderState and configurePinnedHeader give that header's state and text.
 * In the custom layout, a comma or semicolon inside a title decides which TextViews show.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.view.AHPinnedHeaderListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PinnedMainAdapter extends PinnedHeaderAdapter implements SectionIndexer,
        AbsListView.OnScrollListener {

    /**
     * Supplies the data rows; its flat index counts only data rows, so row k of section s maps to
     * k plus the item counts of all earlier sections.
     */
    public BaseListDataAdapter mChildAdapter;
    /**
     * Title/item-count pairs read by getSections, getPositionForSection and getSectionForPosition;
     * callers fill it directly, apart from addSection.
     */
    public ArrayList<Pair<String, Integer>> mAll = new ArrayList<Pair<String, Integer>>();
    public int selectItem;
    /**
     * Maps each title to its item count in insertion order; each entry spans count+1 rows (title
     * plus items). For example, {A=2, B=3} gives row 0 A, rows 1-2 A items, row 3 B and rows 4-6 B
     * items, so getCount returns 7.
     */
    public final Map<String, Integer> sections = new LinkedHashMap<String, Integer>();
    /**
     * Holds titles in the same order as sections, so the n-th map entry is drawn by
     * headers.getView(n).
     */
    public ArrayAdapter<String> headers;
    public final static int TYPE_SECTION_HEADER = 0;
    /**
     * First visible row from the latest onScroll.
     */
    public int mLastPosition = AbsListView.INVALID_POSITION;
    private OnScrollStateChangedListener onScrollStateChangedListener;
    private Context mContext;
    /**
     * When true the list has one extra row above the adapter data, so getItem,
     * getPinnedHeaderState and configurePinnedHeader shift positions down by one.
     */
    private boolean mIsHaveHeader = false;
    public final static int PINNED_HEADER_GONE = 0;
    public final static int PINNED_HEADER_VISIBLE = 1;
    public final static int PINNED_HEADER_PUSHED_UP = 2;
    private OnTvRightClickListener tvRightClickListener;
    private boolean mIsShowImg;
    private boolean mIsCustomView;
    private boolean mIsShowSync;
    /**
     * Last sync TextViews bound to a semicolon title in the list and in the pinned header;
     * setSyncStateForClub writes to whatever these hold, and rebinding a recycled row replaces
     * them.
     */
    private TextView syncStateForListView, syncStateForPinnedHeader;

    public PinnedMainAdapter(Context context, boolean isCustomView, boolean isShowImg) {
        mContext = context;
        mIsShowImg = isShowImg;
        mIsCustomView = isCustomView;
        // The same flag picks the title parsing in configurePinnedHeader, so title rows and the
        // pinned header use matching layouts.
        if (isCustomView) {
            headers = new CustomViewAdapter(context, R.layout.ah_quickindex_main_custom_item,
                    isShowImg);
        } else {
            headers = new BaseViewAdapter(context, R.layout.ah_quickindex_main_base_item);
        }
    }

    public void setIsHaveHeader(boolean isHaveHeader) {
        this.mIsHaveHeader = isHaveHeader;
    }

    public void setOnScrollStateChangedListener(
            OnScrollStateChangedListener onScrollStateChangedListener) {
        this.onScrollStateChangedListener = onScrollStateChangedListener;
    }

    public void setOnTvRightClickListener(OnTvRightClickListener listener) {
        tvRightClickListener = listener;
    }

    /**
     * Returns a PINNED_HEADER constant for the list's first visible row. After removing the list
     * header and one more row, a negative index or an empty adapter hides the pinned view, as does
     * a section with an empty title. The row just before the next section's start returns
     * PUSHED_UP so the old header can slide away.
     */
    public int getPinnedHeaderState(int position) {
        int realPosition = position;
        if (this.mIsHaveHeader)
            realPosition--;

        realPosition--;
        if ((realPosition < 0) || (getCount() == 0)) {
            return PINNED_HEADER_GONE;
        }

        if (getSections()[getSectionForPosition(realPosition)].equals("")) {
            return PINNED_HEADER_GONE;
        }

        // 获取当前段的分段位置
        int section = getSectionForPosition(realPosition);
        // 获得下一个段的位置
        int nextSectionPosition = getPositionForSection(section + 1);

        if ((nextSectionPosition != -1) && (realPosition == nextSectionPosition - 1)) {
            return PINNED_HEADER_PUSHED_UP;
        }

        return PINNED_HEADER_VISIBLE;
    }

    public void addChildAdatper(BaseListDataAdapter pAdapter) {
        mChildAdapter = pAdapter;
    }

    /**
     * Clamps section into the range of mAll, then sums row spans: the first section counts only
     * its items, and each later one counts its items plus one. With [(A,2),(B,3),(C,1)], section 0
     * gives 0, section 1 gives 2 and section 2 gives 2+4=6. An empty mAll yields 0.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0) {
            section = 0;
        }
        final int count = mAll.size();
        if (section >= count) {
            section = count - 1;
        }
        int c = 0;

        for (int i = 0; i < count; i++) {
            if (section == i) {
                return c;
            }
            int counts;
            if (i == 0) {
                counts = mAll.get(i).second;
            } else {
                counts = mAll.get(i).second + 1;
            }
            c += counts;
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        int c = 0;
        for (int i = 0; i < mAll.size(); i++) {
            Pair<String, Integer> pair = mAll.get(i);
            int counts;
            // The span rule depends on the position, not on i: a position below the first
            // section's count uses bare counts, and any other position adds one per section. With
            // [(A,2),(B,3)], position 4 gives spans 3 then 4, falls in [3,7) and maps to section
            // 1. An empty mAll skips the loop and returns -1.
            if (position < mAll.get(0).second) {
                counts = pair.second;
            } else {
                counts = pair.second + 1;
            }
            if (position >= c && position < c + counts) {
                return i;
            }
            c += counts;
        }
        return -1;
    }

    private String[] mSections;

    /**
     * 得到所有的索引列表数据.
     *
     * @return String[]
     */
    @Override
    public String[] getSections() {
        // Built once from the mAll titles and then cached; only clearAllCollection resets the
        // cache, so titles added to mAll later are not seen until after a clear.
        if (this.mSections != null) {
            return this.mSections;
        }

        final int count = this.mAll.size();
        this.mSections = new String[count];
        for (int i = 0; i < count; i++) {
            this.mSections[i] = this.mAll.get(i).first;
        }
        return this.mSections;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Records the first visible row and lets the pinned-header list reposition its floating
        // header on every scroll callback.
        mLastPosition = firstVisibleItem;
        if (view instanceof AHPinnedHeaderListView) {
            ((AHPinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollStateChangedListener != null) {
            onScrollStateChangedListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Appends the title to headers and records its item count. Reusing a title overwrites the
     * count but keeps the map entry in its first position, while headers gains a second copy.
     */
    public void addSection(String section, int headerPosition) {
        headers.add(section);
        sections.put(section, headerPosition);
    }

    /**
     * Returns the title String for a title row or the child adapter's item for a data row, walking
     * sections in order and subtracting each span. With {A=2, B=3} and no list header, position 4
     * skips A (span 3), leaving 1 in B with extra 2, so child item 2 is returned. Past the last
     * row it returns null.
     */
    public Object getItem(int position) {
        int realPosition = position;
        if (this.mIsHaveHeader)
            realPosition--;

        int extra = 0;
        for (String section : sections.keySet()) {
            Object value = null;
            int size = sections.get(section) + 1;
            if (realPosition == 0)
                return section;
            if (realPosition < size) {
                value = mChildAdapter.getItem(extra + realPosition - 1);
                return value;
            }

            realPosition -= size;
            extra += (size - 1);
        }

        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (int i : sections.values()) {
            total += i + 1;
        }
        return (total);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Walks the raw position with no list-header shift, returning 0 for a title row, 1 for a data
     * row and -1 past the end. isEnabled uses this to make title rows unclickable.
     */
    @Override
    public int getItemViewType(int position) {
        int realPosition = position;
        for (String section : sections.keySet()) {
            int size = sections.get(section) + 1;
            if (realPosition == 0)
                return 0;
            if (realPosition < size)
                return 1;
            realPosition -= size;
        }
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        return (getItemViewType(position) != TYPE_SECTION_HEADER);
    }

    /**
     * Uses the same walk as getItem, counting sections in sectionnum so a title row draws the
     * matching entry of headers. Data rows go to the child adapter at flat index
     * extra+realPosition-1. ListView recycles views per view type, so a convertView only comes
     * from rows of the same kind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int realPosition = position;
        int sectionnum = 0;
        int extra = 0;
        for (Object o : sections.keySet()) {
            View view = null;
            int size = sections.get(o) + 1;
            if (realPosition == 0) {
                view = headers.getView(sectionnum, convertView, parent);
                return (view);
            }
            if (realPosition < size) {
                mChildAdapter.getSelection(position);
                view = mChildAdapter.getView(extra + realPosition - 1, convertView, parent);
                return (view);
            }
            realPosition -= size;
            sectionnum++;
            extra += (size - 1);
        }
        return (null);
    }

    @Override
    public long getItemId(int position) {
        return (position);
    }

    /**
     * Takes the title of the section containing position, treating position 0 as 1 when a list
     * header exists so that the first data row's section is shown.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        String headText;
        if (this.mIsHaveHeader) {
            if (position == 0)
                position = 1;
            headText = getSections()[getSectionForPosition(position - 1)];
        } else {
            headText = getSections()[getSectionForPosition(position)];
        }

        if (mIsCustomView) {
            // Custom titles come in three forms. "left,right" with exactly two parts fills both
            // sides and, when images are on, gives the right side the clear icon. "text;..." shows
            // the part before the first semicolon with an optional sync label. Anything else fills
            // only the left side. A comma title that splits into other than two parts changes no
            // text.
            if (headText.contains(",")) {
                TextView txtViewLeft = (TextView) header.findViewById(R.id.main_left);
                TextView txtViewRight = (TextView) header.findViewById(R.id.main_right);
                TextView txtViewSync = (TextView) header.findViewById(R.id.main_sync);

                String[] list = headText.split(",");
                if (list.length == 2) {
                    txtViewLeft.setText(list[0]);
                    txtViewRight.setText(list[1]);
                    txtViewLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                    txtViewRight.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                    txtViewSync.setVisibility(View.GONE);
                    if (mIsShowImg) {
                        txtViewRight.setVisibility(View.VISIBLE);
                        txtViewRight
                                .setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
                        Drawable drawable = mContext.getResources().getDrawable(
                                R.drawable.titlebar_icon_clear);
                        txtViewRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                                null);
                    }
                }
            } else if (headText.contains(";")) {
                TextView txtViewLeft = (TextView) header.findViewById(R.id.main_left);
                TextView txtViewRight = (TextView) header.findViewById(R.id.main_right);
                TextView txtViewSync = (TextView) header.findViewById(R.id.main_sync);
                String[] list = headText.split(";");
                // Kept so setSyncStateForClub can later update the pinned header's sync label.
                syncStateForPinnedHeader = txtViewSync;
                txtViewLeft.setText(list[0]);
                txtViewLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                txtViewSync.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                txtViewRight.setVisibility(View.GONE);
                if (mIsShowSync) {
                    txtViewSync.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                    txtViewSync.setVisibility(View.VISIBLE);
                } else {
                    txtViewSync.setVisibility(View.GONE);
                }
                LogUtil.e("", "header : " + headText);
            } else {
                TextView txtViewLeft = (TextView) header.findViewById(R.id.main_left);
                TextView txtViewRight = (TextView) header.findViewById(R.id.main_right);
                TextView txtViewSync = (TextView) header.findViewById(R.id.main_sync);
                String[] list = headText.split(",");
                txtViewLeft.setText(headText);
                txtViewRight.setText("");
                txtViewRight.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                txtViewRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                txtViewRight.setVisibility(View.VISIBLE);
                txtViewSync.setVisibility(View.GONE);
            }
        } else {
            TextView lSectionHeader = (TextView) header.findViewById(R.id.main_left);
            lSectionHeader.setText(headText);
            lSectionHeader.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
            lSectionHeader.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor03"));
        }
        // The listener receives the title on every configure call, whether or not it changed.
        header.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor03"));
        if (headerChangeListener != null) {
            headerChangeListener.headerChange(headText);
        }
    }

    private OnHeaderChangedListener headerChangeListener;

    public void setOnHeaderChangedListener(OnHeaderChangedListener listener) {
        headerChangeListener = listener;
    }

    public interface OnHeaderChangedListener {
        void headerChange(String header);
    }

    /**
     * Draws title rows for the plain layout, inflating it only when no recycled row is given and
     * caching the TextView in a ViewHolder tag.
     */
    private class BaseViewAdapter extends ArrayAdapter<String> {

        public BaseViewAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @SuppressWarnings("unused")
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            String baseViewitem = getItem(position);

            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                row = inflater.inflate(R.layout.ah_quickindex_main_base_item, null);

                holder = new ViewHolder();
                holder.txtViewLeft = (TextView) row.findViewById(R.id.main_left);
                holder.txtViewLeft.getPaint().setAntiAlias(true);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            // A null item leaves the previous text on a recycled row.
            if (baseViewitem != null) {
                holder.txtViewLeft.setText(baseViewitem);
            }
            holder.txtViewLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
            holder.txtViewLeft.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor03"));
            row.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor03"));

            return row;
        }

        class ViewHolder {
            TextView txtViewLeft;
        }

    }

    /**
     * Draws title rows for the custom layout, using the same three title forms as
     * configurePinnedHeader.
     */
    private class CustomViewAdapter extends ArrayAdapter<String> {
        boolean isShowImg = false;

        public CustomViewAdapter(Context context, int textViewResourceId, boolean isShowImg) {
            super(context, textViewResourceId);
            this.isShowImg = isShowImg;
        }

        @SuppressWarnings("unused")
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            String customViewitem = getItem(position);

            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                row = inflater.inflate(R.layout.ah_quickindex_main_custom_item, null);

                holder = new ViewHolder();
                holder.rl_content = (RelativeLayout) row.findViewById(R.id.rl_content);
                holder.top_line = row.findViewById(R.id.top_line);
                holder.bottom_line = row.findViewById(R.id.bottom_line);
                holder.txtleftLine = row.findViewById(R.id.left_line);
                holder.txtViewLeft = (TextView) row.findViewById(R.id.main_left);
                holder.txtViewRight = (TextView) row.findViewById(R.id.main_right);
                holder.txtViewSync = (TextView) row.findViewById(R.id.main_sync);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            if (customViewitem.contains(",")) {

                String[] list = customViewitem.split(",");
                if (list.length == 2) {
                    holder.txtViewLeft.setText(list[0]);
                    holder.txtViewRight.setText(list[1]);
                    holder.txtViewLeft.setTextColor(ResUtil.getColor(mContext,
                            "ahlib_textcolor03"));
                    holder.txtViewRight.setTextColor(ResUtil.getColor(mContext,
                            "ahlib_textcolor03"));
                    holder.txtViewSync.setVisibility(View.GONE);
                    if (isShowImg) {
                        holder.txtViewRight.setVisibility(View.VISIBLE);
                        holder.txtViewRight.setTextColor(ResUtil.getColor(mContext,
                                "ahlib_textcolor02"));
                        Drawable drawable = getContext().getResources().getDrawable(
                                R.drawable.titlebar_icon_clear);
                        holder.txtViewRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                                null, null);
                    }
                }
            } else if (customViewitem.contains(";")) {
                String[] list = customViewitem.split(";");
                // The most recently bound semicolon row in the list becomes the target of
                // setSyncStateForClub.
                syncStateForListView = holder.txtViewSync;
                holder.txtViewLeft.setText(list[0]);
                holder.txtViewLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                holder.txtViewSync.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                holder.txtViewRight.setVisibility(View.GONE);
                if (mIsShowSync) {
                    holder.txtViewSync.setVisibility(View.VISIBLE);
                } else {
                    holder.txtViewSync.setVisibility(View.GONE);
                }
                LogUtil.e("", "getView : " + customViewitem);
            } else {
                holder.txtViewLeft.setText(customViewitem);
                holder.txtViewRight.setText("");
                holder.txtViewRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.txtViewLeft.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                holder.txtViewRight.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                holder.txtViewSync.setVisibility(View.GONE);
                holder.txtViewRight.setVisibility(View.VISIBLE);
                holder.txtleftLine.setVisibility(View.VISIBLE);
                holder.txtleftLine.setBackgroundColor(ResUtil.getColor(mContext,
                        "ahlib_textcolor03"));
                holder.top_line.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
                holder.bottom_line.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor33"));
            }
            holder.rl_content.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor28"));
            // Here position is the index in headers, which is the section number, not the list
            // row; the click handler parses it back from the tag and passes it to
            // tvRightClickListener.
            holder.txtViewRight.setTag("" + position);
            holder.txtViewRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (tvRightClickListener != null) {
                        tvRightClickListener.onClick(Integer.parseInt("" + v.getTag()), v);
                    }
                }
            });
            return row;
        }

        class ViewHolder {
            RelativeLayout rl_content;
            View top_line;
            View bottom_line;
            TextView txtViewLeft;
            TextView txtViewRight;
            TextView txtViewSync;
            View txtleftLine;
        }

    }

    public interface OnScrollStateChangedListener {
        public void onScrollStateChanged(AbsListView view, int scrollState);
    }

    /**
     * Empties both section structures, the title adapter and the child adapter's list, and drops
     * the cached section array so that getSections rebuilds from the next data.
     */
    public void clearAllCollection() {
        mAll.clear();
        sections.clear();
        headers.clear();
        mSections = null;
        if (mChildAdapter != null)
            mChildAdapter.getList().clear();
    }

    public interface OnTvRightClickListener {
        void onClick(int position, View v);
    }

    public void setIsRightTvSyncShow(boolean isShow) {
        mIsShowSync = isShow;
    }

    /**
     * Sets the text on the sync labels last bound in the list and in the pinned header; a label
     * that has not been bound yet is skipped.
     */
    public void setSyncStateForClub(String sync) {
        if (syncStateForListView != null) {
            syncStateForListView.setText(sync);
        }
        if (syncStateForPinnedHeader != null) {
            syncStateForPinnedHeader.setText(sync);
        }
    }
}
