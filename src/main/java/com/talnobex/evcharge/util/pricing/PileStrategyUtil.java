/*
 * Builds pile price schedules as lists of time spans. buildEleStrategies, buildSerStrategies and
 * buildEleServiceStrategies each expand a day of 48 half-hour prices into one item per slot, from
 * 00:00 to 24:00. Each then folds runs of neighbouring slots with equal prices into one item and
 * pushes its end time forward. mergeStayInfos uses the same walk on a given list but keeps the
 * first item of each run unchanged. The methods share no state, and each one returns a new list.
 */
package com.talnobex.evcharge.util.pricing;

import com.talnobex.evcharge.network.response.entity.EleServiceStrategyItem;
import com.talnobex.evcharge.network.response.entity.EleStrategyItem;
import com.talnobex.evcharge.network.response.entity.PileEleStrategyInfoItem;
import com.talnobex.evcharge.network.response.entity.PileSerStrategyInfoItem;
import com.talnobex.evcharge.network.response.entity.PileStayInfoItem;

import java.util.ArrayList;
import java.util.List;

public class PileStrategyUtil {


    /**
     * Items are kept as they are, never edited or combined, so only the first item of each run
     * survives. A list of 0 or 1 items comes back as a new list holding the same items. A null
     * source throws NullPointerException at source.size().
     */
    public static List<PileStayInfoItem> mergeStayInfos(List<PileStayInfoItem> source) {


        List<PileStayInfoItem> stayinfos = new ArrayList<>();

        int size = source.size();
        if (size > 1) {

            // keep one entry per run of adjacent items with the same rate
            PileStayInfoItem first = source.get(0);
            // first holds the head of the current run, and each pass compares it with the next
            // item. Example with rates 5, 5, 8: at i=1 the rates match and nothing is added; at
            // i=2 they differ, so the 5-item is added and, because this is the last index, the
            // 8-item as well, giving two items.
            for (int i = 1; i < size; i++) {
                PileStayInfoItem next = source.get(i);
                if (first.getRate() == next.getRate()) {
                    // Items are only added when a differing neighbour appears, so the run still
                    // open at the last index must be added here or it is lost.
                    if (i == size - 1) {
                        stayinfos.add(first);
                    }
                } else {
                    stayinfos.add(first);
                    // A differing last item starts a run the loop never visits again, so it is
                    // added at once.
                    if (i == size - 1) {
                        stayinfos.add(next);
                    }
                    // The differing item becomes the head of the next run.
                    first = next;
                }
            }

        } else {
            stayinfos.addAll(source);
        }
        return stayinfos;
    }

