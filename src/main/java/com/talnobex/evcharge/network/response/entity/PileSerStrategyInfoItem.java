package com.talnobex.evcharge.network.response.entity;

/** The service-fee strategy: the same half-hour price slots as the electricity strategy. */
public class PileSerStrategyInfoItem extends PileEleStrategyInfoItem {
}
