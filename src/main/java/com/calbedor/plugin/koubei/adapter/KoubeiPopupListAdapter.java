/*
 * Feeds a popup list that mixes group title rows and spec rows from one flat list of
 * KoubeiSpecGroupAdapterEntity. getItemViewType sorts each entry by its title flag. getView then
 * inflates and caches a holder of the matching kind, highlights the checked spec id or the checked
 * year, and writes the review count. The checked values are plain state set by the caller and read
 * on each bind, so a change shows on the next redraw.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiSpecGroupAdapterEntity;

import java.util.ArrayList;
import java.util.List;

public class KoubeiPopupListAdapter extends BaseAdapter {

    private Context mContext;
    private List<KoubeiSpecGroupAdapterEntity> mList = new ArrayList<KoubeiSpecGroupAdapterEntity>();
    private Context getContext() {
        return mContext;
    }

    /**
     * Compared with each title row's spec year to highlight the chosen group; it is 0 until set.
     */
    private int checkedYear;
    public int getCheckedYear() {
        return checkedYear;
    }
    public void setCheckedYear(int year) {
        this.checkedYear = year;
    }

    /**
     * Compared with each spec row's spec id to highlight the chosen spec; it starts at 0.
     */
    private int checkedSepecId = 0;
    public int getCheckedSepecId() {
        return checkedSepecId;
    }
    public void setCheckedSepecId(int specid) {
        this.checkedSepecId = specid;
    }


    public KoubeiPopupListAdapter(Context context) {
        mContext = context;
    }
    /**
     * Appends to the current list but does not redraw; the caller must call notifyDataSetChanged
     * for the new item to show.
     */
    public void add(KoubeiSpecGroupAdapterEntity item) {
        mList.add(item);
    }
    public List<KoubeiSpecGroupAdapterEntity> getList() {
        return mList;
    }
    /**
     * Stores the list reference as given; a null list makes getCount return 0.
     */
    public void setList(List<KoubeiSpecGroupAdapterEntity> list) {
        mList = list;
    }
    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }
    @Override
    public KoubeiSpecGroupAdapterEntity getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        KoubeiSpecGroupAdapterEntity cell = mList.get(position);

        ViewHolderSpec hdspec =null;
        ViewHolderTitle hdtitle = null;
        int type = getItemViewType(position);
        // cache view fields into the holder
        if (row == null) {
            if(type == 0){
                row = LayoutInflater.from(mContext).inflate(
                        R.layout.koubei_popup_item_spec, parent,false);
                hdspec = new ViewHolderSpec();
                hdspec.item_spec_container =(RelativeLayout)row.findViewById(R.id.koubei_popup_item_spec_container);
                hdspec.txtSpecname =(TextView)row.findViewById(R.id.txtSpecname);
                hdspec.txtKoubeicount =(TextView)row.findViewById(R.id.txtKoubeicount);
                row.setTag(hdspec);
            }else{
                row = LayoutInflater.from(mContext).inflate(
                        R.layout.koubei_popup_item_title, parent,false);
                hdtitle = new ViewHolderTitle();
                hdtitle.item_title_container =(RelativeLayout)row.findViewById(R.id.koubei_popup_item_title_container);
                hdtitle.txtGroupname =(TextView)row.findViewById(R.id.txtGroupname);
                hdtitle.txtGroupKoubeiCount =(TextView)row.findViewById(R.id.txtGroupKoubeiCount);
                hdtitle.line1 =(ImageView)row.findViewById(R.id.line1);
                hdtitle.line2 =(ImageView)row.findViewById(R.id.line2);
                row.setTag(hdtitle);
            }

        }else{
            if(type == 0){
                hdspec = (ViewHolderSpec)row.getTag();
            }else{
                hdtitle = (ViewHolderTitle)row.getTag();
            }
        }

        if(type == 0){
            // Spec rows highlight the name when its spec id equals checkedSepecId. The colour is
            // set in both branches, so a recycled row loses an old highlight.
            if(getCheckedSepecId() == cell.getSpecid()) {

                hdspec.txtSpecname.setTextColor(mContext.getResources().getColor(R.color.k_color_a1));
            }else {

                hdspec.txtSpecname.setTextColor(mContext.getResources().getColor(R.color.textcolor04));
            }

            hdspec.txtSpecname.setText(cell.getSpecname());
            // The count text is the koubei_all string, then the count, then the koubei_allcount
            // string; a count of 12 puts "12" between the two strings.
            hdspec.txtKoubeicount.setText(mContext.getResources().getText(R.string.koubei_all).toString() + cell.getKoubeicount() + mContext.getResources().getText(R.string.koubei_allcount).toString());

        }else{

            // Title rows use the spec year instead of the spec id to decide the highlight.
            if(getCheckedYear() == cell.getSpecyear()) {

                hdtitle.txtGroupname.setTextColor(mContext.getResources().getColor(R.color.k_color_a1));
            }else {

                hdtitle.txtGroupname.setTextColor(mContext.getResources().getColor(R.color.textcolor04));
            }
            hdtitle.txtGroupname.setText(cell.getTitleName());
            hdtitle.txtGroupKoubeiCount.setText(mContext.getResources().getText(R.string.koubei_all).toString() + cell.getKoubeicount() + mContext.getResources().getText(R.string.koubei_allcount).toString());
        }

        // Rows with a count of 0 or less get the c_b8 background and all others get color09. Both
        // cases are set, so a recycled row never keeps the other colour.
        if(cell.getKoubeicount()<=0){
            //无口碑 颜色改变
            row.setBackgroundColor(mContext.getResources().getColor(R.color.c_b8));
        }
        else{
            row.setBackgroundColor(mContext.getResources().getColor(R.color.color09));
        }

        return row;
    }

    @Override
    public int getItemViewType(int position) {
        KoubeiSpecGroupAdapterEntity cell = mList.get(position);
        // Any non-zero title flag counts as a title row, so the type is always 0 or 1, within the
        // two types that getViewTypeCount declares.
        return cell.getIsTitle() == 0 ? 0 : 1;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    static class ViewHolderSpec{
        RelativeLayout item_spec_container ;
        TextView txtSpecname;
        TextView txtKoubeicount;
    }
    static class ViewHolderTitle{
        RelativeLayout item_title_container;
        TextView txtGroupname;
        TextView txtGroupKoubeiCount;
        ImageView line1;
        ImageView line2;

    }



}
