/*
 * Hosts one fragment whose class and arguments come from the launching Intent under
 * FRAGMENT_TYPE_KEY and FRAGMENT_DATA_KEY. onCreate creates it only on first creation; after
 * recreation the fragment manager restores it and onActivityResult finds it by container id before
 * forwarding the result.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talnobex.evcharge.R;

public class FragmentHolderActivity extends FragmentActivity {

    public static final String FRAGMENT_TYPE_KEY = "fragment_type";
    public static final String FRAGMENT_DATA_KEY = "fragment_data";

    Fragment fragment;

    /**
     * 初始化fragment
     */
    private void initFragment() {
        Intent intent = getIntent();
        // If the extra is missing, fragmentClass is null and newInstance throws inside the try,
        // leaving fragment null.
        Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>) intent.getSerializableExtra(FRAGMENT_TYPE_KEY);
        Bundle bundle = intent.getBundleExtra(FRAGMENT_DATA_KEY);
        try {
            // Needs an accessible no-argument constructor; on failure the trace is printed and
            // nothing is added.
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragment != null && bundle != null) {
            fragment.setArguments(bundle);
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentHolderActivity_container_fl, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After recreation the field is null, so the restored fragment is looked up in the
        // container.
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentHolderActivity_container_fl);
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        // Skipped on restore, so no second copy is added on top of the restored fragment.
        if (savedInstanceState == null) {
            initFragment();
        }
    }
}
