package com.synevel.screenshare.api.contract;

/**
 * Declares no members; it exists only as a type.
 */
public interface SessionContentApi {
}
