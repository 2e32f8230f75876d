/*
 * Renders a map of titled groups as a sectioned list. setData splits the map into parallel lists
 * of header titles and row lists, and the SectionedBaseAdapter callbacks read those lists by
 * section and position index. Header views show the group title with colours looked up by resource
 * name. Row views show an entity's name plus either a remote icon or no image. Until setData runs,
 * both lists are null and every count or lookup gives zero or null.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.view.RemoteImageView;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.util.NightModeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SimpleSectionAdapter extends SectionedBaseAdapter {

    /**
     * Header titles; index i here pairs with index i of values.
     */
    private ArrayList<String> sections;
    private ArrayList<List<QuickIndexBaseEntity>> values;
    protected Context context;

    public SimpleSectionAdapter(Context context) {
        this.context = context;
    }

    public SimpleSectionAdapter(Context context , Map<String , List<QuickIndexBaseEntity>> map) {
        this.context = context;
        setData(map);
    }

    /**
     * Both lists are copied from the same map, whose keySet and values iterate in the same order,
     * so sections.get(i) titles values.get(i). A LinkedHashMap keeps its insertion order as
     * section order. A null map throws here. notifyDataSetChanged makes the list rebind against
     * the new lists.
     */
    public void setData(Map<String , List<QuickIndexBaseEntity>> map){
        this.sections = new ArrayList<String>(map.keySet());
        this.values = new ArrayList<List<QuickIndexBaseEntity>>(map.values());
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        if (sections==null || values==null){
            return null;
        }

        // Only negative indexes are filtered. An index past the end still throws from
        // ArrayList.get, so callers must stay within getSectionCount and getCountForSection.
        if (section<0 || position<0){
            return null;
        }

        return values.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getSectionCount() {
        return sections!=null?sections.size():0;
    }

    @Override
    public int getCountForSection(int section) {
        if (sections==null || values==null){
            return 0;
        }

        if (section<0){
            return 0;
        }

        return values.get(section).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        View result = convertView;

        if (section<0 || position<0){
            return result;
        }

        QuickIndexBaseEntity brandsEntity = (QuickIndexBaseEntity) getItem(section, position);
        // Only a fresh inflate creates a holder. A recycled view already carries one in its tag,
        // which is read just below in both cases.
        if (result==null){
            ItemViewHolder holder;
            result = LayoutInflater.from(context).inflate(R.layout.quickindex_row, parent, false);
            holder = new ItemViewHolder();
            holder.img = (RemoteImageView) result.findViewById(R.id.imagetitle);
            holder.name = (TextView) result.findViewById(R.id.mytitle);
            result.setTag(holder);
        }

        ItemViewHolder holder = (ItemViewHolder) result.getTag();
        // 填充数据
        holder.img.setImageDrawable(ResUtil.getDrawable(context,"ahlib_logo_80_80"));
        // TextUtils.isEmpty treats null and "" alike, so either one hides the image view.
        if (TextUtils.isEmpty(brandsEntity.getBaseIcon())){
            holder.img.setVisibility(View.GONE);
        }else{
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setImageUrl(brandsEntity.getBaseIcon());
        }
        holder.name.setText(brandsEntity.getBaseName());

        // The helper's return value replaces result, so whatever view it hands back is the one the
        // list shows.
        result = NightModeHelper.getNightView(result,context);

        return result;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        View result = convertView;

        if (section<0){
            return result;
        }

        String baseViewitem = (String) getSection(section);
        SectionViewHolder holder;
        if (result==null){
            holder = new SectionViewHolder();
            // Inflated with a null parent, so the list's layout params are not applied at inflate
            // time.
            result = LayoutInflater.from(context).inflate(R.layout.ah_quickindex_main_base_item, null);
            holder.rlTitle = (RelativeLayout) result.findViewById(R.id.rl_title);
            holder.line_title_top = result.findViewById(R.id.line_title_top);
            holder.line_title_divider1 = result.findViewById(R.id.line_title_divider1);
            holder.line_title_divider2 = result.findViewById(R.id.line_title_divider2);
            holder.txtViewLeft = (TextView) result.findViewById(R.id.tv_title_label);
            holder.txtViewLeft.getPaint().setAntiAlias(true);
            result.setTag(holder);
        }else {
            holder = (SectionViewHolder) result.getTag();
        }
        // Text and every colour are set on each bind, not only at creation, so recycled headers
        // also pick up the current colour resources.
        holder.txtViewLeft.setText(baseViewitem);
        holder.txtViewLeft
                .setTextColor(ResUtil.getColor(context, "ahlib_textcolor03"));
        holder.line_title_top.setBackgroundColor(ResUtil.getColor(context, "ahlib_bgcolor28"));
        holder.line_title_divider1.setBackgroundColor(ResUtil.getColor(context, "ahlib_bgcolor33"));
        holder.line_title_divider2.setBackgroundColor(ResUtil.getColor(context, "ahlib_bgcolor33"));
        holder.rlTitle.setBackgroundColor(ResUtil.getColor(context, "ahlib_bgcolor01"));
        return result;

    }

    class SectionViewHolder{
        TextView txtViewLeft;
        RelativeLayout rlTitle;
        View line_title_top;
        View line_title_divider1;
        View line_title_divider2;
    }

    class ItemViewHolder{
        RemoteImageView img;
        TextView name;
    }

    /**
     * As in getItem, only null titles or a negative index give null; an index that is too large
     * still throws.
     */
    public Object getSection(int section) {
        if (sections==null || section<0){
            return null;
        }

        return sections.get(section);
    }
}
