/*
 * Shows one customer's details in a fragment whose presenter is injected through the activity
 * component. The data arrives by one of two routes. The first is the arguments bundle read in
 * onViewCreated, which carries "customerInfo" and the "yhzdCount" int. The second is a later
 * showCustomerInfo call from the presenter. Both routes store the record and count in fields and
 * then call bindCustomerInfo to fill the layout. When the bundle carries no record, onViewCreated
 * calls the presenter's setOptionEnabled with the application's getUserId_2 value and false. The
 * presenter is given this view and a context in onViewCreated, and both are cleared in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.CustomerView;
import com.talnobex.evcharge.presenter.CustomerPresenter;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.util.ViewUtils;

public class CustomerInfoFragment extends BaseFragment<CustomerPresenter> implements CustomerView {
    private final String logTag = CustomerInfoFragment.class.getSimpleName();
    /**
     * Last record shown. It stays null until it comes from the arguments or from showCustomerInfo,
     * and onViewCreated uses the null case to choose between binding and calling the presenter.
     */
    private CustomerInfo customerInfo;
    /**
     * Value written into customer_pile_count. It stays 0 when the bundle lacks "yhzdCount",
     * because getInt defaults to 0.
     */
    private int pileCount;

    /**
     * Writes the record into the layout through viewHelper. customerInfo must be non-null and the
     * fragment's views must already exist, since findView results are used without checks.
     */
    private void bindCustomerInfo(CustomerInfo customerInfo) {
        viewHelper.setText(R.id.customer_name, customerInfo.getName());
        TextView statusView = (TextView) viewHelper.findView(R.id.customer_status);
        int strRes;
        // Status 0 gives red text with the "no" string. Any other value, including an unknown
        // code, gets the green "yes" look.
        if (customerInfo.getStatus() == 0) {
            strRes = R.string.customer_status_no;
            statusView.setTextColor(ContextCompat.getColor(context, R.color.textColorRedC16));
        } else {
            statusView.setTextColor(ContextCompat.getColor(context, R.color.viewbgGreen));
            strRes = R.string.customer_status_yes;
        }
        statusView.setText(strRes);

        // The type label defaults to person, and only 2 and 3 select company and group. Any other
        // code, for example 5, still shows person.
        strRes = R.string.customer_status_person;
        if (customerInfo.getType() == 2)
            strRes = R.string.customer_status_comp;
        else if (customerInfo.getType() == 3)
            strRes = R.string.customer_status_group;

        viewHelper.setTextRes(R.id.customer_type, strRes);
        viewHelper.setText(R.id.customer_alliance, customerInfo.getOrgName());
        viewHelper.setText(R.id.customer_contacts, customerInfo.getContacts());
        viewHelper.setText(R.id.customer_phone, customerInfo.getTel());
        viewHelper.setText(R.id.customer_pile_count, String.valueOf(pileCount));
        viewHelper.setText(R.id.customer_create_time, ViewUtils.formatTime(customerInfo.getCreateTime()));

        // Only user types 1 and 2 touch the balance section, so any other type leaves those views
        // as they were. Type 1 shows balance and child count and hides the limit row. Type 2 hides
        // the child-total row and shows either the child balance (isLimitCount 0) or the max
        // amount plus a monthly limit row.
        if (customerInfo.getUserType() == 1) {
            viewHelper.setText(R.id.customer_balance, ViewUtils.formatAmount(ViewUtils.toAmount(customerInfo.getBalance())));
            ((View) viewHelper.findView(R.id.customer_total_rl)).setVisibility(View.VISIBLE);
            viewHelper.setText(R.id.customer_total, String.valueOf(customerInfo.getChildCount()));
            viewHelper.setTextRes(R.id.customer_balance_tv, R.string.customer_balance);
            ((View) viewHelper.findView(R.id.customer_limit_rl)).setVisibility(View.GONE);
        } else if (customerInfo.getUserType() == 2) {
            if (customerInfo.getIsLimitCount() == 0) {
                viewHelper.setText(R.id.customer_balance, ViewUtils.formatAmount(ViewUtils.toAmount(customerInfo.getChildBalance())));
                ((View) viewHelper.findView(R.id.customer_total_rl)).setVisibility(View.GONE);
                // The child count is still written even though its row is hidden in this branch.
                viewHelper.setText(R.id.customer_total, String.valueOf(customerInfo.getChildCount()));
                viewHelper.setTextRes(R.id.customer_balance_tv, R.string.customer_balance);
                ((View) viewHelper.findView(R.id.customer_limit_rl)).setVisibility(View.GONE);
            } else {
                viewHelper.setText(R.id.customer_balance, ViewUtils.formatAmount(ViewUtils.toAmount(customerInfo.getMaxAmount())));
                ((View) viewHelper.findView(R.id.customer_total_rl)).setVisibility(View.GONE);
                viewHelper.setTextRes(R.id.customer_balance_tv, R.string.customer_max_amount);
                viewHelper.setTextRes(R.id.customer_limit_tv, R.string.customer_month_limit);
                ((View) viewHelper.findView(R.id.customer_limit_rl)).setVisibility(View.VISIBLE);
                // In the limited case the limit row shows getBalance, while the main balance row
                // shows getMaxAmount.
                viewHelper.setText(R.id.customer_limit, ViewUtils.formatAmount(ViewUtils.toAmount(customerInfo.getBalance())));
            }
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds a new activity component around the app component and injects the presenter into
        // this fragment.
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectCustomerFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_info, null);
        return view;
    }

    @Override
    public void onDestroy() {
        // Detaches the view and context so the presenter no longer references this fragment after
        // destruction.
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaching happens before the arguments are read, so a presenter reply to
        // setOptionEnabled can reach this view.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match the ones used by whoever builds the arguments bundle.
            customerInfo = (CustomerInfo) bundle.getSerializable("customerInfo");
            pileCount = bundle.getInt("yhzdCount");
        }

        if (customerInfo == null) {
            // With no record passed in, nothing is bound here. The presenter is called instead
            // with the current user id.
            presenter.setOptionEnabled(TTApplication.getInstance().getUserId_2(), false);
        } else {
            bindCustomerInfo(customerInfo);
        }
    }

    @Override
    public void showCustomerInfo(CustomerInfo customerInfo, int pileCount) {
        // Stores both values before binding, so the fields always hold what is on screen.
        this.customerInfo = customerInfo;
        this.pileCount = pileCount;
        bindCustomerInfo(customerInfo);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Clicks and item clicks are ignored; the empty bodies only satisfy the inherited contract.
     */
    @Override
    public void onViewClicked(View v) {

    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int position, long id) {
    }
}
