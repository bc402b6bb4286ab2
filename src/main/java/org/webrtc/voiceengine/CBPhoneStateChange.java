/*
 * Callback that receives a phone state change as an integer.
 */
package org.webrtc.voiceengine;

interface  CBPhoneStateChange
{
	public void PhoneStateChange(int state);
}
