// Stand-in for the Qualcomm GAIA client class com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket: only what the app uses.
package com.qualcomm.qti.gaiaclient.core.gaia.core;

/** One GAIA packet sent to or received from the earphone. */
public class GaiaPacket {
}
