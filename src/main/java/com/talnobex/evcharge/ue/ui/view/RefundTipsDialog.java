/*
 * Shows refund tips in a dialog that a tap outside does not close. The first constructor picks a
 * layout by type: 0 shows a title and content, 1 shows content only, and 2 shows an OK button. The
 * second constructor uses the titled layout with a fixed title string and a free-text content. The
 * buttons do nothing until callers attach listeners through setCloseListener and setOkListener.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

public class RefundTipsDialog extends Dialog {
    private  Context context;
    private ImageView closeButton;
    private View rootView;
    private int type;
    private int contentResId;
    private String content;
    private int titleResId;
    private TextView contentView;
    private TextView titleView;
    private TextView okButton;

    /**
     * Type 0 sets both a title and a content string resource, type 1 sets only the content
     * resource, and type 2 sets neither, so its layout supplies the text.
     */
    public RefundTipsDialog(Context context, int type, int themeResId, int titleResId,int contentResId) {
        super(context,themeResId);
        this.context = context;
        this.type = type;
        if(type==0) {
            this.titleResId = titleResId;
        }
        this.contentResId = contentResId;
        initView();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the titled layout through initTitleDialog, with content shown as plain text rather
     * than a resource id.
     */
    public RefundTipsDialog(Context context,int themeResId,String content) {
        super(context,themeResId);
        this.context = context;
        this.content = content;
        if(type==0) {
            this.titleResId = titleResId;
        }
        this.contentResId = contentResId;
        initTitleDialog();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Each branch inflates a different layout but looks up the close button by the same id, so
     * setCloseListener works for all three.
     */
    private void initView() {
        if(type == 0) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.refund_tips_title_dialog, null) ;
            titleView = rootView.findViewById(R.id.refund_title);
            titleView.setText(titleResId);
            closeButton = rootView.findViewById(R.id.refund_colse_tips);
            contentView = rootView.findViewById(R.id.refund_context);
            contentView.setText(contentResId);
        }else if(type == 1) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.refund_tips_dialog, null) ;
            closeButton = rootView.findViewById(R.id.refund_colse_tips);
            contentView = rootView.findViewById(R.id.refund_context);
            contentView.setText(contentResId);
        }else if(type == 2) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.refund_tips_dialog_okbtn, null) ;
            // okButton is assigned only here, so dialogs of type 0 or 1 pass a null okButton to
            // ViewUtils in setOkListener.
            okButton = rootView.findViewById(R.id.ok_btn);;
            closeButton = rootView.findViewById(R.id.refund_colse_tips);;
        }
        super.setContentView(rootView);
    }

    /**
     * The title here is a fixed string resource, while the content is the String given to the
     * constructor.
     */
    private void initTitleDialog() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.refund_tips_title_dialog, null) ;
        titleView = rootView.findViewById(R.id.refund_title);
        titleView.setText(R.string.refund_dialog_title2);
        contentView = rootView.findViewById(R.id.refund_context);
        contentView.setText(content);
        closeButton = rootView.findViewById(R.id.refund_colse_tips);
        super.setContentView(rootView);
    }

    public void setCloseListener(View.OnClickListener onClickListener) {
        ViewUtils.setOnClickListener(closeButton, onClickListener);
    }

    public void setOkListener(View.OnClickListener onClickListener) {
        ViewUtils.setOnClickListener(okButton, onClickListener);
    }
}
