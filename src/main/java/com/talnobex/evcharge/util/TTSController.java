/*
 * One app-wide instance owns a lazily created speech engine. init or the first playText creates
 * it, and onInit marks it ready and sets Chinese. Later texts queue behind the one being spoken.
 * destroy releases the engine and the singleton, so the next getInstance builds a fresh
 * controller.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;

import java.util.Locale;

/**
 * Speaks navigation prompts and other texts through the platform text-to-speech engine.
 * Texts given while speaking is stopped, or before the engine is ready, are dropped.
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {

    private static TTSController instance;

    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    private boolean speaking = true;

    public static TTSController getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new TTSController(context.getApplicationContext());
        }
        return instance;
    }

    private TTSController(Context context) {
        this.context = context;
    }

    public void init() {
        if (tts == null) {
            tts = new TextToSpeech(context, this);
        }
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
        }
    }

    public void playText(String text) {
        init();
        if (ready && speaking && !Util.isEmpty(text)) {
            // QUEUE_ADD appends, so navigation prompts play in turn instead of cutting each other
            // off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    public void startSpeaking() {
        speaking = true;
    }

    public void stopSpeaking() {
        speaking = false;
        if (tts != null) {
            // stop also discards the texts already queued.
            tts.stop();
        }
    }

    public void destroy() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
        instance = null;
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        playText(text);
    }

    @Override
    public void onGetNavigationText(String text) {
        playText(text);
    }
}
