/*
 * Holds shared state for option-picker dialogs: empty nested option lists that subclasses fill, a
 * date callback, and a picker that subclasses create. showDialog and dismissDialog act only once
 * that picker exists.
 */
package com.talnobex.evcharge.util;

import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.ue.ui.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class BaseDialog {

   protected DateCallback callBack;
   protected ArrayList<DateBean> options1Items = new ArrayList<DateBean>();
   protected ArrayList<ArrayList<DateBean>> options2Items = new ArrayList<ArrayList<DateBean>>();
   protected ArrayList<ArrayList<ArrayList<DateBean>>> options3Items = new ArrayList<ArrayList<ArrayList<DateBean>>>();
   protected ArrayList<String> options4Items = new ArrayList<String>();
   protected ArrayList<ArrayList<String>> options5Items = new ArrayList<ArrayList<String>>();
   protected ArrayList<String> options6Items = new ArrayList<String>();
   protected ArrayList<DateBean> options7Items = new ArrayList<DateBean>();
   protected ArrayList<ArrayList<DateBean>> options8Items = new ArrayList<ArrayList<DateBean>>();

   /**
    * Stays null until a subclass builds it, and until then both methods below do nothing.
    */
   protected OptionsPickerView pvOptions;
   
   public void showDialog() {
      // Skips show when the picker is already visible, so repeated calls don't show it again.
      if (pvOptions != null && !pvOptions.isShowing()) {
         pvOptions.show();
      }
   }
   
   public void dismissDialog() {
      if (pvOptions != null && pvOptions.isShowing()) {
         pvOptions.dismiss();
      }
   }
}
