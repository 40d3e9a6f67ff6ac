package com.talnobex.evcharge.entity;

/** A reserved period of one of my piles: the same start and end as a group's appointment. */
public class GetMyPilesListTimeItem extends GetGroupAppointmentInfoTimeItem {
}
