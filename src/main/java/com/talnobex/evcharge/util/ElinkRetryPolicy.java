package com.talnobex.evcharge.util;

import android.util.Log;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * A Volley retry policy. By default it uses a 60000 ms timeout, no retries and a backoff
 * multiplier of 1.
 */
public class ElinkRetryPolicy implements RetryPolicy {

    /** The current timeout in milliseconds. */
    private int mCurrentTimeoutMs;

    /** The current retry count. */
    private int mCurrentRetryCount;

    /** The maximum number of retries. */
    private final int mMaxNumRetries;

    /** The backoff multiplier for the policy. */
    private final float mBackoffMultiplier;

    /** The default socket timeout in milliseconds. */
    public static final int DEFAULT_TIMEOUT_MS = 60000;

    /** The default number of retries. */
    public static final int DEFAULT_MAX_RETRIES = 0;

    /** The default backoff multiplier. */
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    public ElinkRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES,
                DEFAULT_BACKOFF_MULT);
    }

    public ElinkRetryPolicy(int initialTimeoutMs, int maxNumRetries,
                            float backoffMultiplier) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
    }


    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }


    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }


    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error
     *            The error code of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        mCurrentRetryCount++;
        // The timeout grows before the check. With 60000 ms and multiplier 1, one failure raises
        // it to 120000 ms. The float result is truncated back to int.
        mCurrentTimeoutMs += (mCurrentTimeoutMs * mBackoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
        Log.d("Volley", "再次请求");
    }


    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptRemaining() {
        // The count is incremented before this check. With maxNumRetries 0, the first retry()
        // makes the count 1, so the error is rethrown.
        return mCurrentRetryCount <= mMaxNumRetries;
    }
}
