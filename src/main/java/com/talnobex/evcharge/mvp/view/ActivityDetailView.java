/*
 * View contract for activity details: it shows an MriInfo with its ActivityDetail list, hides
 * loading, or shows a message for an error code.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.ActivityDetail;
import com.talnobex.evcharge.network.response.entity.MriInfo;

import java.util.List;

public interface ActivityDetailView extends BaseView {
    void showActivityDetail(MriInfo info, List<ActivityDetail> detailList);

    void hideDetailLoading();

    void showDetailMessage(String errorCode);

}
