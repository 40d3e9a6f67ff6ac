/*
 * Single callback that receives a name to show as a prompt.
 */
package com.talnobex.evcharge.presenter;

public interface PromptCallback {

    void showPrompt(String name);
}