    /**
     * Electricity price schedule: one item per half-hour slot with text start and end labels and
     * the slot price as a string, merged afterwards by rate. Every slot getter must return
     * non-null, because toString is called on it directly.
     */
    public static List<EleStrategyItem> buildEleStrategies(PileEleStrategyInfoItem eleStrategyInfo) {
        List<EleStrategyItem> eleStrategys = new ArrayList<>();
        // Slots are added in time order from 00:00, and the merge depends on this order because it
        // only joins neighbours.
        eleStrategys.add(new EleStrategyItem("00:00", "00:30", eleStrategyInfo.getP00000030().toString()));
        eleStrategys.add(new EleStrategyItem("00:30", "01:00", eleStrategyInfo.getP00300100().toString()));
        eleStrategys.add(new EleStrategyItem("01:00", "01:30", eleStrategyInfo.getP01000130().toString()));
        eleStrategys.add(new EleStrategyItem("01:30", "02:00", eleStrategyInfo.getP01300200().toString()));
        eleStrategys.add(new EleStrategyItem("02:00", "02:30", eleStrategyInfo.getP02000230().toString()));
        eleStrategys.add(new EleStrategyItem("02:30", "03:00", eleStrategyInfo.getP02300300().toString()));
        eleStrategys.add(new EleStrategyItem("03:00", "03:30", eleStrategyInfo.getP03000330().toString()));
        eleStrategys.add(new EleStrategyItem("03:30", "04:00", eleStrategyInfo.getP03300400().toString()));
        eleStrategys.add(new EleStrategyItem("04:00", "04:30", eleStrategyInfo.getP04000430().toString()));
        eleStrategys.add(new EleStrategyItem("04:30", "05:00", eleStrategyInfo.getP04300500().toString()));
        eleStrategys.add(new EleStrategyItem("05:00", "05:30", eleStrategyInfo.getP05000530().toString()));
        eleStrategys.add(new EleStrategyItem("05:30", "06:00", eleStrategyInfo.getP05300600().toString()));
        eleStrategys.add(new EleStrategyItem("06:00", "06:30", eleStrategyInfo.getP06000630().toString()));
        eleStrategys.add(new EleStrategyItem("06:30", "07:00", eleStrategyInfo.getP06300700().toString()));
        eleStrategys.add(new EleStrategyItem("07:00", "07:30", eleStrategyInfo.getP07000730().toString()));
        eleStrategys.add(new EleStrategyItem("07:30", "08:00", eleStrategyInfo.getP07300800().toString()));
        eleStrategys.add(new EleStrategyItem("08:00", "08:30", eleStrategyInfo.getP08000830().toString()));
        eleStrategys.add(new EleStrategyItem("08:30", "09:00", eleStrategyInfo.getP08300900().toString()));
        eleStrategys.add(new EleStrategyItem("09:00", "09:30", eleStrategyInfo.getP09000930().toString()));
        eleStrategys.add(new EleStrategyItem("09:30", "10:00", eleStrategyInfo.getP09301000().toString()));
        eleStrategys.add(new EleStrategyItem("10:00", "10:30", eleStrategyInfo.getP10001030().toString()));
        eleStrategys.add(new EleStrategyItem("10:30", "11:00", eleStrategyInfo.getP10301100().toString()));
        eleStrategys.add(new EleStrategyItem("11:00", "11:30", eleStrategyInfo.getP11001130().toString()));
        eleStrategys.add(new EleStrategyItem("11:30", "12:00", eleStrategyInfo.getP11301200().toString()));
        eleStrategys.add(new EleStrategyItem("12:00", "12:30", eleStrategyInfo.getP12001230().toString()));
        eleStrategys.add(new EleStrategyItem("12:30", "13:00", eleStrategyInfo.getP12301300().toString()));
        eleStrategys.add(new EleStrategyItem("13:00", "13:30", eleStrategyInfo.getP13001330().toString()));
        eleStrategys.add(new EleStrategyItem("13:30", "14:00", eleStrategyInfo.getP13301400().toString()));
        eleStrategys.add(new EleStrategyItem("14:00", "14:30", eleStrategyInfo.getP14001430().toString()));
        eleStrategys.add(new EleStrategyItem("14:30", "15:00", eleStrategyInfo.getP14301500().toString()));
        eleStrategys.add(new EleStrategyItem("15:00", "15:30", eleStrategyInfo.getP15001530().toString()));
        eleStrategys.add(new EleStrategyItem("15:30", "16:00", eleStrategyInfo.getP15301600().toString()));
        eleStrategys.add(new EleStrategyItem("16:00", "16:30", eleStrategyInfo.getP16001630().toString()));
        eleStrategys.add(new EleStrategyItem("16:30", "17:00", eleStrategyInfo.getP16301700().toString()));
        eleStrategys.add(new EleStrategyItem("17:00", "17:30", eleStrategyInfo.getP17001730().toString()));
        eleStrategys.add(new EleStrategyItem("17:30", "18:00", eleStrategyInfo.getP17301800().toString()));
        eleStrategys.add(new EleStrategyItem("18:00", "18:30", eleStrategyInfo.getP18001830().toString()));
        eleStrategys.add(new EleStrategyItem("18:30", "19:00", eleStrategyInfo.getP18301900().toString()));
        eleStrategys.add(new EleStrategyItem("19:00", "19:30", eleStrategyInfo.getP19001930().toString()));
        eleStrategys.add(new EleStrategyItem("19:30", "20:00", eleStrategyInfo.getP19302000().toString()));
        eleStrategys.add(new EleStrategyItem("20:00", "20:30", eleStrategyInfo.getP20002030().toString()));
        eleStrategys.add(new EleStrategyItem("20:30", "21:00", eleStrategyInfo.getP20302100().toString()));
        eleStrategys.add(new EleStrategyItem("21:00", "21:30", eleStrategyInfo.getP21002130().toString()));
        eleStrategys.add(new EleStrategyItem("21:30", "22:00", eleStrategyInfo.getP21302200().toString()));
        eleStrategys.add(new EleStrategyItem("22:00", "22:30", eleStrategyInfo.getP22002230().toString()));
        eleStrategys.add(new EleStrategyItem("22:30", "23:00", eleStrategyInfo.getP22302300().toString()));
        eleStrategys.add(new EleStrategyItem("23:00", "23:30", eleStrategyInfo.getP23002330().toString()));
        // The last slot ends at "24:00", so a run that reaches the end of the day is reported as
        // ending at 24:00, not 00:00.
        eleStrategys.add(new EleStrategyItem("23:30", "24:00", eleStrategyInfo.getP23300000().toString()));
        for (int i = 0; i < eleStrategys.size(); i++) {
        }
        List<EleStrategyItem> eleStrategyTmps = new ArrayList<>();
        // The slot list always has 48 entries here, so the merging branch runs.
        int size = eleStrategys.size();
        if (size > 1) {

            // merge adjacent half-hour slots with the same rate
            EleStrategyItem first = eleStrategys.get(0);
            // first is one of the slot objects created above, so extending its end time changes
            // that object in place before it goes into the result.
            for (int i = 1; i < size; i++) {
                EleStrategyItem next = eleStrategys.get(i);
                // Rates are compared as text, so two amounts written differently count as
                // different rates even if they are numerically equal.
                if (first.getRate().equals(next.getRate())) {
                    // Example: 00:00-00:30 and 00:30-01:00 both at 0.5 become one item
                    // 00:00-01:00. If 01:00-01:30 has a new rate, that item is added at i=2 and
                    // the 01:00 slot heads the next run.
                    first.setEndTime(next.getEndTime());
                    // The run still open at the last slot is added here, because runs are
                    // otherwise added only when a different rate follows. One rate all day
                    // therefore yields a single item, 00:00-24:00.
                    if (i == size - 1) {
                        eleStrategyTmps.add(first);
                    }
                } else {
                    eleStrategyTmps.add(first);
                    // A final slot with a new rate is added on its own as 23:30-24:00.
                    if (i == size - 1) {
                        eleStrategyTmps.add(next);
                    }
                    // After the reassignment the item already added is no longer touched, so it
                    // keeps the end time it had when added.
                    first = next;
                }
            }

        } else {
            eleStrategyTmps.addAll(eleStrategys);
        }
        return eleStrategyTmps;
    }

