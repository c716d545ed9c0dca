/*
 * Turns a list of items into ViewPager pages. Each page is inflated from the subclass's layout,
 * filled by convert with its item and added to the container. The inflated view itself is the key
 * that isViewFromObject matches and destroyItem removes.
 */
package com.valralix.basemodule.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a BannerView: one page per item, inflated from getLayoutResID() and filled by convert.
 */
public abstract class BannerBaseAdapter<T> extends PagerAdapter {

    private final Context context;
    private List<T> data = new ArrayList<>();

    public BannerBaseAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutResID();

    protected abstract void convert(View itemView, T item);

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept as the same reference that was passed in.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is not attached while inflating; it is added to the container only after
        // convert has filled it.
        View itemView = LayoutInflater.from(context).inflate(getLayoutResID(), container, false);
        convert(itemView, data.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * New data rebuilds every page.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate each page after
        // notifyDataSetChanged, so convert runs again on the current items.
        return POSITION_NONE;
    }
}
