package com.talvelia.audio.data;

public class DeviceMarker {
}
