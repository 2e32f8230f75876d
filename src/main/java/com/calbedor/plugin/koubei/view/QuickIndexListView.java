/*
 * Wraps a pinned-header sectioned list and a side letter bar, both inflated from one layout, so
 * that touching a letter jumps the list to that letter's section and briefly shows the letter in a
 * popup. The popup exists only after initOverlay has supplied a root view to anchor it to; until
 * then touches still scroll the list but show nothing. extractLetters turns a map of keyed entity
 * lists into letter entries, and setLetters installs them together with the touch listener.
 * Because that listener asks the adapter for section positions, setAdapter must run before any
 * letter is touched. Each popup show cancels the pending dismissal and schedules a new one 1.5
 * seconds later.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.SectionedBaseAdapter;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.LetterListView.LetterEntity;
import com.calbedor.plugin.koubei.view.LetterListView.OnTouchingLetterChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class QuickIndexListView extends FrameLayout {

    public PinnedHeaderListView brandsView;
    private LayoutInflater mInflater;
    private LetterListView letterListView;
    
    private SectionedBaseAdapter brandsMainAdapter;
    
    private Context mContext;
    
    private TextView overlay;
    
    private PopupWindow mPopupWindow;
    private View rootView;
    
    /**
     * When true, the popup is placed offSex pixels horizontally away from the centre of the root
     * view instead of exactly at the centre.
     */
    private boolean isOffSex;
    private Handler mHandler = new Handler();
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already set
     * here; 35 dp becomes, for example, 105 px at density 3.
     */
    private int offSex = ScreenUtils.dpToPxInt(getContext(), 35.0F);
    /**
     * The same Runnable instance is both posted and removed, which is what lets showPopup cancel
     * an earlier pending dismissal.
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissPopup();
        }
    };
    
    public QuickIndexListView(Context context) {
        super(context);
        init(context);
    }
    
    public QuickIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public QuickIndexListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    public void setListItemClickListener(AdapterView.OnItemClickListener l) {
        brandsView.setOnItemClickListener(l);
    }
    
    public void setListViewChoiceMode(int choiceMode) {
        brandsView.setChoiceMode(choiceMode);
    }
    
    /**
     * Only the first call has any effect: later calls keep the first root view and window, even if
     * they pass a different root.
     */
    public void initOverlay(Activity act, View rooView) {
        if (mPopupWindow == null) {
            this.rootView = rooView;
            overlay = (TextView) LayoutInflater.from(act).inflate(R.layout.quickindex_overlay, null);
            int h = getResources().getDimensionPixelSize(R.dimen.quickindex_overlay_height);
            int w = getResources().getDimensionPixelSize(R.dimen.quickindex_overlay_width);
            mPopupWindow = new PopupWindow(overlay, w, h);
        }
    }
    
    private void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout's own root layout params are not applied; the
        // MATCH_PARENT params below supply them instead.
        RelativeLayout rt = (RelativeLayout) mInflater.inflate(R.layout.quick_index_list_view_layout, null);
        RelativeLayout.LayoutParams  ly = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rt, ly);
        brandsView = (PinnedHeaderListView) rt.findViewById(R.id.brands_list);
        brandsView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.ah_common_listview_divider_height));
        brandsView.setDivider(new ColorDrawable(ResUtil.getColor(mContext, "ahlib_bgcolor33")));
        letterListView = (LetterListView) rt.findViewById(R.id.MyLetterListView01);
    }
    
    /**
     * Delegates to the adapter, so setAdapter must have been called first.
     */
    public Object getItem(int section, int position) {
        return brandsMainAdapter.getItem(section, position);
    }
    
    public void setOffsex(boolean isOffSex) {
        this.isOffSex = isOffSex;
    }
    
    private void showPopup(String letter) {
        // Returns silently when initOverlay has not been called.
        if (mPopupWindow == null || rootView == null) return;
        // Without this, a dismissal timer from an earlier letter could hide the popup while the
        // user is still moving across letters.
        mHandler.removeCallbacks(dismissRunnable); 
        overlay.setText(letter);
        // An already visible popup only refreshes its text, so the horizontal offset is applied
        // only when the window is first shown.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update();
        } else {
            if (isOffSex) {
                mPopupWindow.showAtLocation(rootView, Gravity.CENTER, offSex, 0);
            } else {
                mPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
        dismissPopupDelayed();
    }
    
    private void dismissPopupDelayed() {
        // The popup disappears 1500 ms after the last letter shown, since each show restarts this
        // timer.
        mHandler.postDelayed(dismissRunnable, 1500);
    }

    public void dismissPopup() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    
    /**
     * 设置列表的空视图
     */
    public void setEmptyView() {
        brandsView.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.ah_empty_lisview_layer, null));
    }
    
    public void setAdapter(SectionedBaseAdapter adapter) {
        brandsMainAdapter = adapter;
        brandsView.setAdapter(brandsMainAdapter);
    }
    
    public void setAdapter(SectionedBaseAdapter adapter, ArrayList<LetterEntity> letters) {
        setAdapter(adapter);
        setLetters(letters);
    }
    
    public void setLetters(ArrayList<LetterEntity> letters) {
        letterListView.setPy(letters);
        // A new listener is created on each call and replaces the previous one.
        letterListView.setOnTouchingLetterChangedListener(new Letter1ListViewListener());
    }
    
    public void setLetterListViewShowed(boolean isShowed) {
        letterListView.setVisibility(isShowed ? View.VISIBLE : View.GONE);
    }
    
    private class Letter1ListViewListener implements OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterShow(LetterEntity l) {
            // Asks the adapter for the flat list position of the section's first row; l.section
            // must be a section index that the adapter knows.
            brandsView.setSelection(brandsMainAdapter.getPositionForSection(l.section));
            showPopup(l.letter);
        }

    }
    
    /**
     * Returns null, not an empty list, for a null or empty map. Each section index is the entry's
     * position in the map's iteration order, counting entries that are skipped, so it matches the
     * adapter only if the adapter's sections follow that same order. For example, A with 2 items,
     * B empty and C with 1 item give A at section 0 and C at section 2. Each key must be
     * non-empty, and each value must be an ArrayList, because of the substring call and the cast.
     */
    public static ArrayList<LetterEntity> extractLetters(Map<String, List<QuickIndexBaseEntity>> map) {
        ArrayList<LetterEntity> letters = null;
        if (map != null && map.size() > 0) {
            letters = new ArrayList<LetterListView.LetterEntity>();
            List<Entry<String, List<QuickIndexBaseEntity>>> list = new ArrayList<Entry<String, List<QuickIndexBaseEntity>>>(map.entrySet());
            for (int i = 0; i < list.size(); i++) {
                Entry<String, List<QuickIndexBaseEntity>> entity = list.get(i);
                String firstLetter = entity.getKey().substring(0, 1);
                ArrayList<QuickIndexBaseEntity> carlist = (ArrayList<QuickIndexBaseEntity>) entity.getValue();
                if (carlist == null || carlist.size() <= 0) {
                    continue;
                }
                LetterEntity le = new LetterEntity();
                le.letter = firstLetter;
                le.data = entity.getKey();
                le.section = i;
                letters.add(le);
            }
        }
        return letters;
    }
    
    /**
     * 清除选中、移动到第一个item位置
     */
    public void scrollToTop() {
        if (null != brandsView) {
            // Resets any view-level scroll offset before selecting the first row after the header
            // views.
            brandsView.scrollTo(0, 0);
            brandsView.setSelectionAfterHeaderView();
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        brandsView.setOnScrollListener(onScrollListener);
    }
    
    /**
     * 滚动到指定位置
     */
    public void setSelection(int position) {
       brandsView.setSelection(position);
    }
    
    public void notifyDataSetChanged() {
        brandsMainAdapter.notifyDataSetChanged();
    }
    
    /**
     * 获取内部列表
     */
    public PinnedHeaderListView getPinnedHeaderListView(){
        return brandsView;
    }
    
}
