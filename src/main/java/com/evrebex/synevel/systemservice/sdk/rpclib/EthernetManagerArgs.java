/*
 * Empty argument-holder class for EthernetManager, whose one call needs no arguments.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

public class EthernetManagerArgs {
}
