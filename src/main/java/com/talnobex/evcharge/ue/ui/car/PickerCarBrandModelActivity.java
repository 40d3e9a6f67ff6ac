/*
 * Lets the user pick a car brand and then one of its models from two lists, and reports the choice
 * to the rest of the app. onCreate finds the lists and toolbar and asks the presenter to
 * loadVehicles; showAllVehicles then builds both adapters with the first brand selected. A brand
 * tap swaps the model list to that brand's models, and a model tap posts a
 * PickerCarBrandModelEvent and closes the screen. The click handlers index into brands, which
 * exists only once showAllVehicles has run.
 */
package com.talnobex.evcharge.ue.ui.car;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.VehicleListView;
import com.talnobex.evcharge.presenter.VehiclePresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.PickerCarBrandModelEvent;
import com.talnobex.evcharge.network.response.AllVehiclesResp;
import com.talnobex.evcharge.network.response.entity.ModelList;
import com.talnobex.evcharge.network.response.entity.Vehicles;
import com.talnobex.evcharge.ue.adapter.VehicleBrandAdapter;
import com.talnobex.evcharge.ue.adapter.VehicleModelAdapter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

import java.util.ArrayList;

/**
 * 品牌车型选择器
 */
public class PickerCarBrandModelActivity extends BaseIIActivity<VehiclePresenter> implements VehicleListView, VehicleBrandAdapter.OnBrandClickListener, VehicleModelAdapter.OnModelClickListener {
    private RecyclerView brandList;
    private RecyclerView modelList;
    private VehicleBrandAdapter brandAdapter;
    private VehicleModelAdapter modelAdapter;
    private TTToolbar toolbar;
    /**
     * Set only by showAllVehicles; the brand position passed to onBrandClick indexes into it, and
     * brand 0 is the fallback in onModelClick.
     */
    private ArrayList<Vehicles> brands;
    /**
     * Keeps its initial value until a brand is tapped; onModelClick then falls back to the first
     * brand's name.
     */
    private String selectedBrand = "";
    private String selectedModel = "";
    // 初始化视图
    private void initLists() {
        brandList = (RecyclerView) findViewById(R.id.brand_list);
        modelList = (RecyclerView) findViewById(R.id.model_list);
    }


    private void initToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("品牌车型");
        toolbar.setSupportBack(backClickListener);
    }


    /**
     * Initialised with the instance, so it already exists when initToolbar hands it to the
     * toolbar.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectPickerCarBrandModelActivity(this);
    }

    @Override
    public void showAllVehicles(AllVehiclesResp resp) {
        brands = resp.getData().getVehicles();
        brandAdapter = new VehicleBrandAdapter(mContext, brands);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        brandList.setLayoutManager(layoutManager);
        brandList.setAdapter(brandAdapter);

        brandAdapter.setOnBrandClickListener(this);
        // Index 0 is selected and its models shown so the screen opens on the first brand.
        brandAdapter.setSelectedIndex(0);

        ArrayList<ModelList> models = brands.get(0).getModelList();
        modelAdapter = new VehicleModelAdapter(mContext, models);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        modelList.setLayoutManager(layoutManager2);
        modelList.setAdapter(modelAdapter);
        modelAdapter.setOnModelClickListener(this);
        modelAdapter.setModels(0, models);
    }

    @Override
    public void onBrandClick(View view, int position, String brandName) {
        brandAdapter.setSelectedIndex(position);
        brandAdapter.notifyDataSetChanged();
        // The model adapter receives the brand position along with that brand's models, matching
        // the setModels call with 0 made at load.
        modelAdapter.setModels(position, brands.get(position).getModelList());
        modelAdapter.notifyDataSetChanged();
        selectedBrand = brandName;
    }

    @Override
    public void onModelClick(View view, int position, String modelName, String modelId) {
        // A model tapped before any brand tap belongs to the preselected first brand, so its name
        // is taken from brands.get(0).
        if (selectedBrand.equals("")) {
            selectedBrand = brands.get(0).getBrandName();

        }
        selectedModel = modelName;
        // The event carries model id, model name and brand name, in that order.
        EventBusManager.getInstance().post(new PickerCarBrandModelEvent(modelId, selectedModel, selectedBrand));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_car_modle);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initLists();
        initToolbar();
        // Requested after initLists, since showAllVehicles attaches adapters to the lists found
        // there.
        mPresenter.loadVehicles();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void hideVehicles() {
    }

    /**
     * Back is handled by backClickListener, which initToolbar gives to the toolbar.
     */
    @Override
    public void onClickEffective(View view) {
    }
}