    /**
     * Service-fee schedule built like buildEleStrategies, with the same 48 slots and the same rate
     * merge, but reading the service strategy. The info object and every slot price must be
     * non-null.
     */
    public static List<EleStrategyItem> buildSerStrategies(PileSerStrategyInfoItem serStrategyInfo) {
        List<EleStrategyItem> eleStrategyTmps = new ArrayList<>();
        // The slot labels match those in buildEleStrategies, so spans in both results fall on the
        // same half-hour boundaries.
        eleStrategyTmps.add(new EleStrategyItem("00:00", "00:30", serStrategyInfo.getP00000030().toString()));
        eleStrategyTmps.add(new EleStrategyItem("00:30", "01:00", serStrategyInfo.getP00300100().toString()));
        eleStrategyTmps.add(new EleStrategyItem("01:00", "01:30", serStrategyInfo.getP01000130().toString()));
        eleStrategyTmps.add(new EleStrategyItem("01:30", "02:00", serStrategyInfo.getP01300200().toString()));
        eleStrategyTmps.add(new EleStrategyItem("02:00", "02:30", serStrategyInfo.getP02000230().toString()));
        eleStrategyTmps.add(new EleStrategyItem("02:30", "03:00", serStrategyInfo.getP02300300().toString()));
        eleStrategyTmps.add(new EleStrategyItem("03:00", "03:30", serStrategyInfo.getP03000330().toString()));
        eleStrategyTmps.add(new EleStrategyItem("03:30", "04:00", serStrategyInfo.getP03300400().toString()));
        eleStrategyTmps.add(new EleStrategyItem("04:00", "04:30", serStrategyInfo.getP04000430().toString()));
        eleStrategyTmps.add(new EleStrategyItem("04:30", "05:00", serStrategyInfo.getP04300500().toString()));
        eleStrategyTmps.add(new EleStrategyItem("05:00", "05:30", serStrategyInfo.getP05000530().toString()));
        eleStrategyTmps.add(new EleStrategyItem("05:30", "06:00", serStrategyInfo.getP05300600().toString()));
        eleStrategyTmps.add(new EleStrategyItem("06:00", "06:30", serStrategyInfo.getP06000630().toString()));
        eleStrategyTmps.add(new EleStrategyItem("06:30", "07:00", serStrategyInfo.getP06300700().toString()));
        eleStrategyTmps.add(new EleStrategyItem("07:00", "07:30", serStrategyInfo.getP07000730().toString()));
        eleStrategyTmps.add(new EleStrategyItem("07:30", "08:00", serStrategyInfo.getP07300800().toString()));
        eleStrategyTmps.add(new EleStrategyItem("08:00", "08:30", serStrategyInfo.getP08000830().toString()));
        eleStrategyTmps.add(new EleStrategyItem("08:30", "09:00", serStrategyInfo.getP08300900().toString()));
        eleStrategyTmps.add(new EleStrategyItem("09:00", "09:30", serStrategyInfo.getP09000930().toString()));
        eleStrategyTmps.add(new EleStrategyItem("09:30", "10:00", serStrategyInfo.getP09301000().toString()));
        eleStrategyTmps.add(new EleStrategyItem("10:00", "10:30", serStrategyInfo.getP10001030().toString()));
        eleStrategyTmps.add(new EleStrategyItem("10:30", "11:00", serStrategyInfo.getP10301100().toString()));
        eleStrategyTmps.add(new EleStrategyItem("11:00", "11:30", serStrategyInfo.getP11001130().toString()));
        eleStrategyTmps.add(new EleStrategyItem("11:30", "12:00", serStrategyInfo.getP11301200().toString()));
        eleStrategyTmps.add(new EleStrategyItem("12:00", "12:30", serStrategyInfo.getP12001230().toString()));
        eleStrategyTmps.add(new EleStrategyItem("12:30", "13:00", serStrategyInfo.getP12301300().toString()));
        eleStrategyTmps.add(new EleStrategyItem("13:00", "13:30", serStrategyInfo.getP13001330().toString()));
        eleStrategyTmps.add(new EleStrategyItem("13:30", "14:00", serStrategyInfo.getP13301400().toString()));
        eleStrategyTmps.add(new EleStrategyItem("14:00", "14:30", serStrategyInfo.getP14001430().toString()));
        eleStrategyTmps.add(new EleStrategyItem("14:30", "15:00", serStrategyInfo.getP14301500().toString()));
        eleStrategyTmps.add(new EleStrategyItem("15:00", "15:30", serStrategyInfo.getP15001530().toString()));
        eleStrategyTmps.add(new EleStrategyItem("15:30", "16:00", serStrategyInfo.getP15301600().toString()));
        eleStrategyTmps.add(new EleStrategyItem("16:00", "16:30", serStrategyInfo.getP16001630().toString()));
        eleStrategyTmps.add(new EleStrategyItem("16:30", "17:00", serStrategyInfo.getP16301700().toString()));
        eleStrategyTmps.add(new EleStrategyItem("17:00", "17:30", serStrategyInfo.getP17001730().toString()));
        eleStrategyTmps.add(new EleStrategyItem("17:30", "18:00", serStrategyInfo.getP17301800().toString()));
        eleStrategyTmps.add(new EleStrategyItem("18:00", "18:30", serStrategyInfo.getP18001830().toString()));
        eleStrategyTmps.add(new EleStrategyItem("18:30", "19:00", serStrategyInfo.getP18301900().toString()));
        eleStrategyTmps.add(new EleStrategyItem("19:00", "19:30", serStrategyInfo.getP19001930().toString()));
        eleStrategyTmps.add(new EleStrategyItem("19:30", "20:00", serStrategyInfo.getP19302000().toString()));
        eleStrategyTmps.add(new EleStrategyItem("20:00", "20:30", serStrategyInfo.getP20002030().toString()));
        eleStrategyTmps.add(new EleStrategyItem("20:30", "21:00", serStrategyInfo.getP20302100().toString()));
        eleStrategyTmps.add(new EleStrategyItem("21:00", "21:30", serStrategyInfo.getP21002130().toString()));
        eleStrategyTmps.add(new EleStrategyItem("21:30", "22:00", serStrategyInfo.getP21302200().toString()));
        eleStrategyTmps.add(new EleStrategyItem("22:00", "22:30", serStrategyInfo.getP22002230().toString()));
        eleStrategyTmps.add(new EleStrategyItem("22:30", "23:00", serStrategyInfo.getP22302300().toString()));
        eleStrategyTmps.add(new EleStrategyItem("23:00", "23:30", serStrategyInfo.getP23002330().toString()));
        eleStrategyTmps.add(new EleStrategyItem("23:30", "24:00", serStrategyInfo.getP23300000().toString()));
        List<EleStrategyItem> eleStrategys = new ArrayList<>();
        int size = eleStrategyTmps.size();
        if (size > 1) {

            // merge adjacent half-hour slots with the same rate
            EleStrategyItem first = eleStrategyTmps.get(0);
            // A run grows by taking each equal-rate neighbour's end time. It is added when the
            // rate changes or the last slot is reached.
            for (int i = 1; i < size; i++) {
                EleStrategyItem next = eleStrategyTmps.get(i);
                // Example: a service price of 0.8 until 08:00 and 1.2 after gives two items,
                // 00:00-08:00 and 08:00-24:00. The first is added at i=16, where the 08:00 slot
                // differs, and the second at i=47.
                if (first.getRate().equals(next.getRate())) {
                    first.setEndTime(next.getEndTime());
                    // On the last slot the open run is added here, because nothing later would add
                    // it.
                    if (i == size - 1) {
                        eleStrategys.add(first);
                    }
                } else {
                    eleStrategys.add(first);
                    // A last slot whose rate differs is added by itself after the run before it.
                    if (i == size - 1) {
                        eleStrategys.add(next);
                    }
                    // The differing slot heads the new run, and the earlier item keeps its end
                    // time.
                    first = next;
                }
            }

        } else {
            eleStrategys.addAll(eleStrategyTmps);
        }
        return eleStrategys;
    }

