package com.dorrafen.micropay.sdk.bean;

/**
 * A card of a queryBindCard "bankCards" list. Stored as "bindBank", whose readers take the
 * elements as CardBindInfo.
 */
public class BankCard extends CardBindInfo {
}
