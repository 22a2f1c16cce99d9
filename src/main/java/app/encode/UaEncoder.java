package app.encode;

public class UaEncoder {
}
