/*
 * Serializable holder for one sender's session id, type, name and dongle type, with public fields
 * and a toString that prints all four.
 */
package com.synevel.screenshare.api.beans;

import com.synevel.screenshare.api.type.SenderType;

import java.io.Serializable;

public class SenderBean implements Serializable {

    public String sessionId;
    public SenderType type;
    public String name;
    public String dongleType;

    @Override
    public String toString() {
        return "SenderBean{" +
                "sessionId='" + sessionId + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", dongleType='" + dongleType + '\'' +
                '}';
    }
}
