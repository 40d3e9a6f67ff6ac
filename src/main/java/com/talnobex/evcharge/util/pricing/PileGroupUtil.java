/*
 * Turns a station's flat pile list into a StationInfo that groups piles by charge-type code.
 * buildStationInfo walks the piles once and appends each one to the group whose key has the same
 * code. If no group has that code, it opens a new group through addPileToGroup, but only when
 * findChargeTypeInfo finds a matching ChargeTypeInfo; piles without a match are left out. The
 * result gets three things: the group map, a list of the group keys sorted by numeric code, and
 * the distinct pile powers of each group from buildPowerGroups.
 */
package com.talnobex.evcharge.util.pricing;

import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.network.response.entity.StationInfo;
import com.talnobex.evcharge.network.response.entity.StationPile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class PileGroupUtil {

    /**
     * Returns the first ChargeTypeInfo whose value equals the pile's charge-type code as text. It
     * returns null when the list is null or empty or has no match, and addPileToGroup then drops
     * the pile.
     */
    public static ChargeTypeInfo findChargeTypeInfo(StationPile pileInfo, ArrayList<ChargeTypeInfo> chargeTypeInfos) {
        ChargeTypeInfo resultChargeTypeInfo = null;
        if (chargeTypeInfos != null && !chargeTypeInfos.isEmpty()) {
            for (ChargeTypeInfo chargeTypeInfo : chargeTypeInfos) {

                // equals is called on the info's value, so an entry with a null value throws
                // NullPointerException here.
                if (chargeTypeInfo.getValue().equals(String.valueOf(pileInfo.getChargeType()))) {
                    resultChargeTypeInfo = chargeTypeInfo;
                    break;
                }
            }
        }
        return resultChargeTypeInfo;
    }

    /**
     * Builds a fresh ChargeType key from the pile's code, the pile's name and the matched info's
     * max charge time. It records the key in chargeTypes and maps it to a new one-pile list. Call
     * it only when no group has this code yet, or the same code ends up with two groups.
     */
    public static void addPileToGroup(StationPile pileInfo, ArrayList<ChargeTypeInfo> chargeTypeInfos, HashMap<ChargeType, ArrayList<StationPile>> pilesGroup, ArrayList<ChargeType> chargeTypes) {
        ChargeTypeInfo chargeTypeInfo = findChargeTypeInfo(pileInfo, chargeTypeInfos);
        if (chargeTypeInfo != null) {
            ChargeType chargeType = new ChargeType();
            chargeType.setChargeType(pileInfo.getChargeType());
            chargeType.setChargeTypeName(pileInfo.getChargeTypeName());
            chargeType.setMaxDuration(chargeTypeInfo.getMaxChargeTime());
            ArrayList<StationPile> piles = new ArrayList<>();
            piles.add(pileInfo);
            chargeTypes.add(chargeType);
            pilesGroup.put(chargeType, piles);
        }
    }

    /**
     * A null or empty pile list yields a StationInfo with an empty group map, charge-type list and
     * power map.
     */
    public static StationInfo buildStationInfo(ArrayList<ChargeTypeInfo> chargeTypeInfos, ArrayList<StationPile> aspStationPile) {
        StationInfo stationInfo = new StationInfo();
        HashMap<ChargeType, ArrayList<StationPile>> pilesGroup = new HashMap<>();
        ArrayList<ChargeType> chargeTypes = new ArrayList<>();
        if (aspStationPile != null && !aspStationPile.isEmpty()) {
            ArrayList<StationPile> itemPiles = null;
            for (StationPile pileInfo : aspStationPile) {
                if (pilesGroup.size() == 0) {
                    addPileToGroup(pileInfo, chargeTypeInfos, pilesGroup, chargeTypes);
                } else {
                    boolean appendSuccess = false;
                    // Groups are found by comparing each key's code, not by a map lookup, so this
                    // does not depend on how ChargeType defines equality. When the loop breaks,
                    // itemPiles still points at the matching list.
                    for (Map.Entry<ChargeType, ArrayList<StationPile>> entry : pilesGroup.entrySet()) {
                        ChargeType key = entry.getKey();
                        itemPiles = entry.getValue();
                        if (key.getChargeType().equals(pileInfo.getChargeType())) {
                            appendSuccess = true;
                            break;
                        }
                    }
                    if (appendSuccess) {
                        itemPiles.add(pileInfo);
                    } else {
                        addPileToGroup(pileInfo, chargeTypeInfos, pilesGroup, chargeTypes);

                    }
                }
            }
        }

        stationInfo.setPilesGroup(pilesGroup);
        Collections.sort(chargeTypes, new Comparator<ChargeType>() {
            @Override
            public int compare(ChargeType o1, ChargeType o2) {
                // Orders keys by numeric code; for example, codes "3" and "1" become 1 then 3. A
                // code that is not an integer throws NumberFormatException.
                return Integer.parseInt(o1.getChargeType()) - Integer.parseInt(o2.getChargeType());
            }
        });
        stationInfo.setChargeTypes(chargeTypes);
        stationInfo.setPowersGroup(buildPowerGroups(pilesGroup));
        return stationInfo;
    }

    public static HashMap<ChargeType, ArrayList<Integer>> buildPowerGroups(HashMap<ChargeType, ArrayList<StationPile>> pilesGroup) {
        HashMap<ChargeType, ArrayList<Integer>> powersGroup = new HashMap<>();
        for (ChargeType chargeType : pilesGroup.keySet()) {
            ArrayList<StationPile> piles = pilesGroup.get(chargeType);
            if (piles != null && !piles.isEmpty()) {
                // distinct max powers of the piles in this group
                ArrayList<Integer> pileStationPowers = new ArrayList<>();
                for (StationPile pileInfo : piles) {

                    // contains compares with equals, so pile powers 60, 120, 60 give [60, 120],
                    // kept in first-seen order.
                    if (!pileStationPowers.contains(pileInfo.getMaxPower())) {
                        pileStationPowers.add(pileInfo.getMaxPower());
                    }
                }
                powersGroup.put(chargeType, pileStationPowers);
            }
        }
        return powersGroup;
    }

}
