/*
 * Declares BaseView callbacks for a list of FeedbackTypeInfo, an empty state, an error given as an
 * int resource id, and submission progress and success.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.FeedbackTypeInfo;

import java.util.ArrayList;

public interface FeedbackTypeView extends BaseView {

    void showFeedbackTypes(ArrayList<FeedbackTypeInfo> types);

    void showTypeEmpty();

    void showTypeError(int resId);

    void showSubmitting();

    void showSubmitSuccess();

}