    /**
     * Combined schedule where each slot carries both the electricity price and the service price.
     * Slots merge only when both prices match, so the result can have more items than either
     * single schedule. Both info objects must be non-null and give non-null prices for every slot.
     */
    public static List<EleServiceStrategyItem> buildEleServiceStrategies(PileEleStrategyInfoItem eleStrategyInfo, PileSerStrategyInfoItem serStrategyInfo) {

        List<EleServiceStrategyItem> eleStrategyTmps = new ArrayList<>();
        // Each line calls the same slot getter on both inputs, so an item's two prices always
        // belong to the same half hour.
        eleStrategyTmps.add(new EleServiceStrategyItem("00:00", "00:30", eleStrategyInfo.getP00000030().toString(), serStrategyInfo.getP00000030().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("00:30", "01:00", eleStrategyInfo.getP00300100().toString(), serStrategyInfo.getP00300100().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("01:00", "01:30", eleStrategyInfo.getP01000130().toString(), serStrategyInfo.getP01000130().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("01:30", "02:00", eleStrategyInfo.getP01300200().toString(), serStrategyInfo.getP01300200().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("02:00", "02:30", eleStrategyInfo.getP02000230().toString(), serStrategyInfo.getP02000230().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("02:30", "03:00", eleStrategyInfo.getP02300300().toString(), serStrategyInfo.getP02300300().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("03:00", "03:30", eleStrategyInfo.getP03000330().toString(), serStrategyInfo.getP03000330().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("03:30", "04:00", eleStrategyInfo.getP03300400().toString(), serStrategyInfo.getP03300400().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("04:00", "04:30", eleStrategyInfo.getP04000430().toString(), serStrategyInfo.getP04000430().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("04:30", "05:00", eleStrategyInfo.getP04300500().toString(), serStrategyInfo.getP04300500().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("05:00", "05:30", eleStrategyInfo.getP05000530().toString(), serStrategyInfo.getP05000530().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("05:30", "06:00", eleStrategyInfo.getP05300600().toString(), serStrategyInfo.getP05300600().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("06:00", "06:30", eleStrategyInfo.getP06000630().toString(), serStrategyInfo.getP06000630().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("06:30", "07:00", eleStrategyInfo.getP06300700().toString(), serStrategyInfo.getP06300700().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("07:00", "07:30", eleStrategyInfo.getP07000730().toString(), serStrategyInfo.getP07000730().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("07:30", "08:00", eleStrategyInfo.getP07300800().toString(), serStrategyInfo.getP07300800().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("08:00", "08:30", eleStrategyInfo.getP08000830().toString(), serStrategyInfo.getP08000830().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("08:30", "09:00", eleStrategyInfo.getP08300900().toString(), serStrategyInfo.getP08300900().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("09:00", "09:30", eleStrategyInfo.getP09000930().toString(), serStrategyInfo.getP09000930().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("09:30", "10:00", eleStrategyInfo.getP09301000().toString(), serStrategyInfo.getP09301000().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("10:00", "10:30", eleStrategyInfo.getP10001030().toString(), serStrategyInfo.getP10001030().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("10:30", "11:00", eleStrategyInfo.getP10301100().toString(), serStrategyInfo.getP10301100().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("11:00", "11:30", eleStrategyInfo.getP11001130().toString(), serStrategyInfo.getP11001130().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("11:30", "12:00", eleStrategyInfo.getP11301200().toString(), serStrategyInfo.getP11301200().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("12:00", "12:30", eleStrategyInfo.getP12001230().toString(), serStrategyInfo.getP12001230().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("12:30", "13:00", eleStrategyInfo.getP12301300().toString(), serStrategyInfo.getP12301300().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("13:00", "13:30", eleStrategyInfo.getP13001330().toString(), serStrategyInfo.getP13001330().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("13:30", "14:00", eleStrategyInfo.getP13301400().toString(), serStrategyInfo.getP13301400().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("14:00", "14:30", eleStrategyInfo.getP14001430().toString(), serStrategyInfo.getP14001430().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("14:30", "15:00", eleStrategyInfo.getP14301500().toString(), serStrategyInfo.getP14301500().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("15:00", "15:30", eleStrategyInfo.getP15001530().toString(), serStrategyInfo.getP15001530().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("15:30", "16:00", eleStrategyInfo.getP15301600().toString(), serStrategyInfo.getP15301600().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("16:00", "16:30", eleStrategyInfo.getP16001630().toString(), serStrategyInfo.getP16001630().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("16:30", "17:00", eleStrategyInfo.getP16301700().toString(), serStrategyInfo.getP16301700().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("17:00", "17:30", eleStrategyInfo.getP17001730().toString(), serStrategyInfo.getP17001730().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("17:30", "18:00", eleStrategyInfo.getP17301800().toString(), serStrategyInfo.getP17301800().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("18:00", "18:30", eleStrategyInfo.getP18001830().toString(), serStrategyInfo.getP18001830().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("18:30", "19:00", eleStrategyInfo.getP18301900().toString(), serStrategyInfo.getP18301900().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("19:00", "19:30", eleStrategyInfo.getP19001930().toString(), serStrategyInfo.getP19001930().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("19:30", "20:00", eleStrategyInfo.getP19302000().toString(), serStrategyInfo.getP19302000().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("20:00", "20:30", eleStrategyInfo.getP20002030().toString(), serStrategyInfo.getP20002030().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("20:30", "21:00", eleStrategyInfo.getP20302100().toString(), serStrategyInfo.getP20302100().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("21:00", "21:30", eleStrategyInfo.getP21002130().toString(), serStrategyInfo.getP21002130().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("21:30", "22:00", eleStrategyInfo.getP21302200().toString(), serStrategyInfo.getP21302200().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("22:00", "22:30", eleStrategyInfo.getP22002230().toString(), serStrategyInfo.getP22002230().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("22:30", "23:00", eleStrategyInfo.getP22302300().toString(), serStrategyInfo.getP22302300().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("23:00", "23:30", eleStrategyInfo.getP23002330().toString(), serStrategyInfo.getP23002330().toString()));
        eleStrategyTmps.add(new EleServiceStrategyItem("23:30", "24:00", eleStrategyInfo.getP23300000().toString(), serStrategyInfo.getP23300000().toString()));
        List<EleServiceStrategyItem> eleStrategys = new ArrayList<>();
        int size = eleStrategyTmps.size();
        if (size > 1) {

            // merge adjacent half-hour slots with the same electricity and service rates
            EleServiceStrategyItem first = eleStrategyTmps.get(0);
            // Example: electricity at 0.5 all day, with service at 0.8 until 12:00 and 1.0 after,
            // gives 00:00-12:00 (0.5, 0.8) and 12:00-24:00 (0.5, 1.0). The electricity schedule on
            // its own would be a single item.
            for (int i = 1; i < size; i++) {
                EleServiceStrategyItem next = eleStrategyTmps.get(i);

                // A change in either price ends the run. Both comparisons are on text, so amounts
                // that are equal but written differently still split a run.
                if (first.getEle().equals(next.getEle()) && first.getService().equals(next.getService())) {
                    first.setEndTime(next.getEndTime());
                    // The run still open at the last slot is added here, because no later change
                    // would add it.
                    if (i == size - 1) {
                        eleStrategys.add(first);
                    }
                } else {
                    eleStrategys.add(first);
                    // A final slot that differs in either price is added alone as 23:30-24:00.
                    if (i == size - 1) {
                        eleStrategys.add(next);
                    }
                    // The differing slot starts the next run, and the item already added keeps its
                    // end time.
                    first = next;
                }
            }

        } else {
            eleStrategys.addAll(eleStrategyTmps);
        }
        // The returned items are the slot objects built above with their end times extended; the
        // two inputs are only read.
        return eleStrategys;
    }
}
