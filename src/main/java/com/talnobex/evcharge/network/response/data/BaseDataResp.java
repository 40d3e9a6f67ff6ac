package com.talnobex.evcharge.network.response.data;

import java.io.Serializable;

/**
 * Base of the "data" payloads, so they can be handed between screens.
 */
public class BaseDataResp implements Serializable {
}
