/*
 * Shows the login form, prefilled with the most recently logged-in account from the local
 * UserAccount table, and a dropdown of every stored account that the arrow button shows and hides.
 * A login click checks the phone number and a 6-character password, then sends the account, the
 * MD5 of the password and any stored registration id as one GET request. On result "0" the local
 * account row is created if absent and stamped as logged in, user details are copied into fields
 * on ELinkApplication.mELinkApplication, a login broadcast goes out, and the screen finishes with
 * RESULT_OK. The register and forgot-password screens are started for a result, and the account
 * and password they return are filled into the form.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.JPushRegistId;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.entity.LoginInfoItem;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.ue.adapter.AccountListAdapter;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.Md5Util;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 登录界面
 */
public class LoginActivity extends BasicActivity {

    private Button loginBtn;
    private TextView loginForget;
    private EditText accountEdit, passEdit;
    private ImageView arrowImageView;
    private ListView accountListView;
    private RequestQueue mQueue;

    /**
     * Whether the account list is visible; the arrow click and item click both flip it, so it must
     * stay in step with the list's real visibility.
     */
    private boolean isShow = false;
    /**
     * Same list instance handed to the adapter, so a click position indexes straight into it.
     */
    private ArrayList<UserAccount> datas = new ArrayList<>();

    private AccountListAdapter mAccountListAdapter;

