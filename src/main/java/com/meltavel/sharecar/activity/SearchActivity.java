/*
 * Address search screen that runs a map POI search as the user types and lists the places found.
 * Each text change stores the trimmed keyword, resets the page to 1 and calls searchPOI, which
 * builds a fresh query and PoiSearch with this activity as listener. An empty field clears the
 * list instead. onPoiSearched ignores replies to anything but the latest query, keeps items whose
 * city name contains 连云港, and hands them to the adapter. The cancel button closes the keyboard and
 * finishes.
 */
package com.meltavel.sharecar.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.adapter.SearchAddressAdapter;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.utils.SoftKeyboardUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.et_search_search_address)
    EditText etSearchSearchAddress;
    @BindView(R.id.tv_search_search_cancel)
    TextView tvSearchSearchCancel;


    @BindView(R.id.rv_search_address_list)
    RecyclerView rvSearchAddressList;

    /**
     * Holds the most recent query; onPoiSearched compares replies against it to drop stale
     * results.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private SearchAddressAdapter searchAddressAdapter;


    private String keyWord;
    /**
     * Reset to 1 on every keyword change and never incremented in this class, so only the first
     * page is ever requested.
     */
    private int currentPage=1;


    public static int SEARCH_REQUESTCODE_FOR_ADDRESS = 4200;
    public static int SEARCH_RESULTCODE_FOR_ADDRESS = 4201;


    @Override
    public int bindLayout() {
        return R.layout.layout_activity_search;
    }

    @Override
    public void initView() {
        hideToolBar();

        rvSearchAddressList.setLayoutManager(new LinearLayoutManager(mContext));

        searchAddressAdapter = new SearchAddressAdapter(R.layout.layout_item_search_adapter);
        rvSearchAddressList.setAdapter(searchAddressAdapter);


        searchAddressAdapter.setActivity(SearchActivity.this);


        // The keyboard opens at once so the user can start typing the address.
        SoftKeyboardUtils.openKeybord(etSearchSearchAddress,mContext);

        etSearchSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only input count as empty, which clears the list
                // instead of searching.
                keyWord=etSearchSearchAddress.getText().toString().trim();
                if(!TextUtils.isEmpty(keyWord)){
                    currentPage=1;
                    searchPOI();
                }else {
                    searchAddressAdapter.setNewData(null);
                }
            }
        });

    }


    @Override
    public void initData() {

    }



    private void searchPOI() {
        // Empty category with city 连云港; results are still filtered by city name in filtPoisList
        // before display.
        query=new PoiSearch.Query(keyWord,"","连云港");
        // At most 20 items per page.
        query.setPageSize(20);
        query.setPageNum(currentPage);
        // A new PoiSearch per keystroke means earlier searches can still call back later, which is
        // why onPoiSearched checks the query.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @OnClick(R.id.tv_search_search_cancel)
    public void onViewClicked() {
        SoftKeyboardUtils.closeKeyboard(this);
        finish();
    }


    //回调
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

        Log.e(TAG, "onPoiSearched:  ---- "+rCode );
        // An older search that finishes late is dropped, so it cannot replace the current keyword's list.
        if (poiResult != null && !query.equals(poiResult.getQuery())) {
            return;
        }
        // A null result becomes an empty list, so the code below never handles null.
        ArrayList<PoiItem> pois= filtPoisList(poiResult == null ? null : poiResult.getPois());

        if(pois.size()==0){
            // The no-result toast appears only for keywords longer than 3 characters: "abcd" with
            // no matches shows it, "abc" does not.
            if(keyWord!=null&&keyWord.length()>3){
                showToast("搜索无结果");
            }
        }
        // Replaces the whole list; with the page fixed at 1, results are never appended.
        searchAddressAdapter.setNewData(pois);
    }

    /**
     * Keeps, in their original order, only items whose city name is non-null and contains 连云港;
     * null input gives an empty list.
     */
    private ArrayList<PoiItem> filtPoisList(ArrayList<PoiItem> pois) {

        ArrayList<PoiItem> newPois=new ArrayList<PoiItem>();
        if(pois==null){
            return newPois;
        }

        for (int i = 0; i <pois.size() ; i++) {
            PoiItem poiItem = pois.get(i);
            Log.e(TAG, "filtPoisList: --- "+poiItem.getCityName() );
            if(poiItem.getCityName()!=null&&poiItem.getCityName()
                    .contains("连云港")){
                newPois.add(poiItem);
            }
        }

        return newPois;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

        Log.e(TAG, "onPoiItemSearched:  === "+rCode );

    }






}
