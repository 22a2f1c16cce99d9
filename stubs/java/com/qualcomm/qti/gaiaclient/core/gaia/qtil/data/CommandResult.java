// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CommandResult: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum CommandResult { SUCCESS, FAIL }
