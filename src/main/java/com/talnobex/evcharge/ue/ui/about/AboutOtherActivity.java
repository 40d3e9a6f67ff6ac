package com.talnobex.evcharge.ue.ui.about;

/**
 * The older screens' page view: the same "title" and "url" extras as WebActivity.
 */
public class AboutOtherActivity extends WebActivity {
}
