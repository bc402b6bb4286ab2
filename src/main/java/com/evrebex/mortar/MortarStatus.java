/*
 * Fixed set of download stop reasons, each carrying a numeric code and an English message. Codes
 * are set in the constructor, not taken from ordinal(), so reordering or inserting constants
 * leaves existing codes as they are; they now run 1001 to 1016 in declaration order, and nothing
 * checks that they stay unique.
 */
package com.evrebex.mortar;

/**
 * Why a download stopped, with a code for the statistics and a message.
 */
public enum MortarStatus {
    ALREADY_DOWNLOADING(1001, "already downloading"),
    CDN_FILE_ERROR(1002, "file on the server differs from the update info"),
    CREATE_FILE_FAILURE(1003, "can't create the file"),
    DELETE_LOCAL_FILE_FAIL(1004, "can't delete the local file"),
    File_CANNOT_READ(1005, "can't read the file"),
    FILE_CANNOT_WRITE(1006, "can't write the file"),
    HANDLER_IS_NULL(1007, "no handler"),
    HTTP_CODE_ERROR(1008, "unexpected http code"),
    LOCAL_FILE_INVALID(1009, "local file is invalid"),
    MKDIR_FAILURE(1010, "can't create the folder"),
    NETWORK_ERROR(1011, "network error"),
    PARAM_NULL(1012, "missing parameter"),
    PAUSE(1013, "paused"),
    RENAME_FAILURE(1014, "can't rename the file"),
    SPACE_NOT_ENOUGH(1015, "not enough space"),
    UNKNOWN_ERROR(1016, "unknown error");

    private final int code;
    private final String msg;

    MortarStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
