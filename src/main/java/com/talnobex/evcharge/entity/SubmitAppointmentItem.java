/*
 * Has no fields, so parsing JSON into it with Gson keeps nothing.
 */
package com.talnobex.evcharge.entity;

import java.io.Serializable;

public class SubmitAppointmentItem implements Serializable {
}
