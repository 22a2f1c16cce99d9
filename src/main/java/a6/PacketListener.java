package a6;

/** Hands out track ids to the readers of a transport stream. */
public interface PacketListener {
}
