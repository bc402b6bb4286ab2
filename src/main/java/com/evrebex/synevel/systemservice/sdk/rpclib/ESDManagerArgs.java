/*
 * Empty argument-holder class for ESDManager, whose only call takes no arguments.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

public class ESDManagerArgs {
}
