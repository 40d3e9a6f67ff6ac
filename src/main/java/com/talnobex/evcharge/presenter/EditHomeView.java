/*
 * Declares saving home, saving company and deleting home, each from latitude and longitude
 * strings.
 */
package com.talnobex.evcharge.presenter;

public interface EditHomeView{
    void saveHome(String latitude, String longitude);
    void saveCompany(String latitude, String longitude);
    void deleteHome(String latitude, String longitude);
}
