/*
 * Shows a contact page where the title-bar back view and four contact rows send their clicks to
 * this activity. onClickEffective switches on the clicked view's id: the back view closes the
 * page, and each contact row builds its own URI (a dial number, a chat deep link, a mail recipient
 * or a web address) and hands it to another app through an implicit intent.
 */
package com.talnobex.evcharge.ue.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.Util;

/**
 * 功  能:联系我们</br>
 */
public class ContactusActivity extends BasicActivity {

    private View leftView,contactusPhone,contactusQQ,contactusEmail,contactusInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        Util.initCommonTitle(this,"联系我们",R.drawable.btn_back);
        leftView= findViewById(R.id.left_view);
        contactusPhone = findViewById(R.id.contactus_phone);
        contactusQQ = findViewById(R.id.contactus_qq);
        contactusEmail = findViewById(R.id.contactus_email);
        contactusInternet = findViewById(R.id.contactus_internet);

        // Registering this activity as the listener routes these taps into onClickEffective; a row
        // left out here would do nothing when pressed.
        leftView.setOnClickListener(this);
        contactusPhone.setOnClickListener(this);
        contactusQQ.setOnClickListener(this);
        contactusEmail.setOnClickListener(this);
        contactusInternet.setOnClickListener(this);
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()){
            case R.id.left_view:
                finish();
                break;
            case R.id.contactus_phone:
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call.
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                startActivity(mIntent);
                break;
            case R.id.contactus_qq:
                // The chat link needs an app that handles its scheme; if startActivity throws
                // because none is installed, the catch shows a toast instead of crashing.
                try {
                    String url="mqqwpa://im/chat?chat_type=wpa&uin=10000";
                    Intent oi= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(oi);
                } catch (Exception e) {
                    Toast.makeText(mContext, "请确认手机已经安装腾讯QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.contactus_email:
                // ACTION_SENDTO with a mailto URI offers only mail apps, with the recipient
                // already filled in.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO ,Uri.parse("mailto:info@chargeco.example"));
                startActivity(emailIntent);
                break;
            case R.id.contactus_internet:
                Intent intertIntent = new Intent(Intent.ACTION_VIEW ,Uri.parse("http://www.chargeco.example"));
                startActivity(intertIntent);
                break;

            default:
                break;
        }

    }

}
