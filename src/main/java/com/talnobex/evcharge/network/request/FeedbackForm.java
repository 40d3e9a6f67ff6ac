/*
 * Collects a feedback submission, covering text, contact details, image and voice attachment data,
 * station and scene values, as fields that Gson writes to JSON under the annotated keys, together
 * with the two fields inherited from BaseForm. Callers fill it through setters. Several fields
 * have only a setter, which is enough because Gson reads fields directly rather than through
 * getters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈
 */

public class FeedbackForm extends BaseForm {

    /**
     * Pinning the id keeps Java serialization of stored or passed forms working across compatible
     * edits to the class, such as adding a field.
     */
    private static final long serialVersionUID = 6149894949426897725L;

    @SerializedName("userId")
    private String userId;
    @SerializedName("content")
    private String content;
    @SerializedName("email")
    private String email;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("imgUrls")
    private String imgUrls;
    /**
     * Only a setter exists; the value reaches the JSON through Gson's field access.
     */
    @SerializedName("chargeStation")
    private String chargeStation;
    @SerializedName("stationId")
    private String stationId;
    /**
     * channel, feedBackRoute and sceneId are ints, so each is 0 until set, and default Gson always
     * writes them; the String fields are omitted while null.
     */
    @SerializedName("channel")
    private int channel;
    @SerializedName("feedbackType")
    private String feedbackType;
    @SerializedName("feedBackRoute")
    private int feedBackRoute;
    /**
     * imgSuffix, voice, voiceSuffix, audioDuration, sceneData and sceneId are set-only, and
     * toString does not show them.
     */
    @SerializedName("imgSuffix")
    private String imgSuffix;
    @SerializedName("voice")
    private String voice;
    @SerializedName("voiceSuffix")
    private String voiceSuffix;
    @SerializedName("audioDuration")
    private String audioDuration;
    @SerializedName("sceneData")
    private String sceneData;
    @SerializedName("sceneId")
    private int sceneId;

    public int getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStationId() {
        return stationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChargeStation(String chargeStation) {
        this.chargeStation = chargeStation;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFeedBackRoute(int feedBackRoute) {
        this.feedBackRoute = feedBackRoute;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Shows the ten fields from userId to feedBackRoute; feedBackRoute is wrapped in quotes
     * although it is an int, for example feedBackRoute='0' when unset.
     */
    @Override
    public String toString() {
        return "FeedbackForm{" +
                "userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", imgUrls='" + imgUrls + '\'' +
                ", chargeStation='" + chargeStation + '\'' +
                ", stationId='" + stationId + '\'' +
                ", channel=" + channel +
                ", feedbackType='" + feedbackType + '\'' +
                ", feedBackRoute='" + feedBackRoute + '\'' +
                '}';
    }
    public void setImgSuffix(String imgSuffix) {
        this.imgSuffix = imgSuffix;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoiceSuffix(String voiceSuffix) {
        this.voiceSuffix = voiceSuffix;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setSceneData(String sceneData) {
        this.sceneData = sceneData;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }
}
