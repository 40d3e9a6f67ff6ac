/*
 * BaseContract callbacks for all vehicle brands and models; success carries an AllVehiclesResp and
 * failure carries nothing.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.AllVehiclesResp;

public interface IPickerCarBrandModelContract extends BaseContract {
    //更新所有品牌、车型的信息
    void refreshVehicleBrandsSuccess(AllVehiclesResp allVehiclesResp);
    //更新所有品牌、车型的信息失败
    void refreshVehicleBrandsFail();
}
