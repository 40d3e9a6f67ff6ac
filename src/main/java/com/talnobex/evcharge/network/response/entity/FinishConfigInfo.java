/*
 * An empty Serializable type: with no fields, Gson ignores every key it is given.
 */
package com.talnobex.evcharge.network.response.entity;

import java.io.Serializable;

public class FinishConfigInfo implements Serializable {
}
