/*
 * Adds no fields, so parsing keeps only what CommonResp maps from the reply.
 */
package com.talnobex.evcharge.network.response;

public class UserRegistrationResp extends CommonResp {
}
