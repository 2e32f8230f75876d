/*
 * Shows a drawer holding a multi-select list of car-purchase purposes, which is fetched from
 * KoubeiBuyCarPurposeServant each time the drawer opens. Up to five entries can be checked, and
 * the checked state is kept on the ChooseEntity objects rather than in the ListView. Ids passed in
 * through setSelected as a comma-separated string are applied when the next loaded list arrives.
 * Tapping finish or the background sends the checked ids and names, each joined with commas, to
 * the registered listener.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.commonlib.view.drawer.AHMainDrawer;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.SingleMultipleListDataAdapter;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.servant.BackgroundTaskHandler;
import com.calbedor.plugin.koubei.servant.KoubeiBuyCarPurposeServant;

import java.util.ArrayList;
import java.util.List;

/*
 *************************************************************************
 * 购车用途抽屉
 *
 *
 *************************************************************************
 */

public class BuyCarPurposeDrawer extends AHMainDrawer{

    // 最多选择5项 
    private static final int MAX_CHECKED = 5;

    private BackgroundTaskHandler bgHandler;
    private ListView listview;
    /**
     * The adapter keeps this same instance, so setList refills it in place and never replaces it.
     */
    private List<ChooseEntity> list;
    
    private SingleMultipleListDataAdapter adapter;
    private onItemSelectListener listener;
    // 已经选择的项目Id
    private List<String> selectIds = new ArrayList<String>();
    
    /**
     * Shows loading and error states, and a click on it runs the request again.
     */
    private AHErrorLayout loadingLayout;

    public BuyCarPurposeDrawer(final Context context) {
        super(context);
        initize();
    }



    public BuyCarPurposeDrawer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initize();
    }

    /**
     * Both constructors call this, and it looks up the list and loading views before wiring the
     * adapter and click handlers to them.
     */
    private void initize() {

        bgHandler = new BackgroundTaskHandler();
        setCancelBtnVisable(View.VISIBLE);
        setBtnLeftText("清除全部");
        setFinishMode(2);

        listview=(ListView) findMainViewById(R.id.ah_list_drawer_list);
        loadingLayout=(AHErrorLayout) findMainViewById(R.id.loadingLayout);
        loadingLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        list=new ArrayList<>();
        // The adapter is given the shared list here, so later clear/addAll calls are visible to it
        // after notifyDataSetChanged.
        adapter=new SingleMultipleListDataAdapter(context, true);
        adapter.setList(list);
        adapter.setListView(listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A checked item is always unchecked, but an unchecked item is checked only while
                // fewer than five are checked. With five checked, tapping a sixth leaves it
                // unchecked.
                ChooseEntity entity =  list.get(position);
                if (entity.isChecked()) {
                    entity.setChecked(false);
                } else if (getSelectCount() >= MAX_CHECKED) {
                    entity.setChecked(false);
                } else {
                    entity.setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter.setmIsLeft(true);

    }

    /**
     * Counts by scanning every entity on each tap because no running total is kept.
     */
    private int getSelectCount() {
        int count = 0;
        for (ChooseEntity en : list) {
            if (en.isChecked()) {
                count++;
            }
        }
        return count;
    }


    public void setOnItemSelectListener(onItemSelectListener lis) {
        listener = lis;
    }

    /**
     * 设置已经选择的项目
     */
    public void setSelected(String ids) {
        // Null only clears the ids. Empty pieces are skipped, so "3,,7" stores "3" and "7". The
        // ids take effect on the next setList, not on items already shown.
        selectIds.clear();
        if (ids != null) {
            for (String str : ids.split(",")) {
                if (!"".equals(str))
                    selectIds.add(str);
            }
        }
    }


    private void setList(List<ChooseEntity> itemList){
        list.clear();
        list.addAll(itemList);
        // Resets the ListView's own choice state, since the checked marks come from the entities.
        listview.clearChoices();
        for (ChooseEntity item : list) {
            // Appending "" turns the id into text so it can be matched against the stored strings.
            // Items not listed keep the checked state they arrived with, and the five-item cap is
            // not applied here.
            if (selectIds.contains(item.getId() + "")) {
                item.setChecked(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载抽屉数据
     */
    private void loadData() {
        KoubeiBuyCarPurposeServant servant = new KoubeiBuyCarPurposeServant();
        servant.getRequestParams(new ResponseListener<List<ChooseEntity>>() {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceiveData(List<ChooseEntity> data, EDataFrom dataFrom, Object tag) {
                // An empty result leaves the previous list on screen and only switches the loading
                // layout to its no-data state.
                if(data.size()!=0){
                    setList(data);
                    loadingLayout.dismiss();
                }else {
                    // 无数据
                    loadingLayout.setErrorType(3);
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                // 加载失败
                loadingLayout.setErrorType(1);
            }
        });

    }

    @Override
    public void openDrawer() {
        // Each open fetches again and rebuilds the list from new entities, so toggles that were
        // not confirmed before the last close are replaced by the selectIds state.
        loadData();
        super.openDrawer();
    }


    @Override
    public View getMainView() {
        View view = View.inflate(context, R.layout.ah_list_drawer, null);
        return view;
    }



    @Override
    public void findMainViews() {

    }

    @Override
    public View getSubView() {
        return null;
    }

    @Override
    public void findSubViews() {

    }



    @Override
    public void onClickFinish() {
        // Without a listener nothing is collected or reported.
        if (listener != null) {
            setOnClickFinish();
        }
    }


    /**
     * If items with id 2 "A" and id 5 "B" are checked, this reports "2,5" and "A,B". With nothing
     * checked, both strings are empty.
     */
    private void setOnClickFinish() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (ChooseEntity item : list) {
            if (item.isChecked()) {
                // The ids builder's length decides when to add a separator, and the same separator
                // goes into names so both strings stay aligned.
                if (ids.length() > 0) {
                    ids.append(',');
                    names.append(',');
                }
                ids.append(item.getId());
                names.append(item.getName());
            }
        }
        listener.choose(ids.toString(), names.toString());
    }

    @Override
    public void onClickCancel() {
        // Only unchecks the entries. The listener hears nothing until finish or a background tap.
        for(int i=0;i<list.size();i++){
            list.get(i).setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void closeDrawer() {
        super.closeDrawer();

    }

    @Override
    protected void onClickDrawerBackGround() {
        super.onClickDrawerBackGround();
        // A background tap commits the current selection the same way the finish button does.
        onClickFinish();
    }


    @Override
    public void closeDrawerNoAnim() {
        super.closeDrawerNoAnim();
    }


    @Override
    public String getTitleName() {
        return "购车目的";
    }

    @Override
    protected void onOpenFinishedCall() {
        super.onOpenFinishedCall();
    }


    /**
     * Gets the comma-joined ids and names of the checked entries, in list order.
     */
    public interface onItemSelectListener {
        public void choose(String choosedIds, String choosedNames);
    }

    public interface OnCDrawerOpenListener {
        public void onDrawerOpen(int position);
    }
}
