/*
 * Lists map points of interest found by a search, showing each one's title, snippet and
 * straight-line distance in kilometres from the location known when the adapter was built. Tapping
 * a row posts that PoiItem on the default EventBus, hides the soft keyboard and finishes
 * SearchActivity, so the choice reaches whoever subscribes for it. setActivity must be called
 * before a row is tapped, because the keyboard call uses that activity.
 */
package com.meltavel.sharecar.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.activity.SearchActivity;
import com.meltavel.sharecar.utils.LocationUtils;
import com.valralix.basemodule.utils.AppManager;
import com.valralix.basemodule.utils.SoftKeyboardUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class SearchAddressAdapter extends BaseQuickAdapter<PoiItem, SearchAddressAdapter.SearchAddressAdapterHolder> {

    private LatLng myLatLon;
    private SearchActivity searchActivity;

    public SearchAddressAdapter(int layoutResId) {
        super(layoutResId);
        // The reference point is read once here, so later location changes do not affect the
        // distances shown.
        myLatLon = new LatLng(LocationUtils.getMapLocation().getLatitude(), LocationUtils.getMapLocation().getLongitude());
    }

    @Override
    protected void convert(@NonNull SearchAddressAdapterHolder helper, final PoiItem item) {
        helper.tvItemSearchAddressName.setText(item.getTitle());
        helper.tv_item_search_address_address.setText( item.getSnippet());
        LatLonPoint latLonPoint = item.getLatLonPoint();
        // calculateLineDistance gives metres, and dividing by 1000 gives kilometres as a string;
        // for example, 1234.5 m becomes "1.2345".
        String dis = "" + AMapUtils.calculateLineDistance(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), myLatLon) / 1000f;
        try {
            // Rounded to one decimal, e.g. "1.2345" becomes "1.2" and "12.5" stays "12.5".
            String realDis = String.format(Locale.US, "%.1f", Float.parseFloat(dis));
            // A result ending in "." would have its dot removed; the format above never gives one.
            if (realDis.endsWith(".")) {
                realDis = realDis.replace(".", "");
            }
            helper.tvItemSearchAddressDistance.setText(realDis + "km");
        } catch (Exception e) {
            helper.tvItemSearchAddressDistance.setText(dis + "km");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(item);
                SoftKeyboardUtils.closeKeyboard(searchActivity);
                AppManager.getAppManager().finishActivity(SearchActivity.class);
            }
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching binding class.
     */
    static class SearchAddressAdapterHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_search_address)
        ImageView ivItemSearchAddress;
        @BindView(R.id.tv_item_search_address_name)
        TextView tvItemSearchAddressName;
        @BindView(R.id.tv_item_search_address_distance)
        TextView tvItemSearchAddressDistance;
        @BindView(R.id.tv_item_search_address_address)
        TextView tv_item_search_address_address;

        public SearchAddressAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Supplies the activity whose keyboard is closed on a row tap.
     */
    public void setActivity(SearchActivity activity) {
        this.searchActivity = activity;
    }
}
