/*
 * Shows a fixed completion screen from its layout and closes itself when its root view is tapped,
 * without setting a result.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.os.Bundle;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.BasicActivity;

/**
 * 登记完成提示，点击页面关闭
 */
public class ElectricpileJoinFinishActivity extends BasicActivity 
{
    private View mainLayout;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricpile_join_finish);
		
		mainLayout = findViewById(R.id.join_finish_main);
		mainLayout.setOnClickListener(this);
	}
	
    @Override
    public void onClickEffective(View v)
    {
        // Only the root layout is registered, so any other id reaching this handler is ignored.
        switch (v.getId())
        {
            case R.id.join_finish_main:
                finish();
                break;
            default:
                break;
        }
    }
}
