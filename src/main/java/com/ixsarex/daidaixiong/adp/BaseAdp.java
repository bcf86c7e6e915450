/*
 * Base ListView adapter that inflates one layout per row and attaches a ViewHolder to it as the
 * view tag. It reuses both when the list recycles the row. Subclasses only fill the holder's views
 * in onGetView, reading items from the shared list.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：按 layoutResId 生成行，行内控件由 ViewHolder 缓存，子类在 onGetView 中填充
 */
public abstract class BaseAdp extends BaseAdapter {
    protected Context context;
    /**
     * The list is held by reference, so the owner's changes show after notifyDataSetChanged; a
     * null list counts as zero rows.
     */
    protected List list;
    private final int layoutResId;

    public BaseAdp(Context context, List list, int layoutResId) {
        this.context = context;
        this.list = list;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still shows its previous item, so onGetView must set every view it uses.
        onGetView(position, holder);
        return convertView;
    }

    public abstract void onGetView(int position, ViewHolder holder);

    /**
     * 行内控件缓存
     */
    public static class ViewHolder {
        private final View convertView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getConvertView() {
            return convertView;
        }

        public View getView(int viewId) {
            // Each id is looked up with findViewById once per row and then served from the
            // SparseArray.
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
