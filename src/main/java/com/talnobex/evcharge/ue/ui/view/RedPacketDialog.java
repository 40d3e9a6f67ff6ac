/*
 * A two-stage red-packet popup. showPictures loads the first-stage images and shows a tappable
 * button image that runs the caller's listener. showPacketInfo switches to the opened state, fills
 * in the value, the date range and the use condition, and loads second-stage images from the list
 * that showPictures stored, so it must be called after showPictures. Each picture's draw order
 * picks its target view: 1 for the button and 2 for the back in the first stage, then 3 for the
 * form and 4 for the back in the second. Images load through Universal Image Loader from
 * AppUrlManager.picBaseUrl plus each relative URL, using one shared options object.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RedPacketInfo;
import com.talnobex.evcharge.network.response.entity.RedPacketPicInfo;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ViewUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class RedPacketDialog extends Dialog {

    private Context context;
    private ImageView btnImage;
    private ImageView backImage;
    private ImageView formImage;
    private ImageView closeImage;
    private TextView valueText;//面值
    private TextView dateText; //使用日期
    private TextView useFeeText; //使用条件
    private RelativeLayout infoLayout;
    private Object extra;

    /**
     * Set by showPictures and read by showPacketInfo; it stays null until showPictures has run.
     */
    private List<RedPacketPicInfo> picInfos;
    private RedPacketInfo packetInfo;


    public RedPacketDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initView();
    }

    /**
     * 初始化布局数据
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.red_packet_dialog, null);
        backImage = view.findViewById(R.id.red_picket_back_iv);
        btnImage = view.findViewById(R.id.red_picket_btn_iv);
        formImage = view.findViewById(R.id.red_picket_form_iv);
        closeImage = view.findViewById(R.id.close_iv);
        valueText = view.findViewById(R.id.val_tv);
        valueText = view.findViewById(R.id.val_tv);
        useFeeText = view.findViewById(R.id.use_fee_tv);
        dateText = view.findViewById(R.id.date_tv);
        infoLayout = view.findViewById(R.id.red_picket_info_rl);

        // The close icon dismisses the dialog directly, with no caller callback.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPacketDialog.this.dismiss();
            }
        });
        super.setContentView(view);
    }


    public void showPictures(List<RedPacketPicInfo> picList, View.OnClickListener listener) {
        picInfos = picList;

        // Pictures with other draw orders are skipped; if two share an order, the later request
        // targets the same view.
        for (RedPacketPicInfo picInfo : picList) {
            if (picInfo.getDraworder() == 1) {
                ImageLoader.getInstance().displayImage(AppUrlManager.picBaseUrl + picInfo.getImgUrl(), btnImage, getDisplayOptions());
            } else if (picInfo.getDraworder() == 2) {
                ImageLoader.getInstance().displayImage(AppUrlManager.picBaseUrl + picInfo.getImgUrl(), backImage, getDisplayOptions());
            }
        }

        btnImage.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the info panel's space in the layout while the first stage
        // is shown.
        infoLayout.setVisibility(View.INVISIBLE);
        ViewUtils.setClickListener(btnImage, listener);
    }

    public void showPacketInfo(RedPacketInfo packet) {
        packetInfo = packet;

        btnImage.setVisibility(View.INVISIBLE);
        backImage.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

        // If showPictures was never called, picInfos is null and this loop throws a
        // NullPointerException.
        for (RedPacketPicInfo picInfo : picInfos) {
            if (picInfo.getDraworder() == 3) {
                ImageLoader.getInstance().displayImage(AppUrlManager.picBaseUrl + picInfo.getImgUrl(), formImage, getDisplayOptions());
            } else if (picInfo.getDraworder() == 4) {
                // Order 4 loads into the same back image that order 2 filled, replacing the
                // first-stage background.
                ImageLoader.getInstance().displayImage(AppUrlManager.picBaseUrl + picInfo.getImgUrl(), backImage, getDisplayOptions());
            }
        }

        valueText.setText(ViewUtils.formatMoneyText(context, packet.getVal()));
        dateText.setText(String.format(context.getString(R.string.use_date_text), ViewUtils.formatDate(packet.getStartTime()),
                ViewUtils.formatDate(packet.getEndTime())));
        // The no-limit text is the default; a nonzero use fee switches to the condition message,
        // filled with the fee first and the value second.
        String useFeeStr = context.getString(R.string.not_limit_use_text);
        if(packet.getUseAchieveFee() != 0){
            String str = context.getString(R.string.coupon_use_cond_msg_text);
            useFeeStr = String.format(str,ViewUtils.formatMoney(packet.getUseAchieveFee()),
                    ViewUtils.formatMoney(packet.getVal()));
        }
        useFeeText.setText(useFeeStr);

    }


    /**
     * Shared by every instance and built on first use.
     */
    public static DisplayImageOptions sDisplayOptions;

    /**
     * Builds the options once, with memory and disk caching, EXIF orientation, and
     * EXACTLY_STRETCHED scaling, then returns the same object on later calls.
     */
    public static DisplayImageOptions getDisplayOptions() {
        if (sDisplayOptions == null) {
            sDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        }
        return sDisplayOptions;
    }


}
