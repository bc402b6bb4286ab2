package com.fenranor.maxme.model;

/**
 * Why a microphone was muted or unmuted, as the media engine reports it.
 */
public enum MaxMuteReason {
}
