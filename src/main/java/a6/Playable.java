package a6;

import app.device.dispatch.ByteParser;
import app.device.dispatch.TimestampAdjuster;
import r5.ExtractorOutput;

/** Reads the payload of one transport-stream section. */
public interface Playable {
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput output, PacketListener idGenerator);

    void consume(ByteParser data);
}
