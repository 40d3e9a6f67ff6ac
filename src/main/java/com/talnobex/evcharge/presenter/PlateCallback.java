package com.talnobex.evcharge.presenter;

/**
 * Loads the user's push messages, or marks them all read. MessagePresenter implements it.
 */
public interface PlateCallback
{
	
	void loadUserMessages(String userId);

	void markMessagesRead(String userId);
}
