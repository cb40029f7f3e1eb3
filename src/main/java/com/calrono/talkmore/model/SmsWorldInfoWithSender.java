package com.calrono.talkmore.model;

/**
 * SmsWorldInfo of a business as the server gives it per sender id.
 */
public class SmsWorldInfoWithSender extends SmsWorldInfo {
}
