/*
 * Runs the personal-center screen inside MainActivity. It fills account name, type, balance and
 * points from the ELinkApplication singleton and from a user-info GET request, and each row tap
 * opens a matching activity. The avatar flow runs pickImage, then onActivityResult, then
 * startPhotoZoom, which resolves the returned Uri to a file path, scales the image with BitmapUtil
 * and hands it to uploadPictureUser. A successful upload calls requestData with the same bitmap,
 * so the refreshed picture URL and the local bitmap meet in resetSmallHeadImage, which uses the
 * ImageView tag to remember the URL last shown. JSON requests go through mQueue and the multipart
 * upload through mSingleQueue; both are built in onActivityCreated and stopped in onDestroy, so
 * requests rely on onActivityCreated having run.
 */
package com.talnobex.evcharge.ue.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.MultiPartVolley.MultiPartStack;
import com.talnobex.evcharge.MultiPartVolley.MultiPartStringRequest;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoItem;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.GetRealNameAuthenticResp;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.ue.ui.BasicFragment;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.certification.CertificationStatusActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity;
import com.talnobex.evcharge.ue.ui.order.OrderAppointmentActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoCollectActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoExpenseDetailActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoMyCarListActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoNotificationActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoPassModifyActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoPointDetailActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoRechargeActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoTradeListActivity;
import com.talnobex.evcharge.util.AsyncImageLoader;
import com.talnobex.evcharge.util.BitmapUtil;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every listener registered in this class is the fragment itself, and the per-view handling lives
 * in onClickEffective, which BasicFragment declares for overriding.
 */
public class PersonalInfoFragment extends BasicFragment {

    /**
     * Host activity, cast in onActivityCreated; the drawer toggle, the exit flow and the
     * account-image updates all call into MainActivity, so the cast throws if the fragment is
     * placed in any other activity.
     */
    private MainActivity mContext;

    /* 请求识别码 */
    private static final int REQUEST_PICK = 1; // 相册选择
    /**
     * Request codes are passed to startActivityForResult and matched in onActivityResult, so they
     * must stay distinct from one another.
     */
    private static final int REQUEST_CAPTURE = 2; // 拍照获取
    private static final int REQUEST_CROP = 3; // 裁剪结果
    private static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Name of the file the camera writes into; it is set just before the capture intent starts and
     * read back in onActivityResult, so it always refers to the latest capture.
     */
    private String tempFileName;
    private View authZone;
    private View carZone;
    private View chargeZone;
    private View tradeListZone;
    private View appointmentZone;
    private View collectZone;
    private View notifyZone;
    private View changePassZone;
    private View quitZone;
    private ImageView smallHead;
    private TextView accountName;
    private TextView accountType;
    private TextView amountView;
    private TextView integralAmount;
    private TextView titleView;
    /**
     * mQueue carries the plain JSON GET requests, while mSingleQueue is built on MultiPartStack
     * and carries only the avatar upload.
     */
    private RequestQueue mQueue;
    private RequestQueue mSingleQueue;

    public boolean firstRequest = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("oncretview", "create");
        // Passing false leaves attaching the view to the fragment manager; passing true would add
        // it to the container a second time.
        View rootView = inflater.inflate(R.layout.fragment_personalinfo, container, false);

        authZone = rootView.findViewById(R.id.auth_zone);
        carZone = rootView.findViewById(R.id.car_zone);
        chargeZone = rootView.findViewById(R.id.charge_zone);
        tradeListZone = rootView.findViewById(R.id.trade_list_zone);
        appointmentZone = rootView.findViewById(R.id.appointment_zone);
        collectZone = rootView.findViewById(R.id.collect_zone);
        notifyZone = rootView.findViewById(R.id.notify_zone);
        changePassZone = rootView.findViewById(R.id.change_pass_zone);
        quitZone = rootView.findViewById(R.id.quit_zone);
        amountView = (TextView) rootView.findViewById(R.id.money_amount);
        accountName = (TextView) rootView.findViewById(R.id.account_name);
        accountType = (TextView) rootView.findViewById(R.id.account_type);
        integralAmount = (TextView) rootView.findViewById(R.id.integral_amount);
        smallHead = (ImageView) rootView.findViewById(R.id.small_head);
        titleView = (TextView) rootView.findViewById(R.id.title_text);
        titleView.setText("个人中心");