    /**
     * Request codes for the register and forgot-password screens; onActivityResult compares
     * against the same values 10001 and 10002.
     */
    private final int USERREGISTERACTIVITY = 10001;
    private final int USERGETBACKACTIVITY = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_old);
        // Queue owned by this activity and stopped in onDestroy, so responses are not delivered
        // after the screen is gone.
        mQueue = Volley.newRequestQueue(this);
        accountEdit = (EditText) findViewById(R.id.account_edit);
        arrowImageView = (ImageView) findViewById(R.id.more_btn);
        passEdit = (EditText) findViewById(R.id.pass_edit);
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginForget = (TextView) findViewById(R.id.login_forget);
        accountListView = (ListView) findViewById(R.id.account_list);
        arrowImageView.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        loginForget.setOnClickListener(this);

        Util.initCommonTitle(this, "登录", R.drawable.btn_back, R.string.register, 0, false);
        findViewById(R.id.left_view).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);

        findLast();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQueue.stop();
    }

    /**
     * Reads at most one row ordered by loginDate descending, e.g. with A logged in earlier and B
     * later it fills in B; with no rows the account field is left as is.
     */
    private void findLast() {
        List<UserAccount> userAccount = DataSupport.order("loginDate desc").limit(1)
                .find(UserAccount.class);
        if (userAccount != null && userAccount.size() > 0) {
            accountEdit.setText(userAccount.get(0).getAccount());
            CharSequence charSequence = accountEdit.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                // Puts the cursor after the filled-in account so typing continues at the end.
                Selection.setSelection(spanText, charSequence.length());
            }
        }
    }

    private void initAdapter() {
        datas.clear();
        mAccountListAdapter = new AccountListAdapter(this);
        accountListView.setAdapter(mAccountListAdapter);
        // Every stored account in query order, not sorted by last login; datas is cleared first,
        // so calling this again does not duplicate entries.
        List<UserAccount> accounts = DataSupport.findAll(UserAccount.class);
        datas.addAll(accounts);
        mAccountListAdapter.setList(datas);
        accountListView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClickEffective(AdapterView<?> parent, View view, int position, long id) {
        accountEdit.setText(datas.get(position).getAccount());
        CharSequence charSequence = accountEdit.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
        // The password field is cleared because it belonged to whatever account was shown before.
        passEdit.setText("");
        // The list is visible when an item is clicked, so this toggle normally hides it again.
        isShow = !isShow;
        if (isShow) {
            accountListView.setVisibility(View.VISIBLE);
        } else {
            accountListView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the login request; the progress dialog is shown before sending, and each listener
     * dismisses it.
     */
    private void requestData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                LoginInfoResp loginInfoResp = GsonHelper.toType(response.toString(),
                        LoginInfoResp.class);
                // "0" is success, "1" an unknown user and "2" a wrong password; any other code
                // shows the server's own message.
                if ("0".equals(loginInfoResp.getResult())) {
                    // A row is inserted only when none exists for this account, so logging in
                    // again does not add duplicates to the dropdown.
                    List<UserAccount> userAccountList = DataSupport.where("account = ?", accountEdit.getText().toString()).find(UserAccount.class);
                    if (userAccountList.size() <= 0) {
                        UserAccount userAccount = new UserAccount();
                        userAccount.setAccount(accountEdit.getText().toString());
                        userAccount.setPassword(Md5Util.encryptMd5(passEdit.getText().toString()));
                        userAccount.save();
                    }

                    // Only loginStatus and loginDate are set on this object, so updateAll writes
                    // just those columns to every row matching the account; this date is what
                    // findLast sorts on.
                    UserAccount userAccount = new UserAccount();
                    userAccount.setLoginStatus("1");
                    userAccount.setLoginDate(new Date());
                    userAccount.updateAll("account = ?", accountEdit.getText().toString());

                    LoginInfoItem userInfo = loginInfoResp.getUserInfo();
                    ELinkApplication.mELinkApplication.userId = userInfo.getUserId();
                    ELinkApplication.mELinkApplication.phoneNumber = accountEdit.getText().toString();
                    ELinkApplication.mELinkApplication.vehicleStyle = String.valueOf(userInfo.getVehicleStyle());
                    ELinkApplication.mELinkApplication.headImage = userInfo.getPicUrl();
                    // Status 3 gets the real-name label; every other value, including 0, gets the
                    // ordinary-user label.
                    int status = loginInfoResp.getUserInfo().getStatus();
                    ELinkApplication.mELinkApplication.status = status;
                    if (status == 3) {
                        ELinkApplication.mELinkApplication.statusName = "实名用户";
                    } else {
                        ELinkApplication.mELinkApplication.statusName = "普通用户";
                    }
                    Intent intent = new Intent("com.talnobex.evcharge.broadcast.login");
                    intent.putExtra("type", "1");
                    mContext.sendBroadcast(intent);
                    // RESULT_OK tells the screen that started this one that login succeeded before
                    // it finishes.
                    setResult(RESULT_OK);
                    finish();

                } else if ("1".equals(loginInfoResp.getResult())) {
                    Toast.makeText(getApplicationContext(), "用户名不存在", Toast.LENGTH_SHORT).show();
                } else if ("2".equals(loginInfoResp.getResult())) {
                    Toast.makeText(getApplicationContext(), "密码错误", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), loginInfoResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT)
                        .show();
            }
        };

        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("userName", accountEdit.getText().toString());
        // The server receives the MD5 of the typed password, the same hash stored in the local
        // row.
        params.put("password", Md5Util.encryptMd5(passEdit.getText().toString()));
        // The registration id is sent only when a JPushRegistId row exists; otherwise the
        // parameter is left out.
        JPushRegistId jPushRegistId = DataSupport.findFirst(JPushRegistId.class);
        if (jPushRegistId != null) {
            params.put("registId", jPushRegistId.getRegistId());
        }
        // Util.getRequestUrl builds the URL from the parameter map; an empty result is only logged
        // and no request is queued.
        String url = Util.getRequestUrl("http://app.service.example:4380/titan1/api/User/userLogin", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            // A null request body makes Volley send this as a GET.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, listener,
                    errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the register screen (10001) and the forgot-password screen (10002) return "account"
        // and "password" extras, which fill the form with the cursor at the end of the account.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            String account = data.getExtras().getString("account");
            String password = data.getExtras().getString("password");
            accountEdit.setText(account);
            passEdit.setText(password);
            CharSequence charSequesnce = accountEdit.getText();
            if (charSequesnce instanceof Spannable) {
                Spannable spanText = (Spannable) charSequesnce;
                Selection.setSelection(spanText, charSequesnce.length());
            }
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {
            String account = data.getExtras().getString("account");
            String password = data.getExtras().getString("password");
            accountEdit.setText(account);
            passEdit.setText(password);
            CharSequence charSequesnce = accountEdit.getText();
            if (charSequesnce instanceof Spannable) {
                Spannable spanText = (Spannable) charSequesnce;
                Selection.setSelection(spanText, charSequesnce.length());
            }
        }

    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.login_btn:
                // Checks run in order and the first failure shows its toast and stops; e.g. a
                // valid phone with password "12345" passes the first three checks and fails the
                // length check.
                String phoneNumber = accountEdit.getText().toString();
                String password = passEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT)
                            .show();
                } else if (!Util.isPhoneNumber(phoneNumber)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (password.length() != 6) {
                    Toast.makeText(this, "请输入6位登录密码", Toast.LENGTH_SHORT).show();
                } else {
                    requestData();
                }
                break;
            case R.id.right_btn:
                Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivityForResult(intent, USERREGISTERACTIVITY);
                break;
            case R.id.more_btn:
                // Flips isShow and shows or hides the list to match it; INVISIBLE keeps the list's
                // layout space.
                isShow = !isShow;
                if (isShow) {
                    accountListView.setVisibility(View.VISIBLE);
                } else {
                    accountListView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.login_forget:
                Intent forgotPassword = new Intent(this, ForgotPasswordActivity.class);
                startActivityForResult(forgotPassword, USERGETBACKACTIVITY);
                break;

            default:
                break;
        }
    }

}
