/*
 * Shared compile-time constants: string keys and action names, int request codes, page sizes,
 * numeric codes in both int and String form, and the payment cap. Many names share a value, for
 * example sortOne, kindOne, levelOne and orderOne are all 1, so pick a name by its use site rather
 * than by its number. Static final primitives and strings are inlined into callers when compiled,
 * so changing a value here needs those callers rebuilt as well.
 */
package com.talnobex.evcharge.util;

public class Constants {

    /**
     * String keys and action names; a lookup matches only the exact string, so changing the text
     * of one stops it finding anything stored under the old text.
     */
    public static final String welcomeSharedPrefsName = "welcomeSharePreferences";
    /*标记第一次启动*/
    public static final String firstRunningKey = "firstrunning";
    public static final String cleanAllAction = "cleanAll";
    public static final int sortTwo = 2;
    public static final int sortFour = 4;
    public static final int sortFive = 5;
    public static final int kindZero = 0;
    public static final int kindOne = 1;
    /**
     * String twin of a numeric value, for equals comparisons against String data; an int constant
     * cannot be compared to a String directly.
     */
    public static final String flagText = "1";
    public static final int kindTwo = 2;
    /**
     * Request codes are matched by value against the code an activity result comes back with, so
     * each screen that starts activities needs its codes to differ.
     */
    public static final int specialRequestCode = 10001;
    /**
     * Inclusive upper bound read by AmountValidator.validateMaxAmount and
     * ReChargeUtil.showErrToast. String.valueOf renders it as "5000.0" in the error text.
     */
    public static final double maxPayAmount = 5000.000;//最高金额
    /**
     * A MIME pattern that accepts any image subtype, for example image/png or image/jpeg.
     */
    public static final String imageMimeType = "image/*";
    public static final int choiceOne = 1;
    public static final int choiceTwo = 2;
    public static final int requestCode100 = 100;
    public static final int requestCode101 = 101;
    public static final String sourceOneText = "1";
    public static final String sourceTwoText = "2";
    public static final int requestCode103 = 103;
    public static final int requestCode104 = 104;
    public static final String typeOneText = "1";
    public static final String code205Text = "205";
    public static final String code206Text = "206";
    public static final int gradeOne = 1;
    public static final int gradeTwo = 2;
    public static final int gradeThree = 3;
    public static final String typeTwoText = "2";
    public static final String typeThreeText = "3";
    public static final int switchOff = 0;
    public static final int switchOn = 1;
    public static final int pairOne = 1;
    public static final int limitFifty = 50;
    public static final int pairTwo = 2;
    public static final int indexZero = 0;
    public static final int phaseZero = 0;
    public static final int indexOne = 1;
    public static final int phaseOne = 1;
    public static final int indexTwo = 2;
    public static final int phaseTwo = 2;
    /**
     * pageSizeTwenty and pageSizeTen hold the same values as sizeTwenty and sizeTen.
     */
    public static final int pageSizeTwenty = 20;
    public static final int phaseThree = 3;
    public static final int pageSizeTen = 10;
    public static final int phaseFour = 4;
    public static final int code205 = 205;
    public static final int defaultZero = 0;
    public static final int defaultOne = 1;

    public static final int modeOne = 1;
    public static final String textOne = "1";
    public static final int phaseFive = 5;
    public static final int modeThree = 3;
    public static final String textZero = "0";
    public static final int phaseSix = 6;
    public static final int levelOne = 1;
    public static final int sizeTwenty = 20;
    public static final int phaseSeven = 7;
    public static final int levelTwo = 2;
    public static final int sizeTen = 10;
    public static final int orderOne = 1;
    public static final int levelThree = 3;
    public static final int countTen = 10;
    public static final int orderTwo = 2;
    public static final int levelFour = 4;
    public static final int stageZero = 0;
    public static final int orderThree = 3;
    public static final int levelFive = 5;
    public static final int stageOne = 1;
    public static final int orderFour = 4;
    public static final int levelSix = 6;
    public static final int stageTwo = 2;
    public static final int orderFive = 5;
    public static final int levelSeven = 7;
    public static final int stageThree = 3;
    public static final int orderSix = 6;
    public static final int stepOne = 1;
    public static final int stageFour = 4;
    /**
     * The negative result codes come in int and String pairs, resultMinusThree with
     * resultMinusThreeText and resultMinusTwo with resultMinusTwoText; change both members of a
     * pair together.
     */
    public static final String resultMinusSixText = "-6";
    public static final int stepTwo = 2;
    public static final int stateOff = 0;
    public static final String resultZeroText = "0";
    public static final int stepThree = 3;
    public static final int stateOn = 1;
    public static final String resultMinusTwoText = "-2";
    public static final int stepFour = 4;
    public static final int rankOne = 1;
    public static final String resultMinusThreeText = "-3";
    public static final int stepFive = 5;
    public static final int rankTwo = 2;
    public static final int resultOne = 1;
    public static final int stepSix = 6;
    public static final int rankThree = 3;
    public static final int resultZero = 0;
    public static final int statusZero = 0;
    public static final int sideOne = 1;
    public static final int resultMinusThree = -3;
    public static final int statusOne = 1;
    public static final int sideTwo = 2;
    public static final int resultMinusTwo = -2;
    public static final int statusTwo = 2;
    public static final int tabZero = 0;
    public static final int statusThree = 3;
    public static final int tabOne = 1;
    public static final int statusFour = 4;
    public static final int tabTwo = 2;
    public static final int optionZero = 0;
    /**
     * The only negative value in the link group, below linkZero through linkThree.
     */
    public static final int linkMinusOne = -1;
    public static final int optionOne = 1;
    public static final int linkZero = 0;
    public static final int optionThree = 3;
    public static final int linkOne = 1;
    public static final int optionTwo = 2;
    public static final int linkTwo = 2;
    public static final int sortZero = 0;
    public static final int linkThree = 3;
    public static final int sortOne = 1;
    public static final String tempDataKey = "temp_data";
    public static final String activityNewTimeKey = "activity_new_time";
    public static final String shakeStationKey = "ShakeStation";
    public static final String firstToPileKey = "first_to_pile";
    public static final String firstGoToPileListKey = "firstGoToPileList";
    public static final String firstHomeEditKey = "first_home_edit1";
    //===引导图==
    public static final String firstGuideKey = "first_guide";
    public static final String secondGuideKey = "second_guide";
    public static final String guide3Key = "guide3";
    public static final String guide4Key = "guide4";
    /**
     * Kept in its exact spelling, since the string itself is the lookup key.
     */
    public static final String agreePrivacyKey = "isAgreePrivcay";
    public static final String lockStateInfoKey = "lockStateInfo";
    public static final String gunConnectStateInfoKey = "gunConnectStateInfo";
    public static final String userStateInfoKey = "userStateInfo";
    public static final String chargingInfoKey = "chargingInfo";
    public static final String orderInfoStateKey = "orderInfoState";
    public static final String physStateInfoKey = "physStateInfo";
}
