// Stand-in for the SDK class com.jieli.bluetooth.tool.DataHandler: only the members the app calls.
package com.jieli.bluetooth.tool;

public class DataHandler {
}