        // Only the title bar's left button is wired here; the remaining listeners are set in
        // onActivityCreated.
        rootView.findViewById(R.id.left_view).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getActivity() returns the host once the fragment is attached, which holds by the time
        // onActivityCreated runs.
        mContext = (MainActivity) getActivity();
        // Queues are created once per fragment instance and kept when the view is recreated; the
        // null checks stop a repeated onActivityCreated from building extra queues.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(mContext);
        }
        if (mSingleQueue == null) {
            mSingleQueue = Volley.newRequestQueue(mContext, new MultiPartStack());
        }
        authZone.setOnClickListener(this);
        carZone.setOnClickListener(this);
        chargeZone.setOnClickListener(this);
        tradeListZone.setOnClickListener(this);
        appointmentZone.setOnClickListener(this);
        collectZone.setOnClickListener(this);
        notifyZone.setOnClickListener(this);
        changePassZone.setOnClickListener(this);
        quitZone.setOnClickListener(this);
        amountView.setOnClickListener(this);
        integralAmount.setOnClickListener(this);
        smallHead.setOnClickListener(this);
        // Name and type come first from the cached application fields, so the header is filled
        // before any network reply arrives.
        accountName.setText(ELinkApplication.mELinkApplication.phoneNumber);
        accountType.setText(ELinkApplication.mELinkApplication.statusName);

        updateData();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // stop() ends the queues' dispatcher threads, so no further requests are processed once
        // the fragment is destroyed.
        if (mQueue != null) {
            mQueue.stop();
        }
        if (mSingleQueue != null) {
            mSingleQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("PersonalInfoFragment onresume", "mark");
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns a code other than RESULT_OK and is ignored, leaving
        // the current avatar in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK) {
                startPhotoZoom(data.getData());
            } else if (requestCode == REQUEST_CAPTURE) {
                // The captured file is located from imagePath plus the name chosen in pickImage
                // rather than from data; the plain concatenation gives the same path as new
                // File(dir, tempFileName) only when imagePath ends with a separator.
                File picture = new File(ELinkApplication.mELinkApplication.imagePath + tempFileName);
                startPhotoZoom(Uri.fromFile(picture));

            } else if (requestCode == REQUEST_CROP) {
                // A crop result carries its bitmap in the "data" extra, and that bitmap is
                // uploaded as is.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    uploadPictureUser(photo);
                }
            }
        }
    }

    @Override
    public void updateData() {
        // Refreshes the header from the application fields and asks the server for balance, points
        // and picture only when a user id is set; with no user id the amounts keep whatever they
        // last showed.
        accountName.setText(ELinkApplication.mELinkApplication.phoneNumber);
        accountType.setText(ELinkApplication.mELinkApplication.statusName);
        if (!Util.isEmpty(ELinkApplication.mELinkApplication.userId))
            requestData();
    }

    @Override
    public void onClickEffective(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.left_view:
                // Closes the MainActivity drawer when it is open over mContext.layout and opens it
                // otherwise.
                if (mContext.mDrawerLayout.isDrawerOpen(mContext.layout)) {
                    mContext.mDrawerLayout.closeDrawer(mContext.layout);
                } else
                    mContext.mDrawerLayout.openDrawer(mContext.layout);
                break;
            case R.id.auth_zone:
                // The authentication row opens no screen directly; requestStatusData asks the
                // server first and picks the screen from the status it returns.
                requestStatusData();
                break;
            case R.id.small_head:
                pickImage();
                break;
            case R.id.car_zone:
                mIntent = new Intent(mContext, PersonalInfoMyCarListActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.charge_zone:
                mIntent = new Intent(mContext, PersonalInfoRechargeActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.trade_list_zone:
                mIntent = new Intent(mContext, PersonalInfoTradeListActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.appointment_zone:
                mIntent = new Intent(mContext, OrderAppointmentActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.collect_zone:
                mIntent = new Intent(mContext, PersonalInfoCollectActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.notify_zone:
                mIntent = new Intent(mContext, PersonalInfoNotificationActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.change_pass_zone:
                mIntent = new Intent(mContext, PersonalInfoPassModifyActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.quit_zone:
                // The avatar goes back to the default icon before MainActivity shows its exit
                // flow.
                resetSmallHeadImage();
                mContext.showExit();
                break;
            case R.id.money_amount:
                mIntent = new Intent(mContext, PersonalInfoExpenseDetailActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.integral_amount:
                mIntent = new Intent(mContext, PersonalInfoPointDetailActivity.class);
                mContext.startActivity(mIntent);
                break;

            default:
                break;
        }
    }

    private void pickImage() {
        // One dialog offers both sources: the negative button opens the gallery and the positive
        // button the camera, and each result returns to onActivityResult under its own request
        // code.
        new AlertDialog.Builder(mContext).setTitle("设置头像...")
                .setNegativeButton("相册", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // ACTION_PICK over the external images collection, limited to image MIME
                        // types.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                        startActivityForResult(intent, REQUEST_PICK);
                    }
                }).setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String status = Environment.getExternalStorageState();
                        // The camera path needs mounted external storage because the photo is
                        // written under imagePath; otherwise only a toast is shown and nothing
                        // starts.
                        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
                            try {
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                File dir = new File(ELinkApplication.mELinkApplication.imagePath);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                // The current time in milliseconds makes each capture name unique,
                                // e.g. a clock value of 1234 gives 1234.png.
                                tempFileName = System.currentTimeMillis() + ".png";
                                File f = new File(dir, tempFileName);
                                // FileProvider turns the file into a content Uri the camera app
                                // can write to; the authority is the package name plus
                                // ".fileprovider" and must match a provider declared for the app,
                                // or getUriForFile throws.
                                Uri u = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", f);
                                intent.putExtra("orientation", 0);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                                // Granting write permission on the Uri lets the receiving camera
                                // app save into the provider's file.
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, REQUEST_CAPTURE);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(mContext, "没有找到储存目录", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mContext, "没有储存卡", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    /**
     * Resolves the Uri to a file path, scales the image with BitmapUtil to 140 by 140 and uploads
     * it; no crop activity is started.
     */
    private void startPhotoZoom(Uri uri) {
        String fileName = null;
        try {
            // content Uris, such as gallery picks, are resolved by querying the media store's DATA
            // column for the file path; a cursor with no rows leaves fileName null.
            if (uri.getScheme().toString().compareTo("content") == 0) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = mContext.getContentResolver().query(uri, proj, null, null, null);

                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            fileName = cursor.getString(column_index);
                        }
                    } finally {
                        // Closing in finally releases the cursor even if reading the column
                        // throws.
                        cursor.close();
                    }
                }
            } else if (uri.getScheme().compareTo("file") == 0) {
                uri.toString();
                fileName = uri.toString().replace("file://", "");
            }
            // Any other scheme, or a query that found no row, leaves fileName empty and ends with
            // an error toast and no upload.
            if (Util.isEmpty(fileName)) {
                Toast.makeText(mContext, "设置头像出错", Toast.LENGTH_SHORT).show();
            } else {
                Bitmap photo = BitmapUtil.compressImage(fileName, 140, 140);
                uploadPictureUser(photo);
            }
        } catch (Exception e) {
            // Any exception, including the one a Uri with no scheme raises at the getScheme call,
            // ends with the same toast as an empty path.
            Log.e("PersonalInfoFragment", "startPhotoZoom", e);
            Toast.makeText(mContext, "设置头像出错", Toast.LENGTH_SHORT).show();
        }
    }

    // 请求帐号信息
    private void requestData() {
        // Plain refresh: with no bitmap, resetSmallHeadImage loads the avatar from the returned
        // URL.
        requestData(null);
    }

    private void requestData(final Bitmap photo) {
        // On result "0" this updates balance, points, status and picture both on screen and in the
        // application singleton; photo is the bitmap just uploaded, if any, so the new URL can be
        // bound to it instead of downloading the same picture.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                UserInfoResp userInfoResp = GsonHelper.toType(response.toString(), UserInfoResp.class);
                if ("0".equals(userInfoResp.getResult())) {
                    UserInfoItem userInfoItem = userInfoResp.getUserInfo();

                    if (userInfoItem != null) {
                        // Balance shows two decimals and at least one integer digit, e.g. 12.5
                        // becomes ￥ 12.50元 and 0.456 becomes ￥ 0.46元.
                        DecimalFormat df = new DecimalFormat("###0.00");
                        amountView.setText("￥ " + df.format(userInfoItem.getBalance()) + "元");
                        integralAmount.setText(userInfoItem.getIntegral() + "积分");
                    } else {
                        // A success reply without user info shows placeholders but leaves the
                        // cached singleton fields untouched.
                        amountView.setText("--");
                        integralAmount.setText("--");
                    }
                    if (userInfoItem != null) {
                        ELinkApplication.mELinkApplication.status = userInfoItem.getStatus();
                        // Status 3 is the only value labelled as a real-name user; every other
                        // value, unknown ones included, is labelled as an ordinary user.
                        if (userInfoItem.getStatus() == 3) {
                            ELinkApplication.mELinkApplication.statusName = "实名用户";
                        } else {
                            ELinkApplication.mELinkApplication.statusName = "普通用户";
                        }
                        accountType.setText(ELinkApplication.mELinkApplication.statusName);

                        ELinkApplication.mELinkApplication.balance = userInfoItem.getBalance();
                        ELinkApplication.mELinkApplication.integral = userInfoItem.getIntegral();
                        // headImage must be set before resetSmallHeadImage runs, because that
                        // method reads the URL from the singleton when saving and loading, not
                        // only from its argument.
                        ELinkApplication.mELinkApplication.headImage = userInfoItem.getPicUrl();

                        resetSmallHeadImage(photo, ELinkApplication.mELinkApplication.headImage);
                    }

                } else {
                    // Any result other than "0" shows the server's message and changes nothing
                    // else.
                    Toast.makeText(mContext, userInfoResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        // The dialog is shown before the URL is built, so each exit from here must dismiss it: the
        // listeners do so on reply and the empty-URL branch before returning.
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // Util.getRequestUrl builds the request URL from the base address and the params; an empty
        // result is treated as failure and no request is sent.
        String url = Util.getRequestUrl("http://api.example:4380/titan1/api/User/getUserInfo", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener,
                errorListener);
        jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
        mQueue.add(jsonObjectRequest);
    }

    // 上传头像
    private void uploadPictureUser(final Bitmap photo) {
        // Uploads the bitmap as the "picture" file part, with userId as a string field, and on
        // result "0" refreshes the user info.
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingDialogManager.dismissProgressDialog();
                CommonResp resp = GsonHelper.toType(response.toString(), CommonResp.class);
                if ("0".equals(resp.getResult())) {
                    // On success the new bitmap is shown at once without a URL tag;
                    // requestData(photo) then fetches the stored URL, and with the bitmap passed
                    // along resetSmallHeadImage saves it under that URL and tags the view, so no
                    // download follows.
                    if (photo != null) {
                        resetSmallHeadImage(photo, null);
                    }
                    requestData(photo);
                    Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        // Both maps are final because the anonymous request subclass returns them from
        // getFileUploads and getStringUploads when the request body is built.
        final Map<String, Bitmap> files = new HashMap<String, Bitmap>();
        files.put("picture", photo);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        String url = "http://api.example:4380/titan1/api/PersonalPiles/uploadPictureUser";
        MultiPartStringRequest multiPartRequest = new MultiPartStringRequest(Request.Method.POST, url, listener,
                errorListener) {
            @Override
            public Map<String, Bitmap> getFileUploads() {
                return files;
            }

            @Override
            public Map<String, String> getStringUploads() {
                return params;
            }
        };
        multiPartRequest.setRetryPolicy(new ElinkRetryPolicy());
        // Sent through mSingleQueue, the queue built on MultiPartStack in onActivityCreated.
        mSingleQueue.add(multiPartRequest);
    }

    private void requestStatusData() {
        // Asks for the real-name authentication status: status 1 opens AuthPictureActivity, and
        // every other status opens CertificationStatusActivity with the status and the whole
        // response as extras.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                Intent mIntent;
                GetRealNameAuthenticResp mResp = GsonHelper.toType(response.toString(),
                        GetRealNameAuthenticResp.class);
                Log.i("tag", response.toString());
                if ("0".equals(mResp.getResult())) {
                    int status = mResp.getStatus();
                    if (status == 1) {
                        mIntent = new Intent(mContext, AuthPictureActivity.class);
                        mContext.startActivity(mIntent);
                    } else {
                        mIntent = new Intent(mContext, CertificationStatusActivity.class);
                        mIntent.putExtra("status", status);
                        // Passing the response object as an extra requires
                        // GetRealNameAuthenticResp to be Serializable or Parcelable, since only
                        // those putExtra overloads accept it.
                        mIntent.putExtra("getinfo", mResp);
                        mContext.startActivity(mIntent);
                    }
                } else {
                    Toast.makeText(mContext, mResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        String url = Util.getRequestUrl("http://api.example:4380/titan1/api/RealNameAuth/getRealNameAuthenticationStatus",
                params);
        Log.i("tag", url);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
        mQueue.add(jsonObjectRequest);
    }

    private void resetSmallHeadImage() {
        // Passing neither bitmap nor URL restores the default icon and clears the tag.
        resetSmallHeadImage(null, null);
    }

    private void resetSmallHeadImage(Bitmap photo, String url) {
        // Four cases, by arguments: bitmap and URL show the bitmap, save it and tag the view with
        // the URL, so the tag check below returns before any download; bitmap alone shows it
        // untagged; URL alone downloads headImage unless the tag already equals the URL; neither
        // restores the default icon.
        if (photo != null) {
            if (!Util.isEmpty(url)) {
                // The bitmap is saved through AsyncImageLoader keyed by the headImage URL, which
                // requestData sets equal to url before calling here.
                AsyncImageLoader.saveBitmap(mContext, photo, ELinkApplication.mELinkApplication.headImage);
            }
            smallHead.setImageBitmap(photo);
            smallHead.setTag(url);
            // MainActivity receives the same bitmap so its account picture matches this one.
            mContext.updateAccountImage(photo);
        }
        if (!Util.isEmpty(url)) {
            // The tag holds the URL last shown, so a match means that picture is already on
            // screen.
            Object lastUrl = smallHead.getTag();
            if (url.equals(lastUrl)) {
                return;
            }
            AsyncImageLoader loader = new AsyncImageLoader();
            loader.loadDrawable(mContext, ELinkApplication.mELinkApplication.headImage,
                    new AsyncImageLoader.ImageCallback() {
                        @Override
                        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                            // A failed load, or an empty userId by the time the load finishes,
                            // falls back to the default icon and clears the tag, so the next
                            // refresh tries the download again.
                            if (imageDrawable != null && !Util.isEmpty(ELinkApplication.mELinkApplication.userId)) {
                                smallHead.setImageDrawable(imageDrawable);
                                smallHead.setTag(imageUrl);
                            } else {
                                smallHead.setImageResource(R.drawable.ic_login);
                                smallHead.setTag(null);
                            }
                            // MainActivity is given the drawable even when the load returned null.
                            mContext.updateAccountImage(imageDrawable);
                        }
                    });

        } else if (photo == null) {
            // Reached only with neither URL nor bitmap; a bitmap without a URL stays shown.
            smallHead.setImageResource(R.drawable.ic_login);
            smallHead.setTag(null);
        }
    }
}
